/*
 * Builds one Mappery per holder that routes each source class to a target class through a
 * registered Converter. The constructor first stores the shared collaborators, then calls
 * provideConverters, which creates each converter with the subset of collaborators it needs, and
 * passes that set to createMappery, which registers every converter under the source and target
 * pair it reports. Callers get the prebuilt instance through mappery(). The field assignments must
 * come before the build because provideConverters reads those fields.
 */
package com.calvavex.simple.model.converter.base;

import com.calvavex.simple.database.DataAccessProvider;
import com.calvavex.simple.domain.clients.LoadClientUseCase;
import com.calvavex.simple.model.User;
import com.calvavex.simple.model.converter.AddressToClientFormAddressState;
import com.calvavex.simple.model.converter.AdministrativeNoteToNoteViewState;
import com.calvavex.simple.model.converter.AppointmentCptCellViewStateToAppointmentCpt;
import com.calvavex.simple.model.converter.AppointmentCptCodeToAppointmentCptCodeRequest;
import com.calvavex.simple.model.converter.AppointmentFormViewStateToAppointmentFormRequest;
import com.calvavex.simple.model.converter.AppointmentToAppointmentCalendarViewState;
import com.calvavex.simple.model.converter.AppointmentToAppointmentViewState;
import com.calvavex.simple.model.converter.AppointmentToCellList;
import com.calvavex.simple.model.converter.ClientFormDemographicInfoToCellStateList;
import com.calvavex.simple.model.converter.ClientFormRelationshipStateToClientContactViewState;
import com.calvavex.simple.model.converter.ClientFormRelationshipStateToClientFormContactRelationshipFormItemsHolder;
import com.calvavex.simple.model.converter.ClientFormRelationshipStateToCoupleRelationshipFormItemsHolder;
import com.calvavex.simple.model.converter.ClientFormViewStateToBillingStateLists;
import com.calvavex.simple.model.converter.ClientFormViewStateToCellStateLists;
import com.calvavex.simple.model.converter.ClientFormViewStateToClientFormRelationshipViewState;
import com.calvavex.simple.model.converter.ClientRelationshipToClientContactViewState;
import com.calvavex.simple.model.converter.ClientRelationshipToClientFormItemState;
import com.calvavex.simple.model.converter.ClientRelationshipToClientFormRelationshipState;
import com.calvavex.simple.model.converter.ClientToClientDetailsItemHolder;
import com.calvavex.simple.model.converter.ClientToClientFormViewState;
import com.calvavex.simple.model.converter.ClientViewStateToClientRequest;
import com.calvavex.simple.model.converter.ClientViewStateToCoupleRequest;
import com.calvavex.simple.model.converter.ComplexNoteToCellList;
import com.calvavex.simple.model.converter.ContactViewStateToContactRequest;
import com.calvavex.simple.model.converter.CptCodeToAppointmentCpt;
import com.calvavex.simple.model.converter.DocumentRequestTypeToDocumentType;
import com.calvavex.simple.model.converter.EmailToClientFormEmailState;
import com.calvavex.simple.model.converter.IntakeDocumentToIntakeDocumentViewState;
import com.calvavex.simple.model.converter.InvoicesResponseToInvoiceViewState;
import com.calvavex.simple.model.converter.ManualRemindersResponseToRemindersViewStateList;
import com.calvavex.simple.model.converter.ManualRemindersViewStateToRequest;
import com.calvavex.simple.model.converter.NoteResponseToNoteStateHolder;
import com.calvavex.simple.model.converter.NoteToNoteViewState;
import com.calvavex.simple.model.converter.PaymentToMakePaymentRequest;
import com.calvavex.simple.model.converter.PhoneToClientFormPhoneState;
import com.calvavex.simple.model.converter.RemindersToRemindersViewStateConverter;
import com.calvavex.simple.model.converter.RemindersVMListToDisplayListConverter;
import com.calvavex.simple.model.converter.SharedDocumentToViewState;
import com.calvavex.simple.module.billing.model.AppointmentCptToAppointmentCptViewState;
import com.calvavex.simple.util.DeviceHelper;
import com.calvavex.simple.util.colorProvider.ColorProvider;
import com.calvavex.simple.util.stringprovider.StringResources;

import java.util.HashSet;
import java.util.Set;

import app.settings.AppSettings2;
import appointment.status.AppointmentStatusHelper;
import recurrence.RecurrenceDescriber;

public class MapperyHolder {
    /**
     * These collaborators are read only by provideConverters during construction, to be passed
     * into converter constructors; nothing here reads them after the Mappery is built.
     */
    private final User user;
    private final DataAccessProvider dataAccessProvider;
    private final AppSettings2 preferenceRepository;
    private final StringResources stringProvider;
    private final DeviceHelper deviceHelper;
    private final AppointmentStatusHelper appointmentInfoHelper;
    private final ColorProvider colorProvider;
    private final RecurrenceDescriber recurringAppointmentManager;
    private final LoadClientUseCase loadClientUseCase;

    /**
     * Built once in the constructor and returned as-is by mappery(); nothing rebuilds it for the
     * holder's lifetime.
     */
    private final Mappery mappery;


    /**
     * No argument is checked for null; a null dataAccessProvider throws a NullPointerException
     * when provideConverters calls officeDao() on it, while other nulls are passed straight into
     * converters.
     */
    public MapperyHolder(User user, DataAccessProvider dataAccessProvider, AppSettings2 preferenceRepository, StringResources stringProvider, DeviceHelper deviceHelper, AppointmentStatusHelper appointmentInfoHelper, ColorProvider colorProvider, RecurrenceDescriber recurringAppointmentManager, LoadClientUseCase loadClientUseCase) {
        this.user = user;
        this.dataAccessProvider = dataAccessProvider;
        this.preferenceRepository = preferenceRepository;
        this.stringProvider = stringProvider;
        this.deviceHelper = deviceHelper;
        this.appointmentInfoHelper = appointmentInfoHelper;
        this.colorProvider = colorProvider;
        this.recurringAppointmentManager = recurringAppointmentManager;
        this.loadClientUseCase = loadClientUseCase;
        // Must stay after all field assignments, since provideConverters reads the fields and
        // running it earlier would hand null collaborators to every converter.
        mappery = createMappery(provideConverters());
    }

