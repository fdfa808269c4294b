/*
 * Robolectric tests for the launch path and the home screen. The launcher activity is found from
 * the package's launch intent, not by name; it must start the dashboard between 2.4 and 2.6
 * seconds after it starts, then finish. Each dashboard button must start its screen, and the
 * difficulty choice must reach ExercisesActivity as an exercise time of 60, 75 or 100.
 */
package com.quarizo.losebellyfat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

    @Test
    public void launcherSplashOpensDashboardAfterTwoAndAHalfSeconds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Read before setup, so both deadlines count from the moment the splash starts.
        long start = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        // Setting up runs the logo animations, which moves the clock on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 2400 - SystemClock.uptimeMillis()));
        // At 2.4 s after start, no activity has been started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // 200 ms more makes 2.6 s in all, which brackets the delay: the dashboard starts and the
        // splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(dashboard.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void dashboardOpensEachScreen() {
        dashboard home = Robolectric.buildActivity(dashboard.class).setup().get();
        int[] buttons = {R.id.button_workout, R.id.button_history, R.id.button_bmi, R.id.button_diet,
                R.id.button_reminder};
        Class<?>[] screens = {ExercisesActivity.class, HistActivity.class, LoginActivity.class,
                MenuDietActivity.class, ReminderActivity.class};
        // The arrays are parallel, so button i must start screens[i]; getNextStartedActivity
        // consumes each intent, so every click is checked on its own.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void difficultyChosenOnDashboardSetsExerciseTime() {
        // With nothing saved, the default easy choice gives 60.
        assertEquals(60, Robolectric.buildActivity(ExercisesActivity.class).setup().get().exerciceTime);

        dashboard home = Robolectric.buildActivity(dashboard.class).setup().get();
        // The click fires the group listener, which saves hard before the next ExercisesActivity
        // reads it; hard gives 100.
        home.findViewById(R.id.radio_hard).performClick();
        assertEquals(100, Robolectric.buildActivity(ExercisesActivity.class).setup().get().exerciceTime);

        // Opened again, the dashboard shows the saved choice and a new one replaces it.
        home = Robolectric.buildActivity(dashboard.class).setup().get();
        assertTrue(((android.widget.RadioButton) home.findViewById(R.id.radio_hard)).isChecked());
        // Medium then gives 75, so a later choice overwrites the stored one.
        home.findViewById(R.id.radio_medium).performClick();
        assertEquals(75, Robolectric.buildActivity(ExercisesActivity.class).setup().get().exerciceTime);
    }
}
