/*
 * Holds six strings describing the connection behind a signalling request, each set and read
 * through plain accessors. It also renders the fields that have content as one human-readable line
 * for logging or display.
 */
package fm.liveswitch;

import java.util.ArrayList;

class SignallingRequestContext 
{
	private String _connectionId;
	private String _origin;
	private String _remoteIpAddress;
	private String _remotePort;
	private String _traceIdentifier;
	private String _userAgent;
	public String getConnectionId()
	{
		return _connectionId;
	}

	public String getOrigin()
	{
		return _origin;
	}

	public String getRemoteIpAddress()
	{
		return _remoteIpAddress;
	}

	public String getRemotePort()
	{
		return _remotePort;
	}

	public String getTraceIdentifier()
	{
		return _traceIdentifier;
	}

	public String getUserAgent()
	{
		return _userAgent;
	}


	public void setConnectionId(String value)
	{
		_connectionId = value;
	}

	public void setOrigin(String value)
	{
		_origin = value;
	}

	public void setRemoteIpAddress(String value)
	{
		_remoteIpAddress = value;
	}

	public void setRemotePort(String value)
	{
		_remotePort = value;
	}

	public void setTraceIdentifier(String value)
	{
		_traceIdentifier = value;
	}

	public void setUserAgent(String value)
	{
		_userAgent = value;
	}

	/**
	 * All fields start null, so toString returns the empty placeholder until at least one setter
	 * is given non-empty text.
	 */
	public SignallingRequestContext()
	{}

	/**
	 * Adds a "Name = value" entry for each field that is neither null nor empty, in a fixed order
	 * that differs from declaration order: remote address first, origin last.
	 */
	@Override public String toString()
	{
		ArrayList<String> items = new ArrayList<String>();

		if (!StringExtensions.isNullOrEmpty(getRemoteIpAddress()))
		{
			items.add(StringExtensions.concat("RemoteIpAddress = ", getRemoteIpAddress()));
		}
		if (!StringExtensions.isNullOrEmpty(getRemotePort()))
		{
			items.add(StringExtensions.concat("RemotePort = ", getRemotePort()));
		}
		if (!StringExtensions.isNullOrEmpty(getConnectionId()))
		{
			items.add(StringExtensions.concat("ConnectionId = ", getConnectionId()));
		}
		if (!StringExtensions.isNullOrEmpty(getTraceIdentifier()))
		{
			items.add(StringExtensions.concat("TraceIdentifier = ", getTraceIdentifier()));
		}
		if (!StringExtensions.isNullOrEmpty(getUserAgent()))
		{
			items.add(StringExtensions.concat("UserAgent = ", getUserAgent()));
		}
		if (!StringExtensions.isNullOrEmpty(getOrigin()))
		{
			items.add(StringExtensions.concat("Origin = ", getOrigin()));
		}

		// With no field set, a fixed placeholder is returned rather than an empty string.
		if (ArrayListExtensions.getCount(items) == 0)
		{
			return "RequestContext(empty)";
		}

		String result = "";
		// Joins entries with ", " and ends the last with a period; for example ConnectionId "abc"
		// and UserAgent "x" give "ConnectionId = abc, UserAgent = x.".
		for (int i = 0; i < ArrayListExtensions.getCount(items); i++)
		{
			result = StringExtensions.concat(result, ArrayListExtensions.getItem(items).get(i));
			if (i < (ArrayListExtensions.getCount(items) - 1))
			{
				result = StringExtensions.concat(result, ", ");
			}
			else
			{
				result = StringExtensions.concat(result, ".");
			}
		}

		return result;
	}
}
