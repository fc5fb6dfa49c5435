package com.google.android.gms.ads;

/** Stand-in for an ad request, made by its builder a_2. */
public class c {

    public static class a_2 {

        public c a() {
            return new c();
        }
    }
}
