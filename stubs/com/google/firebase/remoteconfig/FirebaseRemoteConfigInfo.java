package com.google.firebase.remoteconfig;

/** Stand-in for remote config's info: the settings in force. */
public class FirebaseRemoteConfigInfo {
    /**
     * The real info also has last fetch time and status.
     */
    private final FirebaseRemoteConfigSettings settings;

    FirebaseRemoteConfigInfo(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }
}
