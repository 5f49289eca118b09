/*
 * Reads SystemFeature's cached flag at click time, so SystemFeature.checkTelephony must have run
 * before, or every click shows the toast.
 */
package com.cymerio.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.cymerio.R;
import com.cymerio.config.SystemFeature;

/**
 * Opens the dialer on a fixed number whenever the bound view is clicked,
 * or tells the user that the device can't place calls.
 */
public class CallClickListener implements View.OnClickListener
{
    private Activity activity;
    private String number;

    public CallClickListener(Activity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void onClick(View v)
    {
        if (SystemFeature.hasTelephony()) {
            // ACTION_DIAL only fills in the dialer and needs no call permission; a number of 0800
            // becomes the URI tel:0800.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, R.string.no_telephony, Toast.LENGTH_LONG).show();
        }
    }
}
