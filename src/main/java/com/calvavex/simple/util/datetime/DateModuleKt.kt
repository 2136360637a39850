/*
 * Builds a Kodein module of singletons for dates and recurrence, each created on first request.
 * Each instance() argument is looked up by type in the container that includes this module.
 */
package com.calvavex.simple.util.datetime

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import recurrence.RecurrenceDescriber
import recurrence.RecurrenceTextFactory
import app.recurrence.RecurrenceRuleBuilder
import app.recurrence.RecurrenceRuleCreator
import app.recurring.RecurringInfoParser
import app.recurring.RecurringInfoParserImpl

fun createDateModule() =
    DI.Module("Date") {
        bind<TimezoneDifferenceManager>() with singleton { TimezoneDifferenceManager(instance()) }
        bind<RecurringInfoParser>() with singleton { RecurringInfoParserImpl() }

        bind<RecurrenceRuleCreator>() with singleton { RecurrenceRuleBuilder() }
        // All three arguments are resolved by their parameter types, so each type must be bound
        // somewhere in the same container or retrieval fails.
        bind<RecurrenceDescriber>() with singleton {
            RecurrenceDescriber(
                instance(),
                instance(),
                instance()
            )
        }
        bind<RecurrenceTextFactory>() with singleton { RecurrenceTextFactory(instance()) }
    }
