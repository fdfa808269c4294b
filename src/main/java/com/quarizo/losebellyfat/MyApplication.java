/*
 * Calls SavingData.init with the application context when the process starts, before any screen
 * reads a setting.
 */
package com.quarizo.losebellyfat;

import android.app.Application;

import com.example.data.SavingData;

/**
 * Hands SavingData its Context once, before any activity or the reminder receiver runs.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SavingData.init(this);
    }
}
