// Stand-in for Realm Java (io.realm): RxJava 2 streams over a Realm; emits it on subscribe and after each commit.
package io.realm.rx;

import android.os.Looper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmConfiguration;

public class RealmObservableFactory {
    /**
     * The flag is stored but never read, so this stub always emits live Realm instances. In Realm,
     * true makes the stream emit frozen copies instead.
     */
    private final boolean emitFrozenObjects;

    public RealmObservableFactory(boolean emitFrozenObjects) {
        this.emitFrozenObjects = emitFrozenObjects;
    }

    /**
     * Each subscriber gets its own instance of the same configuration, closed when it unsubscribes. As in Realm,
     * that happens on the Looper of the thread that calls this, where the instance's change listener lives.
     */
    public Flowable<Realm> from(Realm realm) {
        RealmConfiguration configuration = realm.getConfiguration();
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("No looper found");
        }
        Scheduler scheduler = AndroidSchedulers.from(looper);
        return Flowable.<Realm>create(emitter -> {
            Realm observed = Realm.getInstance(configuration);
            RealmChangeListener<Realm> listener = emitter::onNext;
            observed.addChangeListener(listener);
            emitter.setCancellable(() -> {
                observed.removeChangeListener(listener);
                observed.close();
            });
            emitter.onNext(observed);
        }, BackpressureStrategy.LATEST).subscribeOn(scheduler).unsubscribeOn(scheduler);
    }
}
