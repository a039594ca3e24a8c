/*
 * Holds round-trip time figures for diagnostics (average, minimum, maximum, sample count and a
 * high-latency flag) and turns them into JSON. The public setters fill the figures, and the
 * DiagnosticDetails overrides tag the object as the Rtt type and serialize it through the static
 * toJson.
 */
package fm.liveswitch;

import java.util.HashMap;

class RttDetails extends DiagnosticDetails {
    private double _average;

    public double getAverage() {
        return _average;
    }

    private int _count;

    public int getCount() {
        return _count;
    }

    @Override
    public DiagnosticDetailsType getDetailType() {
        return DiagnosticDetailsType.Rtt;
    }

    private boolean _highLatency;

    public boolean getHighLatency() {
        return _highLatency;
    }

    @Override
    public String getInfo() {
        // The label states that the figures are milliseconds.
        return "Round Trip Time (ms)";
    }

    private double _maximum;

    public double getMaximum() {
        return _maximum;
    }

    private double _minimum;

    public double getMinimum() {
        return _minimum;
    }

    /**
     * Nothing is set here, so the numbers start at 0 and the flag at false until the setters run.
     */
    public RttDetails() {
    }

    public void setAverage(double value) {
        _average = value;
    }

    public void setCount(int value) {
        _count = value;
    }

    public void setHighLatency(boolean value) {
        _highLatency = value;
    }

    public void setMaximum(double value) {
        _maximum = value;
    }

    public void setMinimum(double value) {
        _minimum = value;
    }

    /**
     * JsonSerializer.serializeObject passes a string map to the callback, which writes the five
     * fields under the keys average, minimum, maximum, count and highLatency, each already encoded
     * by the matching serializer.
     */
    public static String toJson(RttDetails info) {
        return JsonSerializer.serializeObject(info, new IAction2<RttDetails, HashMap<String, String>>() {
            @Override
            public void invoke(RttDetails details, HashMap<String, String> dict) {
                // The values are read from info, the argument of the outer call, and not from the
                // callback's details parameter.
                HashMapExtensions.set(HashMapExtensions.getItem(dict), "average", JsonSerializer.serializeDouble(new NullableDouble(info.getAverage())));
                HashMapExtensions.set(HashMapExtensions.getItem(dict), "minimum", JsonSerializer.serializeDouble(new NullableDouble(info.getMinimum())));
                HashMapExtensions.set(HashMapExtensions.getItem(dict), "maximum", JsonSerializer.serializeDouble(new NullableDouble(info.getMaximum())));
                HashMapExtensions.set(HashMapExtensions.getItem(dict), "count", JsonSerializer.serializeInteger(new NullableInteger(info.getCount())));
                HashMapExtensions.set(HashMapExtensions.getItem(dict), "highLatency", JsonSerializer.serializeBoolean(new NullableBoolean(info.getHighLatency())));

            }
        });
    }

    /**
     * Delegates to the static form so both paths produce the same keys.
     */
    @Override
    public String toJson() {
        return toJson(this);
    }
}
