/*
 * Declares one typed conversion from S to T, given a MapperyContext that can convert further
 * values.
 */
package com.calvavex.simple.model.converter.base

interface Converter<S, T> {

    fun sourceClass(): Class<out S>
    fun targetClass(): Class<out T>

    fun convert(context: MapperyContext, source: S): T

}
