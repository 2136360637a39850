/*
 * Fills a ClientFormViewModel used to edit a client. Names and demographics are copied directly.
 * Phones, emails, addresses and relationships are converted through the MapperyContext into form
 * states, and relationships are split into visible and hidden lists, or into a pair for couples.
 * The office, primary clinician and secondary clinician ids are resolved through the ClientDao.
 * The order near the end matters: the clinician and secondary-clinician holder are set on the
 * target before the available-clinician helper, which reads the target, is called.
 */
package com.calvavex.simple.model.converter;

import com.calvavex.simple.model.BillingType;
import com.calvavex.simple.model.User;
import com.calvavex.simple.model.converter.base.Converter;
import com.calvavex.simple.model.converter.base.MapperyContext;
import com.calvavex.simple.model.realm.Client;
import com.calvavex.simple.model.realm.ClientInsuranceInfo;
import com.calvavex.simple.model.realm.ClientInsuranceInfoKt;
import com.calvavex.simple.model.realm.Clinician;
import com.calvavex.simple.model.realm.RealmString;
import com.calvavex.simple.module.clientform.model.viewmodel.ClientFormDemographicInfoHolder;
import com.calvavex.simple.module.clientform.model.viewmodel.ClientFormNameHolder;
import com.calvavex.simple.module.clientform.model.viewmodel.ClientFormViewModel;
import com.calvavex.simple.module.clientform.model.viewmodel.ClientFormViewModelKt;
import com.calvavex.simple.module.clientform.model.viewmodel.ContactViewModel;
import com.calvavex.simple.module.clientform.model.viewmodel.ThisType;
import com.calvavex.simple.module.clientform.view.adapter.ClientFormClinicianHolder;
import com.calvavex.simple.module.clientform.view.adapter.ClientFormSecondaryCliniciansHolder;
import com.calvavex.simple.module.clientformaddresses.model.ClientFormAddressState;
import com.calvavex.simple.module.clientformemails.model.ClientFormEmailState;
import com.calvavex.simple.module.clientformphones.model.ClientFormPhoneState;
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipState;

import app.core.common.data.ClientDao;
import app.core.common.data.ClinicianDao;
import app.core.common.data.OfficeDao;
import app.core.common.feature.client.util.ClientPermissions;
import app.core.common.feature.demographics.options.DemographicOptions;
import app.core.common.feature.preferences.repository.PreferenceRepository;

import j.p.m_2;
import j.p.n_2;
import j.p.u_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

public final class ClientToClientFormViewModel implements Converter<Client, ClientFormViewModel> {
    /**
     * Used only to decide whether the current user owns the client, which becomes the owner flag
     * on the clinician holder.
     */
    public final User user;
    public final ClientDao dao;
    public final PreferenceRepository preferenceRepository;

    @Override
    public Class<Client> sourceClass() {
        return Client.class;
    }

    @Override
    public Class<ClientFormViewModel> targetClass() {
        return ClientFormViewModel.class;
    }

    public final User getUser() {
        return this.user;
    }

    public final ClientDao getDao() {
        return this.dao;
    }

    public final PreferenceRepository getPreferenceRepository() {
        return this.preferenceRepository;
    }

