/*
 * Builds the save request for a single client from the client form's view model. convert copies
 * the name, phone, email, address, demographic, clinician, office, billing and insurance fields
 * onto a new ClientRequest, and formats dates as strings with the shared date format. Some objects
 * that belong to the view model are changed in place. Hidden relationships are appended to the
 * visible relationship holder's own list, and new insurance entries get a random persistence
 * token. Contacts are turned into ContactRequest objects through the MapperyContext, and each
 * destroyed contact id is appended as a delete marker.
 */
package com.calvavex.simple.model.converter;

import com.calvavex.simple.model.BillingType;
import com.calvavex.simple.model.converter.base.Converter;
import com.calvavex.simple.model.converter.base.MapperyContext;
import com.calvavex.simple.model.realm.ClientRequest;
import com.calvavex.simple.model.realm.ContactRequest;
import com.calvavex.simple.model.realm.Office;
import com.calvavex.simple.module.clientform.model.viewmodel.ClientFormDemographicInfoHolder;
import com.calvavex.simple.module.clientform.model.viewmodel.ClientFormViewModel;
import com.calvavex.simple.module.clientform.model.viewmodel.ContactViewModel;
import com.calvavex.simple.module.clientform.model.viewmodel.ThisType;
import com.calvavex.simple.module.clientform.view.adapter.ClientFormClinicianHolder;
import com.calvavex.simple.module.clientform.view.adapter.ClientFormSecondaryCliniciansHolder;
import com.calvavex.simple.module.clientform.view.adapter.ClientRelationshipHolder;
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipState;
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel;
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModelKt;

