/*
 * Small reflection helpers: KType to Java Type, a runtime instance check against a KClass, and a
 * TypeInfo builder.
 */
package app.typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.javaType

/**
 * KType.javaType is experimental in the standard library, so using it needs this opt-in.
 */
@OptIn(ExperimentalStdlibApi::class)
fun KType.getJavaType(): Type {
  return this.javaType
}

fun Any.isInstanceOf(type: KClass<*>): Boolean {
  return type.java.isInstance(this)
}

/**
 * Argument order differs from the constructor: reifiedType comes first here but second in
 * TypeInfo.
 */
fun typeInfoOf(
    reifiedType: Type,
    kClass: KClass<Any>,
    type: KType?
) = TypeInfo(kClass, reifiedType, type)
