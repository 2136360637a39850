package usecase

import com.calvavex.simple.util.SchedulerProvider
import ef.m_2
import org.kodein.di.instance
import org.kodein.di.u_2

abstract class UseCase(val kodein: u_2) {
    abstract fun buildUseCaseObservable(input: Any?): m_2<Any>
    val schedulerProvider: SchedulerProvider by kodein.instance()

    /**
     * Subclasses only build the stream; work subscribes on the provider's scheduler and results
     * arrive on its observe scheduler.
     */
    open fun execute(input: Any? = null): m_2<Any> = buildUseCaseObservable(input)
            .subscribeOn(schedulerProvider.scheduler)
            .observeOn(schedulerProvider.provideObserveScheduler())

}
