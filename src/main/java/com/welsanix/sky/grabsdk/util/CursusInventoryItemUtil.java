/*
 * Decides whether inventory items are available at the current time of day, and summarizes their
 * hours. Item start and end times arrive as "/Date(millis+offset)/" strings, which
 * CursusItemTimeWrapper reduces to an hour and minute read in UTC. The current time comes from the
 * airport's "GMTOffset", given in whole hours. All comparisons use only hour and minute, never the
 * date. inAvailableTimeWindow checks one item against now, and minMaxTimeWindows builds an "hh:mm
 * AM - hh:mm PM" span from the earliest start and latest end in a list.
 */
package com.welsanix.sky.grabsdk.util;

import com.welsanix.sky.grabsdk.CursusInventoryItem;
import com.welsanix.sky.grabsdk.StringHelpers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

public class CursusInventoryItemUtil {
    final public static String TAG = "CursusInventoryItemUtil";

    /**
     * Returns true when start <= now <= end by hour and minute, with both ends included. For
     * example, a 09:00–17:00 item is available at 17:00 but not at 17:01. An item whose times
     * cannot be parsed, or an offset that matches no time zone, counts as available.
     */
    public static boolean inAvailableTimeWindow(CursusInventoryItem item, JSONObject airport) {
        try {
            CursusItemTimeWrapper startTime = new CursusItemTimeWrapper(item.startTimeLocal);
            CursusItemTimeWrapper endTime = new CursusItemTimeWrapper(item.endTimeLocal);
            // The offset defaults to 0 hours, so a null airport or a missing or unreadable
            // "GMTOffset" uses the current UTC time.
            CursusItemTimeWrapper nowTime = new CursusItemTimeWrapper(getOffsetFromStore(airport, 0));

            return nowTime.greaterOrEqualThan(startTime) && endTime.greaterOrEqualThan(nowTime);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();

            return true;
        } catch (IllegalStateException ex) {
            ex.printStackTrace();

            return true;
        }
    }

    /**
     * Parses "GMTOffset" as whole hours: "-5" gives -5. A missing key (optString gives "") or a
     * fractional value such as "5.5" falls back to defaultOffset. A null airport turns
     * defaultOffset into a string and parses it back, so it gives defaultOffset.
     */
    public static int getOffsetFromStore(JSONObject airport, int defaultOffset) {
        String strOffset = airport == null ? defaultOffset + "" : airport.optString("GMTOffset");

        try {
            return Integer.parseInt(strOffset);
        } catch (NumberFormatException e) {
            return defaultOffset;
        }
    }

    /**
     * A null list gives "". An empty list, or one where every item is skipped, keeps the seed
     * values and gives "11:59 PM - 12:00 AM".
     */
    public static String minMaxTimeWindows(List<CursusInventoryItem> items, JSONObject airport) {
        if (items == null) {
            return "";
        }

        // Seeding min at 23:59 and max at 00:00 lets the first parsed item replace both. For
        // example, items 09:00–17:00 and 07:30–12:00 give "07:30 AM - 05:00 PM".
        CursusItemTimeWrapper minTime = new CursusItemTimeWrapper(23, 59);
        CursusItemTimeWrapper maxTime = new CursusItemTimeWrapper(0, 0);

        for (CursusInventoryItem item : items) {

            // An item with an empty or unparsable time has no window and is skipped.
            CursusItemTimeWrapper start;
            CursusItemTimeWrapper end;
            try {
                start = new CursusItemTimeWrapper(item.startTimeLocal);
                end = new CursusItemTimeWrapper(item.endTimeLocal);
            } catch (NumberFormatException ex) {
                continue;
            }

            if (minTime.greaterOrEqualThan(start)) {
                minTime = start;
            }

            if (end.greaterOrEqualThan(maxTime)) {
                maxTime = end;
            }
        }

        return String.format("%1$s - %2$s", minTime.toString(), maxTime.toString());
    }

