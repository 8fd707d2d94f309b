/*
 * Parses and formats date text by index into a fixed table of patterns. parseDate and dateToString
 * build a fresh, non-lenient SimpleDateFormat for each call through format(). convert chains the
 * two to rewrite text from one pattern to another, and after compares two parsed values. The
 * current-time helpers format new Date() with a fixed index.
 */
package com.quanoto.agent.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtil {

    /**
     * 日期格式，下标即 parseDate/dateToString 的 format 参数。
     * 0 是显示用的格式，9 是服务器返回的时间 (yyyyMMddHHmmss)。
     */
    private static final String[] FORMATS = {
            "yyyy-MM-dd HH:mm:ss",  // 0
            "yyyy-MM-dd HH:mm",     // 1
            "yyyy-MM-dd",           // 2
            "yyyy-MM",              // 3
            "yyyyMMdd",             // 4
            "yyyyMM",               // 5
            "HH:mm:ss",             // 6
            "HH:mm",                // 7
            "yyyy.MM.dd",           // 8
            "yyyyMMddHHmmss"        // 9
    };

    private DateUtil() {
    }

    /**
     * A new instance is made per call because SimpleDateFormat keeps mutable state and is not safe
     * to share across threads. Locale.CHINA fixes the symbols it uses. An index outside 0 to 9
     * throws ArrayIndexOutOfBoundsException.
     */
    private static SimpleDateFormat format(int index) {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMATS[index], Locale.CHINA);
        // "20211340" must not roll over into another month.
        sdf.setLenient(false);
        return sdf;
    }

    /**
     * 按下标格式解析日期，解析失败返回 null
     */
    public static Date parseDate(String date, int format) {
        if (date == null) {
            return null;
        }
        try {
            // parse(String) reads from the start and ignores trailing characters, so extra text
            // after a valid date still parses.
            return format(format).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 按下标格式输出日期，date 为 null 时返回 ""
     */
    public static String dateToString(Date date, int format) {
        if (date == null) {
            return "";
        }
        // Formatting, like parsing, uses the device's default time zone, so round trips on one
        // device stay consistent.
        return format(format).format(date);
    }

    /**
     * 将一种格式的日期改写为另一种格式，无法解析时原样返回 ("" 代替 null)
     */
    private static String convert(String date, int from, int to) {
        Date d = parseDate(date, from);
        if (d == null) {
            // Unparsable text such as "abc" comes back as given, so callers may receive the input
            // pattern instead of the output pattern.
            return date == null ? "" : date;
        }
        return dateToString(d, to);
    }

    /**
     * 当天日期 yyyy-MM-dd
     */
    public static String getDate() {
        // Each current-time helper reads the clock at call time and formats it in the default time
        // zone.
        return dateToString(new Date(), 2);
    }

    /**
     * 当前日期时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getDateTime() {
        return dateToString(new Date(), 0);
    }

    /**
     * 当前时间 HH:mm
     */
    public static String getTime() {
        return dateToString(new Date(), 7);
    }

    /**
     * 当天日期 yyyyMMdd
     */
    public static String getDays() {
        return dateToString(new Date(), 4);
    }

    /**
     * 当前月份 yyyy-MM
     */
    public static String getDate_yyyyMM() {
        return dateToString(new Date(), 3);
    }

    /**
     * a 是否晚于 b，格式 yyyyMMdd；任一无法解析时返回 false
     */
    public static boolean afterDate(String a, String b) {
        return after(a, b, 4);
    }

    /**
     * a 是否晚于 b，格式 yyyy-MM-dd；任一无法解析时返回 false
     */
    public static boolean after_Date(String a, String b) {
        return after(a, b, 2);
    }

    private static boolean after(String a, String b, int format) {
        Date da = parseDate(a, format);
        Date db = parseDate(b, format);
        // Date.after is strict, so equal dates give false, as does any null or unparsable
        // argument.
        return da != null && db != null && da.after(db);
    }

    /**
     * yyyyMMdd -> yyyy-MM-dd
     */
    public static String DateConvertyyyymmmdd(String date) {
        return convert(date, 4, 2);
    }

    /**
     * yyyyMMdd -> yyyy.MM.dd
     */
    public static String DateConvertyyyymmdd1(String date) {
        return convert(date, 4, 8);
    }

    /**
     * 服务器时间 yyyyMMddHHmmss -> yyyy-MM-dd HH:mm:ss
     */
    public static String timeStampDate(String time) {
        return convert(time, 9, 0);
    }
}
