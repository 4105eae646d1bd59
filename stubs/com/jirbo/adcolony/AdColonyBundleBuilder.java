package com.jirbo.adcolony;

/** Stand-in for AdColony's mediation bundle builder; its settings are not used. */
public class AdColonyBundleBuilder {

    public static void setShowPostPopup(boolean show) {
    }

    public static void setShowPrePopup(boolean show) {
    }
}
