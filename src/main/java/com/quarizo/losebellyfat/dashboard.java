/*
 * Home screen that binds the difficulty radio group to SavingData and starts the other screens. On
 * creation it checks the stored radio id, and every later change writes the newly checked id
 * straight back, so the next ExercisesActivity sees the choice. The five open methods each take
 * the clicked View and start one screen.
 */
package com.quarizo.losebellyfat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioGroup;

import com.example.data.SavingData;

/**
 * Home screen: holds the workout difficulty and opens each screen of the app.
 */
public class dashboard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // The checked radio button's id is what ExercisesActivity reads back.
        RadioGroup difficulty = findViewById(R.id.difficulty);
        // check runs before the listener is set, so restoring the saved id does not fire
        // onCheckedChanged and write it again.
        difficulty.check(SavingData.getDifficulty());
        difficulty.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                SavingData.setDifficulty(checkedId);
            }
        });
    }

    public void openWorkout(View view) {
        startActivity(new Intent(this, ExercisesActivity.class));
    }

    public void openHistory(View view) {
        startActivity(new Intent(this, HistActivity.class));
    }

    public void openBmi(View view) {
        // The BMI button opens LoginActivity, which holds the BMI calculator.
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void openDiet(View view) {
        startActivity(new Intent(this, MenuDietActivity.class));
    }

    public void openReminder(View view) {
        startActivity(new Intent(this, ReminderActivity.class));
    }
}
