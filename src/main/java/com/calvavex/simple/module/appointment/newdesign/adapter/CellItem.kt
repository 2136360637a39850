/*
 * Common item type for this adapter; each holder supplies an integer id.
 */
package com.calvavex.simple.module.appointment.newdesign.adapter

import com.calvavex.simple.adapter.base.IdentifiableItem

interface CellItem : IdentifiableItem
