package com.jirbo.adcolony;

/** Stand-in for AdColony's mediation bundle builder; its settings are not used. */
public class AdColonyBundleBuilder {

    /** Whether a pop-up shows after the ad. */
    public static void a(boolean show) {
    }

    /** Whether a pop-up shows before the ad. */
    public static void b(boolean show) {
    }
}
