package ElbeDex;

import java.util.Locale;
import java.util.Objects;

/**
 * Null-safe helpers for text.
 */
public final class TextUtils {
    private TextUtils() {
    }

    /** A whole number without a fraction ("3" for 3.0), any other number as Double.toString. */
    public static String formatNumber(double number) {
        return number == (long)number ? Long.toString((long)number) : Double.toString(number);
    }

    /**
     * "true" or "false" in any case; blank text gives the default.
     *
     * @throws IllegalArgumentException for any other text
     */
    public static boolean parseBoolean(String text, boolean defaultValue) {
        if (isBlank(text)) {
            return defaultValue;
        }
        String trimmed = text.trim();
        if (trimmed.equalsIgnoreCase("true") || trimmed.equalsIgnoreCase("false")) {
            return trimmed.equalsIgnoreCase("true");
        }
        throw new IllegalArgumentException("Not a boolean: " + text);
    }

    public static boolean isBlank(String text) {
        return text == null || text.isBlank();
    }

    /** Trimmed and in lower case; null stays null. */
    public static String normalizeName(String name) {
        return name == null ? null : name.trim().toLowerCase(Locale.ROOT);
    }

    public static boolean areEqual(String first, String second) {
        return Objects.equals(first, second);
    }

    public static boolean equalsIgnoreCase(String first, String second) {
        return first == null ? second == null : first.equalsIgnoreCase(second);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text != null && prefix != null && text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
