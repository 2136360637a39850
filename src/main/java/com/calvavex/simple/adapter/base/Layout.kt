package com.calvavex.simple.adapter.base

import androidx.annotation.LayoutRes

/**
 * The layout a Cell is inflated from; CellAdapter reads it when it builds the cell.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Layout(@LayoutRes val value: Int)
