// Stand-in for Play services' Task: an already finished result or failure; listeners run on the main thread.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public class Task<T> {

    private final boolean successful;
    private final T result;
    private final Exception failure;

    Task(boolean successful, T result, Exception failure) {
        this.successful = successful;
        this.result = result;
        this.failure = failure;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public <X extends Throwable> T getResult(@NonNull Class<X> failureType) throws X {
        if (!successful) {
            if (failureType.isInstance(failure)) {
                throw failureType.cast(failure);
            }
            // Play services throws a RuntimeExecutionException here; this stub throws
            // IllegalStateException.
            throw new IllegalStateException("Task failed: " + failure.getMessage(), failure);
        }
        return result;
    }

    @NonNull
    public Task<T> addOnCompleteListener(@NonNull Activity activity, @NonNull final OnCompleteListener<T> listener) {
        final Task<T> task = this;
        // The activity is ignored, unlike Play services, which removes the listener when that
        // activity stops.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(task);
            }
        });
        return this;
    }
}
