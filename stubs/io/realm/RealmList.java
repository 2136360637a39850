// Stand-in for Realm Java (io.realm): list field of a model; a plain ArrayList here.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        for (E o : objects) {
            add(o);
        }
    }

    /** A snapshot copy of the list. */
    public RealmList<E> freeze() {
        RealmList<E> copy = new RealmList<>();
        copy.addAll(this);
        return copy;
    }
}
