/*
 * Bundles a class, its reflection Type and an optional KType.
 */
package app.typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

data class TypeInfo(
  val type: KClass<out Any>,
  val reifiedType: Type,
  val kotlinType: KType?
)
