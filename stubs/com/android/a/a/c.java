package com.android.a.a;

/** Stand-in for the install-referrer client's connection listener. */
public interface c {

    /** The connection is set up, with its response code (0 is ok). */
    void a(int responseCode);

    /** The connection is lost. */
    void a();
}
