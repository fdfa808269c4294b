/*
 * Receives a broadcast, for example the daily alarm that ReminderActivity schedules, and posts a
 * reminder notification. The notification shows the app name, content text, ticker and the default
 * notification sound. Tapping it opens the dashboard activity.
 */
package com.quarizo.losebellyfat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

/**
 * Shows the workout reminder notification.
 */
public class MyReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        notificationMessage(context);

    }

    private void notificationMessage(Context context){

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(context, dashboard.class);
        // Request code 0 and no flags; tapping the notification launches dashboard.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        String ticker_text = context.getResources().getString(R.string.ticker_text_notification);
        long when = System.currentTimeMillis();
        String appName = context.getResources().getString(R.string.app_name);
        String content = context.getResources().getString(R.string.content_text_notification);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Notification notification = new NotificationCompat.Builder(context)
                .setContentTitle(appName)
                .setContentText(content)
                .setSmallIcon(R.drawable.ic_launcher)
                .setTicker(ticker_text)
                .setWhen(when)
                .setContentIntent(pendingIntent)
                .setSound(alarmSound)
                .build();

        // Posting under a fixed id of 0 means each new reminder replaces the one already on screen
        // rather than stacking.
        notificationManager.notify(0,notification);
    }

}
