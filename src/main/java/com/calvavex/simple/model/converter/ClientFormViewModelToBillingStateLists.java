/*
 * Turns a client form view model into one ordered list of demographic cells for a billing tab: an
 * optional billing-type row, then the rows for who is responsible for billing, then insurance rows
 * when the form's external id is nonzero. convert sets the section order, and each private helper
 * builds one section. Helpers read relationships from source.getRelationships().getItemsList() and
 * treat a null list as empty. The user, dao and string provider set at construction are shared by
 * all helpers. Rows get their text from the provider, relationship contact names come through the
 * dao, and insurance lookups use the user. No state is kept between calls, so each convert builds
 * a new list.
 */
package com.calvavex.simple.model.converter;

import com.calvavex.simple.R;
import com.calvavex.simple.model.BillingType;
import com.calvavex.simple.model.User;
import com.calvavex.simple.model.converter.base.Converter;
import com.calvavex.simple.model.converter.base.MapperyContext;
import com.calvavex.simple.module.clientform.model.viewmodel.ClientFormViewModel;
import com.calvavex.simple.module.clientform.model.viewmodel.ThisType;
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipState;
import com.calvavex.simple.module.clientformtabbillng.view.adapter.BillingDelegationGroupViewState;
import com.calvavex.simple.module.clientformtabbillng.view.adapter.ClientAddInsuranceInfoViewState;
import com.calvavex.simple.module.clientformtabbillng.view.adapter.ClientBillingDelegationViewState;
import com.calvavex.simple.module.clientformtabbillng.view.adapter.ClientBillingTypeViewState;
import com.calvavex.simple.module.clientformtabbillng.view.adapter.ClientInsuranceInfoViewState;
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel;
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModelKt;

import common.app.core.data.AppDao;
import common.app.core.feature.form.logic.InsuranceLookup;
import common.app.core.feature.form.view.adapter.DemographicAdapter.DemographicCell;
import common.app.core.helper.resources.StringProvider;

