/*
 * Looks up and applies converters keyed by a pair of source class and target class. The Builder
 * fills the map, and build freezes a copy of it. Every converter receives this Mappery as context,
 * so it can convert nested values through the same registry.
 */
package com.calvavex.simple.model.converter.base

/**
 * Converts objects with the converter registered for their class and the wanted class. A source
 * whose own class has no converter is looked up under its superclasses and interfaces.
 */
class Mappery private constructor(
    private val converters: Map<Pair<Class<*>, Class<*>>, Converter<*, *>>
) : MapperyContext {

    @Suppress("UNCHECKED_CAST")
    override fun <T> convert(source: Any, clazzTo: Class<T>): T {
        val converter = findConverter(source.javaClass, clazzTo)
            ?: throw IllegalArgumentException("No converter from ${source.javaClass.name} to ${clazzTo.name}")
        return (converter as Converter<Any, T>).convert(this, source)
    }

    override fun <T> convert(source: Iterable<*>, clazzTo: Class<T>): List<T> =
        source.map { convert(it!!, clazzTo) }

    private fun findConverter(from: Class<*>, to: Class<*>): Converter<*, *>? {
        // Only the source side is widened; the target must match exactly. The search tries the
        // exact class, then the whole superclass chain (each with its interfaces), then the
        // class's own interfaces, so for B extending A an (A, X) entry beats an interface of B.
        converters[from to to]?.let { return it }
        from.superclass?.let { superclass -> findConverter(superclass, to)?.let { return it } }
        from.interfaces.forEach { type -> findConverter(type, to)?.let { return it } }
        return null
    }

    class Builder {
        private val converters = mutableMapOf<Pair<Class<*>, Class<*>>, Converter<*, *>>()

        fun map(from: Class<*>): Target = Target(from)

        fun build(): Mappery = Mappery(converters.toMap())

        inner class Target(private val from: Class<*>) {
            fun to(to: Class<*>, converter: Converter<*, *>): Builder {
                converters[from to to] = converter
                return this@Builder
            }
        }
    }
}
