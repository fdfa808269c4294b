/*
 * Robolectric tests for the BMI screen held by LoginActivity. Each test types a weight in kg into
 * the email field and a height in cm into the password field, then presses the sign-in button and
 * reads the shown texts. Together they pin the BMI value, its band label, the kilograms above a
 * BMI of 25 with their visibility, and the required-field errors.
 */
package com.quarizo.losebellyfat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BmiTest {

    private LoginActivity screen;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * One screen serves a whole test, so each call overwrites both inputs before clicking.
     */
    private void calculate(String kg, String cm) {
        ((EditText) screen.findViewById(R.id.email)).setText(kg);
        ((EditText) screen.findViewById(R.id.password)).setText(cm);
        screen.findViewById(R.id.email_sign_in_button).performClick();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void weightAndHeightGiveBmiBandAndKgOverTwentyFive() {
        calculate("90", "170");
        // 90 / 1.70² = 90 / 2.89 = 31.14 to two decimals, which falls in the band from 30 to 35.
        assertEquals("31.14", text(R.id.bmi_text));
        assertEquals(screen.getString(R.string.rp_bmi_moderately_obese), text(R.id.textView2));
        // At 170 cm a BMI of 25 is 72.25 kg, so 90 kg is about 18 kg above it.
        assertEquals("18 Kg", text(R.id.kg));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.kg).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textView3).getVisibility());
    }

    @Test
    public void bandEdgesFallAsWritten() {
        // At 100 cm the BMI equals the weight.
        String[][] cases = {
                {"18.5", "rp_bmi_underweight"}, {"18.6", "rp_bmi_healthy_weight"},
                {"24.99", "rp_bmi_healthy_weight"}, {"25", "rp_bmi_overweight"},
                {"30", "rp_bmi_moderately_obese"}, {"35", "rp_bmi_severely_obese"},
                {"40", "rp_bmi_very_severely_obese"}};
        // The cases show that 18.5 still counts as underweight, 24.99 stays healthy, and 25, 30,
        // 35 and 40 each open the next band.
        for (String[] c : cases) {
            calculate(c[0], "100");
            // Bands are looked up by resource name, and the weight serves as the assertion
            // message, so a failure names its case.
            int band = screen.getResources().getIdentifier(c[1], "string", screen.getPackageName());
            assertEquals(c[0], screen.getString(band), text(R.id.textView2));
        }
    }

    @Test
    public void kgOverTwentyFiveHidesBelowAndShowsAgainAbove() {
        // A BMI of 20 is below 25: the text still reads -5 Kg, but both the kg view and its label
        // are GONE.
        calculate("20", "100");
        assertEquals("-5 Kg", text(R.id.kg));
        assertEquals(View.GONE, screen.findViewById(R.id.kg).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.textView3).getVisibility());

        // On the same screen, a later result above 25 makes both views visible again.
        calculate("27.9", "100");
        assertEquals("2 Kg", text(R.id.kg));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.kg).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textView3).getVisibility());
    }

    @Test
    public void emptyFieldGetsRequiredErrorAndNothingIsComputed() {
        String required = screen.getString(R.string.error_field_required);
        // Only the empty weight field gets the error, the filled height keeps none, and no BMI is
        // written.
        calculate("", "170");
        assertEquals(required, ((EditText) screen.findViewById(R.id.email)).getError().toString());
        assertNull(((EditText) screen.findViewById(R.id.password)).getError());
        assertEquals("", text(R.id.bmi_text));

        calculate("90", "");
        assertEquals(required, ((EditText) screen.findViewById(R.id.password)).getError().toString());
        assertEquals("", text(R.id.bmi_text));
    }
}
