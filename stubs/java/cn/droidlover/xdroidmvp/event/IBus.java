// Stand-in for XDroidMvp's event bus contract: posts events and hands out a Flowable per event type.
package cn.droidlover.xdroidmvp.event;

import io.reactivex.Flowable;

public interface IBus {
    void post(IEvent event);

    <T extends IEvent> Flowable<T> toFlowable(Class<T> eventType);

    interface IEvent {
        int getTag();
    }
}
