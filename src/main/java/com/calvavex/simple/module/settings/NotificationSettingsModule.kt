/*
 * Registers Kodein bindings for the notification settings use case, the settings list builder and
 * the repository, each built by provider, so every lookup constructs a fresh instance.
 */
package com.calvavex.simple.module.settings

import com.calvavex.simple.module.settings.notifications.NotificationSettingsUseCase
import com.calvavex.simple.module.settings.repository.NotificationSettingsRepository
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import settings.SettingsListBuilder

fun notificationSettingsModule() = DI.Module("Notification Settings") {
    bind<NotificationSettingsUseCase>() with provider {
        // Each instance() call resolves an argument by its inferred parameter type, so those types
        // must be bound in the same DI container.
        NotificationSettingsUseCase(instance(), instance())
    }
    bind<SettingsListBuilder>() with provider {
        SettingsListBuilder(instance())
    }
    bind<NotificationSettingsRepository>() with provider {
        NotificationSettingsRepository(instance(), instance(), instance())
    }
}
