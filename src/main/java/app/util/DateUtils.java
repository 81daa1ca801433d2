package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * yyyy-MM-dd from the picker's year, month (1-12) and day.
     */
    public static String formatDate(int year, int month, int day) {
        // Month and day are padded to two digits and the year to four, so month 3 becomes "03".
        // The month is taken as 1-12 and is not shifted the way Calendar months are.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day);
    }

    /**
     * yyyy-MM-dd HH:mm:ss from the pickers' parts.
     */
    public static String buildDateTime(int year, int month, int day, int hour, int minute, int second) {
        return formatDate(year, month, day) + String.format(Locale.CHINA, " %02d:%02d:%02d", hour, minute, second);
    }

    /**
     * yyyy-MM-dd of a time in milliseconds.
     */
    public static String formatDate(long millis) {
        // Each call builds its own SimpleDateFormat because a shared one is not thread-safe. The
        // result is in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * Reads a yyyy-MM-dd HH:mm:ss time as the server and buildDateTime write it.
     */
    public static Date parseDateTime(String text) {
        try {
            // The format is lenient, so an out-of-range field rolls over instead of failing.
            // Unlike parseDate, an unreadable text throws instead of returning null.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date-time: " + text, e);
        }
    }

    /**
     * Reads a yyyy-MM-dd date; null when the text is no such date.
     */
    public static Date parseDate(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The date part (yyyy-MM-dd) of a "yyyy-MM-dd HH:mm:ss" time; a shorter text is returned as it is.
     */
    public static String convertDateTimeToDate(String dateTime) {
        // "yyyy-MM-dd" is exactly 10 characters long. Null, and any text of 10 characters or
        // fewer, is returned unchanged.
        return dateTime != null && dateTime.length() > 10 ? dateTime.substring(0, 10) : dateTime;
    }

    /**
     * yyyy-MM-dd HH:mm:ss of a time in milliseconds.
     */
    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /**
     * MM-dd of a time in milliseconds (a chart's day label).
     */
    public static String formatMonthDay(long millis) {
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** yyyy-MM-dd HH:mm:ss of this moment a week ago. */
    public static String getDateOneWeekAgo() {
        return timeAgo(Calendar.DATE, 7);
    }

    /** yyyy-MM-dd HH:mm:ss of this moment a month ago. */
    public static String getDateOneMonthAgo() {
        return timeAgo(Calendar.MONTH, 1);
    }

    /** yyyy-MM-dd HH:mm:ss of this moment three months ago. */
    public static String getDateThreeMonthsAgo() {
        return timeAgo(Calendar.MONTH, 3);
    }

    /**
     * Counts back from now in the default time zone. Going back whole months clamps the day, so
     * one month before the 31st lands on the last day of the shorter month.
     */
    private static String timeAgo(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, -amount);
        return formatDateTime(calendar.getTimeInMillis());
    }
}
