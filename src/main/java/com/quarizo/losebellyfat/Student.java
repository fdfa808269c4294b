/*
 * Read-only holder for one workout row: its id, its date in epoch milliseconds, its calories and
 * its duration in seconds; only the last three have getters.
 */
package com.quarizo.losebellyfat;

/**
 * One recorded workout, a row of MyDatabase's WORKOUT_TABLE.
 */
public class Student {

    private int id;
    private long dateWorkout;
    private int calorie;
    private int duration;

    public Student(int id, long dateWorkout, int calorie, int duration) {
        this.id = id;
        this.dateWorkout = dateWorkout;
        this.calorie = calorie;
        this.duration = duration;
    }

    public long getDateWorkout() {
        return dateWorkout;
    }

    public int getDuration() {
        return duration;
    }

    public int getCalorie() {
        return calorie;
    }
}
