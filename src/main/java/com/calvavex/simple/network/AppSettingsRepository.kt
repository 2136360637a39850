/*
 * Fetches the current user's settings from the frontend API and maps each response to a Setting.
 * Each Setting is saved to AppSettings2, and its user id is passed to the AppsFlyer tracker,
 * before it reaches the subscriber.
 */
package com.calvavex.simple.network

import com.calvavex.simple.model.mapper.clinician.SettingsResponseToSettingMapper
import com.calvavex.simple.module.settings.model.Setting
import com.calvavex.simple.network.api.frontend.FrontendApiManager
import io.reactivex.Observable
import app.settings.AppSettings2
import app.analytics.appsflyer.AppsFlyerTracker

class AppSettingsRepository(
    private val frontendApiManager: FrontendApiManager,
    private val preferenceRepository: AppSettings2,
    private val conversionAnalyticManager: AppsFlyerTracker,
    private val settingMapper: SettingsResponseToSettingMapper
) {

    fun getAppSettings(): Observable<Setting> = frontendApiManager.getCurrentUserSettings()
        .map { settingMapper.map(it) }
        .doOnNext {
            // Both side effects run before downstream onNext, so subscribers see settings already
            // stored.
            preferenceRepository.setSetting(it)
            conversionAnalyticManager.setAnalyticsUserId(it.userSettings.userId.toString())
        }
}
