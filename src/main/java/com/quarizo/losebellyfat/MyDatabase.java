/*
 * Stores workouts in the SQLite database "fitdatabase", version 1, in one table, WORKOUT_TABLE.
 * insertData adds a row. getAllData reads every row into Student objects by column position. Three
 * aggregate methods return the total duration, the total calories and the row count. onUpgrade
 * does nothing.
 */
package com.quarizo.losebellyfat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Nullable;

import java.util.ArrayList;

public class MyDatabase extends SQLiteOpenHelper {
    public MyDatabase(@Nullable Context context) {
        super(context, "fitdatabase", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // The column order ID, DATEWORKOUT, CALORIE, DURATION is what getAllData relies on when it
        // reads indexes 0 to 3.
        String create = "create table WORKOUT_TABLE (ID INTEGER PRIMARY KEY AUTOINCREMENT,DATEWORKOUT TEXT,CALORIE INTEGER,DURATION INTEGER)";
        db.execSQL(create);
    }

    public void insertData(long dateWorkout, int calorie, int duration) {

        SQLiteDatabase db = this.getWritableDatabase();

        // set data
        ContentValues contentValues = new ContentValues();

        // The long date goes into a TEXT column, so SQLite stores it as text; getAllData turns it
        // back with getLong.
        contentValues.put("DATEWORKOUT", dateWorkout);
        contentValues.put("CALORIE", calorie);
        contentValues.put("DURATION", duration);

        // insert returns the new row id, or -1 on failure, and that value is not passed back to
        // callers.
        db.insert("WORKOUT_TABLE", null, contentValues);

    }

    // show data from database
    public ArrayList<Student> getAllData(){

        ArrayList<Student> arrayList = new ArrayList<>();

        String query_select_database = "SELECT * from  WORKOUT_TABLE";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(query_select_database,null);
        // The query has no ORDER BY, so rows come back in whatever order SQLite returns.
        while (cursor.moveToNext()){
            int id = cursor.getInt(0);
            long date = cursor.getLong(1);
            int cal = cursor.getInt(2);
            int duration = cursor.getInt(3);
            arrayList.add(new Student(id,date,cal,duration));
        }
        cursor.close();
        return arrayList;
    }

    // calculate total workout duration.
    public int CountDuration(){

        // On an empty table sum() returns one row holding NULL, which getInt reads as 0, so the
        // total is then 0.
        String query_select_database = "SELECT sum(DURATION) from  WORKOUT_TABLE";
        int total_duration = 0;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(query_select_database,null);

        // An aggregate query gives exactly one row, so this loop runs once.
        while (cursor.moveToNext()){

            total_duration = cursor.getInt(0);

        }
        cursor.close();
        return total_duration;
    }

    // calculate sum of calories burned.
    public int CountCalories(){

        String query_select_database = "SELECT sum(CALORIE) from  WORKOUT_TABLE";
        int total_calories = 0;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(query_select_database,null);

        while (cursor.moveToNext()){

            total_calories = cursor.getInt(0);

        }
        cursor.close();
        return total_calories;
    }

    // calculate number of workout
    public int CountWorkout(){

        // count(*) always returns one row, with 0 when the table is empty.
        String query_select_database = "SELECT count(*) from  WORKOUT_TABLE";
        int total = 0;

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(query_select_database,null);

        while (cursor.moveToNext()){
             total = cursor.getInt(0);
        }
        cursor.close();
        return total;
    }

    /**
     * Left empty; while the version passed to the constructor stays at 1 the framework has no
     * reason to call it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
