/*
 * Callback pair receiving either a future's value or its failure cause.
 */
package app.concurrent;

public interface FutureCallback {
    void onFailure(Throwable throwable);

    void onSuccess(Object obj);
}
