// Stand-in for Play services' PendingResult: a result that is handed to a callback.
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

public abstract class PendingResult<R> {

    public abstract void setResultCallback(@NonNull ResultCallback<? super R> callback);
}
