/*
 * Exposes the signed-in user's profile, read from AppSettings2 user settings on every access, and
 * coordinates wiping local data. Being logged in means only that an auth state is stored. logOut
 * works in two stages, each posted to the main thread. First it stops the messaging socket, clears
 * the messaging store and resets its encryption key. Then, once the main Realm has finished its
 * asynchronous delete, it drops the push token, clears preferences, cookies and web storage, and
 * opens login in a fresh task.
 */
package com.calvavex.simple.model

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.WebStorage

import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessaging
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.realm.Clinician
import com.calvavex.simple.module.login.LoginActivity
import com.calvavex.simple.module.messenger.base.db.MessagingRealmStack
import com.calvavex.simple.module.messenger.base.db.RealmConfigProvider
import com.calvavex.simple.module.messenger.base.network.SocketConnection
import com.calvavex.simple.util.RealmStack

import app.settings.AppSettings2
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.AppLogger

/**
 * Collaborators are injected; dao is a var so it can be reassigned after construction.
 */
class User(private val preferenceRepository: AppSettings2,
           private val realmStack: RealmStack,
           var dao: DataAccessProvider,
           private val ctx: Context,
           private val messagingRealmStack: MessagingRealmStack,
           private val messagingRealmConfig: RealmConfigProvider,
           private val messagingWebSocketManager: SocketConnection) {

    val email: String
        get() = preferenceRepository.setting.userSettings.email


    val firstName: String
        get() = preferenceRepository.setting.userSettings.firstName


    val fullName: String
        get() {
            // Null or empty name parts become "" so the format never prints the text "null".
            val userSettings = preferenceRepository.setting.userSettings
            val firstName = if (TextUtils.isEmpty(userSettings.firstName)) "" else userSettings.firstName
            val lastName = if (!TextUtils.isEmpty(userSettings.lastName)) userSettings.lastName else ""

            // Trimming removes the gap when one part is missing, so first "Ann" with an empty last
            // name gives "Ann", and both parts empty give "".
            return String.format("%s %s", firstName, lastName).trim { it <= ' ' }
        }

    val lastName: String
        get() = preferenceRepository.setting.userSettings.lastName

    /**
     * Only checks that an auth state exists; it says nothing about whether that state is still
     * accepted by the server.
     */
    val isLoggedIn: Boolean
        get() = preferenceRepository.authState != null


    private fun postInMainLooper(runnable: Runnable): Boolean {
        // Returns Handler.post's result, which is false when the main looper is quitting and the
        // runnable will not run.
        return Handler(Looper.getMainLooper()).post(runnable)
    }

    fun clearCache() {
        // The main Realm delete is asynchronous while the messaging store is cleared at once on
        // the calling thread, so the two may finish in either order.
        realmStack.deleteAllAsync()
        messagingRealmStack.clearAll()
    }

    fun clearCacheAsync() {
        // Unlike clearCache, the messaging store is cleared only after the main Realm delete
        // completes, and on the main thread.
        realmStack.deleteAllAsyncThen { postInMainLooper(Runnable { messagingRealmStack.clearAll() }) }
    }

    /**
     * Clear user related stuff: preferences from AppSettings2, cookies and web storage from webkit,
     * then open the login screen
     */
    fun logOut() {

        // Posting to the main looper runs the messaging teardown there no matter which thread
        // calls logOut.
        postInMainLooper(Runnable {
            messagingWebSocketManager.stop()
            messagingRealmStack.clearAll()
            // The key is reset only after the store has been cleared.
            messagingRealmConfig.resetEncryptionKey()
            // Preferences, cookies and the login screen are handled only after this delete
            // completes.
            realmStack.deleteAllAsyncThen {
                postInMainLooper(Runnable {
                    unSubscribeFromPushNotifications()
                    // The token deletion above runs on an io thread, so preferences are cleared
                    // without waiting for it.
                    preferenceRepository.clear()
                    val cookieManager = CookieManager.getInstance()
                    // The removal callback is empty, so its result is ignored.
                    cookieManager.removeAllCookies { }
                    WebStorage.getInstance().deleteAllData()
                    val intent = Intent(ctx, LoginActivity::class.java)
                    // NEW_TASK lets a non-Activity context start the screen; CLEAR_TASK drops the
                    // existing back stack so Back cannot return to signed-in screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ContextCompat.startActivity(ctx, intent, null)
                })
            }
        })
    }

    @SuppressLint("CheckResult")
    private fun unSubscribeFromPushNotifications() {
        // Deletes the Firebase messaging token off the main thread. An error thrown by the action
        // is logged at debug level and is otherwise ignored, which is why the unused subscription
        // result is suppressed.
        Completable.fromAction { FirebaseMessaging.getInstance().deleteToken() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { error: Throwable -> AppLogger.d(error, "Can't unsubscribe from push notifications") })
    }

    fun supportsPsychotherapy(): Boolean {
        return preferenceRepository.setting.userSettings.supportsPsychotherapy
    }

    fun defaultClinician(): Clinician {
        val st = preferenceRepository.setting.userSettings
        // Precondition: a clinician whose id equals the stored userId must exist, or the !! below
        // throws a NullPointerException.
        var clinician = dao.clinicianDao().findById(st.userId)
        // Only a valid, managed Realm object is passed through dao.update, and that result is
        // returned; any other found object is returned as it is.
        if (clinician!!.isValid && clinician.isManaged) {
            clinician = dao.update(clinician)
        }
        return clinician
    }
}
