/*
 * Provides one process-wide event bus: post pushes any object into a serialized PublishSubject,
 * and subscribers pick events by class through getObservable or doSubscribe. Subscribers receive
 * only the events posted after they subscribe.
 */
package com.raldavex.aid.api;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {

    private static volatile RxBus mRxBus;
    private final Subject<Object> mSubject;

    /**
     * Double-checked locking; the volatile field ensures other threads see a fully constructed
     * instance.
     */
    public static RxBus getDefault() {
        if (mRxBus == null) {
            synchronized (RxBus.class) {
                if (mRxBus == null) {
                    mRxBus = new RxBus();
                }
            }
        }
        return mRxBus;
    }

    private RxBus() {
        mSubject = PublishSubject.create().toSerialized();
    }

    public void post(Object o) {
        mSubject.onNext(o);
    }

    public <T> Flowable<T> getObservable(Class<T> sClass) {
        // ofType passes instances of sClass and its subclasses, and BUFFER queues events without
        // limit when a subscriber falls behind.
        return mSubject.toFlowable(BackpressureStrategy.BUFFER).ofType(sClass);
    }

    public <T> Disposable doSubscribe(Class<T> type, Consumer<T> consumer) {
        // The consumer runs on the Android main thread; the caller must dispose the returned
        // Disposable to stop receiving events.
        return getObservable(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public <T> Disposable doSubscribe(Class<T> type, Consumer<T> consumer, Consumer<Throwable> throwableConsumer) {
        return getObservable(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }

    public boolean hasObservers() {
        return mSubject.hasObservers();
    }
}
