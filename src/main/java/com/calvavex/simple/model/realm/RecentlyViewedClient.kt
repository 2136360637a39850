/*
 * Realm record of a client's last view time, one row per client id.
 */
package com.calvavex.simple.model.realm

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

@Keep
open class RecentlyViewedClient: RealmObject() {
    @PrimaryKey
    var clientId = 0

    var viewedAt: Date? = null
}
