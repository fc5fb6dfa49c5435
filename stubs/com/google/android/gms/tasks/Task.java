package com.google.android.gms.tasks;

/** Stand-in for a task that is already complete, and whether it succeeded. */
public class Task<T> {
    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    /** Adds a completion listener; the task is complete, so it is called at once. */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // Called on the caller's thread; the real Task uses the main thread.
        listener.onComplete(this);
        return this;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
