/*
 * Builds the ordered list of form cells (item rows, switches and buttons) that a client form shows
 * for one ClientFormViewModel. convert picks one of three builders by the model's state: a couple,
 * an existing record (positive external id) or a new one. Each builder appends cells in display
 * order to one list it is handed, using shared helpers for name, phone, email, address, clinician
 * and location rows. Section headers are resolved once in the constructor. Which clinician rows
 * appear and whether they can be edited come from canEditClinician, which reads the user's
 * permissions and the stored user id. Clinician and location rows also depend on the counts
 * returned by the DAO.
 */
package com.calvavex.simple.model.converter;

import com.calvavex.simple.R;
import com.calvavex.simple.model.User;
import com.calvavex.simple.model.converter.base.Converter;
import com.calvavex.simple.model.converter.base.MapperyContext;
import com.calvavex.simple.model.realm.ClientRelationship;
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormButtonState;
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormItemState;
import com.calvavex.simple.module.clientform.model.ClientFormError;
import com.calvavex.simple.module.clientform.model.viewmodel.ClientFormViewModel;
import com.calvavex.simple.module.clientform.model.viewmodel.ThisType;
import com.calvavex.simple.module.clientform.view.adapter.ClientFormClinicianHolder;
import com.calvavex.simple.module.clientform.view.adapter.ClientFormSecondaryCliniciansHolder;
import com.calvavex.simple.module.clientformaddresses.model.ClientFormAddressState;
import com.calvavex.simple.module.clientformemails.model.ClientFormEmailState;
import com.calvavex.simple.module.clientformphones.model.ClientFormPhoneState;
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipState;

import app.shared.core.data.ClientDao;
import app.shared.core.feature.form.cells.state.switcher.SwitchState;
import app.shared.core.feature.user.util.ClientNameFormatter;
import app.shared.core.feature.user.util.UserPermissions;
import app.shared.core.feature.user.list.model.ClientFormCells.DemographicCell;
import app.shared.core.feature.settings.preferences.PreferenceRepository;
import app.shared.core.common.format.TextFormatter;
import app.shared.core.common.resources.StringProvider;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import static com.calvavex.simple.model.converter.ClientFormViewModelToClientFormItemStatesKt.*;

/**
 * Cell Converter for ClientFormViewModel that determines the types of cell states to show based on properties of
 * ClientFormViewModel
 */
public final class ClientFormViewModelToCellStateLists implements Converter<ClientFormViewModel, ArrayList<DemographicCell>> {

    /**
     * Collaborators are required non-null by the constructor checks; the converter holds no other
     * state besides the three section titles below.
     */
    public final User user;
    public final ClientDao dao;
    public final PreferenceRepository preferenceRepository;
    public final StringProvider stringProvider;
    /**
     * Section headers are fetched once at construction, so every cell built later by this instance
     * uses the same header strings.
     */
    public final String detailsTitle;
    public final String contactInfoTitle;
    public final String administrativeTitle;

