/*
 * Realm-stored note with text, nullable timestamps and a nullable userEditedId, exposed through
 * the ExternalObject contract.
 */
package com.calvavex.simple.model.realm

import io.realm.RealmObject
import com.google.gson.annotations.SerializedName
import java.util.Date

open class AdministrativeNote : RealmObject(), ExternalObject {
	/**
	 * Gson fills externalId from the JSON "id" key.
	 */
	@SerializedName("id")
	override var externalId: Int = 0

	override var updatedAt: Date? = null
	override var createdAt: Date? = null

	var text: String = ""

	var userEditedId: Int? = null

}
