package com.adcolony.sdk;

import android.app.Activity;

/** Stand-in for the AdColony SDK: there is no ad service here, so nothing is configured. */
public class AdColony {

    /**
     * Returns false here, unlike AdColony, which returns true once configured.
     */
    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        return false;
    }
}
