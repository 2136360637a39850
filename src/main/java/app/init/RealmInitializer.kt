/*
 * Initializes Realm with the given context, then sets RealmLog to level 5.
 */
package app.init

import android.content.Context
import io.realm.Realm
import io.realm.log.RealmLog

class RealmInitializer : AppInitializer {
	override fun initialize(context: Context) {
		Realm.init(context)
		RealmLog.setLevel(5)
	}
}