import app.shared.core.feature.demographics.options.DemographicOptions;
import app.shared.core.feature.preference.repository.PreferenceRepository;
import app.shared.core.util.DateFormatHolder;
import app.shared.core.util.RandomStringGenerator;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public final class ClientViewModelToClientRequest implements Converter<ClientFormViewModel, ClientRequest> {

    public final PreferenceRepository preferenceRepository;

    public ClientViewModelToClientRequest(
            PreferenceRepository preferenceRepository
    ) {
        this.preferenceRepository = preferenceRepository;
    }

    public final PreferenceRepository getPreferenceRepository() {
        return preferenceRepository;
    }

    @Override
    public Class<ClientFormViewModel> sourceClass() {
        return ClientFormViewModel.class;
    }

    @Override
    public Class<ClientRequest> targetClass() {
        return ClientRequest.class;
    }

    @Override
    public ClientRequest convert(MapperyContext context, ClientFormViewModel source) {
        ClientRequest clientRequest = new ClientRequest();
        clientRequest.setExternalId(source.getExternalId());
        clientRequest.setFirstName(source.getClientFormNameHolder().getFirstName());
        clientRequest.setLastName(source.getClientFormNameHolder().getLastName());
        clientRequest.setNickname(source.getClientFormNameHolder().getNickname());
        clientRequest.setSuffix(source.getClientFormNameHolder().getSuffix());
        clientRequest.setMiddleName(source.getClientFormNameHolder().getMiddleName());
        clientRequest.setPhones(source.getPhones());
        clientRequest.setEmails(source.getEmails());
        clientRequest.setAddresses(source.getAddresses());
        ClientRelationshipHolder clientRelationshipHolder = source.getRelationships();
        // Hidden relationships are added back to the visible ones before sending.
        List<ClientFormRelationshipState> hiddenRelationShips = source.getHiddenRelationships().getItemsList();
        // Nothing is merged when either list is null; the holder is then sent with whatever its
        // own list already holds.
        if (hiddenRelationShips != null) {
            List<ClientFormRelationshipState> relationShips = clientRelationshipHolder.getItemsList();
            if (relationShips != null) {
                // addAll writes into the holder's own list, so the holder passed to
                // setRelationships is the form's object, now carrying both kinds; e.g. two visible
                // and one hidden relationship give three items.
                relationShips.addAll(hiddenRelationShips);
            }
        }
        clientRequest.setRelationships(clientRelationshipHolder);
        ClientFormDemographicInfoHolder clientFormDemographicInfoHolder = source.getClientFormDemographicInfoHolder();
        Date birthDay = clientFormDemographicInfoHolder.getBirthday();
        // A null birthday stays null rather than being formatted; otherwise the Date becomes a
        // string in the pattern DateFormatHolder supplies.
        clientRequest.setBirthDate(birthDay != null ? DateFormatHolder.INSTANCE.getDateFormat().format(birthDay) : null);
        clientRequest.setSex(clientFormDemographicInfoHolder.getSex());
        clientRequest.setGenderInfo(clientFormDemographicInfoHolder.getGenderInfo());
        clientRequest.setRelationshipStatus(clientFormDemographicInfoHolder.getRelationshipStatus());
        clientRequest.setEmploymentStatus(clientFormDemographicInfoHolder.getEmploymentStatus());
        clientRequest.setRaceEthnicities(clientFormDemographicInfoHolder.getRaceEthnicities());
        clientRequest.setRaceEthnicityDetails(clientFormDemographicInfoHolder.getRaceEthnicityDetails());
        // The stored preferred-language value is the key into the language options, and the result
        // is cast to String; a missing entry sends an empty string instead of null.
        String preferredLanguage = (String) DemographicOptions.getLanguages().get(clientFormDemographicInfoHolder.getPreferredLanguage());
        clientRequest.setPreferredLanguage(preferredLanguage != null ? preferredLanguage : "");
        Date dateFirstSeen = clientFormDemographicInfoHolder.getDateFirstSeen();
        clientRequest.setDateFirstSeen(dateFirstSeen != null ? DateFormatHolder.INSTANCE.getDateFormat().format(dateFirstSeen) : null);
        clientRequest.setReferredBy(clientFormDemographicInfoHolder.getReferredBy());
        clientRequest.setGeneralNotes(clientFormDemographicInfoHolder.getNote());
        Boolean inActiveTreatment = source.getIntakeSwitcher().getInActiveTreatment();
        // A null treatment flag is sent as false.
        clientRequest.setInActiveTreatment(inActiveTreatment != null ? inActiveTreatment : false);
        ClientFormClinicianHolder clinician = source.getClinician();
        // With no clinician selected the id is null, not 0; the office id below follows the same
        // rule.
        clientRequest.setClinicianId(clinician != null ? Integer.valueOf(clinician.getExternalId()) : null);
        ClientFormSecondaryCliniciansHolder secondaryClinician = source.getSecondaryClinician();
        clientRequest.setSecondaryClinicianIds(secondaryClinician != null ? secondaryClinician.getSecondaryClinicians() : null);
        Office office = source.getOffice();
        clientRequest.setOfficeId(office != null ? Integer.valueOf(office.getExternalId()) : null);
        BillingType billingType = source.getBillingType();
        // The enum's position is sent, and a missing billing type falls back to 0, the same value
        // the first BillingType constant sends.
        clientRequest.setBillingType(billingType != null ? billingType.ordinal() : 0);
        // True only when the form's type is exactly ThisType.MINOR; any other value, including
        // null, gives false.
        clientRequest.setMinor(source.getThisType() == ThisType.MINOR);
        clientRequest.setInsuranceInfos(source.getInsuranceInfos());
        // The list is read back from the request, so the tokens set below land on the same
        // insurance objects the request now holds.
        Iterable<ClientInsuranceInfoModel> clientInsuranceInfoModels = clientRequest.getInsuranceInfos();
        if (clientInsuranceInfoModels != null) {
            List<ClientInsuranceInfoModel> newInsuranceInfos = new ArrayList<>();
            for (ClientInsuranceInfoModel insuranceInfo : clientInsuranceInfoModels) {
                // Only entries that isNew accepts are collected, so existing entries keep their
                // current token.
                if (ClientInsuranceInfoModelKt.isNew(insuranceInfo)) {
                    newInsuranceInfos.add(insuranceInfo);
                }
            }
            for (ClientInsuranceInfoModel item : newInsuranceInfos) {
                // Each new entry gets its own random string from a fresh generate(64) call.
                item.setPersistenceToken(new RandomStringGenerator().generate(64));
            }
        }
        List<ContactRequest> plus;
        // When the contacts holder's item list is null, contacts are sent as null and any
        // destroyed ids are skipped as well.
        Iterable<ContactViewModel> contactViewModels = source.getContacts().getItemsList();
        if (contactViewModels != null) {
            // collectionSizeOrDefault only sets the starting capacity: the real size for a
            // Collection, otherwise 10.
            Collection<ContactRequest> contactRequests = new ArrayList<>(
                    CollectionsKt.collectionSizeOrDefault(contactViewModels, 10)
            );
            for (ContactViewModel contactViewModel : contactViewModels) {
                // Each contact goes through the context's converter for ContactRequest, and the
                // list keeps the form's order.
                contactRequests.add((ContactRequest) context.convert(contactViewModel, ContactRequest.class));
            }
            Iterable<? extends Number> destroyedItems = source.getContacts().getDestroyedItems();
            Collection<ContactRequest> destroyedContactRequests = new ArrayList<>(
                    CollectionsKt.collectionSizeOrDefault(destroyedItems, 10)
            );
            // A destroyed contact needs only its id and the destroy flag; every other field is
            // left at its default.
            for (Number destroyedId : destroyedItems) {
                ContactRequest contactRequest = new ContactRequest();
                contactRequest.setDestroy(true);
                contactRequest.setExternalId(destroyedId.intValue());
                destroyedContactRequests.add(contactRequest);
            }
            // Kept contacts come first, then the delete markers; e.g. two contacts and destroyed
            // id 7 give three requests, the last with id 7 and destroy set.
            plus = CollectionsKt.plus(contactRequests, destroyedContactRequests);
        } else {
            plus = null;
        }
        clientRequest.setContacts(plus);
        return clientRequest;
    }
}
