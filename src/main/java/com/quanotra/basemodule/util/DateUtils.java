/*
 * Date helpers built on SimpleDateFormat with the default locale and time zone; parsing and
 * formatting return null on any exception.
 */
package com.quanotra.basemodule.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static long daysBetween(Date startDate, Date endDate) {
        // Counts whole 24-hour blocks, truncated toward zero: 36 hours gives 1, and an end before
        // the start gives a negative count.
        return (endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24);
    }

    public static Date parseDate(String dateFormat, String dateString) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
            return formatter.parse(dateString);
        } catch (Exception e) {
            return null;
        }
    }

    public static String formatDate(String dateFormat, Date date) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
            return formatter.format(date);
        } catch (Exception e) {
            return null;
        }
    }
}
