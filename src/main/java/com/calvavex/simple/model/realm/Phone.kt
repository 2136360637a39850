/*
 * Realm-stored phone number keyed by the JSON "id", with its type and whether text or voice
 * messages may be left.
 */
package com.calvavex.simple.model.realm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

@Keep
open class Phone : RealmObject(), ExternalObject {

    companion object {
        /**
         * Mask pattern grouping digits three, three and four, with the first group in parentheses.
         */
        const val INPUT_MASK = "([000]) [000]-[0000]"
    }

    @SerializedName("id")
    @PrimaryKey
    override var externalId: Int = 0
    var number: String? = null
    var type: String? = null
    var leaveTextMessage: Boolean = false
    var leaveVoiceMessage: Boolean = false
    override var createdAt: Date? = null
    override var updatedAt: Date? = null
}