    public ClientFormViewModelToCellStateLists(User user, ClientDao dao,
                                               PreferenceRepository preferenceRepository,
                                               StringProvider stringProvider) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(dao, "dao");
        Intrinsics.checkNotNullParameter(preferenceRepository, "preferenceRepository");
        Intrinsics.checkNotNullParameter(stringProvider, "stringProvider");
        this.user = user;
        this.dao = dao;
        this.preferenceRepository = preferenceRepository;
        this.stringProvider = stringProvider;
        // Headers are resolved after the fields are assigned because stringProvider must already
        // be checked non-null.
        detailsTitle = stringProvider.getString(R.string.details_title);
        contactInfoTitle = stringProvider.getString(R.string.contact_info_title);
        administrativeTitle = stringProvider.getString(R.string.administrative_title);
    }

    @Override
    public ArrayList<DemographicCell> convert(MapperyContext context, ClientFormViewModel source) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(source, "source");
        ArrayList<DemographicCell> demographicCellList = new ArrayList<DemographicCell>();

        // Couple is tested first, so a couple with a positive external id still goes to couple(),
        // not existentClient(). Any other model with an id above zero is existing, and zero or a
        // negative id falls through to newClient.
        if (source.getThisType() == ThisType.COUPLE) {
            return couple(demographicCellList, source);
        } else if (source.getExternalId() > 0) {
            return existentClient(demographicCellList, source);
        } else {
            return newClient(demographicCellList, source);
        }
    }

    @Override
    public Class<ClientFormViewModel> sourceClass() {
        return ClientFormViewModel.class;
    }

    @Override
    public Class<ArrayList<DemographicCell>> targetClass() {
        // Generic types are erased at runtime, so this is ArrayList.class cast to the
        // parameterized type.
        return (Class<ArrayList<DemographicCell>>) new ArrayList<DemographicCell>().getClass();
    }


    /**
     * Requires clinician access in every case. For an existing record, an admin may always edit;
     * otherwise the stored user id must equal the assigned clinician's external id, so user 7
     * editing a record whose clinician has id 7 gives true. If that record has no clinician, it
     * drops to the new-record test below, which fails, and the result is false. For a new record,
     * the add-clients permission decides.
     */
    private boolean canEditClinician(User user, ClientFormViewModel clientFormViewModel) {
        boolean isExistingClient = clientFormViewModel.getExternalId() > 0;

        if (UserPermissions.hasClinicianAccess(user)) {
            if (isExistingClient) {
                if (UserPermissions.isAdminUser(user)) {
                    return true;
                }
                int userId = preferenceRepository.getSettings().getUserSettings().getUserId();
                if (clientFormViewModel.getClinician() != null) {
                    return userId == clientFormViewModel.getClinician().getExternalId();
                }
            }
            if (!isExistingClient && UserPermissions.canAddClients(user)) {
                return true;
            }
        }

        return false;
    }

    /**
     * A new couple (id 0) gets an editable type row, the two partner rows and, when allowed,
     * clinician and location rows. An existing couple instead gets primary, optional secondary
     * clinician, location, an info row and an active switch.
     */
    private ArrayList<DemographicCell> couple(ArrayList<DemographicCell> demographicCellList, ClientFormViewModel source) {
        if (source.getExternalId() == 0) {
            // The editable flag is the expression on external id, which is always true inside this
            // branch.
            demographicCellList.add(new ClientFormItemState(detailsTitle,
                    stringProvider.getString(R.string.client_type),
                    source.getThisType().getTitle(),
                    null,
                    null,
                    null,
                    0,
                    CONTEXT_CLIENT_TYPE,
                    false,
                    source.getExternalId() == 0,
                    null,
                    false,
                    3448,
                    null));
        }

        demographicCellList.add(coupleFirstClient(source));
        demographicCellList.add(coupleSecondClient(source));

        if (source.getExternalId() == 0) {
            // For a new couple, the primary clinician row is shown only if the user may edit it
            // and there is more than one clinician to choose from.
            if (canEditClinician(user, source) && dao.getClinicians().getAll().size() > 1) {
                demographicCellList.add(primaryClinician(source));
            }
            if (dao.getOffices().getAll().size() > 1) {
                demographicCellList.add(location(source));
            }
        } else {
            // For an existing couple, the primary row is shown whenever more than one clinician
            // exists, even when read-only; the secondary-access row needs edit rights as well.
            if (dao.getClinicians().getAll().size() > 1) {
                demographicCellList.add(primaryClinician(source));
                if (canEditClinician(user, source)) {
                    demographicCellList.add(secondaryClinician(source));
                }
            }
            if (dao.getOffices().getAll().size() > 1) {
                demographicCellList.add(location(source));
            }
            demographicCellList.add(new ClientFormItemState(administrativeTitle,
                    "",
                    stringProvider.getString(R.string.couple_info),
                    null,
                    null,
                    null,
                    0,
                    CONTEXT_DEMOGRAPHICS_INFO,
                    false,
                    false,
                    null,
                    false,
                    3960,
                    null));

            SwitchState activeSwitcher = new SwitchState(administrativeTitle, CONTEXT_ACTIVE);
            activeSwitcher.setTitle(stringProvider.getString(R.string.active));
            Boolean inActiveTreatment = source.getIntakeSwitcher().getInActiveTreatment();
            // A null treatment flag shows the switch as off.
            activeSwitcher.setValue(inActiveTreatment != null ? inActiveTreatment.booleanValue() : false);
            demographicCellList.add(activeSwitcher);
        }

        return demographicCellList;
    }

    private ClientFormItemState coupleFirstClient(ClientFormViewModel source) {
        // The partner's display name falls back to the first-client placeholder when null or
        // empty; the row is marked with an error when the partner's error collection is non-empty.
        String contactName = ClientFormRelationshipState.Companion.contactName(source.getCoupleRelationship().getFirst(), dao);

        Collection<?> errors = source.getCoupleRelationship().getFirst() != null ? source.getCoupleRelationship().getFirst().getErrors() : null;
        boolean hasErrors = errors != null && !errors.isEmpty();
        String detailsTitle = this.detailsTitle;
        String empty = contactName == null || contactName.length() == 0 ? stringProvider.getString(R.string.add_client_1) : contactName;

        return new ClientFormItemState(detailsTitle,
                null,
                empty,
                null,
                null,
                null,
                0,
                CONTEXT_COUPLE_CLIENT_1,
                hasErrors,
                false,
                null,
                false,
                3704,
                null);
    }

    private ClientFormItemState coupleSecondClient(ClientFormViewModel source) {
        // Same as coupleFirstClient but for the second partner, with the second-client placeholder
        // text.
        String contactName = ClientFormRelationshipState.Companion.contactName(source.getCoupleRelationship().getSecond(), dao);

        Collection<?> errors = source.getCoupleRelationship().getSecond() != null ? source.getCoupleRelationship().getSecond().getErrors() : null;
        boolean hasErrors = errors != null && !errors.isEmpty();
        String detailsTitle = this.detailsTitle;
        String empty = contactName == null || contactName.length() == 0 ? stringProvider.getString(R.string.add_client_2) : contactName;

        return new ClientFormItemState(detailsTitle,
                null,
                empty,
                null,
                null,
                null,
                0,
                CONTEXT_COUPLE_CLIENT_2,
                hasErrors,
                false,
                null,
                false,
                3704,
                null);
    }

    /**
     * Fixed link row under the details header; it carries no value from the model.
     */
    private ClientFormItemState demographicInfo() {
        return new ClientFormItemState(detailsTitle,
                "",
                stringProvider.getString(R.string.demographics_info),
                null,
                null,
                null,
                0,
                CONTEXT_DEMOGRAPHICS_INFO,
                false,
                false,
                null,
                false,
                3960,
                null);
    }

    /**
     * Order is name, demographics (clients only), phones, emails, addresses, then client-only
     * administrative rows. Non-client records get only the name and the three contact summaries.
     */
    private ArrayList<DemographicCell> existentClient(ArrayList<DemographicCell> demographicCellList, ClientFormViewModel source) {
        boolean isClient = source.isClient();

        demographicCellList.add(name(source));
        if (isClient) {
            demographicCellList.add(demographicInfo());
        }
        demographicCellList.add(getPhones(source));
        demographicCellList.add(getEmails(source));
        demographicCellList.add(getAddresses(source));
        if (isClient) {
            // With one clinician or none, neither clinician row is added, whatever the
            // permissions.
            if (dao.getClinicians().getAll().size() > 1) {
                demographicCellList.add(primaryClinician(source));
                if (canEditClinician(user, source)) {
                    demographicCellList.add(secondaryClinician(source));
                }
            }

            if (dao.getOffices().getAll().size() > 1) {
                demographicCellList.add(location(source));
            }

            // The intake switch needs three things: the client portal enabled in practice
            // settings, an external id of 0, and the model's intake-visible flag.
            boolean showIntakeSwitcher = preferenceRepository.getSettings().getPracticeSettings().getClientPortalEnabled() && source.getExternalId() == 0 && source.getIntakeSwitcher().getIntakeVisible();
            if (showIntakeSwitcher) {
                SwitchState intakeSwitcher = new SwitchState(null, CONTEXT_INTAKE, 1, null);
                intakeSwitcher.setTitle(stringProvider.getString(R.string.send_client_intake));
                intakeSwitcher.setValue(source.getIntakeSwitcher().getIntake());
                demographicCellList.add(intakeSwitcher);
            }

            // The active switch is always added for clients; a null treatment flag shows as off.
            SwitchState activeSwitcher = new SwitchState(null, CONTEXT_ACTIVE, 1, null);
            activeSwitcher.setTitle(stringProvider.getString(R.string.active));
            Boolean inActiveTreatment = source.getIntakeSwitcher().getInActiveTreatment();
            activeSwitcher.setValue(inActiveTreatment != null ? inActiveTreatment.booleanValue() : false);
            demographicCellList.add(activeSwitcher);

            if (isClient) {
                SwitchState clientTypeSwitcher = new SwitchState(null, CONTEXT_CLIENT_TYPE, 1, null);
                clientTypeSwitcher.setTitle(stringProvider.getString(R.string.client_is_minor));
                // The switch is on only when the type is MINOR; every other type shows off.
                clientTypeSwitcher.setValue(source.getThisType() == ThisType.MINOR ? true : false);
                demographicCellList.add(clientTypeSwitcher);
            }
        }

        return demographicCellList;
    }

    /**
     * Shows the first address whose formatted text is not blank, with the total count of address
     * items. For items [blank, "1 Main St"] the value is "1 Main St" and the count 2. If none is
     * non-blank, a placeholder row with count 0 is returned.
     */
    private ClientFormItemState getAddresses(ClientFormViewModel source) {
        List<ClientFormAddressState> itemsList = source.getAddresses().getItemsList();
        ClientFormAddressState firstAddress = null;
        if (itemsList != null) {
            firstAddress = null;
            for (ClientFormAddressState item : itemsList) {
                if (!StringsKt.isBlank(TextFormatter.format(item))) {
                    firstAddress = item;
                    break;
                }
            }
        }

        // The error scan is separate from the display scan, so an error on a blank or later
        // address still flags the row, including the placeholder row.
        List<ClientFormAddressState> itemsList1 = source.getAddresses().getItemsList();
        ClientFormAddressState addressesWithError = null;
        if (itemsList1 != null) {
            for (ClientFormAddressState item1 : itemsList1) {
                // An address counts as failing when its error collection is non-empty, unlike
                // phones and emails, which test a single error for null.
                if (!item1.getErrors().isEmpty()) {
                    addressesWithError = item1;
                    break;
                }
            }
        }

        boolean hasError = addressesWithError != null;

        return firstAddress != null ? new ClientFormItemState(contactInfoTitle,
                stringProvider.getString(R.string.addresses_title),
                TextFormatter.format(firstAddress),
                null,
                null,
                null,
                source.getAddresses().getItemsList() != null ? source.getAddresses().getItemsList().size() : 0,
                CONTEXT_ADDRESS,
                hasError,
                false,
                null,
                false,
                3640,
                null) : new ClientFormItemState(contactInfoTitle,
                null,
                stringProvider.getString(R.string.add_address_text),
                null,
                null,
                null,
                0,
                CONTEXT_ADDRESS,
                hasError,
                false,
                null,
                false,
                3704,
                null);
    }

    /**
     * Picks the first email whose address is neither null nor blank and shows its type, address
     * and consent flag with the total item count. Otherwise it returns the add-email placeholder.
     */
    private ClientFormItemState getEmails(ClientFormViewModel source) {
        List<ClientFormEmailState> itemsList = source.getEmails().getItemsList();
        ClientFormEmailState firstEmail = null;
        if (itemsList != null) {
            firstEmail = null;
            for (ClientFormEmailState item : itemsList) {
                String address = item.getAddress();
                boolean addressIsNullOrBlank = address == null || StringsKt.isBlank(address);
                if (!addressIsNullOrBlank) {
                    firstEmail = item;
                    break;
                }
            }
        }

        List<ClientFormEmailState> itemsList1 = source.getEmails().getItemsList();
        ClientFormEmailState emailStateWithError = null;
        if (itemsList1 != null) {
            for (ClientFormEmailState itemWitError : itemsList1) {
                // Any email with a non-null error flags the whole summary row, whether or not that
                // email is the one displayed.
                if (itemWitError.getError() != null) {
                    emailStateWithError = itemWitError;
                    break;
                }
            }
        }

        boolean hasError = emailStateWithError != null;

        return firstEmail != null ? new ClientFormItemState(contactInfoTitle,
                firstEmail.getType(),
                firstEmail.getAddress(),
                null,
                null,
                Boolean.valueOf(firstEmail.getEmailConsentGiven()),
                source.getEmails().getItemsList() != null ? source.getEmails().getItemsList().size() : 0,
                CONTEXT_EMAIL,
                hasError,
                false,
                null,
                false,
                3608,
                null) : new ClientFormItemState(contactInfoTitle,
                null,
                stringProvider.getString(R.string.add_email_text),
                null,
                null,
                null,
                0,
                CONTEXT_EMAIL,
                hasError,
                false,
                null,
                false,
                3704,
                null);
    }

    /**
     * Picks the first phone with a non-blank number and passes its text-message and voice-message
     * flags alongside type and number. The count includes blank entries too.
     */
    private ClientFormItemState getPhones(ClientFormViewModel source) {
        List<ClientFormPhoneState> itemsList = source.getPhones().getItemsList();
        ClientFormPhoneState firstPhone = null;
        if (itemsList != null) {
            firstPhone = null;
            for (ClientFormPhoneState item : itemsList) {
                String number = item.getNumber();
                boolean numberIsNullOrBlank = number == null || StringsKt.isBlank(number);
                if (!numberIsNullOrBlank) {
                    firstPhone = item;
                    break;
                }
            }
        }

        List<ClientFormPhoneState> itemsList1 = source.getPhones().getItemsList();
        ClientFormPhoneState phoneStateWithError = null;
        if (itemsList1 != null) {
            for (ClientFormPhoneState itemWithError : itemsList1) {
                if (itemWithError.getError() != null) {
                    phoneStateWithError = itemWithError;
                    break;
                }
            }
        }

        boolean hasError = phoneStateWithError != null;

        return firstPhone != null ? new ClientFormItemState(contactInfoTitle,
                firstPhone.getType(),
                firstPhone.getNumber(),
                Boolean.valueOf(firstPhone.getLeaveTextMessage()),
                Boolean.valueOf(firstPhone.getLeaveVoiceMessage()),
                null,
                source.getPhones().getItemsList() != null ? source.getPhones().getItemsList().size() : 0,
                CONTEXT_PHONE,
                hasError,
                false,
                null,
                false,
                3616,
                null) : new ClientFormItemState(contactInfoTitle,
                null,
                stringProvider.getString(R.string.add_phone_text),
                null,
                null,
                null,
                0,
                CONTEXT_PHONE,
                hasError,
                false,
                null,
                false,
                3704,
                null);
    }

    /**
     * The value is null when no office is set; the caller adds this row only when more than one
     * office exists.
     */
    private ClientFormItemState location(ClientFormViewModel source) {
        return new ClientFormItemState(administrativeTitle,
                stringProvider.getString(R.string.location),
                source.getOffice() != null ? source.getOffice().getDisplayName() : null,
                null,
                null,
                null,
                0,
                CONTEXT_LOCATION,
                false,
                false,
                null,
                false,
                3960,
                null);
    }

    /**
     * Builds the name row and flags it when any error key begins with first_name or last_name
     * (case-sensitive). With errors ["first_name_required", "email_invalid"] the count is 1, so
     * the row is flagged.
     */
    private ClientFormItemState name(ClientFormViewModel source) {
        String contactName = source.contactName();
        String empty = stringProvider.getString(R.string.name);

        List<ClientFormError> errors = source.getErrors();
        int error = 0;
        Iterator<ClientFormError> iterator = errors.iterator();

        // counts the errors that belong to the first or last name
        while (iterator.hasNext()) {
            ClientFormError it = iterator.next();
            boolean isNameError = it != null && it.getName() != null
                    && (StringsKt.startsWith(it.getName(), "first_name", false)
                    || StringsKt.startsWith(it.getName(), "last_name", false));
            // The increment guards against int overflow: if the count wraps negative,
            // throwIndexOverflow throws instead of yielding a wrong count.
            if (isNameError && ++error < 0) {
                CollectionsKt.throwIndexOverflow();
            }
        }
        String detailsTitle = this.detailsTitle;
        // XOR with true negates isBlank. For a non-blank name, the label becomes the title and the
        // name the value; for a blank name there is no title and the label itself is shown as the
        // value.
        String title = StringsKt.isBlank(contactName) ^ true ? empty : null;
        String value = StringsKt.isBlank(contactName) ^ true ? contactName : empty;

        return new ClientFormItemState(detailsTitle, title, value, null, null, null, 0, CONTEXT_NAME, error > 0, false, null, false, 3704, null);
    }
    /**
     * Handles records with no positive id. Clients get a type row, name, phones, emails, clinician
     * and location rows, and an optional remove-relationship button. Non-clients (related
     * contacts) get addresses plus either a remove-client button for a couple member, or
     * relationship, emergency-contact and remove rows.
     */
    private ArrayList<DemographicCell> newClient(ArrayList<DemographicCell> demographicCellList, ClientFormViewModel source) {
        if (source.isClient()) {
            demographicCellList.add(new ClientFormItemState(detailsTitle,
                    stringProvider.getString(R.string.client_type),
                    source.getThisType().getTitle(),
                    null,
                    null,
                    null,
                    0,
                    CONTEXT_CLIENT_TYPE,
                    false,
                    false,
                    null,
                    false,
                    3960,
                    null));
        }

        demographicCellList.add(name(source));
        demographicCellList.add(getPhones(source));
        demographicCellList.add(getEmails(source));

        if (source.isClient()) {
            // A new client's primary clinician row needs both edit rights and more than one
            // clinician, matching the new-couple rule.
            if (canEditClinician(user, source) && dao.getClinicians().getAll().size() > 1) {
                demographicCellList.add(primaryClinician(source));
            }

            if (dao.getOffices().getAll().size() > 1) {
                demographicCellList.add(location(source));
            }

            if (source.getShowRemoveRelationship()) {
                // Button keys and the relationship and emergency context keys here are plain
                // string literals rather than the CONTEXT_ constants, so handlers must match these
                // exact strings.
                demographicCellList.add(new ClientFormButtonState("Remove",
                        stringProvider.getString(R.string.relationship),
                        stringProvider.getString(R.string.remove_relationship)));
            }
        } else {
            String preRelationship = stringProvider.getString(R.string.relationship);

            // Only non-client contacts get an address row on a new record; new clients skip it.
            demographicCellList.add(getAddresses(source));

            // A contact being added to a couple gets only the optional remove button, with no
            // relationship or emergency rows.
            if (source.isClientForCouple()) {
                if (source.getShowRemoveRelationship()) {
                    demographicCellList.add(new ClientFormButtonState("Remove",
                            null,
                            stringProvider.getString(R.string.remove_client)));
                }
            } else {
                demographicCellList.add(new ClientFormItemState(preRelationship,
                        preRelationship,
                        ClientRelationship.Companion.humanizedRelationshipName(source.getRelationshipName()),
                        null, null,
                        null,
                        0,
                        "Relationship",
                        false,
                        false,
                        null,
                        true,
                        1912,
                        null));

                SwitchState emergencyContactSwitch = new SwitchState(preRelationship,
                        "Emergency");
                emergencyContactSwitch.setTitle(stringProvider.getString(R.string.emergency_contact));
                emergencyContactSwitch.setValue(source.getEmergencyContact());
                demographicCellList.add(emergencyContactSwitch);

                if (source.getShowRemoveRelationship()) {
                    demographicCellList.add(new ClientFormButtonState("Remove",
                            preRelationship,
                            stringProvider.getString(R.string.remove_relationship)));
                }
            }
        }

        return demographicCellList;
    }

    /**
     * A missing clinician passes null first and last names to the formatter. The row's editable
     * flag reuses canEditClinician, so it can be read-only when the caller shows it for an
     * existing record.
     */
    private ClientFormItemState primaryClinician(ClientFormViewModel source) {
        ClientFormClinicianHolder clinician = source.getClinician();

        return new ClientFormItemState(administrativeTitle,
                stringProvider.getString(R.string.primary_clinician_item),
                ClientNameFormatter.format(clinician != null ? clinician.getFirstName() : null, clinician != null ? clinician.getLastName() : null),
                null,
                null,
                null,
                0,
                CONTEXT_PRIMARY_CLINICIAN,
                false,
                canEditClinician(user, source),
                null,
                false,
                3448,
                null);
    }

    /**
     * Shows how many secondary clinicians have access, as the size of the holder's id list turned
     * into text.
     */
    private ClientFormItemState secondaryClinician(ClientFormViewModel source) {
        ClientFormSecondaryCliniciansHolder secondaryClinician = source.getSecondaryClinician();
        List<Integer> first = secondaryClinician != null ? secondaryClinician.getSecondaryClinicians() : null;

        return new ClientFormItemState(administrativeTitle,
                stringProvider.getString(R.string.clinician_granted_access),
                String.valueOf(first != null ? Integer.valueOf(first.size()) : null),
                null,
                null,
                null,
                0,
                CONTEXT_SECONDARY_CLINICIAN,
                false,
                false,
                null,
                false,
                3960,
                null);
    }

    /**
     * Accessors return the collaborators supplied to the constructor unchanged.
     */
    public final ClientDao getDao() {
        return dao;
    }
    public final PreferenceRepository getPreferenceRepository() {
        return preferenceRepository;
    }

    public final StringProvider getStringProvider() {
        return stringProvider;
    }

    public final User getUser() {
        return user;
    }
}
