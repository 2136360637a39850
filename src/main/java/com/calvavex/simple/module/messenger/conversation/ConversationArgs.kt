/*
 * Carries the conversation id and its CreateConversationType into the activity as a Parcelable.
 * Write order must match read order: id first, then the type's constant name.
 */
package com.calvavex.simple.module.messenger.conversation

import android.os.Parcel
import android.os.Parcelable

class ConversationArgs(val id: String, val type: CreateConversationType) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString() ?: "",
		CreateConversationType.valueOf(parcel.readString() ?: "")
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(type.name)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ConversationArgs> {
		override fun createFromParcel(parcel: Parcel): ConversationArgs {
			return ConversationArgs(parcel)
		}

		override fun newArray(size: Int): Array<ConversationArgs?> {
			return arrayOfNulls(size)
		}
	}

}
