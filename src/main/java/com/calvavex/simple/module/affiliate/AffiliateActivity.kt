/*
 * Shows the referral screen: onCreate inflates the binding, fills it from the stored referral
 * bonus settings and tracks an open-screen event. populateViews picks the header image by
 * comparing the current time with a fixed cutoff. It renders the HTML body with its first image
 * tag cut out and wires the close and share buttons. The share button reads the affiliate code
 * when tapped and passes it to ContactIntentLauncher together with the bonus amount read during
 * setup, then tracks a share event.
 */
package com.calvavex.simple.module.affiliate

import android.os.Bundle
import android.text.Html
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimpleActivity
import com.calvavex.simple.module.clientdetails.util.ContactIntentLauncher
import com.calvavex.simple.util.analytic.AnalyticManager
import com.calvavex.simple.util.analytic.event.ReferralAnalyticEvent
import app.binding.AffiliateBinding
import java.util.Calendar
import org.joda.time.DateTimeZone
import org.kodein.di.instance
import preferences.PreferenceRepository

class AffiliateActivity : SimpleActivity() {
    private lateinit var binding: AffiliateBinding

    private val analyticManager: AnalyticManager by kodein.instance()
    private val preferenceRepository: PreferenceRepository by kodein.instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AffiliateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        populateViews()
        analyticManager.track(ReferralAnalyticEvent.ReferralOpenScreenAnalyticEvent)
    }

    private fun populateViews() {
        // Both times use the default Joda zone converted to a java.util.TimeZone, so the cutoff
        // below is midnight of 1 November 2021 on the device's clock.
        val today = Calendar.getInstance(DateTimeZone.getDefault().toTimeZone()).timeInMillis

        val marchFirst = Calendar.getInstance(DateTimeZone.getDefault().toTimeZone())
        marchFirst[Calendar.YEAR] = 2021
        marchFirst[Calendar.MONTH] = Calendar.NOVEMBER
        marchFirst[Calendar.DAY_OF_MONTH] = 1
        marchFirst[Calendar.HOUR_OF_DAY] = 0
        marchFirst[Calendar.MINUTE] = 0
        marchFirst[Calendar.SECOND] = 0

        // True from the cutoff instant onward; before it the older image is used.
        val updatedDate = today >= marchFirst.timeInMillis

        val referralBonusSettings = preferenceRepository.setting.referralBonusSettings

        val image = if (updatedDate) {
            R.drawable.pic_earn_free_updated
        } else {
            R.drawable.pic_earn_free
        }

        binding.imageView.setImageResource(image)
        val bonusAmount = referralBonusSettings.bonusAmount
        binding.bodyView.text = Html.fromHtml(referralBonusSettings.bodyTextHtml.stripImages(), Html.FROM_HTML_MODE_LEGACY)
        binding.titleView.text = referralBonusSettings.headerText

        binding.closeAffiliate.setOnClickListener { finish() }

        binding.shareLink.setOnClickListener {
            // Read on every tap rather than at setup, so a code stored after the screen opened is
            // still shared.
            val affiliateCode = preferenceRepository.setting.userSettings.affiliateCode
            val contactIntentLauncher = ContactIntentLauncher()
            contactIntentLauncher.shareAffiliateLink(this, affiliateCode, bonusAmount)
            analyticManager.track(ReferralAnalyticEvent.EarnCreditLinkSharedAnalyticEvent)
        }
    }

    /**
     * Removes only the first "<img" through the first "=\">" after it, e.g. a<img src="x=">b becomes ab.
     */
    fun String.stripImages(): String {
        val strippedString = StringBuilder(this)
        val imgStart = strippedString.indexOf("<img")
        // Searching from imgStart means the end marker must come after the tag; when imgStart is
        // -1 the check below discards the result.
        val imgEnd = strippedString.indexOf("=\">", imgStart)
        if (imgStart != -1 && imgEnd != -1) {
            strippedString.delete(imgStart, imgEnd + 3) // Plus three to account for the closing =">.
        }
        return strippedString.toString()
    }
}
