/*
 * Groups the practice, user, app and referral settings into one value.
 */
package com.calvavex.simple.module.settings.model

data class Setting(
    val practiceSettings: PracticeSettings,
    val userSettings: UserSettings,
    val appSettings: AppSettings,
    val referralBonusSettings: ReferralBonusInfoSettings
) {

    companion object {

        /**
         * Builds every part through its no-argument constructor, so the referral part gets amount
         * zero and empty texts.
         */
        fun default(): Setting {
            return Setting(PracticeSettings(),
                    UserSettings(),
                    AppSettings(),
                    ReferralBonusInfoSettings())
        }

    }

}
