/*
 * Contract for building a client-form error string and listing the ClientFormError entries for a
 * key. A static bridge fills in omitted arguments from a bitmask.
 */
package com.calvavex.simple.module.clientform.util;

import com.calvavex.simple.module.clientform.model.ClientFormError;
import com.calvavex.simple.module.clientform.model.viewstate.ThisType;

import java.util.List;

public interface ErrorStringBuilder {
    public abstract String buildErrorString(String key, ThisType type, String term);

    public abstract List<ClientFormError> findErrors(String key);

    abstract class ErrorStringBuilderDefaults {
        public static String buildErrorString(ErrorStringBuilder errorStringBuilder, String term, ThisType type, String key, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: buildErrorString");
            }
            // Bit 2 substitutes ThisType.ADULT and bit 4 nulls the third argument, so i = 6
            // applies both. Arguments are forwarded by position, so the bridge's first parameter
            // fills the interface's first slot.
            if ((i & 2) != 0) {
                type = ThisType.ADULT;
            }
            if ((i & 4) != 0) {
                key = null;
            }
            return errorStringBuilder.buildErrorString(term, type, key);
        }
    }
}
