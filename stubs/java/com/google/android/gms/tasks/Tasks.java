// Stand-in for Play services' Tasks: makes finished Tasks for the other stand-ins.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public final class Tasks {

    private Tasks() {
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<T>(true, result, null);
    }

    public static <T> Task<T> forException(@NonNull Exception failure) {
        return new Task<T>(false, null, failure);
    }
}
