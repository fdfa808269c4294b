/*
 * Turns a list of Student records into rows of the workout history layout. Each row shows the same
 * completed label, the workout date, the duration as HH:MM:SS and the calorie count. getView
 * inflates a new row on every call and reads the record at the given position; formatDuration
 * builds the time text.
 */
package com.quarizo.losebellyfat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MyAdapter extends BaseAdapter {

    Context context;
    ArrayList<Student> arrayList;
    /**
     * Month name, day, then 12-hour time with an am/pm marker; the format keeps a leading space
     * and follows the default locale.
     */
    SimpleDateFormat sdf = new SimpleDateFormat(" MMMM dd, h:mmaa");
    /**
     * Holds the duration of the row built last; it is only read inside getView.
     */
    int duration_sec;

    public MyAdapter(Context c, ArrayList<Student> k){
        context = c;
        arrayList = k;
    }

    @Override
    public int getCount() {
        return arrayList.size();

    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position in the list.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        final View rowview = inflater.inflate(R.layout.workout_history_item,null);

        TextView idtex = rowview.findViewById(R.id.id_xtx);
        TextView dateWor = rowview.findViewById(R.id.dateworkout);
        TextView durationWor = rowview.findViewById(R.id.duration);
        TextView calWor = rowview.findViewById(R.id.calorie);

        Student s = arrayList.get(i);

        // Every row gets the same fixed label; only the date, duration and calories change.
        idtex.setText(context.getString(R.string.workout_completed));
        dateWor.setText(sdf.format(s.getDateWorkout())+"");
        duration_sec = s.getDuration();

        durationWor.setText(formatDuration(duration_sec));
        calWor.setText(s.getCalorie()+"");

        return rowview;
    }

    // formats a duration in seconds as HH:MM:SS
    private String formatDuration(int duration){

        String formatHour = "00";
        String formatMin = "00";
        String formatSeconds = "00";
        String formattedString="";
        // Example: 3725 s gives 1 hour, shown as "01"; (3725 % 3600) / 60 = 2 minutes, shown as
        // "02"; 3725 % 60 = 5 seconds, shown as "05"; the result is "01:02:05". Hours have no
        // upper limit, so 360000 s gives "100:00:00".
        int hours = duration / 3600 ;
        if(hours < 10){

            formatHour = "0" + hours;
            formattedString = formatHour;

        }else{
            formatHour = hours+"";
            formattedString = formatHour;
        }
        int minutes = (duration % 3600 ) / 60;
        if(minutes < 10){
            formatMin = "0"+minutes;
            formattedString = formatHour+ ":" + formatMin;

        }else{
            formatMin = minutes+"";
            formattedString = formatHour+ ":" + formatMin;
        }
        int seconds = duration % 60;
        if(seconds < 10){
            formatSeconds =  "0"+ seconds;
            formattedString = formattedString+ ":" + formatSeconds;
        }else{
            formatSeconds =  seconds+"";
            formattedString = formattedString+ ":" + formatSeconds;
        }



        return formattedString;

    }


}
