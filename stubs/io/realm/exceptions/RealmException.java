// Stand-in for Realm Java (io.realm): general Realm failure, e.g. an async transaction failing with no error callback.
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String message, Throwable cause) {
        super(message, cause);
    }
}
