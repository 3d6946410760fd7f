/*
 * Static text helpers for form fields and received messages: blank and digit checks that accept
 * null, and prefix cuts that clamp the count to the text's length.
 */
package validation;

/**
 * Text checks and cuts for form fields and received messages.
 */
public class InputValidator {

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** True for a non-empty text of digits only. */
    public static boolean isDigits(String text) {
        return text != null && !text.isEmpty() && text.chars().allMatch(Character::isDigit);
    }

    /** The text without its first count characters. */
    public static String trimLeading(String text, int count) {
        // The count is clamped to the length, so cutting too much gives an empty string:
        // trimLeading("ABC", 5) takes substring(3), which is "".
        return text.substring(Math.min(count, text.length()));
    }

    /** The first length characters of the text. */
    public static String trimToLength(String text, int length) {
        // trimToLength("ABC", 2) gives "AB". A length past the end returns the whole text
        // unchanged.
        return text.substring(0, Math.min(length, text.length()));
    }
}
