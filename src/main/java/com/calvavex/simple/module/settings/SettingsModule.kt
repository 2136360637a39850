/*
 * Binds SettingsItemFactory with provider, so every lookup builds a new factory, with its two
 * constructor arguments resolved by type from the same container.
 */
package com.calvavex.simple.module.settings

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import settings.SettingsItemFactory

/**
 * The settings list items. SettingsUseCase is built by its view model from the screen's container,
 * since the PIN controller it uses belongs to the screen's activity.
 */
fun settingsModule() = DI.Module("Settings") {
    bind<SettingsItemFactory>() with provider { SettingsItemFactory(instance(), instance()) }
}
