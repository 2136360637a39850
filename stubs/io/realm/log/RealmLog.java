// Stand-in for Realm Java (io.realm): log settings; the in-memory store writes no log.
package io.realm.log;

public final class RealmLog {
    private static volatile int level;

    private RealmLog() {
    }

    public static void setLevel(int level) {
        RealmLog.level = level;
    }
}
