package com.android.a.a;

/** Stand-in for the install-referrer details: a() is the referrer. */
public class d {
    private final String referrer;

    d(String referrer) {
        this.referrer = referrer;
    }

    public String a() {
        return referrer;
    }
}
