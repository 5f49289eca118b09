/*
 * Caches in a static flag whether the device reports telephony; the flag stays false until
 * checkTelephony runs, and every later hasTelephony call returns that stored answer.
 */
package com.cymerio.config;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Keeps what the device can do, as found at start, for the screens that need it.
 */
public class SystemFeature
{
    private static boolean telephony;

    public static void checkTelephony(Context context) {
        telephony = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public static boolean hasTelephony() {
        return telephony;
    }
}
