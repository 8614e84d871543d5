package se.quavetia.common;

/**
 * String utilities.
 */
public final class StringHelper {

    private StringHelper() {
    }

    /**
     * Matches the whole text against a wildcard pattern: '*' matches any run of characters, path
     * separators included, and '?' exactly one character. The match is case-sensitive.
     */
    public static boolean isWildcardMatch(String text, String pattern) {
        if (text == null || pattern == null) {
            return false;
        }
        int t = 0;
        int p = 0;
        int starP = -1;
        int starT = 0;
        while (t < text.length()) {
            if (p < pattern.length() && (pattern.charAt(p) == '?' || pattern.charAt(p) == text.charAt(t))) {
                t++;
                p++;
            } else if (p < pattern.length() && pattern.charAt(p) == '*') {
                starP = p++;
                starT = t;
            } else if (starP >= 0) {
                p = starP + 1;
                t = ++starT;
            } else {
                return false;
            }
        }
        while (p < pattern.length() && pattern.charAt(p) == '*') {
            p++;
        }
        return p == pattern.length();
    }
}
