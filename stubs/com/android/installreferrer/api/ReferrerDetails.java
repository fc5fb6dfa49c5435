package com.android.installreferrer.api;

/** Stand-in for the install-referrer details: getInstallReferrer() is the referrer. */
public class ReferrerDetails {
    /**
     * The real class also reports click and install timestamps.
     */
    private final String referrer;

    ReferrerDetails(String referrer) {
        this.referrer = referrer;
    }

    public String getInstallReferrer() {
        return referrer;
    }
}
