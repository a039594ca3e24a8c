package fm.liveswitch;

public class Version {
	/**
	 * Shared threshold versions are built with the throwing constructor during class
	 * initialisation, so each string here must parse cleanly or the class fails to load.
	 */
	private static Version __version_1_25_0 = new Version("1.25.0");
	private static Version __version_1_24_0 = new Version("1.24.0");
	private static Version __version_1_13_1 = new Version("1.13.1");
	private static Version __version_1_13_0 = new Version("1.13.0");
	private static Version __version_1_12_1 = new Version("1.12.1");
	private static Version __version_1_11_0 = new Version("1.11.0");
	private static Version __version_1_9_0 = new Version("1.9.0");
	private static Version __version_1_7_5 = new Version("1.7.5");
	private static Version __version_1_3_0 = new Version("1.3.0");
	private static Version __version_1_2_0 = new Version("1.2.0");
	private static Version __version_1_1_5 = new Version("1.1.5");
	private int _major;
	public int getMajor() {
		return _major;
	}
	private int _minor;
	public int getMinor() {
		return _minor;
	}
	private int _patch;
	public int getPatch() {
		return _patch;
	}
	private int _revision;
	public int getRevision() {
		return _revision;
	}
	static Version getVersion_1_1_5() {
		return __version_1_1_5;
	}
	static Version getVersion_1_11_0() {
		return __version_1_11_0;
	}
	static Version getVersion_1_12_1() {
		return __version_1_12_1;
	}
	static Version getVersion_1_13_0() {
		return __version_1_13_0;
	}
	static Version getVersion_1_13_1() {
		return __version_1_13_1;
	}
	static Version getVersion_1_2_0() {
		return __version_1_2_0;
	}
	static Version getVersion_1_24_0() {
		return __version_1_24_0;
	}
	static Version getVersion_1_25_0() {
		return __version_1_25_0;
	}
	static Version getVersion_1_3_0() {
		return __version_1_3_0;
	}
	static Version getVersion_1_7_5() {
		return __version_1_7_5;
	}
	static Version getVersion_1_9_0() {
		return __version_1_9_0;
	}

	/**
	 * Compares all four parts directly, with none of the all-zero special case used by the
	 * ordering methods below.
	 */
	public boolean isEqualTo(Version version) {
		return getMajor() == version.getMajor() && getMinor() == version.getMinor() && getPatch() == version.getPatch() && getRevision() == version.getRevision();
	}
	public boolean isNewerThan(Version version) {
		// An all-zero receiver counts as newer than any version with a non-zero part, and as not
		// newer than another 0.0.0.0.
		if (getMajor() == 0 && getMinor() == 0 && getPatch() == 0 && getRevision() == 0) {
			return version.getMajor() != 0 || version.getMinor() != 0 || version.getPatch() != 0 || version.getRevision() != 0;
		}
		if (getMajor() > version.getMajor()) {
			return true;
		}
		if (getMajor() < version.getMajor()) {
			return false;
		}
		if (getMinor() > version.getMinor()) {
			return true;
		}
		if (getMinor() < version.getMinor()) {
			return false;
		}
		if (getPatch() > version.getPatch()) {
			return true;
		}
		if (getPatch() < version.getPatch()) {
			return false;
		}
		if (getRevision() > version.getRevision()) {
			return true;
		}
		if (getRevision() < version.getRevision()) {
			return false;
		}
		// Reached only when all four parts match, so equal versions are never newer.
		return false;
	}
	public boolean isNewerThanOrEqualTo(Version version) {
		return !isOlderThan(version);
	}
	public boolean isOlderThan(Version version) {
		if (getMajor() == 0 && getMinor() == 0 && getPatch() == 0 && getRevision() == 0) {
			return false;
		}
		if (getMajor() < version.getMajor()) {
			return true;
		}
		if (getMajor() > version.getMajor()) {
			return false;
		}
		if (getMinor() < version.getMinor()) {
			return true;
		}
		if (getMinor() > version.getMinor()) {
			return false;
		}
		if (getPatch() < version.getPatch()) {
			return true;
		}
		if (getPatch() > version.getPatch()) {
			return false;
		}
		if (getRevision() < version.getRevision()) {
			return true;
		}
		if (getRevision() > version.getRevision()) {
			return false;
		}
		return false;
	}
	public boolean isOlderThanOrEqualTo(Version version) {
		return !isNewerThan(version);
	}
	/**
	 * Failures are turned into a null result rather than an exception.
	 */
	public static Version parse(String versionString) {
		Version version = new Version();
		if (version.populate(versionString, false)) {
			return version;
		}
		return null;
	}

