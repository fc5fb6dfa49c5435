package com.google.android.gms.c;

/** Stand-in for a task that is already complete: b() tells whether it succeeded. */
public class g<T> {
    private final boolean successful;

    public g(boolean successful) {
        this.successful = successful;
    }

    /** Adds a completion listener; the task is complete, so it is called at once. */
    public g<T> a(c<T> listener) {
        listener.a(this);
        return this;
    }

    public boolean b() {
        return successful;
    }
}
