package com.google.android.gms.ads;

/** Stand-in for the ads listener: loaded, failed, opened, left the application, closed. */
public interface a_2 {

    void a();

    void a(int errorCode);

    void b();

    void c();

    void d();
}
