// Stand-in for Realm Java (io.realm): Kotlin extension realm.where<T>() over the in-memory store.
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery

inline fun <reified T : RealmModel> Realm.where(): RealmQuery<T> = this.where(T::class.java)
