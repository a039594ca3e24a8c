/*
 * Models an ASN.1 INTEGER as a byte array that is trimmed before storage, with a 64-bit view; null
 * input falls back to a single zero byte.
 */
package fm.liveswitch;

class Asn1Integer extends Asn1Any {
	private static byte[] _defaultValue = new byte[] { 0 };

	private byte[] value;

	public byte[] getContents() {
        return getValue();
    }

	public long getLongValue() {
		byte[] bytes = getValue();
		// Pads to eight bytes with 0xff when the first byte's top bit is set and with 0x00
		// otherwise, so negative two's-complement values keep their sign.
		long value = Binary.fromBytes64(Asn1Any.pad(bytes, 8, (bytes[0] & 0x80) == 0x80 ? 0xff : 0x00), 0, false);
		return value;
	}

	public void getProperties(IntegerHolder typeNumber, IntegerHolder tagNumber, BooleanHolder isPrimitive, BooleanHolder isOptional) {
        // Type number 2 is the ASN.1 universal tag for INTEGER.
        typeNumber.setValue(2);
        tagNumber.setValue(0);
        isPrimitive.setValue(false);
        isOptional.setValue(false);
    }

	public byte[] getValue() {
        return value;
    }

    public static Asn1Integer parseContents(byte[] contents) {
        return new Asn1Integer(contents);
    }

	public void setLongValue(long value) {
        // Encodes the long as eight bytes, which setValue then trims.
        setValue(Binary.toBytes64(value, false));
    }

	public void setValue(byte[] value) {
        if (value == null) {
            value = _defaultValue;
        }
        this.value = Asn1Any.trim(value, 1, ArrayExtensions.getLength(value));
    }

	public Asn1Integer() {
        super();

        value = _defaultValue;
    }

    public Asn1Integer(long value) {
        setLongValue(value);
    }

    public Asn1Integer(byte[] value) {
        setValue(value);
    }
}
