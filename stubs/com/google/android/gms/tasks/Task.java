/*
 * Stand-in for Google Play services Tasks' Task. A stand-in task is created complete, holding the
 * exception it failed with, if any, and calls each listener added to it on the main looper.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Unlike the library's abstract Task, this one is built directly and has no getException or
 * getResult.
 */
public class Task<TResult> {

    private final Exception exception;

    /**
     * A completed task: successful when exception is null, failed with it otherwise.
     */
    public Task(Exception exception) {
        this.exception = exception;
    }

    /**
     * Whether the task completed successfully (under the short name the code calls).
     */
    public boolean Jb() {
        return exception == null;
    }

    /**
     * The task is already complete, so the listener is posted to the main looper right away.
     */
    public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }
}