    /**
     * Registers each converter with the builder. HashSet iteration order is unspecified, so
     * registration happens in no fixed order, and anything that depends on that order, such as two
     * converters reporting the same pair, is not stable.
     */
    private Mappery createMappery(Set<Converter> converterSet) {
        Mappery.Builder mapppery = new Mappery.Builder();
        for (Converter converter: converterSet) {
            // The key is the pair the converter reports through sourceClass and targetClass, not
            // its class name, so a renamed or mislabelled converter is still routed by what those
            // methods return.
            mapppery.map(converter.sourceClass()).to(converter.targetClass(), converter);
        }

        return mapppery.build();
    }

    /**
     * Creates a fresh instance of each converter on every call; it is called only from the
     * constructor. Because a HashSet collects them, a converter is dropped as a duplicate only if
     * its type defines equals to match another instance; with identity equality every new instance
     * is kept.
     */
    private Set<Converter> provideConverters() {
        Set<Converter> converterSet = new HashSet<>();

        converterSet.add(new ClientToClientFormViewState(user, dataAccessProvider, preferenceRepository));
        converterSet.add(new ClientFormViewStateToCellStateLists(user, dataAccessProvider, preferenceRepository, stringProvider));
        converterSet.add(new ClientFormViewStateToBillingStateLists(user, stringProvider, preferenceRepository));
        converterSet.add(new ClientViewStateToClientRequest(preferenceRepository));
        converterSet.add(new ClientViewStateToCoupleRequest(preferenceRepository));
        converterSet.add(new ClientFormViewStateToClientFormRelationshipViewState());
        converterSet.add(new IntakeDocumentToIntakeDocumentViewState());
        converterSet.add(new SharedDocumentToViewState());
        converterSet.add(new DocumentRequestTypeToDocumentType());
        converterSet.add(new PaymentToMakePaymentRequest());
        // The widest set of collaborators goes to this converter, and it is the only one here
        // given deviceHelper and loadClientUseCase.
        converterSet.add(new AppointmentToCellList(user, dataAccessProvider, preferenceRepository, stringProvider, deviceHelper, appointmentInfoHelper, recurringAppointmentManager, loadClientUseCase));
        // recurringAppointmentManager reaches only this converter, the next one and
        // AppointmentToCellList.
        converterSet.add(new AppointmentToAppointmentViewState(preferenceRepository, recurringAppointmentManager));
        converterSet.add(new AppointmentFormViewStateToAppointmentFormRequest(recurringAppointmentManager));
        converterSet.add(new AppointmentCptToAppointmentCptViewState(user, preferenceRepository));
        converterSet.add(new AppointmentCptCellViewStateToAppointmentCpt());
        converterSet.add(new AppointmentCptCodeToAppointmentCptCodeRequest());
        converterSet.add(new ClientToClientDetailsItemHolder(dataAccessProvider, preferenceRepository, stringProvider));
        converterSet.add(new ClientFormDemographicInfoToCellStateList(preferenceRepository, stringProvider));
        converterSet.add(new PhoneToClientFormPhoneState());
        converterSet.add(new EmailToClientFormEmailState());
        converterSet.add(new AddressToClientFormAddressState());
        converterSet.add(new ContactViewStateToContactRequest());
        converterSet.add(new ClientRelationshipToClientFormRelationshipState());
        converterSet.add(new ClientFormRelationshipStateToClientContactViewState(dataAccessProvider, stringProvider, preferenceRepository));
        converterSet.add(new ClientRelationshipToClientContactViewState(dataAccessProvider));
        converterSet.add(new ClientRelationshipToClientFormItemState());
        converterSet.add(new ClientFormRelationshipStateToClientFormContactRelationshipFormItemsHolder(dataAccessProvider, stringProvider));
        converterSet.add(new ClientFormRelationshipStateToCoupleRelationshipFormItemsHolder(dataAccessProvider, stringProvider));
        converterSet.add(new NoteToNoteViewState());
        converterSet.add(new AdministrativeNoteToNoteViewState(dataAccessProvider));
        converterSet.add(new NoteResponseToNoteStateHolder(dataAccessProvider));
        converterSet.add(new RemindersToRemindersViewStateConverter());
        converterSet.add(new RemindersVMListToDisplayListConverter(stringProvider));
        // The only converter given an OfficeDao instead of the whole provider, fetched once here
        // at build time, and the only one given colorProvider.
        converterSet.add(new AppointmentToAppointmentCalendarViewState(dataAccessProvider.officeDao(), appointmentInfoHelper, preferenceRepository, colorProvider, stringProvider));
        converterSet.add(new CptCodeToAppointmentCpt());
        converterSet.add(new ComplexNoteToCellList(stringProvider, user, dataAccessProvider, preferenceRepository));
        converterSet.add(new ManualRemindersResponseToRemindersViewStateList(dataAccessProvider));
        converterSet.add(new ManualRemindersViewStateToRequest());
        converterSet.add(new InvoicesResponseToInvoiceViewState(stringProvider));

        // The set goes to createMappery and is then dropped; the holder keeps no reference to it,
        // so the converters stay reachable only through the Mappery.
        return converterSet;

    }

    /**
     * Returns the same instance on every call.
     */
    public Mappery mappery() {
        return mappery;
    }

}
