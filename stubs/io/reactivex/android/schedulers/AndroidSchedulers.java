package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for RxAndroid's schedulers: mainThread() is an RxJava Scheduler that runs its work on
 * the main Looper.
 */
public final class AndroidSchedulers {

    public static Scheduler mainThread() {
        // A new scheduler each call, unlike RxAndroid's shared one.
        return Schedulers.from(new Handler(Looper.getMainLooper())::post);
    }
}
