/*
 * Decides which protocol features a remote peer supports by parsing its version string and
 * comparing it with fixed minimum versions taken from Version. Each public check goes through the
 * private tryParse, which rejects null or empty strings and unparseable text, and then calls
 * isNewerThanOrEqualTo only when parsing succeeded. Because an all-zero version counts as
 * newer-or-equal to everything, a remote string such as "0" passes every threshold.
 */
package fm.liveswitch;

public abstract class VersionUtility {
	/**
	 * Minimum remote versions for each feature; a remote passes when it is at or above the
	 * threshold.
	 */
	private static Version __earliestBitrateRequestSupport = Version.getVersion_1_13_1();
	private static Version __earliestSynchronizedStreamGroupSupport = Version.getVersion_1_25_0();
	private static Version __earliestClusteringV2Support = Version.getVersion_1_24_0();
	private static Version __earliestClientSideRedirection = Version.getVersion_1_12_1();

	public static int clusteringVersionSupport(String remoteVersionString) {
		Version remoteVersion = null;
		Holder<Version> tempRemoteVersion = new Holder<Version>(null);
		boolean tryParseResult = tryParse(remoteVersionString, tempRemoteVersion);
		remoteVersion = tempRemoteVersion.getValue();
		if (tryParseResult && remoteVersion.isNewerThanOrEqualTo(__earliestClusteringV2Support)) {
			return 2;
		}
		return 1;
	}
	public static boolean isRemoteEligibleToReceiveTransportCCReports(String remoteFingerprintString, String localVersionString) {
		Version remoteVersion = null;
		Holder<Version> tempRemoteVersion = new Holder<Version>(null);
		boolean tryParseResult = tryParse(remoteFingerprintString, tempRemoteVersion);
		remoteVersion = tempRemoteVersion.getValue();
		Version localVersion = null;
		Holder<Version> tempLocalVersion = new Holder<Version>(null);
		boolean tryParseResult2 = tryParse(localVersionString, tempLocalVersion);
		localVersion = tempLocalVersion.getValue();
		// Both strings must parse, and the remote must be at least the local version, so remote
		// "1.13.1" with local "1.13.0" is eligible. The short-circuit order keeps a null version
		// from being dereferenced.
		return tryParseResult && tryParseResult2 && remoteVersion.isNewerThanOrEqualTo(localVersion);
	}
	public static boolean remoteSupportsBitrateRequests(String remoteVersionString) {
		Version remoteVersion = null;
		Holder<Version> tempRemoteVersion = new Holder<Version>(null);
		boolean tryParseResult = tryParse(remoteVersionString, tempRemoteVersion);
		remoteVersion = tempRemoteVersion.getValue();
		return tryParseResult && remoteVersion.isNewerThanOrEqualTo(__earliestBitrateRequestSupport);
	}
	public static boolean remoteSupportsClientSideRedirection(String remoteVersionString) {
		Version remoteVersion = null;
		Holder<Version> tempRemoteVersion = new Holder<Version>(null);
		boolean tryParseResult = tryParse(remoteVersionString, tempRemoteVersion);
		remoteVersion = tempRemoteVersion.getValue();
		return tryParseResult && remoteVersion.isNewerThanOrEqualTo(__earliestClientSideRedirection);
	}
	public static boolean remoteSupportsSynchronizedStreamGroups(String remoteVersionString) {
		Version remoteVersion = null;
		Holder<Version> tempRemoteVersion = new Holder<Version>(null);
		boolean tryParseResult = tryParse(remoteVersionString, tempRemoteVersion);
		remoteVersion = tempRemoteVersion.getValue();
		return tryParseResult && remoteVersion.isNewerThanOrEqualTo(__earliestSynchronizedStreamGroupSupport);
	}

	private static boolean tryParse(String versionString, Holder<Version> version) {
		// The holder is cleared first, so on failure callers see null rather than a value left
		// from earlier use.
		version.setValue(null);
		boolean tryParseResult = Version.tryParse(versionString, version);
		// Version.tryParse runs before the string is checked, and a null or empty string is then
		// rejected whatever the parse reported.
		return !StringExtensions.isNullOrEmpty(versionString) && tryParseResult;
	}
}
