// Stand-in for TimeSelector's text helper (org.feezu.liuli.timeselector.Utils; not served here).
package org.feezu.liuli.timeselector.Utils;

public class TextUtil {
    /** True for null and for text without characters. */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
