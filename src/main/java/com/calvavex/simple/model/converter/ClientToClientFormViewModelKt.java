/*
 * Provides a reverse lookup over a map, used to turn a stored language value back into its option
 * key.
 */
package com.calvavex.simple.model.converter;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ClientToClientFormViewModelKt {
    /**
     * Collects every key whose value matches by Objects.equals, so a null value matches
     * null-valued entries, and no match gives an empty set. For example,
     * {"en":"English","eng":"English"} with "English" gives {"en","eng"}, in no particular order.
     */
    public static final <T, E> Set<T> getKeysByValue(Map<T, ? extends E> map, E value) {
        HashSet<T> keySet = new HashSet<>();

        for (Map.Entry<T, ? extends E> entry : map.entrySet()) {
            T key = entry.getKey();
            if (Objects.equals(value, entry.getValue())) {
                keySet.add(key);
            }
        }

        return keySet;
    }
}
