/*
 * Turns the client form view state into the flat list of billing-tab rows. The list holds a
 * billing-type row when a type is set, then the responsible-for-billing rows, then the insurance
 * rows when externalId is nonzero. For a couple there are always two person rows. For other types
 * the rows depend on whether externalId is 0 and on how many relationships exist: above two, they
 * collapse into one group row. The injected user drives the per-insurance access check, and the
 * settings supply the coinsurance flag passed into each insurance row.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.R
import com.calvavex.simple.model.User
import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.module.clientform.model.viewstate.ClientFormViewState
import com.calvavex.simple.module.clientform.model.viewstate.ThisType
import com.calvavex.simple.module.clientform.util.canAccessClientForId
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter.HeaderTitleProvider
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipViewState
import com.calvavex.simple.module.clientformtabbillng.view.adapter.BillingDelegationGroupViewState
import com.calvavex.simple.module.clientformtabbillng.view.adapter.ClientAddInsuranceInfoViewState
import com.calvavex.simple.module.clientformtabbillng.view.adapter.ClientBillingDelegationViewState
import com.calvavex.simple.module.clientformtabbillng.view.adapter.ClientBillingTypeViewState
import com.calvavex.simple.module.clientformtabbillng.view.adapter.ClientInsuranceInfoViewState
import com.calvavex.simple.module.clientinsurance.base.model.isNotDeleted
import com.calvavex.simple.util.stringprovider.StringResources
import app.settings.AppSettings2

class ClientFormViewStateToBillingStateLists constructor(
        val user: User,
        val stringProvider: StringResources,
        val preferenceRepository: AppSettings2
) : Converter<ClientFormViewState, List<HeaderTitleProvider>> {

    override fun convert(context: MapperyContext, source: ClientFormViewState): List<HeaderTitleProvider> {
        val items = mutableListOf<HeaderTitleProvider>()
        items.addAll(asHeaderItems(source))
        items.addAll(asResponsibleForBilling(source))
        // The insurance section is left out when externalId is 0, the same value that
        // responsibleForBillingClient handles on its own branch.
        if (source.externalId != 0) {
            items.addAll(asInsuranceHeaderItems(source))
        }

        return items
    }

    /**
     * Used only for the group row: the client row (index -1) comes first, then one row per
     * relationship with indices 0 upward. A null relationship list gives just the client row.
     */
    private fun allResponsibleForBillingItems(viewState: ClientFormViewState): List<ClientBillingDelegationViewState> {
        val items = mutableListOf<ClientBillingDelegationViewState>()
        items.add(clientBillingDelegationItem(viewState))
        viewState.relationships.itemsList?.forEachIndexed { i, relationship ->
            items.add(createBillingDelegationItem(relationship, i))
        }

        return items
    }

    private fun asHeaderItems(viewState: ClientFormViewState): List<HeaderTitleProvider> {
        val items = mutableListOf<HeaderTitleProvider>()
        // With no billing type set, this section contributes no rows.
        viewState.billingType?.let {
            val title = stringProvider.formatStrings(R.string.billing_type)
            items.add(ClientBillingTypeViewState(title, it))
        }
        return items
    }

    private fun asInsuranceHeaderItems(viewState: ClientFormViewState): List<HeaderTitleProvider> {
        val items = mutableListOf<HeaderTitleProvider>()
        val insuranceInfo = viewState.insuranceInfos
        val insuranceInfoHeader = stringProvider.formatStrings(R.string.insurance_info_header)

        // Sorting uses the insurance infos' natural ordering. Mapping runs before filtering, so
        // the access check also runs for deleted entries. The run block always executes, so the
        // add-insurance row comes first even when the list is empty or every entry is deleted.
        insuranceInfo.sorted()
                .map {
                    // Each row carries whether the user can access the insurance's externalId,
                    // plus the practice-wide coinsurance setting.
                    ClientInsuranceInfoViewState(insuranceInfoHeader, it, user.canAccessClientForId(it.externalId), preferenceRepository.setting.practiceSettings.featureCoinsurance)
                }
                .filter { it.insurance.isNotDeleted() }.run {
                    items.add(ClientAddInsuranceInfoViewState(insuranceInfoHeader))
                    items.addAll(this)
                }

        return items
    }

    private fun asResponsibleForBilling(viewState: ClientFormViewState): List<HeaderTitleProvider> {
        return if (viewState.thisType == ThisType.COUPLE) {
            responsibleForBillingCouple(viewState)
        } else {
            responsibleForBillingClient(viewState)
        }
    }

    /**
     * A null relationship list also counts as no delegation, so the client row comes out checked.
     * Index -1 keeps this row apart from relationship rows, which start at 0.
     */
    private fun clientBillingDelegationItem(viewState: ClientFormViewState): ClientBillingDelegationViewState {
        // The client is responsible for billing when no relationship has taken the billing delegation.
        return ClientBillingDelegationViewState(stringProvider.formatStrings(R.string.responsible_for_billing_header),
                viewState.contactName(),
                true,
                viewState.relationships.itemsList?.none { it.billingDelegation } ?: true,
                -1)
    }

    /**
     * Placeholder row shown in place of the client: both boolean arguments are false and the index
     * is 0.
     */
    private fun clientNotAddedItem(): ClientBillingDelegationViewState {
        return ClientBillingDelegationViewState(
                stringProvider.formatStrings(R.string.responsible_for_billing_header),
                stringProvider.formatStrings(R.string.client_not_added),
                false,
                false,
                0)
    }

    /**
     * Placeholder row shown when a minor has no relationships; it is built the same way as
     * clientNotAddedItem, with the contact-not-added text.
     */
    private fun contactNotAddedItem(): ClientBillingDelegationViewState {
        return ClientBillingDelegationViewState(
                stringProvider.formatStrings(R.string.responsible_for_billing_header),
                stringProvider.formatStrings(R.string.contact_not_added),
                false,
                false,
                0)
    }

    /**
     * A null entry becomes a numbered placeholder that counts from one, so index 2 passes "3" into
     * the string. A non-null entry uses its name (or an empty string), true, and its own
     * billingDelegation flag as the checked value.
     */
    private fun createBillingDelegationItem(client: ClientFormRelationshipViewState?, index: Int): ClientBillingDelegationViewState {
        return if (client == null) {
            ClientBillingDelegationViewState(
                    stringProvider.formatStrings(R.string.responsible_for_billing_header),
                    stringProvider.formatStrings(R.string.client_number_not_added, (index + 1).toString()),
                    false,
                    false,
                    index)
        } else {
            ClientBillingDelegationViewState(
                    stringProvider.formatStrings(R.string.responsible_for_billing_header),
                    client.name() ?: "",
                    true,
                    client.billingDelegation,
                    index)
        }
    }

    private fun createBillingGroupItem(viewState: ClientFormViewState): HeaderTitleProvider {
        // The first relationship with billingDelegation names the responsible party; with none,
        // the client's contact name is used.
        val responsibleParty = viewState.relationships.itemsList.firstOrNull { it.billingDelegation }?.name()
                ?: viewState.contactName()

        return BillingDelegationGroupViewState(
                headerTitle = stringProvider.formatStrings(R.string.responsible_for_billing_header),
                items = allResponsibleForBillingItems(viewState),
                clientName = responsibleParty)
    }

    private fun responsibleForBillingClient(viewState: ClientFormViewState): List<HeaderTitleProvider> {
        val items = ArrayList<HeaderTitleProvider>()
        // When externalId is 0, only MINOR produces rows. It gives the client row, or a not-added
        // placeholder when the contact name is empty, followed by one row per relationship, or a
        // contact-not-added row when there are none. Any other type gives an empty list.
        if (viewState.externalId == 0) {
            if (viewState.thisType == ThisType.MINOR) {
                if (viewState.contactName().isNotEmpty()) {
                    items.add(clientBillingDelegationItem(viewState))
                } else {
                    items.add(clientNotAddedItem())
                }

                val relationships = viewState.relationships.itemsList
                if (!relationships.isNullOrEmpty()) {
                    relationships.forEachIndexed { i, relationship ->
                        items.add(createBillingDelegationItem(relationship, i))
                    }
                } else {
                    items.add(contactNotAddedItem())
                }
            }
        } else {
            // With a nonzero externalId: zero relationships add nothing; one or two add the client
            // row plus one row each; more than two add a single group row. For example, three
            // relationships give one group holding four rows.
            val responsibleForBillingCount = viewState.relationships.itemsList?.size ?: 0
            if (responsibleForBillingCount > 0)
                if (responsibleForBillingCount > 2) {
                    items.add(createBillingGroupItem(viewState))
                } else {
                    items.add(clientBillingDelegationItem(viewState))
                    viewState.relationships.itemsList?.forEachIndexed { i, relationship ->
                        items.add(createBillingDelegationItem(relationship, i))
                    }
                }
        }

        return items
    }

    /**
     * Always returns exactly two rows, indices 0 and 1. An absent partner becomes a placeholder
     * numbered 1 or 2.
     */
    private fun responsibleForBillingCouple(viewState: ClientFormViewState): List<HeaderTitleProvider> {
        val items = ArrayList<HeaderTitleProvider>()

        val firstPerson = viewState.coupleRelationship.first
        val secondPerson = viewState.coupleRelationship.second

        items.add(createBillingDelegationItem(firstPerson, 0))
        items.add(createBillingDelegationItem(secondPerson, 1))

        return items
    }

    override fun sourceClass() = ClientFormViewState::class.java

    /**
     * Returns the runtime class of the list that emptyList yields, not a generic List type.
     */
    override fun targetClass() = emptyList<HeaderTitleProvider>().javaClass
}
