/*
 * Checks an 18-character resident ID number in four stages: format, province prefix, birth date
 * and weighted check digit. It returns false at the first stage that fails.
 */
package com.quanoto.agent.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 身份证号码验证 (18 位居民身份证，GB 11643)
 */
public class IDCardValidate {

    /**
     * Seventeen digits followed by a digit or an X in either case; 15-digit numbers fail here.
     */
    private static final Pattern ID_18 = Pattern.compile("^\\d{17}[0-9Xx]$");

    /**
     * 省级行政区划代码 (号码前两位)
     */
    private static final String PROVINCES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,"
            + "50,51,52,53,54,61,62,63,64,65,71,81,82,91,";

    /**
     * 前 17 位的加权因子
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 校验码，下标为加权和模 11
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private IDCardValidate() {
    }

    /**
     * 号码有效返回 true：18 位格式、省份代码、出生日期 (1900 年后且不晚于今天)、校验码都正确
     */
    public static boolean validate_effective(String idCard) {
        // The null check comes first so the matcher is never given null.
        if (idCard == null || !ID_18.matcher(idCard).matches()) {
            return false;
        }
        // The commas around the looked-up prefix make it match a whole two-digit entry in
        // PROVINCES.
        if (!PROVINCES.contains("," + idCard.substring(0, 2) + ",")) {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects impossible values such as month 13 or day 32 instead of rolling
        // them into a later month.
        sdf.setLenient(false);
        try {
            // Characters at indices 6 to 13 hold the birth date as yyyyMMdd.
            Date birthday = sdf.parse(idCard.substring(6, 14));
            // Both bounds are inclusive, so the first day of 1900 and today pass, while any later
            // date fails.
            if (birthday.before(sdf.parse("19000101")) || birthday.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        // Worked example: the weighted sum of the first 17 digits picks the check character. A sum
        // of 167 gives 167 % 11 = 2, so the last character must be X, and a lower-case x also
        // passes through toUpperCase.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
