/*
 * Decides which errors ApiManagerImpl's counted retry may resend: any error except the two auth
 * exceptions and NetworkConnectionError.
 */
package com.calvavex.simple.network

import io.reactivex.functions.Predicate

object RetryErrorFilter : Predicate<Throwable> {
    override fun test(throwable: Throwable): Boolean {
        return throwable !is AuthErrorInterceptor.EmptyAuthStateException
                && throwable !is AuthErrorInterceptor.UnauthorizedException
                && throwable !is NetworkConnectionError
    }
}
