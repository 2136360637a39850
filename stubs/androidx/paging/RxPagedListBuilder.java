// Stand-in for androidx.paging:paging-rxjava2 (not served): builds an Observable of PagedLists, a new list each time the DataSource is invalidated.
package androidx.paging;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Cancellable;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.Executor;

public final class RxPagedListBuilder<Key, Value> {
    private final DataSource.Factory<Key, Value> dataSourceFactory;
    private final PagedList.Config config;
    private PagedList.BoundaryCallback<Value> boundaryCallback;
    private Scheduler fetchScheduler;

    public RxPagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, PagedList.Config config) {
        this.dataSourceFactory = dataSourceFactory;
        this.config = config;
    }

    public RxPagedListBuilder<Key, Value> setBoundaryCallback(PagedList.BoundaryCallback<Value> boundaryCallback) {
        this.boundaryCallback = boundaryCallback;
        return this;
    }

    /** Loads run here (default: Schedulers.io()); lists are delivered and updated on the main thread. */
    public RxPagedListBuilder<Key, Value> setFetchScheduler(Scheduler scheduler) {
        fetchScheduler = scheduler;
        return this;
    }

    /**
     * Unlike the library builder, this stub has no setInitialLoadKey or setNotifyScheduler, so the
     * first list starts from a null key and lists are delivered on the main thread.
     */
    public Observable<PagedList<Value>> buildObservable() {
        Scheduler fetch = fetchScheduler != null ? fetchScheduler : Schedulers.io();
        Scheduler notify = AndroidSchedulers.mainThread();
        Scheduler.Worker fetchWorker = fetch.createWorker();
        Scheduler.Worker notifyWorker = notify.createWorker();
        return Observable.create(new PagingOnSubscribe<>(config, boundaryCallback, dataSourceFactory,
                        notifyWorker::schedule, fetchWorker::schedule))
                .doFinally(() -> {
                    fetchWorker.dispose();
                    notifyWorker.dispose();
                })
                .subscribeOn(fetch)
                .observeOn(notify);
    }

    private static final class PagingOnSubscribe<Key, Value>
            implements ObservableOnSubscribe<PagedList<Value>>, DataSource.InvalidatedCallback, Cancellable, Runnable {
        private final PagedList.Config config;
        private final PagedList.BoundaryCallback<Value> boundaryCallback;
        private final DataSource.Factory<Key, Value> dataSourceFactory;
        private final Executor notifyExecutor;
        private final Executor fetchExecutor;
        private PagedList<Value> list;
        private DataSource<Key, Value> dataSource;
        private ObservableEmitter<PagedList<Value>> emitter;

        PagingOnSubscribe(PagedList.Config config, PagedList.BoundaryCallback<Value> boundaryCallback,
                DataSource.Factory<Key, Value> dataSourceFactory, Executor notifyExecutor, Executor fetchExecutor) {
            this.config = config;
            this.boundaryCallback = boundaryCallback;
            this.dataSourceFactory = dataSourceFactory;
            this.notifyExecutor = notifyExecutor;
            this.fetchExecutor = fetchExecutor;
        }

        @Override
        public void subscribe(ObservableEmitter<PagedList<Value>> emitter) {
            this.emitter = emitter;
            emitter.setCancellable(this);
            emitter.onNext(createPagedList());
        }

        @Override
        public void onInvalidated() {
            if (!emitter.isDisposed()) {
                fetchExecutor.execute(this);
            }
        }

        @Override
        public void run() {
            emitter.onNext(createPagedList());
        }

        @Override
        public void cancel() {
            if (dataSource != null) {
                dataSource.removeInvalidatedCallback(this);
            }
        }

        @SuppressWarnings("unchecked")
        private PagedList<Value> createPagedList() {
            Key key = list != null ? (Key) list.getLastKey() : null;
            do {
                if (dataSource != null) {
                    dataSource.removeInvalidatedCallback(this);
                }
                dataSource = dataSourceFactory.create();
                dataSource.addInvalidatedCallback(this);
                list = new PagedList.Builder<>(dataSource, config)
                        .setNotifyExecutor(notifyExecutor)
                        .setFetchExecutor(fetchExecutor)
                        .setBoundaryCallback(boundaryCallback)
                        .setInitialKey(key)
                        .build();
            } while (list.isDetached());
            return list;
        }
    }
}
