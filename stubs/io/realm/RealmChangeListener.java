// Stand-in for Realm Java (io.realm): callback run after a committed write that touched what it watches.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
