/*
 * Diagnostic record that holds a DTLS certificate as text, its ASN.1 form and whether it was
 * generated, and reports the DtlsCertificate detail type. The static toJson passes the object to
 * JsonSerializer.serializeObject with a callback that adds three keys to the map, and the instance
 * toJson delegates to it.
 */
package fm.liveswitch;

import java.util.HashMap;

class DtlsCertificateDetails extends DiagnosticDetails {
	private String _asn1;
	public String getAsn1() {
		 return _asn1;
	}
	public void setAsn1(String value) {
		 _asn1 = value;
	}
	
	private String _certificate;
	public String getCertificate() {
		 return _certificate;
	}
	public void setCertificate(String value) {
		 _certificate = value;
	}
	
	public DiagnosticDetailsType getDetailType() {
		 return DiagnosticDetailsType.DtlsCertificate;
	}
	
	private boolean _generated;
	public boolean getGenerated() {
		 return _generated;
	}
	public void setGenerated(boolean value) {
		 _generated = value;
	}
	
	@Override
	public String getInfo() {
		return "DTLS Certificate Details";
	}
	
	public DtlsCertificateDetails() {
	}
	
	public static String toJson(final DtlsCertificateDetails info) {
		// The keys set here become the JSON property names; the callback reads from info, which is
		// the same object passed in as details.
		return JsonSerializer.serializeObject(info, new IAction2<DtlsCertificateDetails, HashMap<String, String>>() { @Override public void invoke(DtlsCertificateDetails details, HashMap<String, String> map) {
			HashMapExtensions.set(HashMapExtensions.getItem(map), "generated", JsonSerializer.serializeBoolean(new NullableBoolean(info.getGenerated())));
			HashMapExtensions.set(HashMapExtensions.getItem(map), "certificate", JsonSerializer.serializeString(info.getCertificate()));
			HashMapExtensions.set(HashMapExtensions.getItem(map), "asn1", JsonSerializer.serializeString(info.getAsn1()));
		}});
	}
	
	public String toJson() {
		return toJson(this);
	}
}
