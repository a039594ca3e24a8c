/* Stand-in for the LiveSwitch/WebSync SDK (not served by any registry): a boolean that may be unset. */
package fm;

public class NullableBoolean {
    private final Boolean value;

    public NullableBoolean(boolean value) {
        this.value = value;
    }

    private NullableBoolean(Boolean value) {
        this.value = value;
    }

    public static NullableBoolean trueValue() {
        return new NullableBoolean(true);
    }

    public static NullableBoolean nullValue() {
        return new NullableBoolean((Boolean) null);
    }

    public boolean hasValue() {
        return value != null;
    }

    public boolean getValue() {
        return value != null && value;
    }
}
