/*
 * Checks that each of the seven day buttons on MenuDietActivity starts MenuDietDetail, and that
 * the detail built from that intent shows the matching diet_menus entry. Collecting the texts in a
 * set then proves that all seven differ, so no two buttons share a day index.
 */
package com.quarizo.losebellyfat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DietTest {

    @Test
    public void eachDayButtonOpensThatDaysMenu() {
        MenuDietActivity menu = Robolectric.buildActivity(MenuDietActivity.class).setup().get();
        int[] days = {R.id.button_day_one, R.id.button_day_two, R.id.button_day_three,
                R.id.button_day_four, R.id.button_day_five, R.id.button_day_six, R.id.button_day_seven};
        String[] menus = menu.getResources().getStringArray(R.array.diet_menus);
        Set<String> shown = new HashSet<>();
        for (int day = 0; day < days.length; day++) {
            menu.findViewById(days[day]).performClick();
            Intent opened = shadowOf(menu).getNextStartedActivity();
            assertEquals(MenuDietDetail.class.getName(), opened.getComponent().getClassName());
            // Building the detail from the captured intent carries the day extra through, as a
            // real launch would.
            MenuDietDetail detail = Robolectric.buildActivity(MenuDietDetail.class, opened).setup().get();
            String text = ((TextView) detail.findViewById(R.id.menu_text)).getText().toString();
            assertEquals(menus[day], text);
            shown.add(text);
        }
        assertEquals(7, shown.size());
    }
}
