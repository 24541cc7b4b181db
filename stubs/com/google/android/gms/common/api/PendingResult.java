// Stand-in for Google Play services' PendingResult (play-services-base): the real one is answered by
// the Google Play services app, which no machine here has. Implementations deliver on the main looper.
package com.google.android.gms.common.api;

public abstract class PendingResult<R extends Result> {
    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
