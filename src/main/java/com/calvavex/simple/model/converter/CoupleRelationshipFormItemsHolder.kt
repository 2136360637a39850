/*
 * Wraps the list of header title providers used by the couple relationship form.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter

class CoupleRelationshipFormItemsHolder(val items: List<SectionHeaderAdapter.HeaderTitleProvider>)
