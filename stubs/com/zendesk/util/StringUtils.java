// Stand-in for the Zendesk SDK's com.zendesk.util.StringUtils (Zendesk's own Maven repository, not
// served here): only the checks the app calls.
package com.zendesk.util;

public final class StringUtils {
    private StringUtils() {}

    public static boolean hasLength(String s) { return s != null && s.trim().length() > 0; }

    /** True when every string has text. */
    public static boolean hasLengthMany(String... strings) {
        if (strings == null || strings.length == 0) return false;
        for (String s : strings) if (!hasLength(s)) return false;
        return true;
    }
}
