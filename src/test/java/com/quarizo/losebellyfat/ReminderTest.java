/*
 * Robolectric tests for the daily reminder. save sets the toggle and the time picker on a fresh
 * ReminderActivity and presses save. The tests then read the alarm recorded by the shadow
 * AlarmManager, the state kept by SavingData, and the notification that MyReceiver posts. They fix
 * these rules: a saved time repeats daily with RTC_WAKEUP, a time already past today starts
 * tomorrow, off cancels the alarm, cancel saves nothing, and tapping the notification opens the
 * dashboard.
 */
package com.quarizo.losebellyfat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.example.data.SavingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric gives each test a fresh application, so alarms and saved settings start empty.
     */
    private final ShadowAlarmManager alarms =
            shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    private ReminderActivity save(boolean on, int hour, int minute) {
        ReminderActivity screen = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        ((ToggleButton) screen.findViewById(R.id.toggleButton)).setChecked(on);
        TimePicker picker = screen.findViewById(R.id.timePicker);
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
        screen.findViewById(R.id.button_save).performClick();
        return screen;
    }

    @Test
    public void savingOnSetsDailyAlarmAndIsReadBack() {
        Calendar expected = Calendar.getInstance();
        ReminderActivity screen = save(true, 8, 30);
        expected.set(Calendar.HOUR_OF_DAY, 8);
        expected.set(Calendar.MINUTE, 30);
        // This mirrors the activity's rule: once 8:30 has gone today, the first alarm is tomorrow
        // at 8:30.
        if (expected.before(Calendar.getInstance())) {
            expected.add(Calendar.DAY_OF_MONTH, 1);
        }
        assertTrue(screen.isFinishing());

        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertTrue(Math.abs(expected.getTimeInMillis() - alarm.getTriggerAtMs()) < 5000);
        // The alarm's PendingIntent must target MyReceiver, which the last test fires by hand.
        assertEquals(MyReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // A second activity reads the saved time and state back into the picker and the toggle.
        ReminderActivity again = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        TimePicker picker = again.findViewById(R.id.timePicker);
        assertEquals(8, (int) picker.getCurrentHour());
        assertEquals(30, (int) picker.getCurrentMinute());
        assertTrue(((ToggleButton) again.findViewById(R.id.toggleButton)).isChecked());
    }

    @Test
    public void timeAlreadyPassedTodayStartsTomorrow() {
        // One minute ago has always passed today, so the first trigger is that time tomorrow. At
        // 00:00, for example, it is 23:59 yesterday, and a day later is 23:59 today, which is
        // still ahead.
        Calendar minuteAgo = Calendar.getInstance();
        minuteAgo.add(Calendar.MINUTE, -1);
        save(true, minuteAgo.get(Calendar.HOUR_OF_DAY), minuteAgo.get(Calendar.MINUTE));
        minuteAgo.add(Calendar.DAY_OF_MONTH, 1);
        assertTrue(Math.abs(minuteAgo.getTimeInMillis() - alarms.getNextScheduledAlarm().getTriggerAtMs()) < 5000);
    }

    @Test
    public void savingOffCancelsTheAlarmAndIsReadBackOff() {
        save(true, 8, 30);
        // Nothing is left scheduled after on then off, so off must cancel the earlier
        // PendingIntent, not just skip setting a new one.
        save(false, 8, 30);
        assertNull(alarms.getNextScheduledAlarm());

        ReminderActivity again = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        // Off is stored too, so a reopened screen shows the toggle unchecked.
        assertFalse(((ToggleButton) again.findViewById(R.id.toggleButton)).isChecked());
    }

    @Test
    public void cancelClosesAndSavesNothing() {
        ReminderActivity screen = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        ((ToggleButton) screen.findViewById(R.id.toggleButton)).setChecked(true);
        // Cancel finishes without touching SavingData or AlarmManager, even with the toggle on.
        screen.findViewById(R.id.button_cancel).performClick();
        assertTrue(screen.isFinishing());
        assertNull(SavingData.getReminderTime());
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void alarmBroadcastPostsNotificationThatOpensDashboard() throws Exception {
        save(true, 8, 30);
        // Delivered as Android delivers it: to the receiver class that the alarm's intent names.
        Intent broadcast = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        ((BroadcastReceiver) Class.forName(broadcast.getComponent().getClassName())
                .getDeclaredConstructor().newInstance()).onReceive(app, broadcast);

        // The notification is posted with id 0; its title is the app name, and its text and ticker
        // come from their own strings.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(
                Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals(app.getString(R.string.app_name),
                notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.content_text_notification),
                notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(app.getString(R.string.ticker_text_notification), notification.tickerText.toString());
        // Tapping the notification opens the dashboard.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(dashboard.class.getName(), opens.getComponent().getClassName());
    }
}
