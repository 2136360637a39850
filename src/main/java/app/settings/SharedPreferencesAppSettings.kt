/*
 * Persists app settings in two SharedPreferences stores. prefs is wiped by clear(), while
 * logoutPersistentPrefs is never cleared here; it holds the endpoints, calendar mode, location
 * filters, tutorial and announcement flags, push registration and the open counter. Each getter
 * returns a fixed default when its key is absent, and each setter writes one key. Push settings,
 * global settings and messaging token info are stored as Gson JSON, the auth state as its own JSON
 * form, and location ids as a comma-separated string.
 */
package app.settings

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.calvavex.messaging.network.token.TokenInfo
import com.calvavex.simple.module.calendar.CalendarMode
import com.calvavex.simple.module.settings.model.PushSettings
import com.calvavex.simple.module.settings.model.Setting
import java.util.Date
import net.openid.appauth.AuthState

/**
 * gson must round-trip PushSettings, Setting and TokenInfo, since their stored JSON is read back
 * with fromJson.
 */
class SharedPreferencesAppSettings(private val prefs: SharedPreferences,
                                   private val logoutPersistentPrefs: SharedPreferences,
                                   private val gson: Gson) : AppSettings2 {

    /**
     * Defaults to true when never set.
     */
    override fun isStayInPracticeTimezone(): Boolean = prefs.getBoolean(KEY_FORCE_TO_STAY_IN_PRACTICE_TIMEZONE, true)

    /**
     * Reads the same KEY_PASS_CODE flag as isPassCodeSet, and both setPassCodeSet and
     * setPassCodeEnabled write it, so the two always hold one value.
     */
    override fun isPassCodeEnabled(): Boolean = prefs.getBoolean(KEY_PASS_CODE, false)

    override fun resetLaunchCount() {
        prefs.edit().putInt(KEY_LAUNCH_COUNT, 0).apply()
    }

    /**
     * With no saved date this returns the current time, so an unset delay reads as having started
     * now.
     */
    override fun getRateAppDelayDate(): Long = prefs.getLong(KEY_RATE_APP_DELAY_DATE, Date().time)

    override fun getVersionCode(): Int = prefs.getInt(KEY_VERSION_CODE, 0)

    override fun setPassCodeSet(value: Boolean) {
        prefs.edit().putBoolean(KEY_PASS_CODE, value).apply()
    }

    override fun setCalendarMode(value: CalendarMode) {
        // The KTX edit block applies by default, like the explicit apply calls; the mode is stored
        // as its resourceId.
        logoutPersistentPrefs.edit { putInt(KEY_CALENDAR_MODE, value.resourceId) }
    }

    /**
     * A missing or empty string gives PushSettings(true, true, true); otherwise the JSON from
     * setPushSettings is parsed.
     */
    override fun getPushSettings(): PushSettings {
            val string = prefs.getString(KEY_PUSH_SETTINGS, null)
            if (!string.isNullOrEmpty()) {
                return gson.fromJson(string, PushSettings::class.java)
            }
            return PushSettings(true, true, true)
        }

    override fun setPushSettings(value: PushSettings) {
        prefs.edit().putString(KEY_PUSH_SETTINGS, gson.toJson(value)).apply()
    }

    /**
     * -1 marks that saveInstallDate has never run.
     */
    override fun getInstallDate(): Long = prefs.getLong(KEY_INSTALL_DATE, -1)

    override fun setUserSkippedAppUpdate(value: Long) {
        logoutPersistentPrefs.edit().putLong(KEY_USER_SKIPPED_APP_UPDATE, value).apply()
    }

    override fun getUserSkippedAppUpdate(): Long = logoutPersistentPrefs.getLong(KEY_USER_SKIPPED_APP_UPDATE, 0L)

    override fun setVersionCode(value: Int) {
        prefs.edit().putInt(KEY_VERSION_CODE, value).apply()
    }

    override fun saveInstallDate() {
        prefs.edit().putLong(KEY_INSTALL_DATE, Date().time).apply()
    }

    /**
     * Reads the key that setMessagingEncryptionDataKey writes; setEncryptionDataKey writes a
     * different key.
     */
    override fun getMessagingEncryptionDataKey(): String = prefs.getString(KEY_MESSAGING_ENCRYPTION_DATA_KEY, null) ?: ""

    override fun setEncryptionDataKey(value: String) {
        prefs.edit().putString(KEY_ENCRYPTION_DATA_KEY, value).apply()
    }

    override fun getLastCheckedTimezone(): String = prefs.getString(KEY_LAST_CHECKED_TIMEZONE, null) ?: ""

    /**
     * commit blocks until the write finishes, unlike apply, and the same holds for the API and
     * frontend endpoint setters.
     */
    override fun setVideoShareEndpoint(value: String) {
        logoutPersistentPrefs.edit().putString(KEY_VIDEO_SHARE_ENDPOINT, value).commit()
    }

    /**
     * A missing value becomes an empty string, which jsonDeserialize cannot parse; that exception,
     * like any other, lands in the catch and yields null.
     */
    override fun getAuthState(): AuthState? {
            try {
                val serialized = prefs.getString(KEY_AUTH_STATE, null)
                return AuthState.jsonDeserialize(serialized ?: "")
            } catch (ex: Exception) {
                return null
            }
        }

    /**
     * A null auth state puts a null string, which SharedPreferences treats as removing the key, so
     * getAuthState then returns null.
     */
    override fun setAuthState(authState: AuthState?) {
        prefs.edit().putString(KEY_AUTH_STATE, authState?.jsonSerializeString()).apply()
    }

    override fun getClientDefaultBillingType(): Int = prefs.getInt(KEY_CLIENT_DEFAULT_BILLING_TYPE, 0)

    override fun setSetting(value: Setting) {
        val serialized = gson.toJson(value)
        prefs.edit().putString(KEY_GLOBAL_SETTINGS, serialized).apply()
    }

    /**
     * Falls back to a built-in endpoint until setFrontendApiEndpoint stores one; getApiEndpoint
     * works the same way.
     */
    override fun getFrontendApiEndpoint(): String = logoutPersistentPrefs.getString(KEY_FRONTEND_API_ENDPOINT, null) ?: "https://api.app.example:443/frontend/"

    override fun getEncryptionDataKey(): String = prefs.getString(KEY_ENCRYPTION_DATA_KEY, null) ?: ""

    override fun getApiEndpoint(): String = logoutPersistentPrefs.getString(KEY_API_ENDPOINT, null) ?: "https://api.app.example:443"

    override fun setLastCheckedTimezone(value: String) {
        prefs.edit().putString(KEY_LAST_CHECKED_TIMEZONE, value).apply()
    }

    override fun getLastCheckedPracticeTimezone(): String = prefs.getString(KEY_LAST_CHECKED_PRACTICE_TIMEZONE, null) ?: ""

    override fun getPushRegistrationValue(): String = logoutPersistentPrefs.getString(KEY_PUSH_REGISTRATION_VALUE, null) ?: ""

    override fun setFrontendApiEndpoint(value: String) {
        logoutPersistentPrefs.edit().putString(KEY_FRONTEND_API_ENDPOINT, value).commit()
    }

    override fun setPushRegistrationValue(value: String) {
        logoutPersistentPrefs.edit().putString(KEY_PUSH_REGISTRATION_VALUE, value).apply()
    }

    override fun setApiEndpoint(value: String) {
        logoutPersistentPrefs.edit().putString(KEY_API_ENDPOINT, value).commit()
    }

    override fun setLastCheckedPracticeTimezone(value: String) {
        prefs.edit().putString(KEY_LAST_CHECKED_PRACTICE_TIMEZONE, value).apply()
    }

    override fun setMessagingEncryptionDataKey(value: String) {
        prefs.edit().putString(KEY_MESSAGING_ENCRYPTION_DATA_KEY, value).apply()
    }

    override fun optOutOfAppReview() {
        prefs.edit().putBoolean(KEY_APP_REVIEW_OPTED_OUT, true).apply()
    }

    override fun isAppReviewOptedOut(): Boolean = prefs.getBoolean(KEY_APP_REVIEW_OPTED_OUT, false)

    override fun saveRateAppDelayDate() {
        prefs.edit().putLong(KEY_RATE_APP_DELAY_DATE, Date().time).apply()
    }

    override fun getAppOpenCounter(): Int {
        return logoutPersistentPrefs.getInt(KEY_APP_OPEN_COUNTER, 0)
    }

    override fun setClientDefaultBillingType(value: Int) {
        prefs.edit().putInt(KEY_CLIENT_DEFAULT_BILLING_TYPE, value).apply()
    }

    /**
     * Missing or empty JSON yields Setting.Companion.default() without parsing.
     */
    override fun getSetting(): Setting {
        val string = prefs.getString(KEY_GLOBAL_SETTINGS, null)
        if (!string.isNullOrEmpty()) {
            return gson.fromJson(string, Setting::class.java)
        }
        return Setting.Companion.default()
    }

    override fun getPassCodeRequireInterval(): Int {
        return prefs.getInt(KEY_PASS_CODE_REQUIRE_INTERVAL, 0)
    }

    override fun getLaunchCount(): Int {
        return prefs.getInt(KEY_LAUNCH_COUNT, 0)
    }

    override fun setStayInPracticeTimezone(value: Boolean) {
        prefs.edit().putBoolean(KEY_FORCE_TO_STAY_IN_PRACTICE_TIMEZONE, value).apply()
    }

    /**
     * Only prefs is cleared. Endpoints, calendar mode, location ids and the other
     * logoutPersistentPrefs values survive.
     */
    override fun clear() {
        prefs.edit().clear().apply()
    }

    /**
     * Gson writes a null token info as the text "null", which getMessagingTokenInfo parses back to
     * null.
     */
    override fun setMessagingTokenInfo(value: TokenInfo?) {
        prefs.edit().putString(KEY_MESSAGING_TOKEN_INFO, gson.toJson(value)).apply()
    }

    /**
     * Gson returns null for a null string, so an unset key yields null.
     */
    override fun getMessagingTokenInfo(): TokenInfo? {
        return gson.fromJson(prefs.getString(KEY_MESSAGING_TOKEN_INFO, null), TokenInfo::class.java)
    }

    override fun isFingerprintEnabled(): Boolean = prefs.getBoolean(KEY_FINGERPRINT, false)

    override fun setFingerprintEnabled(value: Boolean) {
        prefs.edit().putBoolean(KEY_FINGERPRINT, value).apply()
    }

    override fun setAllLocationsFiltersApplied(value: Boolean) {
        logoutPersistentPrefs.edit().putBoolean(KEY_ALL_LOCATIONS_FILTERS_APPLIED, value).apply()
    }

    /**
     * Reports true until a false value is stored.
     */
    override fun shouldShowTapToPayAnnouncement(): Boolean = logoutPersistentPrefs.getBoolean(KEY_SHOULD_SHOW_TAP_TO_PAY_ANNOUNCEMENT, true)

    override fun isPassCodeSet(): Boolean = prefs.getBoolean(KEY_PASS_CODE, false)

    override fun setPassCodeEnabled(value: Boolean) {
        prefs.edit().putBoolean(KEY_PASS_CODE, value).apply()
    }

    /**
     * Reads the same KEY_USER_SKIPPED_APP_UPDATE value as getUserSkippedAppUpdate.
     */
    override fun getLastUpdate(): Long = logoutPersistentPrefs.getLong(KEY_USER_SKIPPED_APP_UPDATE, 0L)

    override fun setPassCodeRequireInterval(value: Int) {
        prefs.edit().putInt(KEY_PASS_CODE_REQUIRE_INTERVAL, value).apply()
    }

    override fun setShouldShowTapToPayAnnouncement(value: Boolean) {
        logoutPersistentPrefs.edit().putBoolean(KEY_SHOULD_SHOW_TAP_TO_PAY_ANNOUNCEMENT, value).apply()
    }

    override fun setAppOpenCounter(value: Int) {
        logoutPersistentPrefs.edit().putInt(KEY_APP_OPEN_COUNTER, value).apply()
    }

    override fun isAllLocationsFiltersApplied(): Boolean = logoutPersistentPrefs.getBoolean(KEY_ALL_LOCATIONS_FILTERS_APPLIED, false)

    /**
     * When nothing is stored, -1 is passed to CalendarMode.fromResourceId.
     */
    override fun getCalendarMode(): CalendarMode = CalendarMode.fromResourceId(logoutPersistentPrefs.getInt(KEY_CALENDAR_MODE, -1))

    override fun shouldShowTutorials(): Boolean = logoutPersistentPrefs.getBoolean(KEY_SHOULD_SHOW_TUTORIALS, true)

    override fun setShouldShowTutorials(value: Boolean) {
        logoutPersistentPrefs.edit().putBoolean(KEY_SHOULD_SHOW_TUTORIALS, value).apply()
    }

    /**
     * Parses the string from setCalendarLocationIds: "3,7,12" gives [3, 7, 12], and a missing or
     * blank value gives an empty list. Each part must be a plain integer, since a part such as "
     * 7" makes toInt throw NumberFormatException.
     */
    override fun getCalendarLocationIds(): List<Int> = logoutPersistentPrefs.getString(KEY_CALENDAR_LOCATIONS_IDS, null)
            ?.takeIf { it.isNotBlank() }
            ?.split(",")
            ?.map { it.toInt() }
            .orEmpty()

    /**
     * [3, 7, 12] is stored as "3,7,12". An empty list becomes an empty string, which
     * getCalendarLocationIds reads back as an empty list.
     */
    override fun setCalendarLocationIds(value: List<Int>) {
        logoutPersistentPrefs
            .edit()
            .putString(KEY_CALENDAR_LOCATIONS_IDS, value.joinToString(separator = ","))
            .apply()
    }

    /**
     * Reads the count, 0 when absent, and stores it plus one, so the first call after
     * resetLaunchCount stores 1.
     */
    override fun incrementLaunchCount() {
        prefs.edit().putInt(KEY_LAUNCH_COUNT, prefs.getInt(KEY_LAUNCH_COUNT, 0) + 1).apply()
    }

    /**
     * These strings are the names already on disk; renaming one leaves values saved under the old
     * name unread.
     */
    companion object {

        private const val KEY_PASS_CODE = "passCode"
        private const val KEY_RATE_APP_DELAY_DATE = "keyRateAppDelayDate"
        private const val KEY_INSTALL_DATE = "keyInstallDate"
        private const val KEY_VERSION_CODE = "version_code"
        private const val KEY_AUTH_STATE = "authState"
        private const val KEY_PUSH_SETTINGS = "notificationSettings"
        private const val KEY_FINGERPRINT = "fingerprint"
        private const val KEY_USER_SKIPPED_APP_UPDATE = "user_skipped_app_update"

        private const val KEY_MESSAGING_TOKEN_INFO = "messagingTokenInfo"
        private const val KEY_CALENDAR_LOCATIONS_IDS = "calendar_locations_ids"

        private const val KEY_ALL_LOCATIONS_FILTERS_APPLIED = "all_locations_filters_applied"
        private const val KEY_APP_OPEN_COUNTER = "app_open_counter"
        private const val KEY_SHOULD_SHOW_TUTORIALS = "should_show_tutorials"
        private const val KEY_CALENDAR_MODE = "calendar_mode"

        private const val KEY_FRONTEND_API_ENDPOINT = "frontend_api_endpoint"
        private const val KEY_PASS_CODE_REQUIRE_INTERVAL = "passCodeRequireInterval"
        private const val KEY_CLIENT_DEFAULT_BILLING_TYPE = "client_default_billing_type"
        private const val KEY_GLOBAL_SETTINGS = "global_setting"
        private const val KEY_API_ENDPOINT = "api_endpoint"
        private const val KEY_ENCRYPTION_DATA_KEY = "encryption_data_key"
        private const val KEY_LAST_CHECKED_PRACTICE_TIMEZONE = "last_checked_practice_timezone"
        private const val KEY_SHOULD_SHOW_TAP_TO_PAY_ANNOUNCEMENT = "should_show_tap_to_pay_announcement"
        private const val KEY_PUSH_REGISTRATION_VALUE = "push_registration_value"
        private const val KEY_LAST_CHECKED_TIMEZONE = "last_checked_timezone"
        private const val KEY_LAUNCH_COUNT = "keyLaunchCount"
        private const val KEY_VIDEO_SHARE_ENDPOINT = "video_share_endpoint"
        private const val KEY_APP_REVIEW_OPTED_OUT = "keyAppReviewOptedOut"
        private const val KEY_MESSAGING_ENCRYPTION_DATA_KEY = "messaging_encryption_data_key"
        private const val KEY_FORCE_TO_STAY_IN_PRACTICE_TIMEZONE = "force_to_stay_in_practice_timezone"
    }
}
