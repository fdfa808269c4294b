/*
 * Reads the calorie and duration strings from the launching intent and shows them. On first
 * creation only, it also adds one workout row to MyDatabase, stamped with the current time.
 */
package com.quarizo.losebellyfat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Workout summary: shows the calories and the duration that ExercisesActivity hands on, and
 * records the workout in the history.
 */
public class FinishExerciceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);
        setTitle(R.string.workout_completed);

        String calorie = getIntent().getStringExtra("EXTRA_Calorie");
        String duration = getIntent().getStringExtra("EXTRA_Duration");
        ((TextView) findViewById(R.id.nb_kal)).setText(calorie + " kcal");
        ((TextView) findViewById(R.id.nb_duration)).setText(duration);

        // The duration comes as "mm:ss" and is stored in seconds. A screen recreated from its
        // saved state has recorded the workout already.
        if (savedInstanceState == null) {
            String[] minutesSeconds = duration.split(":");
            // For example, "03:15" gives 3 * 60 + 15 = 195 seconds; the calorie string is parsed
            // to an int the same way.
            int seconds = Integer.parseInt(minutesSeconds[0]) * 60 + Integer.parseInt(minutesSeconds[1]);
            // insertData takes the date in epoch milliseconds, then calories, then seconds.
            new MyDatabase(this).insertData(System.currentTimeMillis(), Integer.parseInt(calorie), seconds);
        }
    }
}
