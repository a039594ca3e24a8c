/*
 * Abstract base for signalling output arguments that carries a signalling client reference and a
 * nullable timestamp.
 */
package fm.liveswitch;

abstract class SignallingOutputArgs extends SignallingExtensible
{
	protected SignallingOutputArgs()
	{}

	private SignallingClient _client;

	public SignallingClient getClient()
	{
		return _client;
	}

	public void setClient(SignallingClient value)
	{
		_client = value;
	}

	private NullableDate __timestamp = new NullableDate();

	public NullableDate getTimestamp()
	{
		return __timestamp;
	}

	public void setTimestamp(NullableDate value)
	{
		// The value must not be null, since getHasValue is called on it; a fresh NullableDate is
		// stored instead of the caller's object, and an argument with no value is replaced by one
		// built from null.
		if (value.getHasValue())
		{
			__timestamp = new NullableDate(value.getValue());
		}
		else
		{
			__timestamp = new NullableDate(null);
		}
	}
}