	/**
	 * Parses at most the first four dot-separated segments and ignores any further ones. Parts
	 * without a segment keep their current values, so on a fresh instance "1.13" becomes 1.13.0.0.
	 * Each part is stored as soon as it parses, so a failure on a later segment leaves the earlier
	 * parts already changed on this instance.
	 */
	boolean populate(String versionString, boolean throwOnError) {
		String[] segments = StringExtensions.split(versionString, new char[] { '.' });
		if (ArrayExtensions.getLength(segments) > 0) {
			int tmpMajor = 0;
			IntegerHolder integerHolder0 = new IntegerHolder(tmpMajor);
			boolean integerParsed0 = ParseAssistant.tryParseIntegerValue(segments[0], integerHolder0);
			tmpMajor = integerHolder0.getValue();
			if (!integerParsed0) {
				// With throwOnError the failure is wrapped in an unchecked exception naming the
				// bad segment; otherwise the caller only sees false.
				if (throwOnError) {
					throw new RuntimeException(new Exception(StringExtensions.format("Cannot parse major version '{0}' in version string '{1}'.", segments[0], versionString)));
				}
				return false;
			}
			setMajor(tmpMajor);
		}
		if (ArrayExtensions.getLength(segments) > 1) {
			int tmpMinor = 0;
			IntegerHolder integerHolder1 = new IntegerHolder(tmpMinor);
			boolean integerParsed1 = ParseAssistant.tryParseIntegerValue(segments[1], integerHolder1);
			tmpMinor = integerHolder1.getValue();
			if (!integerParsed1) {
				if (throwOnError) {
					throw new RuntimeException(new Exception(StringExtensions.format("Cannot parse minor version '{0}' in version string '{1}'.", segments[1], versionString)));
				}
				return false;
			}
			setMinor(tmpMinor);
		}
		if (ArrayExtensions.getLength(segments) > 2) {
			int tmpPatch = 0;
			IntegerHolder integerHolder2 = new IntegerHolder(tmpPatch);
			boolean integerParsed2 = ParseAssistant.tryParseIntegerValue(segments[2], integerHolder2);
			tmpPatch = integerHolder2.getValue();
			if (!integerParsed2) {
				if (throwOnError) {
					throw new RuntimeException(new Exception(StringExtensions.format("Cannot parse patch version '{0}' in version string '{1}'.", segments[2], versionString)));
				}
				return false;
			}
			setPatch(tmpPatch);
		}
		if (ArrayExtensions.getLength(segments) > 3) {
			int tmpRevision = 0;
			IntegerHolder integerHolder3 = new IntegerHolder(tmpRevision);
			boolean integerParsed3 = ParseAssistant.tryParseIntegerValue(segments[3], integerHolder3);
			tmpRevision = integerHolder3.getValue();
			if (!integerParsed3) {
				if (throwOnError) {
					throw new RuntimeException(new Exception(StringExtensions.format("Cannot parse revision version '{0}' in version string '{1}'.", segments[3], versionString)));
				}
				return false;
			}
			setRevision(tmpRevision);
		}
		return true;
	}

	public void setMajor(int major) {
		_major = major;
	}
	public void setMinor(int minor) {
		_minor = minor;
	}
	public void setPatch(int patch) {
		_patch = patch;
	}
	public void setRevision(int revision) {
		_revision = revision;
	}
	public String stringify() {
		return toString();
	}

	public String toString() {
		return StringExtensions.format("{0}.{1}.{2}.{3}", IntegerExtensions.toString(getMajor()), IntegerExtensions.toString(getMinor()), IntegerExtensions.toString(getPatch()), IntegerExtensions.toString(getRevision()));
	}

	/**
	 * The holder always receives the parse result, which is null on failure, and the return value
	 * just reports whether it is non-null.
	 */
	public static boolean tryParse(String versionString, Holder<Version> version) {
		version.setValue(parse(versionString));
		return version.getValue() != null;
	}
	public Version() {
	}
	public Version(String versionString) {
		populate(versionString, true);
	}
}
