/*
 * Static string helpers for UUID text, whitespace tests and string-array slicing. UUID text is
 * accepted hyphenated, wrapped in braces or parentheses, or as 32 bare hex digits;
 * convertStringToUuid relies on isValidUuid first and falls back to inserting hyphens itself.
 */
package fm.liveswitch;

public class StringAssistant {
    public static Guid convertStringToUuid(String uuidString) {
        if (isValidUuid(uuidString)) {
            return new Guid(uuidString);
        }
        // Valid text goes to Guid unchanged; otherwise StringExtensions.substring takes a start
        // and a length, so a 32-character string is cut into 8, 4, 4, 4 and the last 12 characters
        // from index 20, then rejoined with hyphens.
        if (StringExtensions.getLength(uuidString) == 32) {
            return new Guid(StringExtensions.format("{0}-{1}-{2}-{3}-{4}", new Object[]{
                    StringExtensions.substring(uuidString, 0, 8),
                    StringExtensions.substring(uuidString, 8, 4),
                    StringExtensions.substring(uuidString, 12, 4),
                    StringExtensions.substring(uuidString, 16, 4),
                    uuidString.substring(20)}));
        } else {
            throw new RuntimeException(new Exception("uuidString: UUID string must be exactly 32 characters long."));
        }
    }
    public static boolean isNullOrWhiteSpace(String value) {
        return ((value == null) || StringExtensions.isNullOrEmpty(value.trim()));
    }

    public static boolean isValidUuid(String uuidString) {
        // Null, empty or exactly one space throws instead of returning false, and
        // convertStringToUuid inherits this; other whitespace-only text goes on to the checks.
        if (StringExtensions.isNullOrEmpty(uuidString) || Global.equals(uuidString, " ")) {
                throw new RuntimeException(new Exception("uuidString: UUID string cannot be null or empty."));
        }

        // Surrounding whitespace and every brace or parenthesis, wherever it occurs, is removed
        // before the groups are examined.
        uuidString = uuidString.trim();
        uuidString = uuidString.replace("{", "");
        uuidString = uuidString.replace("}", "");
        uuidString = uuidString.replace("(", "");
        uuidString = uuidString.replace(")", "");

        String[] groups = StringExtensions.split(uuidString, new char[]{'-'});
        // Only five hyphen-separated groups or a single unhyphenated group are accepted; five
        // groups must be 8, 4, 4, 4 and 12 long, and every group must be hex.
        if ((ArrayExtensions.getLength(groups) != 5 && ArrayExtensions.getLength(groups) != 1)) {
            return false;
        }

        int[] expectedLengths = {8, 4, 4, 4, 12};
        for (int i = 0; i < ArrayExtensions.getLength(groups); i++) {
            if (ArrayExtensions.getLength(groups) == 5 && (StringExtensions.getLength(groups[i]) != expectedLengths[i])) {
                return false;
            }
            if (!StringAssistantExtensions.isHexString(groups[i])) {
                return false;
            }
        }

        // This length test decides the single-group case: 31 hex digits pass the loop but fail
        // here.
        uuidString = uuidString.replace("-", "");
        return StringExtensions.getLength(uuidString) == 32;
    }

    /**
     * Copies from startIndex to the end; a startIndex equal to the length gives an empty array.
     */
    public static String[] subArray(String[] source, int startIndex) {
        return subArray(source, startIndex, ArrayExtensions.getLength(source) - startIndex);
    }

    /**
     * The caller must keep startIndex + length within source, or the array access throws.
     */
    public static String[] subArray(String[] source, int startIndex, int length) {
        String[] result = new String[length];
        for (int i = 0; i < length; i++) {
            result[i] = source[startIndex + i];
        }
        return result;
    }
}
