package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the AppLovin SDK: there is no ad service here, so nothing starts. */
public class AppLovinSdk {

    public static void initializeSdk(Context context) {
    }
}
