/*
 * Builds the save request for a couple from the same client form view model that single clients
 * use. convert fills a ClientCouple with the couple's relationships, treatment flag, clinicians,
 * office, billing, insurance, first-seen date, referral and notes. It then wraps the couple in a
 * CoupleRequest. Name, contact and most demographic fields are not copied on this path. As for
 * single clients, new insurance entries on the view model get random persistence tokens in place.
 */
package com.calvavex.simple.model.converter;

import com.calvavex.simple.model.BillingType;
import com.calvavex.simple.model.converter.base.Converter;
import com.calvavex.simple.model.converter.base.MapperyContext;
import com.calvavex.simple.model.realm.ClientCouple;
import com.calvavex.simple.model.realm.CoupleRequest;
import com.calvavex.simple.model.realm.Office;
import com.calvavex.simple.module.clientform.model.viewmodel.ClientFormDemographicInfoHolder;
import com.calvavex.simple.module.clientform.model.viewmodel.ClientFormViewModel;
import com.calvavex.simple.module.clientform.view.adapter.ClientFormClinicianHolder;
import com.calvavex.simple.module.clientform.view.adapter.ClientFormSecondaryCliniciansHolder;
import com.calvavex.simple.module.clientform.view.adapter.ClientRelationshipHolder;
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipState;
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel;
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModelKt;

import app.shared.core.feature.preference.repository.PreferenceRepository;
import app.shared.core.util.DateFormatHolder;
import app.shared.core.util.RandomStringGenerator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ClientViewModelToCoupleRequest implements Converter<ClientFormViewModel, CoupleRequest> {

    public final PreferenceRepository preferenceRepository;

    public ClientViewModelToCoupleRequest(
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
    public Class<CoupleRequest> targetClass() {
        return CoupleRequest.class;
    }

    @Override
    public CoupleRequest convert(MapperyContext context, ClientFormViewModel source) {
        ClientCouple clientCouple = new ClientCouple();
        clientCouple.setExternalId(source.getExternalId());
        // A fresh holder is built instead of reusing the form's relationship holder, so only the
        // couple's pair is sent.
        ClientRelationshipHolder clientRelationshipHolder = new ClientRelationshipHolder(null, 1, null);
        // Either side of the couple relationship may be null and is then left out, so the holder
        // ends with zero, one or two entries.
        ClientFormRelationshipState first = (ClientFormRelationshipState) source.getCoupleRelationship().getFirst();
        if (first != null) {
            clientRelationshipHolder.add(first);
        }
        ClientFormRelationshipState second = (ClientFormRelationshipState) source.getCoupleRelationship().getSecond();
        if (second != null) {
            clientRelationshipHolder.add(second);
        }

        clientCouple.setRelationships(clientRelationshipHolder);
        Boolean inActiveTreatment = source.getIntakeSwitcher().getInActiveTreatment();
        // A null treatment flag becomes false.
        clientCouple.setInActiveTreatment(inActiveTreatment != null ? inActiveTreatment : false);
        ClientFormClinicianHolder clinician = source.getClinician();
        // No clinician or office gives a null id rather than 0.
        clientCouple.setClinicianId(clinician != null ? Integer.valueOf(clinician.getExternalId()) : null);
        Office office = source.getOffice();
        clientCouple.setOfficeId(office != null ? Integer.valueOf(office.getExternalId()) : null);
        BillingType billingType = source.getBillingType();
        // The billing type's ordinal is sent, or 0 when none is chosen.
        clientCouple.setBillingType(billingType != null ? billingType.ordinal() : 0);
        clientCouple.setInsuranceInfos(source.getInsuranceInfos());
        // The list is read back from the couple so the tokens land on the objects it holds. Only
        // entries that isNew accepts get one, each from its own generate(64) call.
        Iterable<ClientInsuranceInfoModel> clientInsuranceInfoModels = clientCouple.getInsuranceInfos();
        if (clientInsuranceInfoModels != null) {
            List<ClientInsuranceInfoModel> newInsuranceInfos = new ArrayList<>();
            for (ClientInsuranceInfoModel insuranceInfo : clientInsuranceInfoModels) {
                if (ClientInsuranceInfoModelKt.isNew(insuranceInfo)) {
                    newInsuranceInfos.add(insuranceInfo);
                }
            }
            for (ClientInsuranceInfoModel item : newInsuranceInfos) {
                item.setPersistenceToken(new RandomStringGenerator().generate(64));
            }
        }
        ClientFormSecondaryCliniciansHolder secondaryClinician = source.getSecondaryClinician();
        // Null when the form has no secondary clinician holder.
        clientCouple.setSecondaryClinicianIds(secondaryClinician != null ? secondaryClinician.getSecondaryClinicians() : null);
        ClientFormDemographicInfoHolder clientFormDemographicInfoHolder = source.getClientFormDemographicInfoHolder();
        Date firstSeen = clientFormDemographicInfoHolder.getDateFirstSeen();
        // A null first-seen date stays null; otherwise it is formatted with the shared date
        // format.
        clientCouple.setDateFirstSeen(firstSeen != null ? DateFormatHolder.INSTANCE.getDateFormat().format(firstSeen) : null);
        clientCouple.setReferredBy(clientFormDemographicInfoHolder.getReferredBy());
        clientCouple.setGeneralNotes(clientFormDemographicInfoHolder.getNote());
        // The couple reaches the caller only inside the wrapping request.
        return new CoupleRequest(clientCouple);
    }

}
