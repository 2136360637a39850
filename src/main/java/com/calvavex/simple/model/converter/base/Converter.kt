package com.calvavex.simple.model.converter.base

interface Converter<S, T> {

    /**
     * Class tokens are needed because S and T are erased at runtime.
     */
    fun sourceClass(): Class<S>
    fun targetClass(): Class<T>

    fun convert(context: MapperyContext, source: S): T

}
