/*
 * Stores a list of Parcelable values in a Bundle under a key and reads it back.
 */
package com.calvavex.simple.module.clientstoreddocs

import android.os.Bundle
import android.os.Parcelable
import com.evernote.android.state.Bundler

class ParcelableListBundler : Bundler<List<Parcelable>> {

   override fun get(key: String, bundle: Bundle): List<Parcelable>? {
      return bundle.getParcelableArrayList(key)
   }

   override fun put(key: String, value: List<Parcelable>, bundle: Bundle) {
      // Copied because the Bundle API takes only an ArrayList.
      bundle.putParcelableArrayList(key, ArrayList(value))
   }
}
