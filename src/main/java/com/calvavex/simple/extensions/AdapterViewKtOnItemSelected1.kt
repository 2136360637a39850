/*
 * A singleton no-argument function object whose invoke does nothing.
 */
package com.calvavex.simple.extensions

object AdapterViewKtOnItemSelected1 : () -> Unit {
    override fun invoke() {
    }
}
