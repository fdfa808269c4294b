/*
 * Stores two app settings in one private SharedPreferences file named SavingData, behind static
 * getters and setters: the dashboard's difficulty radio id, and the reminder time with its on/off
 * state. init must run before any accessor, because every one reads the static preferences field,
 * which stays null until then.
 */
package com.example.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.quarizo.losebellyfat.R;

/**
 * Keeps the workout difficulty and the daily reminder in SharedPreferences. MyApplication hands it
 * the Context before any screen reads it.
 */
public class SavingData {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("SavingData", Context.MODE_PRIVATE);
    }

    /**
     * The id of the difficulty radio button chosen on the dashboard; easy until one is chosen.
     */
    public static int getDifficulty() {
        return preferences.getInt("difficulty", R.id.radio_easy);
    }

    public static void setDifficulty(int difficulty) {
        // apply writes to disk in the background, but the next get already sees the new value.
        preferences.edit().putInt("difficulty", difficulty).apply();
    }

    /**
     * The reminder time as ReminderActivity.TIME_FORMAT, or null when none was saved.
     */
    public static String getReminderTime() {
        return preferences.getString("reminderTime", null);
    }

    public static boolean getReminderState() {
        return preferences.getBoolean("reminderState", false);
    }

    public static void setReminder(String time, boolean state) {
        preferences.edit().putString("reminderTime", time).putBoolean("reminderState", state).apply();
    }
}
