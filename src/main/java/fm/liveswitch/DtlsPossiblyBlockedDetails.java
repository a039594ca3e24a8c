/*
 * Diagnostic record giving the milliseconds that had passed since a DTLS handshake started when it
 * was flagged as possibly blocked. toJson serializes it through JsonSerializer.serializeObject and
 * adds one key.
 */
package fm.liveswitch;

import java.util.HashMap;

class DtlsPossiblyBlockedDetails extends DiagnosticDetails {
	public DiagnosticDetailsType getDetailType() {
		 return DiagnosticDetailsType.DtlsPossiblyBlocked;
	}
	
	@Override
	public String getInfo() {
		return "DTLS Possibly Blocked Details";
	}
	
	private int _timeSinceHandshakeStartms;
	public int getTimeSinceHandshakeStartms() {
		 return _timeSinceHandshakeStartms;
	}
	public void setTimeSinceHandshakeStartms(int value) {
		 _timeSinceHandshakeStartms = value;
	}
	
	public DtlsPossiblyBlockedDetails() {
	}
	
	public static String toJson(final DtlsPossiblyBlockedDetails info) {
		return JsonSerializer.serializeObject(info, new IAction2<DtlsPossiblyBlockedDetails, HashMap<String, String>>() { @Override public void invoke(DtlsPossiblyBlockedDetails details, HashMap<String, String> map) {
			// The JSON key has a capital M in "StartMs", unlike the lowercase "ms" in the getter
			// name, so consumers must read "timeSinceHandshakeStartMs".
			HashMapExtensions.set(HashMapExtensions.getItem(map), "timeSinceHandshakeStartMs", JsonSerializer.serializeInteger(new NullableInteger(info.getTimeSinceHandshakeStartms())));
		}});
	}
	
	public String toJson() {
		return toJson(this);
	}
}
