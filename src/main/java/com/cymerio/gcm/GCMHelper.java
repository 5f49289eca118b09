/*
 * iniPush sends a registration request only while no id is stored; the reply comes later to
 * GCMBroadcastReceiver, which saves it through storeRegistrationId into the same private
 * preferences file read here. The constructor's activity supplies the context, the sender id and
 * the service start.
 */
package com.cymerio.gcm;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.cymerio.R;

/**
 * Registers the app with Google Cloud Messaging through Google Play services' platform intents,
 * unless a registration id is stored already.
 */
public class GCMHelper
{
    public static final String REGISTER = "com.google.android.c2dm.intent.REGISTER";
    public static final String PROPERTY_REG_ID = "registration_id";

    private Activity activity;

    public GCMHelper(Activity activity) {
        this.activity = activity;
    }

    public void iniPush()
    {
        // Any non-null stored id stops every later request.
        if (getPreferences(activity).getString(PROPERTY_REG_ID, null) == null) {
            Intent intent = new Intent(REGISTER);
            intent.setPackage("com.google.android.gms");
            // A broadcast PendingIntent on an empty intent, which identifies this app to the
            // registration service.
            intent.putExtra("app", PendingIntent.getBroadcast(activity, 0, new Intent(), 0));
            intent.putExtra("sender", activity.getString(R.string.gcm_sender_id));
            activity.startService(intent);
        }
    }

    public static void storeRegistrationId(Context context, String regId) {
        getPreferences(context).edit().putString(PROPERTY_REG_ID, regId).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        // The file is named after this class, so renaming GCMHelper would leave the stored id
        // behind and registration would run again.
        return context.getSharedPreferences(GCMHelper.class.getSimpleName(), Context.MODE_PRIVATE);
    }
}
