/*
 * Models an ASN.1 OCTET STRING whose value is held as a hex string. getContents and getValueBytes
 * decode it to bytes, while parseContents and the byte setters hex-encode incoming bytes. Null
 * values become the empty default string.
 */
package fm.liveswitch;

class Asn1OctetString extends Asn1Any {
	private static String _defaultValue = "";

    private String value;

    public byte[] getContents() {
        return BitAssistant.getHexBytes(getValue());
    }

    public void getProperties(IntegerHolder typeNumber, IntegerHolder tagNumber, BooleanHolder isPrimitive, BooleanHolder isOptional) {
        // Type number 4 is the ASN.1 universal tag for OCTET STRING.
        typeNumber.setValue(4);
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
        return BitAssistant.getHexBytes(getValue());
    }

    public static Asn1OctetString parseContents(byte[] contents) {
        // Contents are hex-encoded on the way in, so getContents yields the same bytes again.
        return new Asn1OctetString(BitAssistant.getHexString(contents));
    }

    public void setValue(String value) {
        if (value == null) {
            value = _defaultValue;
        }
        this.value = value;
    }

	public Asn1OctetString() {
        super();
    }

    public Asn1OctetString(String value) {
        setValue(value);
    }

    public Asn1OctetString(byte[] value) {
        setValueBytes(value);
    }

    public void setValueBytes(byte[] value) {
        setValue(BitAssistant.getHexString(value));
    }
}
