/*
 * Robolectric tests that drive ExercisesActivity on the main looper's fake clock, plus the summary
 * and history screens. seconds advances the looper, and the first two tests read the timers, the
 * rest frame, the ding player, the video and the started intents that follow. A workout at the
 * default difficulty runs fifteen 60-second exercises with a rest after each and ends in
 * FinishExerciceActivity. The last tests insert or record rows in MyDatabase and check how
 * HistActivity formats the rows and the totals.
 */
package com.quarizo.losebellyfat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WorkoutTest {

    @Before
    public void setUpHost() {
        // Animations off, as a device's developer options allow: a running animator would let
        // Robolectric's frame clock run ahead of the countdowns.
        ValueAnimator.setDurationScale(0f);
        // Robolectric plays no media it has not been told of.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                // Every source reports a 1000 ms length and no preparation delay, so the ding
                // plays and completes on the test clock.
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
    }

    /**
     * Runs every main-looper message that falls due within the given time; fractions of a
     * millisecond are cut off.
     */
    private static void seconds(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void workoutRunsAllExercisesThenOpensTheSummary() {
        ExercisesActivity workout = Robolectric.buildActivity(ExercisesActivity.class).setup().get();
        assertEquals("1", text(workout, R.id.nb_ex));

        // The clock rolls over to the next minute on the exercise's last whole second.
        seconds(58.5);
        assertEquals("01:00", text(workout, R.id.nb_duration));
        // At 60 s, the easy exercise length, the rest's progress frame appears with the bar at
        // 100.
        seconds(1.5);
        assertEquals(View.VISIBLE, workout.findViewById(R.id.progress_frame).getVisibility());
        assertEquals(100f, workout.circularProgressBar.getProgress(), 0f);
        seconds(29.5);
        // At 89.5 s, near the end of the rest, the countdown reads 1'' and the ding is playing.
        assertEquals("1''", text(workout, R.id.coutDownString));
        MediaPlayer ding = workout.mediaPlayerDing;
        assertTrue(shadowOf(ding).isReallyPlaying());
        seconds(1.5);
        // One ding a rest, released once it has played.
        assertSame(ding, workout.mediaPlayerDing);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ding).getState());
        assertEquals("2", text(workout, R.id.nb_ex));
        assertEquals(View.VISIBLE, workout.findViewById(R.id.mVideo).getVisibility());

        // Fourteen steps of 91 s, what one exercise and its rest took above, carry the workout
        // past exercise 15.
        for (int exercise = 2; exercise <= 15; exercise++) {
            seconds(91);
        }
        Intent summary = shadowOf(workout).getNextStartedActivity();
        assertEquals(FinishExerciceActivity.class.getName(), summary.getComponent().getClassName());
        // The duration counts exercise time only: fifteen 60-second exercises give 15:00, although
        // the rests ran too.
        assertEquals("15:00", summary.getStringExtra("EXTRA_Duration"));
        assertEquals(text(workout, R.id.nb_kal), summary.getStringExtra("EXTRA_Calorie"));
        assertTrue(workout.isFinishing());
    }

    @Test
    public void controlsPauseSkipAndStepThroughExercises() {
        ExercisesActivity workout = Robolectric.buildActivity(ExercisesActivity.class).setup().get();
        seconds(9.5);
        assertEquals("50''", text(workout, R.id.exercice_timer_text));

        // Tapping the bottom view pauses the workout: five more seconds leave the timer at 50''
        // and show the play button. Pressing play resumes it, and one second later the timer reads
        // 49''.
        workout.findViewById(R.id.bottom_view).performClick();
        seconds(5);
        assertEquals("50''", text(workout, R.id.exercice_timer_text));
        assertEquals(View.VISIBLE, workout.findViewById(R.id.button_play).getVisibility());
        workout.findViewById(R.id.button_play).performClick();
        seconds(1);
        assertEquals("49''", text(workout, R.id.exercice_timer_text));

        // check_exercise ends the exercise early and opens the rest frame.
        workout.findViewById(R.id.check_exercise).performClick();
        assertEquals(View.VISIBLE, workout.findViewById(R.id.progress_frame).getVisibility());
        seconds(3);
        // Clicking text_Passer during the rest moves on to exercise 2 and loads the second entry
        // of uriPath into the video.
        workout.findViewById(R.id.text_Passer).performClick();
        assertEquals("2", text(workout, R.id.nb_ex));
        assertEquals(workout.uriPath[1], shadowOf(workout.mVideoView).getVideoURIString());

        // previousButton returns to exercise 1, where it hides because no exercise comes before.
        workout.findViewById(R.id.previousButton).performClick();
        assertEquals("1", text(workout, R.id.nb_ex));
        assertEquals(View.GONE, workout.findViewById(R.id.previousButton).getVisibility());

        // The first transition after a skipped rest shows an interstitial, then rests.
        workout.findViewById(R.id.check_exercise).performClick();
        assertEquals(View.VISIBLE, workout.findViewById(R.id.progress_frame).getVisibility());
    }

    @Test
    public void summaryShowsAndRecordsTheWorkoutOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinishExerciceActivity.class)
                .putExtra("EXTRA_Calorie", "27")
                .putExtra("EXTRA_Duration", "03:15");
        ActivityController<FinishExerciceActivity> summary =
                Robolectric.buildActivity(FinishExerciceActivity.class, intent).setup();
        assertEquals("03:15", text(summary.get(), R.id.nb_duration));
        assertEquals("27 kcal", text(summary.get(), R.id.nb_kal));

        // recreate rebuilds the activity with its saved state, so onCreate gets a non-null bundle;
        // a single row proves no second insert.
        summary.recreate();
        ArrayList<Student> rows = new MyDatabase(summary.get()).getAllData();
        assertEquals(1, rows.size());
        assertEquals(27, rows.get(0).getCalorie());
        // 03:15 is stored as 195 seconds.
        assertEquals(195, rows.get(0).getDuration());
        // The row is dated with the current time, allowing a minute of slack.
        assertTrue(Math.abs(System.currentTimeMillis() - rows.get(0).getDateWorkout()) < 60000);
    }

    @Test
    public void historyListsEachWorkoutAndTheTotals() {
        MyDatabase database = new MyDatabase(RuntimeEnvironment.getApplication());
        // 3725 s is 01:02:05 and 59 s is 00:00:59. Their sum of 3784 s gives the 01:03:04 total,
        // and 40 + 9 gives 49 kcal.
        database.insertData(0L, 40, 3725);
        database.insertData(0L, 9, 59);
        HistActivity history = Robolectric.buildActivity(HistActivity.class).setup().get();

        ListView list = history.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 must be the first workout inserted, labelled with the workout_completed string and
        // its duration in hours, minutes and seconds.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(history.getString(R.string.workout_completed), text(row, R.id.id_xtx));
        assertEquals("01:02:05", text(row, R.id.duration));
        assertEquals("40", text(row, R.id.calorie));
        assertEquals("01:03:04", text(history, R.id.nb_duration));
        assertEquals("49", text(history, R.id.nb_kal));
        assertEquals("2", text(history, R.id.nb_ex));
    }

    @Test
    public void historyWithNoWorkoutShowsZeroTotals() {
        // An empty table still gives zero totals and a 00:00:00 clock, not blank fields.
        HistActivity history = Robolectric.buildActivity(HistActivity.class).setup().get();
        assertEquals(0, ((ListView) history.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals("00:00:00", text(history, R.id.nb_duration));
        assertEquals("0", text(history, R.id.nb_kal));
        assertEquals("0", text(history, R.id.nb_ex));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
