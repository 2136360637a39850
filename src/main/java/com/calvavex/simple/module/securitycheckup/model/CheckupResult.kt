package com.calvavex.simple.module.securitycheckup.model

import checkup.CheckupAction

/**
 * Only a Success built with isSuccess true reports isSuccessful; Loading and Error always return
 * false.
 */
sealed interface CheckupResult {
    /**
     * Success marks a finished check, which may still have failed.
     */
    data class Success(
        private val isSuccess: Boolean,
        override val workerClass: CheckupAction,
        var message: String? = null,
    ) : CheckupResult {
        override fun isSuccessful(): Boolean {
            return isSuccess
        }
    }
    data class Loading(val progress:Float, override val workerClass: CheckupAction) : CheckupResult {
        override fun isSuccessful(): Boolean {
            return false
        }
    }
    data class Error(val failMessage: String?, override val workerClass: CheckupAction) : CheckupResult {
        override fun isSuccessful(): Boolean {
            return false
        }
    }

    val workerClass: CheckupAction

    fun isSuccessful(): Boolean
}
