/*
 * Row state for one client in the connected clients list. It carries the ContactObject name
 * fields, the section header title read by SectionHeaderAdapter, the client id, the badges and an
 * optional next appointment date; as a data class, its equality covers every constructor field.
 */
package com.calvavex.simple.module.connectedclients.model.viewstate

import com.calvavex.simple.model.realm.ContactObject
import com.calvavex.simple.module.clientbadge.model.BadgeType
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import java.util.Date

data class BaseClientViewState(
        override val headerTitle: String,
        override var firstName: String? = null,
        override var lastName: String? = null,
        override var suffix:String? = null,
        override var nickname: String? = null,
        override var middleName: String? = null,
        val baseClientId: Int,
        val badges: List<BadgeType>,
        val nextAppointmentDate: Date? = null
):ContactObject, SectionHeaderAdapter.HeaderTitleProvider
