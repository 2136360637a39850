/*
 * Models a checkup outcome as one of three states, each carrying a CheckupAction; only Success can
 * report isSuccessful as true, while Loading and Error always report false.
 */
package com.calvavex.simple.module.securitycheckup.model

import checks.CheckupAction

sealed interface CheckupResult {
    data class Success(
        private val isSuccess: Boolean,
        override val workerClass: CheckupAction,
        var message: String? = null,
    ) : CheckupResult {
        /**
         * Exposes the private constructor flag, so a Success may still be unsuccessful.
         */
        override val isSuccessful: Boolean
            get() = isSuccess
    }
    data class Loading(val progress:Float, override val workerClass: CheckupAction) : CheckupResult {
        override val isSuccessful: Boolean
            get() = false
    }
    data class Error(val failMessage: String?, override val workerClass: CheckupAction) : CheckupResult {
        override val isSuccessful: Boolean
            get() = false
    }

    val workerClass: CheckupAction

    val isSuccessful: Boolean
}
