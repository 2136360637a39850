/*
 * Exposes the clinician whose id is stored in the app settings as a one-row cursor for
 * ContentResolver callers. Each query resolves AppSettings and a RealmStack through Kodein and
 * wraps the stack's realm in a clinician repository. It then looks up the clinician, copies
 * profile fields plus the practice name and profile image from settings into a MatrixCursor, and
 * closes the realm before returning. Inserts, updates and deletes do nothing.
 */
package com.calvavex.simple.database.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.calvavex.simple.database.ClinicianDao
import com.calvavex.simple.database.RealmClinicianRepository
import com.calvavex.simple.model.realm.Clinician
import com.calvavex.simple.util.RealmStack
import io.realm.Realm
import org.kodein.di.android.closestDI
import org.kodein.di.direct
import org.kodein.di.instance
import settings.AppSettings

/**
 * A ContentProvider to share authentication state for a user.
 */
class AuthenticationStateContentProvider : ContentProvider() {

    /**
     * These are assigned inside query, not onCreate, and are overwritten on every call that has a
     * context.
     */
    var realmStack: RealmStack? = null
    var clinicianLookup: ClinicianDao? = null
    var settingsProvider: AppSettings? = null

    /**
     * Reports success without any setup; Realm and DI lookups are deferred to query.
     */
    override fun onCreate(): Boolean = true

    /**
     * Writes are ignored: insert returns null, and update and delete report zero affected rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun query(
            uri: Uri,
            projection: Array<String>?,
            selection: String?,
            selectionArgs: Array<String>?,
            sortOrder: String?
    ): Cursor? {

        // With no attached context the fields keep their previous values; on a first call they
        // stay null, so query returns the empty cursor.
        context?.let {
            Realm.init(it)
            val di by closestDI(it)
            settingsProvider = di.direct.instance<AppSettings>()

            // This realm backs the repository and is the one closed on both return paths.
            val stack = RealmStack(di.direct.instance())
            clinicianLookup = RealmClinicianRepository(stack.realm)
            realmStack = stack
        }

        // A missing link anywhere in the settings chain falls back to -1 as the id to look up.
        val userId = settingsProvider?.setting?.userSettings?.userId ?: -1
        // A null from any step leaves user null; freeze returns an immutable snapshot of the Realm
        // object.
        val user = clinicianLookup?.findById(userId)?.freeze<Clinician>()
        val settings = settingsProvider?.setting

        // With no clinician the cursor has no columns and no rows, so callers must check the row
        // count before reading named columns.
        if (user == null) {
            realmStack?.realm?.close()
            return MatrixCursor(arrayOf<String>())
        }

        // The column order must match the value order in addRow; the capacity is 1 because exactly
        // one row is added.
        val cursor = MatrixCursor(
                arrayOf("id", "firstName", "lastName", "email", "practiceName", "profileImage"), 1)
        cursor.addRow(arrayOf<Any?>(
                user.externalId,
                user.firstName,
                user.lastName,
                user.email,
                settings?.practiceSettings?.practiceName,
                settings?.userSettings?.profileImage))
        realmStack?.realm?.close()

        return cursor
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    /**
     * The item subtype indicates a single record rather than a directory of rows.
     */
    override fun getType(uri: Uri): String =
        "vnd.android.cursor.item/vnd.com.calvavex.simple.clinician"
}
