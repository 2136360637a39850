/*
 * Maps a client and a caller's flag to an ordered list of badge types. It reads the practice's
 * prospective-client setting from the app settings on every call.
 */
package badges

import app.settings.AppSettings2
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.module.clientbadge.model.BadgeType

/**
 * Builds the badges shown next to a client: its kind first (adult, minor, couple), then the contact
 * badge, then its status badges.
 */
class ClientBadgeFactory(private val preferenceRepository: AppSettings2) {

    /**
     * @param hasContactBadge whether the client is shown as a contact, as decided by the caller
     */
    fun createBadges(hasContactBadge: Boolean, client: Client): List<BadgeType> {
        val badges = mutableListOf<BadgeType>()
        when (client.thisType) {
            Client.TYPE_COUPLE -> badges += BadgeType.COUPLE
            // isMinor is compared with true, so a null value counts as adult.
            Client.TYPE_CLIENT -> badges += if (client.isMinor == true) BadgeType.MINOR else BadgeType.ADULT
        }
        if (hasContactBadge) {
            badges += BadgeType.CONTACT
        }
        // Contacts get only the kind and contact badges. The status and wait-list checks below are
        // skipped for them.
        if (client.thisType == Client.TYPE_CONTACT) {
            return badges
        }
        // Prospective and archived clients exist only while the practice has that feature on.
        val prospectiveFeature = preferenceRepository.setting.practiceSettings.featureProspectiveClient
        // Only the first matching branch adds a badge, so a prospective client gets no INACTIVE
        // badge even when it is not in active treatment. With the feature off, an archived client
        // not in active treatment falls to the last branch and gets INACTIVE.
        when {
            prospectiveFeature && client.status == "prospective" -> badges += BadgeType.PROSPECTIVE
            prospectiveFeature && client.status == "archived" -> badges += BadgeType.ARCHIVED
            client.status == "inactive" || !client.getInActiveTreatment() -> badges += BadgeType.INACTIVE
        }
        if (client.isWaitListClient) {
            badges += BadgeType.WAITLIST
        }
        return badges
    }
}
