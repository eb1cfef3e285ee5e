/*
 * Static helpers with no state for login forms, the soft keyboard, and date and time text. Date
 * formatting uses Locale.CHINA and the device's default time zone. Numeric timestamps are in
 * seconds, except in dateToString2, which takes milliseconds.
 */
package com.lansanex.education.util.function;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

public class FunctionUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Indexed by Calendar.DAY_OF_WEEK − 1; Sunday is 1, so index 0 is Sunday.
     */
    private static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** 当前时间（秒），与服务端时间戳的单位一致 */
    public static long getStandardTimestamp() {
        // Integer division drops the milliseconds; for example 1,500,999 ms gives 1500.
        return System.currentTimeMillis() / 1000;
    }

    /** 大陆手机号：13~19 开头的 11 位数字 */
    public static boolean isMobileNO(String tel) {
        return tel != null && MOBILE.matcher(tel).matches();
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        // Without a focused view, the decor view still supplies the window token needed to close
        // the keyboard.
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** 每个字符转为 \\uXXXX 转义 */
    public static String gbEncoding(String text) {
        if (text == null) return "";
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            sb.append(String.format("\\u%04x", (int) c));
        }
        return sb.toString();
    }

    /** 秒数转为 mm:ss，满一小时为 HH:mm:ss */
    public static String getTime(int seconds) {
        if (seconds < 0) seconds = 0;
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        // For example, 3725 s gives h=1, m=2, s=5, so 01:02:05; 125 s gives 02:05.
        if (h > 0) return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /** 秒数转为 HH:mm:ss，超过一天时小时数继续累加 */
    public static String getTimeHour(int seconds) {
        if (seconds < 0) seconds = 0;
        // Hours do not wrap at 24, so 90000 s gives 25:00:00.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static String dateToString2(long millis) {
        // Takes milliseconds, unlike the helpers here that work in seconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(millis);
    }

    /** 按给定格式把日期文本转为秒级时间戳，无法解析时返回 "" */
    public static String date2TimeStamp(String date, String format) {
        try {
            // Parsed in the default time zone and truncated to whole seconds.
            return String.valueOf(new SimpleDateFormat(format, Locale.CHINA).parse(date).getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** yyyy-MM-dd 日期是星期几：星期日为 1，星期六为 7 */
    public static int getWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing failed, the calendar still holds the current moment, so today's weekday is
        // returned.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        // Calendar.MONTH counts from 0, so adding 1 gives 1–12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** 聊天时间：今天显示 HH:mm，昨天，一周内显示星期，否则显示日期 */
    public static String getNewChatTime(long timestampSeconds) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timestampSeconds * 1000);
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(then.getTime());
        // Any different calendar year gets the full date form, even a message from the evening
        // before when viewed on the first day of the year.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return new SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.CHINA).format(then.getTime());
        }
        // This is the difference of day-of-year numbers within one year: 0 is today, 1 is
        // yesterday and 2–6 gives a weekday name. A negative value, meaning a time later in the
        // year, falls through to the month-day form.
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) return hm;
        if (days == 1) return "昨天 " + hm;
        if (days > 1 && days < 7) return WEEK_NAMES[then.get(Calendar.DAY_OF_WEEK) - 1] + " " + hm;
        return new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA).format(then.getTime());
    }
}
