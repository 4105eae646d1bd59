package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdRequest. The stand-ins serve every request alike. */
public class AdRequest {

    public static class Builder {

        /** The request agent. */
        public Builder c(String requestAgent) {
            return this;
        }

        /** A test device. */
        public Builder b(String deviceId) {
            return this;
        }

        /** Builds the request. */
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
