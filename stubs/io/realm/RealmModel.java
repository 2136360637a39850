// Stand-in for Realm Java (io.realm): marker interface for classes that can be stored in a Realm.
package io.realm;

public interface RealmModel {
}
