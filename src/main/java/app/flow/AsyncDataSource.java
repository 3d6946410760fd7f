/*
 * Async data-source contract: read the current value, load into a Sink, or apply an update with a
 * Payload, each taking a Continuation.
 */
package app.flow;

import coroutines.Continuation;
import io.Payload;
import io.Sink;

public interface AsyncDataSource {

    Object getValue();

    Object load(Sink sink, Continuation continuation);

    Object update(Object updatedData, Payload payload, Continuation continuation);
}
