// Stand-in for AndroidUtilCode's RegexUtils (com.blankj.utilcode.util), written from this project's callers.
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {
    /** Mainland China mobile numbers: 11 digits, 1 then a carrier digit 3-9. */
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

    private RegexUtils() {
    }

    /**
     * The library's pattern allows fewer prefixes than this.
     */
    public static boolean isMobileExact(CharSequence input) {
        return input != null && input.length() > 0 && MOBILE_EXACT.matcher(input).matches();
    }
}