    @Override
    public ClientFormViewModel convert(MapperyContext context, Client source) {
        // Each call builds a new target. The clear calls below empty whatever the model's item
        // lists already hold, so each list ends up with only this client's entries.
        ClientFormViewModel target = new ClientFormViewModel();
        target.setExternalId(source.getExternalId());
        target.setClientFormNameHolder(
                new ClientFormNameHolder(
                        source.getFirstName(),
                        source.getMiddleName(),
                        source.getLastName(),
                        source.getSuffix(),
                        source.getNickname()
                )
        );

        Date birthdate = source.getBirthDate();
        String employmentStatus = source.getEmploymentStatus();
        String gender = source.getGender();
        String sex = source.getSex();
        String genderInfo = source.getGenderInfo();
        Iterable raceEthnicities = source.getRaceEthnicities();
        ArrayList<String> raceEthnicityArray;
        // A null race/ethnicity list stays null rather than becoming empty. Null values become ""
        // so the output keeps one entry per source item; for example, ["A", null] becomes ["A",
        // ""].
        if (raceEthnicities != null) {
            raceEthnicityArray = new ArrayList<>(n_2.r(raceEthnicities, 10));
            for (RealmString raceEthnicity : (Iterable<RealmString>) raceEthnicities) {
                String value = raceEthnicity.getValue();
                if (value == null) {
                    value = "";
                }
                raceEthnicityArray.add(value);
            }
        } else {
            raceEthnicityArray = null;
        }

        String raceEthnicityDetails = source.getRaceEthnicityDetails();
        String preferredLanguage = this.preferredLanguage(source);
        Date dateFirstSeen = source.getDateFirstSeen();
        String referredBy = source.getReferredBy();
        String note = source.getNote();
        String relationshipStatus = source.getRelationshipStatus();
        // The couple flag is passed into the demographics holder alongside the other fields.
        boolean isCouple = "ClientCouple".equals(source.getThisType());
        ClientFormDemographicInfoHolder demographicInfo = new ClientFormDemographicInfoHolder(
                birthdate,
                employmentStatus,
                gender,
                sex,
                genderInfo,
                raceEthnicityArray,
                raceEthnicityDetails,
                preferredLanguage,
                dateFirstSeen,
                referredBy,
                note,
                relationshipStatus,
                isCouple
        );
        target.setClientFormDemographicInfoHolder(demographicInfo);

        ArrayList<ClientFormPhoneState> currentPhones = target.getPhones().getItemsList();
        // A null item list is skipped here and again when refilling, so that list stays null
        // rather than being created.
        if (currentPhones != null) {
            currentPhones.clear();
        }

        ArrayList phoneItems = target.getPhones().getItemsList();
        if (phoneItems != null) {
            List phones = source.getPhones();
            // A null phone list is replaced by m_2.g() before conversion, and each element is
            // converted by the converter registered for ClientFormPhoneState.
            phoneItems.addAll(context.convert(phones == null ? m_2.g() : phones, ClientFormPhoneState.class));
        }

        ArrayList<ClientFormEmailState> currentEmails = target.getEmails().getItemsList();
        if (currentEmails != null) {
            currentEmails.clear();
        }

        ArrayList emailItems = target.getEmails().getItemsList();
        if (emailItems != null) {
            List emails = source.getEmails();
            emailItems.addAll(context.convert(emails == null ? m_2.g() : emails, ClientFormEmailState.class));
        }

        ArrayList<ClientFormAddressState> currentAddresses = target.getAddresses().getItemsList();
        if (currentAddresses != null) {
            currentAddresses.clear();
        }

        ArrayList addressItems = target.getAddresses().getItemsList();
        if (addressItems != null) {
            List addresses = source.getAddresses();
            addressItems.addAll(context.convert(addresses == null ? m_2.g() : addresses, ClientFormAddressState.class));
        }

        ArrayList<ClientFormRelationshipState> currentRelationships = target.getRelationships().getItemsList();
        if (currentRelationships != null) {
            currentRelationships.clear();
        }

        // Both relationship lists are cleared before the split, including for couples, where
        // neither list is refilled.
        ArrayList<ClientFormRelationshipState> currentHiddenRelationships = target.getHiddenRelationships().getItemsList();
        if (currentHiddenRelationships != null) {
            currentHiddenRelationships.clear();
        }

        // getClientRelationships is passed straight to context.convert without a null fallback,
        // unlike phones, emails and addresses.
        List convertedRelationships = context.convert(source.getClientRelationships(), ClientFormRelationshipState.class);
        // For couples, the first converted relationship (from u_2.W) and the second one become the
        // pair. The second is null when fewer than two exist, and any relationships past the
        // second are not kept.
        if ("ClientCouple".equals(source.getThisType())) {
            ClientFormRelationshipState relationship1 = (ClientFormRelationshipState) u_2.W(convertedRelationships);
            ClientFormRelationshipState relationship2 = convertedRelationships.size() > 1 ? (ClientFormRelationshipState) convertedRelationships.get(1) : null;
            target.setCoupleRelationship(new Pair<>(relationship1, relationship2));
        } else {
            // For other types, each relationship goes into exactly one list by isHidden, keeping
            // order; [A visible, B hidden, C visible] gives relationships [A, C] and hidden [B].
            ArrayList<ClientFormRelationshipState> relationshipItems = target.getRelationships().getItemsList();
            if (relationshipItems != null) {
                Collection visibleRelationships = new ArrayList<>();
                Iterator iterator = convertedRelationships.iterator();

                while (iterator.hasNext()) {
                    Object relationship = iterator.next();
                    if (!((ClientFormRelationshipState) relationship).isHidden()) {
                        visibleRelationships.add(relationship);
                    }
                }

                relationshipItems.addAll(visibleRelationships);
            }

            ArrayList<ClientFormRelationshipState> hiddenRelationshipItems = target.getHiddenRelationships().getItemsList();
            if (hiddenRelationshipItems != null) {
                Collection hiddenRelationships = new ArrayList<>();
                Iterator iterator = convertedRelationships.iterator();

                while (iterator.hasNext()) {
                    Object relationship = iterator.next();
                    if (((ClientFormRelationshipState) relationship).isHidden()) {
                        hiddenRelationships.add(relationship);
                    }
                }

                hiddenRelationshipItems.addAll(hiddenRelationships);
            }
        }

        // Contacts are emptied but not refilled in this converter.
        ArrayList<ContactViewModel> currentContacts = target.getContacts().getItemsList();
        if (currentContacts != null) {
            currentContacts.clear();
        }

        // getInsuranceInfos is iterated without a null check, so it must return a non-null
        // collection. Each info is mapped in order through toClientInsuranceInfoViewModel.
        Iterable insuranceInfos = source.getInsuranceInfos();
        Collection insuranceInfoViewModels = new ArrayList<>(n_2.r(insuranceInfos, 10));
        for (ClientInsuranceInfo info : (Iterable<ClientInsuranceInfo>) insuranceInfos) {
            insuranceInfoViewModels.add(ClientInsuranceInfoKt.toClientInsuranceInfoViewModel(info));
        }

        target.setInsuranceInfos(new ArrayList<>(insuranceInfoViewModels));

        OfficeDao officeQuery = this.dao.officeQuery();
        Integer officeId = source.getOfficeId();
        // As with the office elsewhere, a null office id is looked up as 0.
        target.setOffice(this.dao.copyFromRealm(officeQuery.findById(officeId != null ? officeId.intValue() : 0)));

        // The owner flag is computed once and carried into the clinician holder. If no clinician
        // is found, the holder is null and the flag is not kept.
        boolean isOwner = ClientPermissions.isOwner(this.user, source.getExternalId());
        ClinicianDao clinicianQuery = this.dao.clinicianQuery();
        Integer clinicianId = source.getClinicianId();
        Clinician clinician = this.dao.copyFromRealm(clinicianQuery.findById(clinicianId != null ? clinicianId.intValue() : 0));
        target.setClinician(clinician != null ? new ClientFormClinicianHolder(clinician, isOwner) : null);

        // The client's secondary clinician ids are copied into a new list owned by the holder.
        Iterable sourceSecondaryClinicianIds = source.getSecondaryClinicianIds();
        Collection secondaryIds = new ArrayList<>(n_2.r(sourceSecondaryClinicianIds, 10));
        for (Integer secondaryId : (Iterable<Integer>) sourceSecondaryClinicianIds) {
            secondaryIds.add(secondaryId);
        }

        ArrayList list = new ArrayList<>(secondaryIds);
        target.setSecondaryClinician(new ClientFormSecondaryCliniciansHolder(list));

        // Map the stored type name onto the form type; unknown names count as a couple
        String thisType = source.getThisType();
        // The stored type name must be non-null because hashCode is called on it. Each hash case
        // is confirmed with equals, so a different name with the same hash still falls to COUPLE,
        // as does any unknown name.
        ThisType formType;
        switch (thisType.hashCode()) {
            case -2124206667:
                if (thisType.equals("ClientContact")) {
                    formType = ThisType.CONTACT;
                } else {
                    formType = ThisType.COUPLE;
                }
                break;
            case 2021122027:
                if (thisType.equals("Client")) {
                    // A plain client is MINOR only when isMinor is exactly true; false or null
                    // gives ADULT.
                    formType = Boolean.TRUE.equals(source.isMinor()) ? ThisType.MINOR : ThisType.ADULT;
                } else {
                    formType = ThisType.COUPLE;
                }
                break;
            default:
                formType = ThisType.COUPLE;
        }
        target.setThisType(formType);
        // The stored billing type is used as an ordinal index, so it must lie within
        // BillingType.values(); for example, 0 selects the first constant, and an out-of-range
        // value throws ArrayIndexOutOfBoundsException.
        target.setBillingType(BillingType.values()[source.getBillingType()]);

        Integer originClinicianId = source.getClinicianId();
        // Records the clinician id as loaded, with null stored as 0.
        target.setOriginClinicianId(originClinicianId != null ? originClinicianId.intValue() : 0);

        ClientFormSecondaryCliniciansHolder secondaryClinician = target.getSecondaryClinician();
        // The holder was set just above, so this branch runs. Its ids are replaced with the
        // external ids of the clinicians returned for the current target, passed through u_2.N.
        if (secondaryClinician != null) {
            Iterable availableClinicians = ClientFormViewModelKt.getAllAvailableSecondaryClinicians(target, this.dao);
            Collection availableIds = new ArrayList<>(n_2.r(availableClinicians, 10));
            for (Clinician available : (Iterable<Clinician>) availableClinicians) {
                availableIds.add(available.getExternalId());
            }

            List secondaryClinicianIds = u_2.N(availableIds);
            secondaryClinician.setSecondaryClinicians(new ArrayList<>(secondaryClinicianIds));
        }

        // The same lookup runs again after the holder update, so the origin ids reflect the
        // updated target. They are stored in a separate ArrayList, so later edits to the holder's
        // list do not change the origin list.
        Iterable originClinicians = ClientFormViewModelKt.getAllAvailableSecondaryClinicians(target, this.dao);
        Collection originIds = new ArrayList<>(n_2.r(originClinicians, 10));
        for (Clinician originClinician : (Iterable<Clinician>) originClinicians) {
            originIds.add(originClinician.getExternalId());
        }

        List originSecondaryClinicianIds = u_2.N(originIds);
        target.setOriginSecondaryClinicianIds(new ArrayList<>(originSecondaryClinicianIds));
        return target;
    }

    /**
     * Reverse-looks up the language options to find the keys whose value equals the client's
     * preferred language, then passes that set to u_2.V.
     */
    private final String preferredLanguage(Client client) {
        return u_2.V(ClientToClientFormViewModelKt.getKeysByValue(DemographicOptions.getLanguages(), client.getPreferredLanguage()));
    }

    public ClientToClientFormViewModel(User user, ClientDao dao, PreferenceRepository preferenceRepository) {
        this.user = user;
        this.dao = dao;
        this.preferenceRepository = preferenceRepository;
    }
}
