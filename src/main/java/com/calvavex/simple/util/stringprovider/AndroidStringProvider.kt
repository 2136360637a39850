/*
 * Provides string resources through a Context, delegating each lookup to getString,
 * getQuantityString or getStringArray. getDefaultString instead returns a new random UUID text on
 * each call.
 */
package com.calvavex.simple.util.stringprovider

import android.content.Context
import java.util.UUID

internal class AndroidStringProvider(
    private val context: Context,
) : StringResources {

    override fun getDefaultString(): String = UUID.randomUUID().toString()

    override fun getString(resId: Int, vararg string: String): String =
        context.getString(resId, *string)

    override fun formatStrings(resId: Int, vararg args: String): String =
        context.getString(resId, *args)

    /**
     * The count picks the plural form and also fills the format argument. For example, 3 selects
     * the "other" form in English and inserts 3.
     */
    override fun getQuantityString2(resId: Int, frequency: Int): String =
        context.resources.getQuantityString(resId, frequency, frequency)

    override fun getStringArray2(resId: Int): Array<String> =
        context.resources.getStringArray(resId)
    override fun formatSingleArg(resId: Int, formatArgs: Any): String =
        context.getString(resId, formatArgs)

}
