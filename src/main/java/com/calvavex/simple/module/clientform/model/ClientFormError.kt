/*
 * Serializable error record holding a name and an index, and optionally another error of the same
 * type nested inside it.
 */
package com.calvavex.simple.module.clientform.model

import java.io.Serializable

data class ClientFormError(val name: String, val index: Int, val error: com.calvavex.simple.module.clientform.model.ClientFormError?) :
        Serializable {

    companion object {
        /**
         * Builds an error from a description alone, using -1 as the index and no nested error.
         */
        fun desc(desc: String): ClientFormError {
            return ClientFormError(desc, -1, null)
        }
    }
}
