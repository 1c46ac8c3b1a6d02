package ElbeDex;

import java.util.regex.Pattern;

/**
 * SQL LIKE matching: % stands for any run of characters, _ for exactly one.
 */
final class WildcardMatcher {
    private WildcardMatcher() {
    }

    /** Whether the whole text matches the pattern. */
    public static boolean matches(String text, String pattern) {
        StringBuilder regex = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
        }
        return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(text).matches();
    }
}
