/*
 * Shows one entry of the diet_menus string array, picked by the day index in the intent extra.
 */
package com.quarizo.losebellyfat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows the menu of the day that MenuDietActivity passes as "daysnumebr" (0 to 6).
 */
public class MenuDietDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_diet_detail);

        // A missing extra gives day 0, the first menu.
        int day = getIntent().getIntExtra("daysnumebr", 0);
        TextView menu = findViewById(R.id.menu_text);
        menu.setText(getResources().getStringArray(R.array.diet_menus)[day]);
    }
}
