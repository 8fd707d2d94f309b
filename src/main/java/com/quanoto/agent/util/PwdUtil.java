/*
 * Checks a password against PWD: 8 to 20 ASCII letters and digits with at least one of each; null
 * fails.
 */
package com.quanoto.agent.util;

import java.util.regex.Pattern;

/**
 * 密码工具类
 */
public class PwdUtil {

    /**
     * 8-20 位，只含英文字母和数字，且两者都有
     */
    private static final Pattern PWD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,20}$");

    private PwdUtil() {
    }

    public static boolean checkPWD(String pwd) {
        return pwd != null && PWD.matcher(pwd).matches();
    }
}
