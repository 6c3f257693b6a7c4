/*
 * Static text helpers: null and empty checks, and a timestamp formatter. The formatter builds an
 * English label from Joda-Time fields: upper-case short weekday and month, the day with an ordinal
 * suffix from ordinalSuffix, "@", the 12-hour time with two-digit minutes, and AM or PM with no
 * space.
 */
package nz.co.dradevex.sdk.util;

import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeFieldType;

/**
 * Handy static helper text formatting functions.
 */
public final class TextFormatter {
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String formatTimestamp(Date date) {
        // Joda builds the DateTime in the default time zone, so the label depends on the device
        // zone.
        DateTime dt = new DateTime(date);
        Locale locale = Locale.ENGLISH;
        String dayOfWeek = dt.dayOfWeek().getAsShortText(locale).toUpperCase(locale);
        String monthOfYear = dt.monthOfYear().getAsShortText(locale).toUpperCase(locale);
        // The day of month comes out unpadded, such as "5" or "21", which is the form
        // ordinalSuffix expects.
        String dayOfMonth = dt.dayOfMonth().getAsShortText(locale);
        String suffix = ordinalSuffix(dayOfMonth);
        // clockhourOfHalfday runs from 1 to 12, so midnight and noon show as 12. A minute of 7 is
        // padded to "07", and halfdayOfDay 0 means AM.
        return dayOfWeek + " " + monthOfYear + " " + dayOfMonth + suffix + " @ " + dt.get(DateTimeFieldType.clockhourOfHalfday()) +
                ":" + (dt.minuteOfHour().getAsText(locale).length() == 1 ?
                "0" + dt.minuteOfHour().getAsText(locale) : dt.minuteOfHour().getAsText(locale)) + ((dt.get(DateTimeFieldType.halfdayOfDay()) == 0) ?
                "AM" : "PM");
    }

    public static String ordinalSuffix(String number) {
        String suffix = "";
        // 11, 12 and 13 take "th" even though they end in 1, 2 or 3. number must not be null.
        if (number.equals("11") || number.equals("12") || number.equals("13")) {
            suffix = "th";
        } else {
            // TODO: Optimize it
            if (number.endsWith("1")) {
                // Each final digit matches exactly one test below, so only one suffix is set: "21"
                // gives "st", "22" gives "nd", "23" gives "rd". An empty string gives "".
                suffix = "st";
            }
            if (number.endsWith("2")) {
                suffix = "nd";
            }
            if (number.endsWith("3")) {
                suffix = "rd";
            }
            if (number.endsWith("0") || number.endsWith("4") || number.endsWith("5") || number.endsWith("6") ||
                    number.endsWith("7") || number.endsWith("8") || number.endsWith("9")) {
                suffix = "th";
            }
        }
        return suffix;
    }
}
