/*
 * Validates mainland mobile numbers by regex; null, spaces or a country prefix such as +86 all
 * fail.
 */
package com.quanoto.agent.util;

import java.util.regex.Pattern;

/**
 * 手机号工具类
 */
public class MobileUtil {

    /**
     * 大陆手机号：11 位，1 开头，第二位 3-9
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private MobileUtil() {
    }

    public static boolean checkPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
