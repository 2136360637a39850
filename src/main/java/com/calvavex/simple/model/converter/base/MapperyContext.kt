/*
 * Converts one value, or each element of an iterable into a list, to a requested class.
 */
package com.calvavex.simple.model.converter.base

interface MapperyContext {

    fun <T> convert(source: Any, clazzTo: Class<T>): T
    fun <T> convert(source: Iterable<*>, clazzTo: Class<T>): List<T>
}
