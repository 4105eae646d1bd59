package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdRequest. The stand-ins serve every request alike. */
public class AdRequest {

    public static class Builder {

        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        /**
         * Ignores the device id, unlike the real builder, which requests test ads for it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
