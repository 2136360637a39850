/*
 * Contract for supplying a Realm configuration and resetting whatever an implementation holds.
 */
package com.calvavex.simple.util;

import io.realm.RealmConfiguration;

public interface RealmConfigProvider {

	RealmConfiguration getRealmConfiguration();

	void reset();

}
