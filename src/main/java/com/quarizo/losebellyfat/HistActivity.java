/*
 * Shows the workout history: all stored records listed through MyAdapter, plus three totals from
 * MyDatabase, with the total duration shown as hh:mm:ss.
 */
package com.quarizo.losebellyfat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class HistActivity extends AppCompatActivity {

    Button insert;
    ListView listView;
    MyAdapter myAdapter;
    MyDatabase myDatabase;
    ArrayList<Student> students;

    SimpleDateFormat sdf = new SimpleDateFormat("mm:dd:ss a");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);


        setTitle(getString(R.string.workouts_history));

        myDatabase = new MyDatabase(this);
        listView = findViewById(R.id.listView);

        TextView nb_duration = findViewById(R.id.nb_duration);
        TextView nb_calorie = findViewById(R.id.nb_kal);
        TextView nb_ex = findViewById(R.id.nb_ex);


        students = new ArrayList<>();
        loadDataInListView();


        // The value from CountDuration is read as a number of seconds.
        nb_duration.setText(formatDuration(myDatabase.CountDuration()));
        nb_calorie.setText(myDatabase.CountCalories() + "");
        nb_ex.setText(myDatabase.CountWorkout() + "");


    }

    //List View
    private void loadDataInListView() {
        // The field is replaced by the list from the database, so the empty list made in onCreate
        // is not used.
        students = myDatabase.getAllData();
        myAdapter = new MyAdapter(this, students);
        listView.setAdapter(myAdapter);
        myAdapter.notifyDataSetChanged();

    }

    //Kcal format
    private String formatCalorie(int calorie) {
        // Splits the value into thousands and a remainder joined by a dot; e.g. 2345 gives
        // "2.345".
        int thousands = calorie / 1000;
        int rest = calorie - thousands * 1000;

        String s = String.valueOf(thousands) + "." + String.valueOf(rest);

        return s;
    }


    //Counting total duration as hh:mm:ss
    private String formatDuration(int s) {
        // Example: 3725 s gives hour 1 shown as "01", 3725 % 3600 = 125 gives 2 minutes shown as
        // "02", and 3725 % 60 = 5 shown as "05", so "01:02:05"; hours of 10 or more print all
        // their digits.
        int second, mine, hour;
        String result;

        hour = s / 3600;
        if (hour < 10) {
            result = "0" + hour;
        } else {
            result = hour + "";
        }

        second = s % 3600;
        mine = second / 60;

        if (mine < 10) {
            result = result + ":" + "0" + mine;
        } else {
            result = result + ":" + mine;
        }

        second = s % 60;

        if (second < 10) {
            result = result + ":" + "0" + second;
        } else {
            result = result + ":" + second;
        }

        return result;
    }

}
