/*
 * Lists the client badge kinds, each carrying the string resource used as its label;
 * ClientBadgesView picks its colours by constant.
 */
package com.calvavex.simple.module.clientbadge.model

import com.calvavex.simple.R

enum class BadgeType(val textRes: Int) {
    PROSPECTIVE(R.string.status_prospective),
    INACTIVE(R.string.inactive_label),
    ADULT(R.string.adult_badge_label),
    MINOR(R.string.minor_badge_label),
    COUPLE(R.string.couple),
    CONTACT(R.string.contact),
    WAITLIST(R.string.waitlist_label),
    ARCHIVED(R.string.status_archived),
}
