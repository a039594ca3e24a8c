/*
 * Carries a set of optional string identifiers that tag log output, one field per kind of id.
 * toPairArray flattens the non-null ids into [key, value] pairs in a fixed order. fromJson does
 * the reverse, reading a JSON array of string arrays and setting the field whose key matches each
 * pair's first entry. clone copies every field into a new instance. All three work through the
 * public getters and setters, and these static key strings are the only link between pair keys and
 * fields.
 */
package fm.liveswitch;

import java.util.ArrayList;

public class LogContext
{
	/**
	 * These key strings are the names written by toPairArray and matched by fromJson. Changing one
	 * changes both the output and which input keys are recognized.
	 */
	private static String _applicationIdString = "applicationId";
	private static String _candidateIdString = "candidateId";
	private static String _candidatePairIdString = "candidatePairId";
	private static String _channelIdString = "channelId";
	private static String _clientIdString = "clientId";
	private static String _connectionIdString = "connectionId";
	private static String _externalConnectionIdString = "externalConnectionId";
	private static String _deviceIdString = "deviceId";
	private static String _gathererIdString = "gathererId";
	private static String _iceTransportIdString = "iceTransportId";
	private static String _sctpTransportIdString = "sctpTransportId";
	private static String _mediaDescriptionManagerIdString = "mediaDescriptionManagerId";
	private static String _mediaServerIdString = "mediaServerId";
	private static String _bundleTransportIdString = "bundleTransportId";
	private static String _rtpPacketIdString = "rtpPacketId";
	private static String _rtpTransportIdString = "rtpTransportId";
	private static String _rtpSenderIdString = "rtpSenderId";
	private static String _rtpReceiverIdString = "rtpReceiverId";

	private static String _socketManagerIdString = "socketManagerId";
	private static String _streamIdString = "streamId";
	private static String _userIdString = "userId";
	private static String _gatewayIdString = "gatewayId";
	private static String _siteIdString = "siteId";
	private static String _clusterConnectionIdString = "clusterConnectionId";
	private static String _webSocketMediaServerIdString = "webSocketMediaServerId";
	/**
	 * Every id starts as null, and null means "not set": toPairArray skips null ids, so they
	 * produce no pair.
	 */
	private String _applicationId;
	private String _candidateId;
	private String _channelId;
	private String _clientId;
	private String _connectionId;
	private String _externalConnectionId;
	private String _deviceId;
	private String _gathererId;
	private String _iceTransportId;
	/**
	 * The field name and its accessor names use this exact spelling, while its pair key is
	 * "sctpTransportId". Code looking up the value must use the accessors as spelled.
	 */
	private String _sctpTrasnportId;
	private String _mediaDescriptionManagerId;
	private String _mediaServerId;
	private String _bundleTransportId;
	private String _rtpPacketId;
	private String _rtpTransportId;
	private String _rtpSenderId;
	private String _rtpReceiverId;

	private String _candidatePairId;
	private String _socketManagerId;
	private String _streamId;
	private String _userId;
	private String _gatewayId;
	private String _siteId;
	private String _clusterConnectionId;
	private String _webSocketMediaServerId;

	/**
	 * Each getter returns the stored string unchanged, null included. toPairArray and clone read
	 * fields only through these getters.
	 */
	public String getApplicationId()
	{
		return _applicationId;
	}

	public String getBundleTransportId()
	{
		return _bundleTransportId;
	}

	public String getCandidateId()
	{
		return _candidateId;
	}

	public String getCandidatePairId()
	{
		return _candidatePairId;
	}

	public String getChannelId()
	{
		return _channelId;
	}

	public String getClientId()
	{
		return _clientId;
	}

	public String getClusterConnectionId()
	{
		return _clusterConnectionId;
	}

	public String getConnectionId()
	{
		return _connectionId;
	}

	public String getDeviceId()
	{
		return _deviceId;
	}

	public String getExternalConnectionId()
	{
		return _externalConnectionId;
	}

	public String getGatewayId()
	{
		return _gatewayId;
	}

	public String getGathererId()
	{
		return _gathererId;
	}

