/*
 * Attaches success and failure callbacks to listenable futures. addCallback wraps the future and
 * callback in a CallbackListener and registers it on the future with the given executor. When the
 * listener runs, it reads the result through getDone and routes it to exactly one callback method.
 */
package app.concurrent;

import base.Checks;
import base.ObjectsHelper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class Futures extends FuturesBase {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void addCallback(ListenableFuture listenableFuture, FutureCallback futureCallback, Executor executor) {
        // The callback is checked here, at registration, rather than when the listener later runs
        // on the executor.
        Checks.checkNotNull(futureCallback);
        listenableFuture.addListener(new CallbackListener(listenableFuture, futureCallback), executor);
    }

    @SuppressWarnings("rawtypes")
    public static Object getDone(Future future) throws ExecutionException {
        // Callers must only use this on a completed future; otherwise the state check fails.
        Checks.checkState(future.isDone(), "Future was expected to be done: %s", future);
        return FutureResults.getValue(future);
    }

    private static final class CallbackListener implements Runnable {

        final Future future;
        final FutureCallback callback;

        @SuppressWarnings("rawtypes")
        CallbackListener(Future future, FutureCallback futureCallback) {
            this.future = future;
            this.callback = futureCallback;
        }

        public final void run() {
            Future future = this.future;
            Object x02;
            try {
                x02 = Futures.getDone(future);
            } catch (ExecutionException executionException) {
                FutureCallback futureCallback = this.callback;
                // The wrapper is unwrapped so the callback sees the original failure.
                Throwable cause = executionException.getCause();
                futureCallback.onFailure(cause);
                return;
            } catch (RuntimeException | Error e10) {
                this.callback.onFailure(e10);
                return;
            }
            // Called outside the try, so an exception thrown by onSuccess propagates instead of
            // being reported to onFailure.
            this.callback.onSuccess(x02);
        }

        public final String toString() {
            return ObjectsHelper.toStringHelper(this).addValue(this.callback).toString();
        }
    }
}
