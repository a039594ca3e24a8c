/*
 * Holds a count of application data records for one payload type from one remote transport
 * address, and renders it as JSON or as a log string. The count starts at 1 on construction and is
 * read through the AtomicLong holder that getAtomicCount returns.
 */
package fm.liveswitch;

import java.util.HashMap;

class ApplicationDataRecord
{
	public ApplicationDataRecord(PayloadType payloadType, String remoteTransportAddress) {
        setAtomicCount(new AtomicLong(1));
        setPayloadType(payloadType);
		setRemoteTransportAddress(remoteTransportAddress);
    }

	private AtomicLong _atomicCount;

    public AtomicLong getAtomicCount()
    {
        return _atomicCount;
    }

    public long getCount() {
        return getAtomicCount().getValue();
    }

	private PayloadType _payloadType;

    public PayloadType getPayloadType()
    {
        return _payloadType;
    }

    /**
     * Maps the five known payload types to the upper-case labels used in JSON and toString; any
     * other value becomes Unknown.
     */
    private static String getPayloadTypeString(PayloadType payloadType) {
        if (Global.equals(payloadType, PayloadType.Stun)) {
            return "STUN";
        }
        else if (Global.equals(payloadType, PayloadType.ZRtp)) {
            return "ZRTP";
        }
        else if (Global.equals(payloadType, PayloadType.Dtls)) {
            return "DTLS";
        }
        else if (Global.equals(payloadType, PayloadType.Turn)) {
            return "TURN";
        }
        else if (Global.equals(payloadType, PayloadType.Rtp)) {
            return "RTP";
        }
        else {
            return "Unknown";
        }
    }

	private String _remoteTransportAddress;

	public String getRemoteAddress() {
        return getRemoteTransportAddress();
    }

	public String getRemoteTransportAddress()
	{
		return _remoteTransportAddress;
	}

	public void setAtomicCount(AtomicLong atomicCount)
	{
		_atomicCount = atomicCount;
	}

	public void setPayloadType(PayloadType payloadType)
	{
		_payloadType = payloadType;
	}

	public void setRemoteTransportAddress(String remoteTransportAddress)
	{
		_remoteTransportAddress = remoteTransportAddress;
	}

    public static String toJson(final ApplicationDataRecord record) {
        // Fills the JSON object with three string-keyed fields, payloadType, count and
        // remoteAddress, with the count wrapped as a NullableLong for the serializer.
        return JsonSerializer.serializeObject(record, new IAction2<ApplicationDataRecord, HashMap<String, String>>() {
            public void invoke(ApplicationDataRecord target, HashMap<String, String> data) {
                HashMapExtensions.set(HashMapExtensions.getItem(data), "payloadType", JsonSerializer.serializeString(getPayloadTypeString(record.getPayloadType())));
                HashMapExtensions.set(HashMapExtensions.getItem(data), "count", JsonSerializer.serializeLong(new NullableLong(record.getCount())));
                HashMapExtensions.set(HashMapExtensions.getItem(data), "remoteAddress", JsonSerializer.serializeString(record.getRemoteAddress()));
            }
        });
    }

    public String toJson() {
        return toJson(this);
    }

	public String toString() {
        String payloadType = getPayloadTypeString(getPayloadType());
        // Example output: Sender: followed by the address, then Payload: RTP, Count: 3.
        return StringExtensions.format("Sender: {0}, Payload: {1}, Count: {2}.", getRemoteAddress(), payloadType, LongExtensions.toString(getCount()));
    }
}
