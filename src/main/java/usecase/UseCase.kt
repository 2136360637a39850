package usecase

import com.calvavex.simple.util.SchedulersProvider
import io.reactivex.Observable
import org.kodein.di.DIAware
import org.kodein.di.instance

abstract class UseCase<P, R>(val kodein: DIAware) {
    abstract fun buildUseCaseObservable(input: P?): Observable<R>
    val schedulerProvider: SchedulersProvider by kodein.instance()

    /**
     * Subclasses only build the stream; work subscribes on the provider's scheduler and results
     * arrive on its main scheduler.
     */
    open fun execute(input: P? = null): Observable<R> = buildUseCaseObservable(input)
            .subscribeOn(schedulerProvider.scheduler)
            .observeOn(schedulerProvider.createMainScheduler())

}
