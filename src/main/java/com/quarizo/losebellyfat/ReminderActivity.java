/*
 * Lets the user pick a daily reminder time and switch it on or off. The time is stored as an
 * "hh:mm a" string with its on/off state through SavingData, and onCreate reads them back into the
 * picker and toggle. Saving either schedules a repeating daily alarm that wakes the device and
 * broadcasts to MyReceiver, or cancels that alarm. Both branches close the screen.
 */
package com.quarizo.losebellyfat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.example.data.SavingData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ReminderActivity extends AppCompatActivity {
    /**
     * 12-hour pattern with an AM/PM marker, used both to save and to parse; 18:30 is stored as
     * "06:30 PM".
     */
    public final static String TIME_FORMAT = "hh:mm a";
    ToggleButton toggleButton;
    TimePicker timePicker;
    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_reminder);
        timePicker = findViewById(R.id.timePicker);
        toggleButton = findViewById(R.id.toggleButton);

        // arrow_back
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // set title
        setTitle(getString(R.string.set_reminder));
        // use 24h view if the device is set to 24h format
        if (DateFormat.is24HourFormat(this)) {
            // In 24-hour mode the picker is also moved to the current hour; a saved time read
            // below overrides it.
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        }
        final String reminderTime = SavingData.getReminderTime();
        final boolean reminderState = SavingData.getReminderState();
        // With no saved time, only the toggle state is restored and the picker keeps its default.
        if (reminderTime == null) {
            toggleButton.setChecked(reminderState);
        } else {
            SimpleDateFormat timeFormat = new SimpleDateFormat(TIME_FORMAT, Locale.US);
            try {
                // Parsing "06:30 PM" yields a date on the epoch day; only HOUR_OF_DAY (18) and
                // MINUTE (30) are used.
                Date date = timeFormat.parse(reminderTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                toggleButton.setChecked(reminderState);
                timePicker.setCurrentHour(hour);
                timePicker.setCurrentMinute(minute);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

    }

    public void cancelSettings(View view) {

        finish();

    }

    public void saveSettings(View view) {
        // Turning the toggle on schedules the reminder and turning it off cancels it; either way
        // the screen closes.
        if (toggleButton.isChecked()) {

            setReminder();
            finish();
        } else {

            cancelReminder();
            finish();
        }

    }

    private void setReminder() {
        Calendar calendar = Calendar.getInstance();
        // calendar2 keeps "now" for comparison. Only the hour and minute of calendar change, so
        // its seconds and milliseconds are still the current ones.
        Calendar calendar2 = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
        calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
        SimpleDateFormat timeFormat = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        SavingData.setReminder(timeFormat.format(calendar.getTime()), true); // enregistrer l'heure
        long millis1 = calendar.getTimeInMillis();
        long millis2 = calendar2.getTimeInMillis();
        Intent intent = new Intent(getBaseContext(), MyReceiver.class);
        // cancelReminder rebuilds this same intent with request code 0, so its cancel matches this
        // alarm. Registering again replaces the earlier alarm.
        pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // set repeating reminder; if the time has already passed today, start tomorrow
        if (millis1 < millis2) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            millis1 = calendar.getTimeInMillis();
        }
        // Repeats every INTERVAL_DAY after the first trigger; on newer Android versions the system
        // may deliver repeating alarms inexactly.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, millis1, AlarmManager.INTERVAL_DAY, pendingIntent);

    }

    private void cancelReminder() {


        // The picker time is still saved, with state false, so the next visit shows that time with
        // the toggle off.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
        calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());

        SimpleDateFormat timeFormat = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        SavingData.setReminder(timeFormat.format(calendar.getTime()), false); // enregistrer l'heure

        final Intent intent = new Intent(getBaseContext(), MyReceiver.class);
        pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {

            // The PendingIntent built here matches the one from setReminder: same receiver and
            // request code 0.
            alarmManager.cancel(pendingIntent);
        }


    }
}
