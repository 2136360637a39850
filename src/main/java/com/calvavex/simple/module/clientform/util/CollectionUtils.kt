/*
 * Reports whether the receiver holds at least one of the given items.
 */
package com.calvavex.simple.module.clientform.util

fun <T> Iterable<T>.containsAny(vararg items: T) = items.any { item -> this.contains(item) }
