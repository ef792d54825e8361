// Stand-in for LitePal's BaseUtility (org.litepal.util), written from this project's callers.
package org.litepal.util;

import java.util.Locale;

public final class BaseUtility {
    private BaseUtility() {
    }

    /** Table and column names are kept in lower case; this applies the same case to a name or clause. */
    public static String changeCase(String string) {
        // Always lower case, unlike LitePal, whose changeCase follows its configured cases
        // setting.
        return string == null ? null : string.toLowerCase(Locale.US);
    }
}
