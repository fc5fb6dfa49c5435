package com.google.firebase.e;

/** Stand-in for remote config's info: a() is the settings in force. */
public class d {
    private final f settings;

    d(f settings) {
        this.settings = settings;
    }

    public f a() {
        return settings;
    }
}
