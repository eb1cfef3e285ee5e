package com.lansanex.education.util.general;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * 通过日历 provider 向手机日历添加带提醒的事件
 */
public class CalendarReminderUtils {
    private static final String ACCOUNT_NAME = "lansanex@education.com";
    private static final String CALENDAR_NAME = "lansanex";
    /**
     * Each event lasts 30 minutes: 30 × 60 × 1000 = 1,800,000 ms.
     */
    private static final long EVENT_MILLIS = 30 * 60 * 1000L;

    /**
     * @param reminderTime    事件开始时间，毫秒
     * @param previousMinutes 提前多少分钟提醒
     */
    public static void addCalendarEvent(Context context, String title, String description, long reminderTime,
                                        int previousMinutes) {
        // Needs calendar read and write permission, or the provider throws SecurityException,
        // which is not caught here. A negative id means no calendar could be found or created, and
        // then nothing is written.
        long calendarId = getOrAddCalendar(context);
        if (calendarId < 0) return;
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, reminderTime);
        event.put(CalendarContract.Events.DTEND, reminderTime + EVENT_MILLIS);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The provider requires a time zone for non-recurring events.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        // A failed insert leaves no event, so no reminder is added either.
        if (eventUri == null) return;
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
        // Minutes before DTSTART: a start of 20:00 with 15 alerts at 19:45.
        reminder.put(CalendarContract.Reminders.MINUTES, previousMinutes);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    /**
     * Reuses the existing local calendar so that repeated calls do not create duplicates; if
     * creation returns no id, the query is tried once more.
     */
    private static long getOrAddCalendar(Context context) {
        long id = queryCalendar(context);
        if (id >= 0) return id;
        id = addCalendarAccount(context);
        return id >= 0 ? id : queryCalendar(context);
    }

    private static long queryCalendar(Context context) {
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + " = ? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?",
                new String[]{ACCOUNT_NAME, CalendarContract.ACCOUNT_TYPE_LOCAL}, null);
        if (cursor != null) {
            try {
                // Returns the first match; the finally block still closes the cursor on this
                // return.
                if (cursor.moveToFirst()) return cursor.getLong(0);
            } finally {
                cursor.close();
            }
        }
        return -1;
    }

    private static long addCalendarAccount(Context context) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        // Only a sync adapter may insert calendars, so the URI carries the caller-is-sync-adapter
        // flag plus the account name and type.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri result = context.getContentResolver().insert(uri, values);
        if (result == null) return -1;
        try {
            return ContentUris.parseId(result);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
