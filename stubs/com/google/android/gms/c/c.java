package com.google.android.gms.c;

/** Stand-in for a task's completion listener. */
public interface c<T> {

    void a(g<T> task);
}
