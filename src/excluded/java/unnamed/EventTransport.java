/*
 * Extends Continuation2 with attempt, delivery and token-completion operations for events.
 */
package unnamed;

public interface EventTransport extends Continuation2 {
    DeliveryToken tryDeliver(Object event, Callback2 observer);

    void deliver(Object eventSession, Callback2 eventSink);

    void complete(Object token);
}
