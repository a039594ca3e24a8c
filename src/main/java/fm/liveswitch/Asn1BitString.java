/*
 * Models an ASN.1 BIT STRING whose value is kept as bit-string text and converted by Binary
 * helpers. getContents encodes it as one leading byte giving the number of unused bits in the last
 * byte, followed by the packed bytes, and parseContents reverses that. Null values become the
 * empty default.
 */
package fm.liveswitch;

class Asn1BitString extends Asn1Any {
    private static String _defaultValue = "";

    private String value;

    public byte[] getContents() {
        IntegerHolder bitsUnused = new IntegerHolder(0);
        byte[] encoded3 = Binary.bitStringToBytes(getValue(), bitsUnused);
        int bitsUnused1 = bitsUnused.getValue();

        // Example: if packing leaves 3 bits unused and yields two bytes, the contents are three
        // bytes, and the first one holds 3.
        byte[] buffer = new byte[1 + ArrayExtensions.getLength(encoded3)];
        buffer[0] = (byte)(bitsUnused1);
        BitAssistant.copy(encoded3, 0, buffer, 1, ArrayExtensions.getLength(encoded3));
        return buffer;
    }

    public void getProperties(IntegerHolder typeNumber, IntegerHolder tagNumber, BooleanHolder isPrimitive, BooleanHolder isOptional) {
        // Type number 3 is the ASN.1 universal tag for BIT STRING.
        typeNumber.setValue(3);
        tagNumber.setValue(0);
        isPrimitive.setValue(false);
        isOptional.setValue(false);
    }

    public String getValue() {
        if (value != null) {
            return value;
        }
        return _defaultValue;
    }

    public byte[] getValueBytes() {
        return Binary.bitStringToBytes(getValue());
    }

    public static Asn1BitString parseContents(byte[] contents) {
        // Empty contents lack even the unused-bit byte, so null is returned instead of a value.
        if (ArrayExtensions.getLength(contents) < 1) {
            return null;
        }
        byte bitsUnused = contents[0];
        return new Asn1BitString(Binary.bytesToBitString(contents, 1, ArrayExtensions.getLength(contents) - 1, bitsUnused));
    }

    public void setValue(String value) {
        if (value == null) {
            value = _defaultValue;
        }
        this.value = value;
    }

    public Asn1BitString() {
        super();
    }

    public Asn1BitString(String value) {
        setValue(value);
    }

    public Asn1BitString(byte[] value) {
        setValueBytes(value);
    }

    public void setValueBytes(byte[] value) {
        setValue(Binary.bytesToBitString(value));
    }
}
