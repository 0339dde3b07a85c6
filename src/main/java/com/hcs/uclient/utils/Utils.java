package com.hcs.uclient.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Utils {

    /** Two decimals, e.g. 1.5 -> "1.50". */
    public static String m2(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** At most two decimals, trailing zeros dropped, e.g. 1.50 -> "1.5", 2.0 -> "2". */
    public static String m2NoZero(double value) {
        BigDecimal d = new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return d.signum() == 0 ? "0" : d.toPlainString();
    }

    /** An unread count as shown on a badge: "99+" above 99, "" for none. */
    public static String setMessageCount(int count) {
        if (count <= 0) return "";
        return count > 99 ? "99+" : String.valueOf(count);
    }
}