	public String getIceTransportId()
	{
		return _iceTransportId;
	}

	public String getMediaDescriptionManagerId()
	{
		return _mediaDescriptionManagerId;
	}

	public String getMediaServerId()
	{
		return _mediaServerId;
	}

	public String getRtpPacketId()
	{
		return _rtpPacketId;
	}

	public String getRtpReceiverId()
	{
		return _rtpReceiverId;
	}

	public String getRtpSenderId()
	{
		return _rtpSenderId;
	}

	public String getRtpTransportId()
	{
		return _rtpTransportId;
	}

	public String getSctpTrasnportId()
	{
		return _sctpTrasnportId;
	}

	public String getSiteId()
	{
		return _siteId;
	}

	public String getSocketManagerId()
	{
		return _socketManagerId;
	}

	public String getStreamId()
	{
		return _streamId;
	}

	public String getUserId()
	{
		return _userId;
	}

	public String getWebSocketMediaServerId()
	{
		return _webSocketMediaServerId;
	}

	/**
	 * Setters store the value as given, with no checks, so passing null clears an id. An empty
	 * string still counts as set for toPairArray.
	 */
	public void setApplicationId(String value)
	{
		_applicationId = value;
	}

	public void setBundleTransportId(String value)
	{
		_bundleTransportId = value;
	}

	public void setCandidateId(String value)
	{
		_candidateId = value;
	}

	public void setCandidatePairId(String value)
	{
		_candidatePairId = value;
	}

	public void setChannelId(String value)
	{
		_channelId = value;
	}

	public void setClientId(String value)
	{
		_clientId = value;
	}

	public void setClusterConnectionId(String value)
	{
		_clusterConnectionId = value;
	}

	public void setConnectionId(String value)
	{
		_connectionId = value;
	}

	public void setDeviceId(String value)
	{
		_deviceId = value;
	}

	public void setExternalConnectionId(String value)
	{
		_externalConnectionId = value;
	}

	public void setGatewayId(String value)
	{
		_gatewayId = value;
	}

	public void setGathererId(String value)
	{
		_gathererId = value;
	}

	public void setIceTransportId(String value)
	{
		_iceTransportId = value;
	}

	public void setMediaDescriptionManagerId(String value)
	{
		_mediaDescriptionManagerId = value;
	}

	public void setMediaServerId(String value)
	{
		_mediaServerId = value;
	}

	public void setRtpPacketId(String value)
	{
		_rtpPacketId = value;
	}

	public void setRtpReceiverId(String value)
	{
		_rtpReceiverId = value;
	}

	public void setRtpSenderId(String value)
	{
		_rtpSenderId = value;
	}

	public void setRtpTransportId(String value)
	{
		_rtpTransportId = value;
	}

	public void setSctpTrasnportId(String value)
	{
		_sctpTrasnportId = value;
	}

	public void setSiteId(String value)
	{
		_siteId = value;
	}

	public void setSocketManagerId(String value)
	{
		_socketManagerId = value;
	}

	public void setStreamId(String value)
	{
		_streamId = value;
	}

	public void setUserId(String value)
	{
		_userId = value;
	}

