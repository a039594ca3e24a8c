/*
 * Checks whether a StringBuilder or a String ends with a newline character, returning false for an
 * empty value before its last character is read.
 */
package fm.liveswitch;

abstract class StringUtility {
    public static boolean stringBuilderEndsWithNewline(StringBuilder value) {
        return StringBuilderExtensions.getLength(value) > 0 && value.charAt(StringBuilderExtensions.getLength(value) - 1) == '\n';
    }

    public static boolean stringEndsWithNewline(String value) {
        return StringExtensions.getLength(value) > 0 && value.charAt(StringExtensions.getLength(value) - 1) == '\n';
    }
}
