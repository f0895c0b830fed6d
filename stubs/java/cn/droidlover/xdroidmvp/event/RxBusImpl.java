// Stand-in for XDroidMvp's RxJava event bus: every posted event goes to the current subscribers of
// its type.
package cn.droidlover.xdroidmvp.event;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class RxBusImpl implements IBus {
    private final FlowableProcessor<Object> bus = PublishProcessor.create().toSerialized();

    @Override
    public void post(IEvent event) {
        bus.onNext(event);
    }

    @Override
    public <T extends IEvent> Flowable<T> toFlowable(Class<T> eventType) {
        return bus.ofType(eventType).onBackpressureBuffer();
    }
}