	public void setWebSocketMediaServerId(String value)
	{
		_webSocketMediaServerId = value;
	}
	/**
	 * Builds a new context from JSON, and fields whose keys never appear stay null.
	 */
	public static LogContext fromJson(String value)
	{
		// The input must be a JSON array whose items are each string arrays. Each inner array is
		// read as [key, value].
		ArrayList<String[]> contents = JsonSerializer.deserializeObjectArray(value, new IFunctionDelegate1<String, String[]>()
		{
			@Override
			public String getId()
			{
				// Identifies this delegate with the name of the deserializer that it wraps.
				return "fm.liveswitch.JsonSerializer.deserializeStringArray";
			}

			@Override
			public String[] invoke(String item)
			{
				return JsonSerializer.deserializeStringArray(item);
			}
		});
		LogContext context = new LogContext();
		// Pairs are applied in input order, so a repeated key keeps the last value. A key matching
		// none of the branches is ignored. An inner array with fewer than two entries fails with
		// an index exception, because entries 0 and 1 are read directly.
		for (String[] content : contents)
		{
			// Only the first match in this else-if chain is applied, and each key string is
			// distinct, so a pair sets at most one field.
			if (Global.equals(content[0], _applicationIdString))
				context.setApplicationId(content[1]);
			else if (Global.equals(content[0], _mediaServerIdString))
				context.setMediaServerId(content[1]);
			else if (Global.equals(content[0], _webSocketMediaServerIdString))
				context.setWebSocketMediaServerId(content[1]);
			else if (Global.equals(content[0], _connectionIdString))
				context.setConnectionId(content[1]);
			else if (Global.equals(content[0], _externalConnectionIdString))
				context.setExternalConnectionId(content[1]);
			else if (Global.equals(content[0], _candidatePairIdString))
				context.setCandidatePairId(content[1]);
			else if (Global.equals(content[0], _iceTransportIdString))
				context.setIceTransportId(content[1]);
			else if (Global.equals(content[0], _sctpTransportIdString))
				context.setSctpTrasnportId(content[1]);
			else if (Global.equals(content[0], _socketManagerIdString))
				context.setSocketManagerId(content[1]);
			else if (Global.equals(content[0], _candidateIdString))
				context.setCandidateId(content[1]);
			else if (Global.equals(content[0], _siteIdString))
				context.setSiteId(content[1]);
			else if (Global.equals(content[0], _gathererIdString))
				context.setGathererId(content[1]);
			else if (Global.equals(content[0], _streamIdString))
				context.setStreamId(content[1]);
			else if (Global.equals(content[0], _mediaDescriptionManagerIdString))
				context.setMediaDescriptionManagerId(content[1]);
			else if (Global.equals(content[0], _bundleTransportIdString))
				context.setBundleTransportId(content[1]);
			else if (Global.equals(content[0], _channelIdString))
				context.setChannelId(content[1]);
			else if (Global.equals(content[0], _clientIdString))
				context.setClientId(content[1]);
			else if (Global.equals(content[0], _deviceIdString))
				context.setDeviceId(content[1]);
			else if (Global.equals(content[0], _userIdString))
				context.setUserId(content[1]);
			else if (Global.equals(content[0], _gatewayIdString))
				context.setGatewayId(content[1]);
			else if (Global.equals(content[0], _clusterConnectionIdString))
				context.setClusterConnectionId(content[1]);
			else if (Global.equals(content[0], _rtpPacketIdString))
				context.setRtpPacketId(content[1]);
			else if (Global.equals(content[0], _rtpTransportIdString))
				context.setRtpTransportId(content[1]);
			else if (Global.equals(content[0], _rtpSenderIdString))
				context.setRtpSenderId(content[1]);
			else if (Global.equals(content[0], _rtpReceiverIdString))
				context.setRtpReceiverId(content[1]);
		}
		// Returns a fresh instance even if no pair matched, in which case every id is null.
		return context;
	}

