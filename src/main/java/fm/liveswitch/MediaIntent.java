/*
 * Converts a media intent between a token string in fmtp style and an object that holds the media
 * kind, the bitrate and the local stream direction. parse picks the video or audio factory from
 * the first token and passes it the split tokens. deserialize fills an existing instance by
 * scanning the tokens and then turns the presence of the send and recv tokens into one direction.
 * serialize writes the kind, the direction and any positive bitrate back out, with ";" between the
 * parts.
 */
package fm.liveswitch;

public abstract class MediaIntent {

	private static ILog __log = Log.getLogger(MediaIntent.class);

	/**
	 * Only the first split element of each token is compared, and tokens that match nothing are
	 * ignored. The direction is decided after the loop from both flags, so token order doesn't
	 * matter: recv followed by send gives SendReceive, and neither one gives Inactive.
	 */
	static void deserialize(String[] fmtp, MediaIntent obj)
	{
		boolean send = false;
		boolean recv = false;
		for (String str : fmtp)
		{
			String[] strArray = StringExtensions.split(str, new char[] {});
			if (ArrayExtensions.getLength(strArray) > 0)
			{
				String name = strArray[0];
				if (Global.equals(name, __send))
				{
					send = true;
				}
				else if (Global.equals(name, __recv))
				{
					recv = true;
				}
				else if (Global.equals(name, CommonConstants.obtainAudioString()))
				{
					obj.setIsVideo(false);
				}
				else if (Global.equals(name, CommonConstants.obtainVideoString()))
				{
					obj.setIsVideo(true);
				}
				else if (Global.equals(name, __br))
				{
					// The bitrate is parsed as a long from the second split element of the
					// matching token.
					obj.setBitrate(ParseAssistant.parseLongValue(strArray[1]));
				}
			}
		}
		// The direction is always overwritten at this point, so the constructor's Unset is
		// replaced even when no direction token appeared.
		if (send && recv)
		{
			obj.setLocalDirection(StreamDirection.SendReceive);
		}
		else if (send)
		{
			obj.setLocalDirection(StreamDirection.SendOnly);
		}
		else if (recv)
		{
			obj.setLocalDirection(StreamDirection.ReceiveOnly);
		}
		else
		{
			obj.setLocalDirection(StreamDirection.Inactive);
		}
	}

	private static String __send = "send";
	private static String __recv = "recv";
	private static String __br = "";

	private long _bitrate;
	public long getBitrate() {
		return this._bitrate;
	}

	private boolean _isVideo;
	public boolean getIsVideo() {
		return this._isVideo;
	}

	private StreamDirection _localDirection;
	public StreamDirection getLocalDirection() {
		return this._localDirection;
	}

	/**
	 * A bitrate of -1 means no bitrate, and serialize leaves it out because it writes only
	 * positive values.
	 */
	protected MediaIntent() {
		setBitrate(-1);
		setLocalDirection(StreamDirection.Unset);
	}

	/**
	 * Returns null for null input, for an empty split result, or when the first token is neither
	 * the video string nor the audio string.
	 */
	public static MediaIntent parse(String fmtp)
	{
		if (fmtp != null)
		{
			String[] strArray = StringExtensions.split(fmtp, new char[] {});
			if (ArrayExtensions.getLength(strArray) > 0)
			{
				if (Global.equals(strArray[0], CommonConstants.obtainVideoString()))
				{
					return VideoIntent.parseVideo(strArray);
				}
				if (Global.equals(strArray[0], CommonConstants.obtainAudioString()))
				{
					return AudioIntent.parseAudio(strArray);
				}
			}
		}
		return null;
	}

	public String serialize() {
		String fmtp = getIsVideo() ? CommonConstants.obtainVideoString() : CommonConstants.obtainAudioString();
		// Unset is written as send plus recv, with a warning. Inactive writes neither token, and
		// deserialize reads that back as Inactive.
		if (Global.equals(getLocalDirection(), StreamDirection.SendReceive) || Global.equals(getLocalDirection(), StreamDirection.Unset))
		{
			if (Global.equals(getLocalDirection(), StreamDirection.Unset))
			{
				__log.warn("Stream has local direction unset, assuming send/recv.");
			}
			fmtp = StringExtensions.concat(new String[] { fmtp, ";", __send, ";", __recv });
		}
		else if (Global.equals(getLocalDirection(), StreamDirection.SendOnly))
		{
			fmtp = StringExtensions.concat(fmtp, ";", __send);
		}
		else if (Global.equals(getLocalDirection(), StreamDirection.ReceiveOnly))
		{
			fmtp = StringExtensions.concat(fmtp, ";", __recv);
		}
		// A bitrate of 0 or -1 is left out of the output.
		if (getBitrate() > 0)
		{
			fmtp = StringExtensions.concat(new String[] { fmtp, ";", __br, "=", LongExtensions.toString(getBitrate()) });
		}
		return fmtp;
	}

    public void setBitrate(long value) {
		_bitrate = value;
	}

    protected void setIsVideo(boolean value) {
		_isVideo = value;
	}

    public void setLocalDirection(StreamDirection value) {
        _localDirection = value;
    }
}
