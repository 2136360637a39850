/*
 * Copies ContactListActivity's position field into a Bundle under the key "Position" and back
 * again, through the android-state InjectionHelper with an empty bundler map.
 */
package com.calvavex.simple.module.messenger.contactlist

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

class `ContactListActivity$$StateSaver`<T : ContactListActivity> : Injector.Object<T>() {

    override fun save(target: T, outState: Bundle) {
        // The key must match the one read in restore, or the selected tab is lost on recreation.
        HELPER.putInt(outState, "Position", target.position)
    }

    override fun restore(target: T, savedState: Bundle) {
        target.position = HELPER.getInt(savedState, "Position")
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()

        private val HELPER = InjectionHelper("com.calvavex.simple.module.messenger.contactlist.ContactListActivity\$\$StateSaver", BUNDLERS)
    }
}
