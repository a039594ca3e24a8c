package fm.liveswitch;

import java.util.HashMap;

/**
 * Represents a duration summary for quality limitation.
 */
public class QualityLimitationDurations implements IEquivalent<QualityLimitationDurations> {
    private double _bandwidth;
    private double _cpu;
    private double _none;
    private double _other;

    /**
     * Deserializes the object from JSON.
     * @param json The JSON representation of the object.
     * @return The object.
     */
    public static QualityLimitationDurations fromJson(String json) {
        // Fields the handler below does not set keep their default of zero, so a missing key reads
        // as 0.0.
        return JsonSerializer.<QualityLimitationDurations>deserializeObject(json, new IFunction0<QualityLimitationDurations>() {
            public QualityLimitationDurations invoke() {
                return new QualityLimitationDurations();
            }
        }, new IAction3<QualityLimitationDurations, String, String>() {
            public void invoke(QualityLimitationDurations result, String key, String value) {
                // A null key is skipped. Unknown keys fall through the empty branch and are
                // ignored.
                if (key == null) {
                    return;
                }
                if (!Global.equals(key, "bandwidth")) {
                    if (!Global.equals(key, "cpu")) {
                        if (!Global.equals(key, "none")) {
                            if (!Global.equals(key, "other")) {
                            } else {
                                result.setOther(JsonSerializer.deserializeDouble(value).getValue());
                            }
                        } else {
                            result.setNone(JsonSerializer.deserializeDouble(value).getValue());
                        }
                    } else {
                        result.setCpu(JsonSerializer.deserializeDouble(value).getValue());
                    }
                } else {
                    result.setBandwidth(JsonSerializer.deserializeDouble(value).getValue());
                }
            }
        });
    }

    /**
     * Gets the aggregate duration when quality was limited due to bandwidth.
     */
    public double getBandwidth() {
        return _bandwidth;
    }

    /**
     * Setters are package-private, so outside this package values can only be set through
     * fromJson.
     */
    void setBandwidth(double value) {
        _bandwidth = value;
    }

    /**
     * Gets the aggregate duration when quality was limited due to CPU.
     */
    public double getCpu() {
        return _cpu;
    }

    void setCpu(double value) {
        _cpu = value;
    }

    /**
     * Gets a flag indicating whether any of the quality limitation duration values are greater than zero.
     */
    public boolean getHasAny() {
        // Only strictly positive values count, so a fresh or all-zero instance reports false.
        return getBandwidth() > 0.0 || getCpu() > 0.0 || getNone() > 0.0 || getOther() > 0.0;
    }

    /**
     * Gets the aggregate duration when quality was not limited.
     */
    public double getNone() {
        return _none;
    }

    void setNone(double value) {
        _none = value;
    }

    /**
     * Gets the aggregate duration when quality was limited due to other reasons.
     */
    public double getOther() {
        return _other;
    }

    void setOther(double value) {
        _other = value;
    }

    /**
     * This float is widened to a double near 1.0E-4. For example, 2.00005 and 2.0 are equivalent,
     * but 2.0 and 2.0002 are not.
     */
    private static float __epsilon = 0.0001f;
    private static boolean isEquivalent(double a, double b) {
        // Taking the absolute difference makes argument order irrelevant. Because of the
        // tolerance, a~b and b~c can both hold while a~c does not.
        return MathAssistant.abs(b - a) < __epsilon;
    }

    /**
     * Determines whether the current object is equivalent to another instance of QualityLimitationDurations.
     * @param other The object to compare to.
     * @return `true` if the two objects are equivalent; otherwise, `false`.
     */
    public boolean isEquivalent(QualityLimitationDurations other) {
        // A null argument is never equivalent.
        if (other == null) {
            return false;
        }
        return isEquivalent(other.getBandwidth(), getBandwidth()) && isEquivalent(other.getCpu(), getCpu()) && isEquivalent(other.getNone(), getNone()) && isEquivalent(other.getOther(), getOther());
    }

    /**
     * Serializes the object to JSON.
     * @param value The object.
     * @return The JSON representation of the object.
     */
    public static String toJson(QualityLimitationDurations value) {
        return JsonSerializer.<QualityLimitationDurations>serializeObject(value, new IAction2<QualityLimitationDurations, HashMap<String, String>>() {
            public void invoke(QualityLimitationDurations result, HashMap<String, String> dict) {
                // All four keys are always written, including zero values, so the output has a
                // fixed shape.
                HashMapExtensions.set(HashMapExtensions.getItem(dict), "bandwidth", JsonSerializer.serializeDouble(new NullableDouble(result.getBandwidth())));
                HashMapExtensions.set(HashMapExtensions.getItem(dict), "cpu", JsonSerializer.serializeDouble(new NullableDouble(result.getCpu())));
                HashMapExtensions.set(HashMapExtensions.getItem(dict), "none", JsonSerializer.serializeDouble(new NullableDouble(result.getNone())));
                HashMapExtensions.set(HashMapExtensions.getItem(dict), "other", JsonSerializer.serializeDouble(new NullableDouble(result.getOther())));
            }
        });
    }

    /**
     * Serializes the object to JSON.
     * @return The JSON representation of the object.
     */
    public String toJson() {
        return QualityLimitationDurations.toJson(this);
    }
}