	/**
	 * Builds a new instance through the setters rather than Object.clone. Strings are immutable,
	 * so later setter calls on either copy do not affect the other.
	 */
	@Override
	public LogContext clone()
	{
		// All 25 ids are copied, null ones included, so the copy matches field for field.
		LogContext retval = new LogContext();
		retval.setApplicationId(this.getApplicationId());
		retval.setMediaServerId(this.getMediaServerId());
		retval.setWebSocketMediaServerId(this.getWebSocketMediaServerId());
		retval.setConnectionId(this.getConnectionId());
		retval.setExternalConnectionId(this.getExternalConnectionId());
		retval.setCandidatePairId(this.getCandidatePairId());
		retval.setIceTransportId(this.getIceTransportId());
		retval.setSctpTrasnportId(this.getSctpTrasnportId());
		retval.setSocketManagerId(this.getSocketManagerId());
		retval.setCandidateId(this.getCandidateId());
		retval.setGathererId(this.getGathererId());
		retval.setStreamId(this.getStreamId());
		retval.setMediaDescriptionManagerId(this.getMediaDescriptionManagerId());
		retval.setBundleTransportId(this.getBundleTransportId());
		retval.setChannelId(this.getChannelId());
		retval.setClientId(this.getClientId());
		retval.setDeviceId(this.getDeviceId());
		retval.setUserId(this.getUserId());
		retval.setGatewayId(this.getGatewayId());
		retval.setClusterConnectionId(this.getClusterConnectionId());
		retval.setSiteId(this.getSiteId());
		retval.setRtpPacketId(this.getRtpPacketId());
		retval.setRtpTransportId(this.getRtpTransportId());
		retval.setRtpSenderId(this.getRtpSenderId());
		retval.setRtpReceiverId(this.getRtpReceiverId());
		// A new field added to the class must be added here too, or clones will silently leave it
		// null.
		return retval;
	}
	/**
	 * Returns one two-element array per set id, as [key, value]. The order is fixed by the order
	 * of these checks, not by when the ids were set.
	 */
	public String[][] toPairArray()
	{
		ArrayList<String[]> contents = new ArrayList<String[]>();
		// Only null is skipped, so an empty-string id still produces a pair with an empty value.
		if (getApplicationId() != null)
			contents.add(new String[]{ _applicationIdString, getApplicationId() });
		if (getMediaServerId() != null)
			contents.add(new String[]{ _mediaServerIdString, getMediaServerId() });
		if (getWebSocketMediaServerId() != null)
			contents.add(new String[]{ _webSocketMediaServerIdString, getWebSocketMediaServerId() });
		if (getConnectionId() != null)
			contents.add(new String[]{ _connectionIdString, getConnectionId() });
		if (getExternalConnectionId() != null)
			contents.add(new String[]{ _externalConnectionIdString, getExternalConnectionId() });
		if (getCandidatePairId() != null)
			contents.add(new String[]{ _candidatePairIdString, getCandidatePairId() });
		if (getIceTransportId() != null)
			contents.add(new String[]{ _iceTransportIdString, getIceTransportId() });
		if (getSctpTrasnportId() != null)
			contents.add(new String[]{ _sctpTransportIdString, getSctpTrasnportId() });
		if (getSocketManagerId() != null)
			contents.add(new String[]{ _socketManagerIdString, getSocketManagerId() });
		if (getCandidateId() != null)
			contents.add(new String[]{ _candidateIdString, getCandidateId() });
		if (getGathererId() != null)
			contents.add(new String[]{ _gathererIdString, getGathererId() });
		if (getStreamId() != null)
			contents.add(new String[]{ _streamIdString, getStreamId() });
		if (getMediaDescriptionManagerId() != null)
			contents.add(new String[]{ _mediaDescriptionManagerIdString, getMediaDescriptionManagerId() });
		if (getBundleTransportId() != null)
			contents.add(new String[]{ _bundleTransportIdString, getBundleTransportId() });
		if (getChannelId() != null)
			contents.add(new String[]{ _channelIdString, getChannelId() });
		if (getClientId() != null)
			contents.add(new String[]{ _clientIdString, getClientId() });
		if (getDeviceId() != null)
			contents.add(new String[]{ _deviceIdString, getDeviceId() });
		if (getUserId() != null)
			contents.add(new String[]{ _userIdString, getUserId() });
		if (getGatewayId() != null)
			contents.add(new String[]{ _gatewayIdString, getGatewayId() });
		if (getClusterConnectionId() != null)
			contents.add(new String[]{ _clusterConnectionIdString, getClusterConnectionId() });
		if (getSiteId() != null)
			contents.add(new String[]{ _siteIdString, getSiteId() });
		if (getRtpPacketId() != null)
			contents.add(new String[]{ _rtpPacketIdString, getRtpPacketId() });
		if (getRtpTransportId() != null)
			contents.add(new String[]{ _rtpTransportIdString, getRtpTransportId() });
		if (getRtpSenderId() != null)
			contents.add(new String[]{ _rtpSenderIdString, getRtpSenderId() });
		if (getRtpReceiverId() != null)
			contents.add(new String[]{ _rtpReceiverIdString, getRtpReceiverId() });
		// With no ids set, the result is an empty outer array rather than null.
		return contents.toArray(new String[0][]);
	}
}
