/*
 * Formats money text as two-decimal strings through BigDecimal; blank or unparsable input counts
 * as zero.
 */
package com.quanoto.agent.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额工具类
 */
public class AmountUtil {

    private AmountUtil() {
    }

    /**
     * 分转元，保留两位小数，例如 "1500" -> "15.00"
     */
    public static String changeFen2Yuan(String fen) {
        // movePointLeft(2) divides by 100 exactly: "5" gives "0.05", and "1234.5" gives 12.345,
        // which HALF_UP rounds to "12.35".
        return toBigDecimal(fen).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 保留两位小数 (四舍五入)，例如 "15.755" -> "15.76"，"3" -> "3.00"
     */
    public static String keepTwoDecimals(String amount) {
        // Bad input never throws here: null or "abc" gives "0.00".
        return toBigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // Empty or non-numeric text counts as zero.
    private static BigDecimal toBigDecimal(String amount) {
        if (amount == null || amount.trim().length() == 0) {
            return BigDecimal.ZERO;
        }
        try {
            // The text is trimmed first, because new BigDecimal rejects surrounding spaces; " 8 "
            // parses as 8.
            return new BigDecimal(amount.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
