/*
 * Opens MapsActivity when a view is clicked, passing along the map number and name supplied at
 * construction.
 */
package com.cymerio.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cymerio.MapsActivity;

public class MapsClickListener implements View.OnClickListener
{
    private Activity activity;
    private int map;
    private String name;

    public MapsClickListener(Activity activity, int map, String name) {
        this.activity = activity;
        this.map = map;
        this.name = name;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity.getApplicationContext(), MapsActivity.class);
        // The receiving activity must read these values under the exact keys "map" and "name".
        intent.putExtra("map", map);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }
}