import j.p.u_2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ClientFormViewModelToBillingStateLists implements Converter<ClientFormViewModel, List<? extends DemographicCell>> {
    public final User user;
    public final AppDao dao;
    public final StringProvider stringProvider;

    /**
     * Each dependency is null-checked here, so a missing one fails when the converter is built
     * instead of in a later conversion.
     */
    public ClientFormViewModelToBillingStateLists(User user, AppDao dao, StringProvider stringProvider) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        Intrinsics.checkParameterIsNotNull(dao, "dao");
        Intrinsics.checkParameterIsNotNull(stringProvider, "stringProvider");
        this.user = user;
        this.dao = dao;
        this.stringProvider = stringProvider;
    }

    /**
     * Builds the client's own row first, then one row per relationship, indexed by its zero-based
     * position. With a null relationship list only the client row is returned. The group item
     * keeps this list, so collapsing the rows into a group loses none of them.
     */
    private final List<ClientBillingDelegationViewState> allResponsibleForBillingItems(ClientFormViewModel source) {
        List<ClientBillingDelegationViewState> result = new ArrayList<>();
        result.add(clientBillingDelegationItem(source));
        ArrayList<ClientFormRelationshipState> relationships = source.getRelationships().getItemsList();
        if (relationships != null) {
            int index = 0;
            for (ClientFormRelationshipState relationship : relationships) {
                // A negative index can only come from int overflow. The Kotlin helper throws in
                // that case, and the following throw null is never reached.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                result.add(createBillingDelegationItem(relationship, index));
                index++;
            }
        }
        return result;
    }

    /**
     * Returns at most one row. With no billing type the section is empty, and convert adds nothing
     * for it.
     */
    private final List<DemographicCell> asHeaderItems(ClientFormViewModel source) {
        List result = new ArrayList();
        BillingType billingType = source.getBillingType();
        if (billingType != null) {
            result.add(new ClientBillingTypeViewState(stringProvider.getString(R.string.billing_type), billingType));
        }
        return result;
    }

    /**
     * The add-insurance row always comes first, even when no insurance remains. It is followed by
     * the insurances that are not deleted, in source order. Each info row carries the shared
     * header title, its model and the InsuranceLookup result for the user and that insurance's
     * external id.
     */
    private final List<DemographicCell> asInsuranceHeaderItems(ClientFormViewModel source) {
        List result = new ArrayList();
        ArrayList<ClientInsuranceInfoModel> insuranceInfos = source.getInsuranceInfos();
        String headerTitle = stringProvider.getString(R.string.insurance_info_header);
        Iterable infoModels = u_2.x0(insuranceInfos);
        // collectionSizeOrDefault uses the iterable's size when it is a Collection and 10
        // otherwise. The value is only the initial capacity.
        List<ClientInsuranceInfoViewState> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(infoModels, 10));
        for (ClientInsuranceInfoModel infoModel : (Iterable<ClientInsuranceInfoModel>) infoModels) {
            items.add(new ClientInsuranceInfoViewState(headerTitle, infoModel, InsuranceLookup.forExternalId(user, infoModel.getExternalId())));
        }

        // Deleted insurances are dropped only here, after their view states and lookups have been
        // built.
        List<ClientInsuranceInfoViewState> listFilteredByDeleteStatus = new ArrayList<>();
        for (ClientInsuranceInfoViewState item : items) {
            if (ClientInsuranceInfoModelKt.isNotDeleted(item.getInsurance())) {
                listFilteredByDeleteStatus.add(item);
            }
        }
        result.add(new ClientAddInsuranceInfoViewState(headerTitle));
        result.addAll(listFilteredByDeleteStatus);
        return result;
    }

    private final List<DemographicCell> asResponsibleForBilling(ClientFormViewModel source) {
        // Couples always get exactly two spouse rows. Every other form type goes through the
        // client path, which also checks the external id.
        return source.getThisType() == ThisType.COUPLE ? responsibleForBillingCouple(source) : responsibleForBillingClient(source);
    }

    /**
     * Counts the relationships flagged for billing delegation. The fourth argument is true only
     * when that count is zero. For example, with two relationships of which one is delegated, the
     * count is 1 and the flag is false. Index -1 keeps this row apart from the zero-based
     * relationship indexes.
     */
    private final ClientBillingDelegationViewState clientBillingDelegationItem(ClientFormViewModel source) {
        ArrayList<ClientFormRelationshipState> relationships = source.getRelationships().getItemsList();
        int delegationsCount = 0;
        if (relationships != null) {
            for (ClientFormRelationshipState state : relationships) {
                // The pre-increment counts only delegated relationships. The negative check can
                // only trip after int overflow.
                if (state.getBillingDelegation() && ++delegationsCount < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        return new ClientBillingDelegationViewState(stringProvider.getString(R.string.responsible_for_billing_header), source.contactName(), true, delegationsCount <= 0, -1);
    }

    /**
     * Placeholder row with both flags false and index 0. contactNotAddedItem below differs only in
     * its text.
     */
    private final ClientBillingDelegationViewState clientNotAddedItem() {
        return new ClientBillingDelegationViewState(this.stringProvider.getString(R.string.responsible_for_billing_header), this.stringProvider.getString(R.string.client_not_added), false, false, 0);
    }

    private final ClientBillingDelegationViewState contactNotAddedItem() {
        return new ClientBillingDelegationViewState(this.stringProvider.getString(R.string.responsible_for_billing_header), this.stringProvider.getString(R.string.contact_not_added), false, false, 0);
    }

    /**
     * A null relationship yields a placeholder numbered from one, so index 1 is shown as "2".
     * Otherwise the name is resolved through the dao, and a null name becomes an empty string.
     */
    private final ClientBillingDelegationViewState createBillingDelegationItem(ClientFormRelationshipState source, int index) {
        if (source == null) {
            return new ClientBillingDelegationViewState(this.stringProvider.getString(R.string.responsible_for_billing_header), this.stringProvider.getString(R.string.client_number_not_added, String.valueOf(index + 1)), false, false, index);
        }

        String contactName = ClientFormRelationshipState.Companion.contactName(source, dao);
        return new ClientBillingDelegationViewState(stringProvider.getString(R.string.responsible_for_billing_header), contactName == null ? "" : contactName, true, source.getBillingDelegation(), index);
    }

    /**
     * Only the first delegated relationship names the group. If none is delegated, the client's
     * contact name is used instead. The group still holds every row from
     * allResponsibleForBillingItems.
     */
    private final DemographicCell createBillingGroupItem(ClientFormViewModel source) {
        ClientFormRelationshipState relationshipHasDelegation = null;
        ArrayList<ClientFormRelationshipState> relationships = source.getRelationships().getItemsList();
        if (relationships != null) {
            for (ClientFormRelationshipState relationship : relationships) {
                if (relationship.getBillingDelegation()) {
                    relationshipHasDelegation = relationship;
                    break;
                }
            }
        }

        String responsible = relationshipHasDelegation != null ? ClientFormRelationshipState.Companion.contactName(relationshipHasDelegation, dao) : source.contactName();
        return new BillingDelegationGroupViewState(stringProvider.getString(R.string.responsible_for_billing_header), responsible == null ? "" : responsible, allResponsibleForBillingItems(source));
    }

    /**
     * With a zero external id, only MINOR forms get rows, and every other type returns an empty
     * list. With a nonzero id, one or two relationships give the client row plus one row each, and
     * no relationships give an empty list.
     */
    private final List<DemographicCell> responsibleForBillingClient(ClientFormViewModel source) {
        List result = new ArrayList();
        if (source.getExternalId() == 0) {
            if (source.getThisType() == ThisType.MINOR) {
                // An empty contact name replaces the client's row with the client_not_added
                // placeholder.
                if (source.contactName().length() > 0) {
                    result.add(clientBillingDelegationItem(source));
                } else {
                    result.add(clientNotAddedItem());
                }
                ArrayList<ClientFormRelationshipState> relationships = source.getRelationships().getItemsList();
                // A minor with no relationships still gets a contact_not_added placeholder, so
                // this section always has two or more rows.
                if (relationships == null || relationships.isEmpty()) {
                    result.add(contactNotAddedItem());
                } else {
                    int index = 0;
                    for (ClientFormRelationshipState relationship : relationships) {
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        result.add(createBillingDelegationItem(relationship, index));
                        index++;
                    }
                }
            }
        } else {
            ArrayList<ClientFormRelationshipState> relationships = source.getRelationships().getItemsList();
            int size = relationships != null ? relationships.size() : 0;
            // Example: three relationships give size 3, so one group cell holds four inner rows.
            // Two relationships give three top-level rows.
            if (size > 0) {
                // More than two relationships are collapsed into a single group item.
                if (size > 2) {
                    result.add(createBillingGroupItem(source));
                } else {
                    result.add(clientBillingDelegationItem(source));
                    int index = 0;
                    for (ClientFormRelationshipState relationship : relationships) {
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        result.add(createBillingDelegationItem(relationship, index));
                        index++;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Either spouse may be null. createBillingDelegationItem then returns a not-added placeholder
     * numbered 1 or 2, so the couple section always has two rows.
     */
    private final List<DemographicCell> responsibleForBillingCouple(ClientFormViewModel source) {
        List result = new ArrayList();
        ClientFormRelationshipState spouseOne = (ClientFormRelationshipState) source.getCoupleRelationship().getFirst();
        ClientFormRelationshipState spouseTwo = (ClientFormRelationshipState) source.getCoupleRelationship().getSecond();
        result.add(createBillingDelegationItem(spouseOne, 0));
        result.add(createBillingDelegationItem(spouseTwo, 1));
        return result;
    }

    public final AppDao getDao() {
        return dao;
    }

    public final StringProvider getStringProvider() {
        return stringProvider;
    }

    public final User getUser() {
        return user;
    }

    @Override
    public Class<ClientFormViewModel> sourceClass() {
        return ClientFormViewModel.class;
    }

    /**
     * The class token comes from the runtime class of Kotlin's empty list and is cast unchecked to
     * a list-of-cells class.
     */
    @Override
    public Class<List<DemographicCell>> targetClass() {
        return (Class<List<DemographicCell>>) CollectionsKt.emptyList().getClass();
    }

    /**
     * Builds the sections in a fixed order: billing type, responsible for billing, then insurance.
     * For example, a form with external id 0, no billing type and a type other than MINOR or
     * COUPLE produces an empty list.
     */
    @Override
    public List<DemographicCell> convert(MapperyContext context, ClientFormViewModel source) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(source, "source");
        ArrayList<DemographicCell> result = new ArrayList<>();
        result.addAll(asHeaderItems(source));
        result.addAll(asResponsibleForBilling(source));
        // Uses the same external-id test that selects the branch in responsibleForBillingClient,
        // so forms with a zero id get no insurance rows.
        if (source.getExternalId() != 0) {
            result.addAll(asInsuranceHeaderItems(source));
        }
        return result;
    }
}
