/*
 * Turns client demographic data into an ordered list of form rows for a section header adapter.
 * Non-couple clients get birth date, sex, a gender text row, relationship and employment status,
 * race and ethnicity with its details row, and preferred language. Every client then gets note,
 * referral and date-first-seen rows. Labels come from StringResources, and each picker row carries
 * a CONTEXT_DI key so it can be told apart.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.R
import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormHintInfo
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormItemState
import com.calvavex.simple.module.clientdetails.clientdetails.view.cell.ClientFormHeaderItem
import com.calvavex.simple.module.clientform.model.viewstate.ClientFormDemographicInfoHolder
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.util.stringprovider.StringResources
import settings.AppSettings
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class ClientFormDemographicInfoToCellStateList(
        val preferenceRepository: AppSettings,
        val stringProvider: StringResources
) : Converter<ClientFormDemographicInfoHolder, ArrayList<SectionHeaderAdapter.HeaderTitleProvider>> {

    override fun sourceClass(): Class<ClientFormDemographicInfoHolder> = ClientFormDemographicInfoHolder::class.java

    /**
     * The unchecked cast is needed because ArrayList::class.java carries no type arguments at
     * runtime, so the raw class stands for the generic target type.
     */
    override fun targetClass(): Class<ArrayList<SectionHeaderAdapter.HeaderTitleProvider>> = ArrayList::class.java as Class<ArrayList<SectionHeaderAdapter.HeaderTitleProvider>>

    override fun convert(context: MapperyContext, source: ClientFormDemographicInfoHolder): ArrayList<SectionHeaderAdapter.HeaderTitleProvider> {
        val items = arrayListOf<SectionHeaderAdapter.HeaderTitleProvider>()

        // Couples skip the personal fields, so a couple's list holds only the note, referral and
        // first-seen rows.
        if (!source.isCouple) {
            // Dates use the US-locale pattern "MMM dd, yyy", so a March 5, 1980 birthday renders
            // as "Mar 05, 1980"; a null date leaves the value null.
            items.add(ClientFormItemState("", stringProvider.formatStrings(R.string.birth_date),
                    source.birthday?.let { SimpleDateFormat("MMM dd, yyy", Locale.US).format(it) },
                    context = CONTEXT_DI_BIRTHDATE))
            items.add(ClientFormItemState("", stringProvider.formatStrings(R.string.sex),
                    source.sex,
                    context = CONTEXT_DI_SEX))

            // Free-text header rows carry a hintInfo naming the field they edit; the gender and
            // race details rows also set count to 140, while the note and referral rows leave
            // count unset.
            items.add(ClientFormHeaderItem().apply {
                this.text = source.genderInfo
                hintInfo = ClientFormHintInfo.GENDER
                count = 140
            })

            items.add(ClientFormItemState("", stringProvider.formatStrings(R.string.relationship_status),
                    source.relationshipStatus,
                    context = CONTEXT_DI_RELATIONSHIPSTATUS))
            items.add(ClientFormItemState("", stringProvider.formatStrings(R.string.employment_status),
                    source.employmentStatus,
                    context = CONTEXT_DI_EMPLOYMENTSTATUS))

            val raceAndEthnicity = CONTEXT_DI_RACE_ETHNICITY
            // The row shows the list joined by ", ", or null when absent. meta keeps the raw list
            // under the same context key, falling back to an empty list so that entry is never
            // null.
            items.add(ClientFormItemState(
                    "",
                    stringProvider.formatStrings(R.string.race_and_ethnicity),
                    source.raceEthnicities?.joinToString(", "),
                    context = raceAndEthnicity,
                    meta = mapOf(raceAndEthnicity to (source.raceEthnicities ?: arrayListOf<String>()))))

            items.add(ClientFormHeaderItem().apply {
                this.text = source.raceEthnicityDetails
                hintInfo = ClientFormHintInfo.RACE_AND_ETHNICITY
                count = 140
            })

            items.add(ClientFormItemState("", stringProvider.formatStrings(R.string.preferred_language),
                    source.preferredLanguage,
                    context = CONTEXT_DI_PREFEREDLANGUAGE))
        }

        // Among these rows only the note row sets isVisible to true explicitly.
        items.add(ClientFormHeaderItem().apply {
            this.text = source.note
            isVisible = true
            hintInfo = ClientFormHintInfo.NOTE
        })

        items.add(ClientFormHeaderItem().apply {
            this.text = source.referredBy
            hintInfo = ClientFormHintInfo.REFERRED
        })

        items.add(ClientFormItemState("", stringProvider.formatStrings(R.string.date_first_seen),
                source.dateFirstSeen?.let { SimpleDateFormat("MMM dd, yyy", Locale.US).format(it) },
                context = CONTEXT_DI_DATEFIRSTSEEN))
        return items
    }
}