    public static class CursusItemTimeWrapper {
        public int Hour;
        public int Minute;

        /**
         * parseSeconds returns milliseconds since the epoch, and the hour and minute are read in
         * UTC, so the offset text after the number plays no part. For example,
         * "/Date(5400000+0000)/" gives Hour 1, Minute 30. A value of 0 is treated as empty, and
         * malformed text throws NumberFormatException from Long.parseLong.
         */
        public CursusItemTimeWrapper(String dateTime) throws NumberFormatException {
            if (parseSeconds(dateTime) == 0) {
                throw new NumberFormatException("dateString is empty");
            }

            Date date = new Date(parseSeconds(dateTime));

            try {
                Hour = dateComponentValue(date, "H", "UTC");
                Minute = dateComponentValue(date, "mm", "UTC");
            } catch (NumberFormatException ex) {
                ex.printStackTrace();

                throw ex;
            }
        }

        public CursusItemTimeWrapper(int hour, int minute) {
            Hour = hour;
            Minute = minute;
        }

        /**
         * Reads the current time in the first zone whose raw offset equals gmtOffset hours, so -5
         * looks up zones at -18000000 ms. An offset that no zone has throws IllegalStateException.
         */
        public CursusItemTimeWrapper(int gmtOffset) throws IllegalStateException, NumberFormatException {
            String[] availableIDs = TimeZone.getAvailableIDs(gmtOffset * 60 * 60 * 1000);
            if (availableIDs.length == 0) {
                throw new IllegalStateException();
            }

            Date date = new Date();

            try {
                Hour = dateComponentValue(date, "H", availableIDs[0]);
                Minute = dateComponentValue(date, "mm", availableIDs[0]);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();

                throw ex;
            }
        }

        /**
         * Formats one field of the date in the given zone and parses it back. "H" gives 0–23, and
         * "mm" gives 0–59 once parseInt drops the leading zero. Any IllegalArgumentException,
         * including NumberFormatException from parseInt, becomes 0. An unknown zone ID makes
         * TimeZone.getTimeZone fall back to GMT.
         */
        private int dateComponentValue(Date date, String pattern, String timeZoneId) throws NumberFormatException {
            try {
                DateFormat formatter = new SimpleDateFormat(pattern);
                formatter.setTimeZone(TimeZone.getTimeZone(timeZoneId));

                return Integer.parseInt(formatter.format(date));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();

                return 0;
            }
        }

        // extracts the milliseconds from a "/Date(millis+offset)/" string
        private long parseSeconds(String strDate) {
            if (StringHelpers.isNullOrEmpty(strDate)) {
                return 0l;
            }

            // For "/Date(1500000000000+0000)/", the text after "(" is "1500000000000+0000" and the
            // part before "+" is 1500000000000. A negative offset such as "-0500" is split off the
            // same way.
            if (strDate.split("\\(").length < 2) {
                return 0l;
            }

            strDate = strDate.split("\\(")[1];

            if (strDate.split("\\+").length < 1) {
                return 0l;
            }

            // The split only breaks at a "+" or "-" that follows a digit, so a leading minus on a
            // negative number stays with it. Text without an offset, such as "1500000000000)/",
            // keeps the ")/" and makes parseLong throw NumberFormatException.
            return Long.parseLong(strDate.split("(?<=\\d)[+-]")[0]);
        }

        public boolean greaterOrEqualThan(CursusItemTimeWrapper time) {
            // Compares hour first and then minute; equal times count as greater or equal.
            return Hour > time.Hour || Hour == time.Hour && Minute >= time.Minute;
        }

        @Override
        public String toString() {
            String suffix = Hour < 12 ? "AM" : "PM";

            // Hour 0 prints as "12 AM" and 12 prints as "12 PM", for example 12:30 becomes
            // "12:30 PM".
            return String.format("%1$02d:%2$02d %3$s", Hour % 12 == 0 ? 12 : Hour % 12, Minute, suffix);
        }
    }
}
