// Stand-in for Realm Java (io.realm): sort direction for queries and results.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
