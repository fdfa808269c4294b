package com.example.data;

/**
 * One exercise of the workout. ExercisesActivity only declares a list of it.
 */
public class Exercise {
}
