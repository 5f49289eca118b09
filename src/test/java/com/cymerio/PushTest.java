/*
 * Checks the push path end to end under Robolectric: registration at start, storing the id from a
 * broadcast, and a pushed message turning into a notification that opens NotificationActivity.
 * broadcast sends an intent with the given action and up to two string extras, then idles the main
 * looper so the receiver has run before any assert.
 */
package com.cymerio;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void broadcast(String action, String key, String value, String key2, String value2) {
        app.sendBroadcast(new Intent(action).addCategory("com.cymerio").putExtra(key, value).putExtra(key2, value2));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void startRegistersOnlyWhileNoIdIsStored() {
        MainActivityTest.start(true);
        // getNextStartedService consumes the intent, so the later check sees only services started
        // after it.
        Intent register = shadowOf(app).getNextStartedService();
        assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
        assertEquals("com.google.android.gms", register.getPackage());
        assertEquals(app.getString(R.string.gcm_sender_id), register.getStringExtra("sender"));
        assertNotNull(register.getParcelableExtra("app"));

        // Stores reg-1 as the id, so the next start finds it and requests nothing.
        broadcast("com.google.android.c2dm.intent.REGISTRATION", "registration_id", "reg-1", null, null);
        MainActivityTest.start(true);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void pushedMessageOpensNotificationActivityAndIsCleared() {
        broadcast("com.google.android.c2dm.intent.RECEIVE", "title", "Aviso", "message", "<b>Hola</b>");
        ShadowNotificationManager manager = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, manager.getAllNotifications().size());
        // The intent wrapped by the notification's PendingIntent is launched directly rather than
        // by tapping the notification.
        Intent tap = shadowOf(manager.getAllNotifications().get(0).contentIntent).getSavedIntent();

        NotificationActivity activity = MainActivityTest.open(NotificationActivity.class, tap);
        assertEquals("Aviso", ((TextView) activity.findViewById(R.id.txt_notification_title)).getText().toString());
        WebView content = activity.findViewById(R.id.wv_notification_content);
        assertEquals("<b>Hola</b>", shadowOf(content).getLastLoadDataWithBaseURL().data);
        // Checked with no tap on the notification, so auto-cancel plays no part in emptying the
        // list.
        assertEquals(0, manager.getAllNotifications().size());

        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
