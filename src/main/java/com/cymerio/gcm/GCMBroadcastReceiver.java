/*
 * onReceive picks the path by intent action: a registration reply goes to
 * GCMHelper.storeRegistrationId, a pushed message goes to sendNotification, and any other action
 * is ignored. Each notification carries the title and message in an intent for
 * NotificationActivity and always uses the same id, so a new push replaces the one showing.
 */
package com.cymerio.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.cymerio.NotificationActivity;
import com.cymerio.R;

/**
 * Keeps the registration id that Google Cloud Messaging hands back, and turns each pushed
 * message into a notification that opens NotificationActivity.
 */
public class GCMBroadcastReceiver extends BroadcastReceiver
{
    public static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    public static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    public static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (REGISTRATION.equals(intent.getAction())) {
            // A reply with no id extra stores null, which iniPush treats as not registered, so the
            // next start asks again.
            GCMHelper.storeRegistrationId(context, intent.getStringExtra(GCMHelper.PROPERTY_REG_ID));
        } else if (RECEIVE.equals(intent.getAction())) {
            sendNotification(context, intent.getStringExtra("title"), intent.getStringExtra("message"));
        }
    }

    private void sendNotification(Context context, String title, String message)
    {
        Intent open = new Intent(context, NotificationActivity.class);
        open.putExtra("title", title);
        open.putExtra("message", message);
        // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP removes
        // activities above an existing NotificationActivity instead of stacking another.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 makes every push share one PendingIntent; FLAG_UPDATE_CURRENT swaps in
        // the newest title and message extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
