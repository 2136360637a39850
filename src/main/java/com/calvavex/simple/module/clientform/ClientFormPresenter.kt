/*
 * Drives a client, contact or couple form. It builds a form view model from a stored or new Client
 * and hands it to a shared state manager, then refreshes the title and minor mode on each state
 * update. On save, a local pipeline trims names, validates and stores the billing preference. It
 * then either hands the form back as relationship state, or sends a client or couple request,
 * uploads pending insurance card images, syncs and reports the saved client. onCreate must run
 * first, because every other step reads the state manager's model and the screen it binds to.
 */
package com.calvavex.simple.module.clientform

import android.annotation.SuppressLint
import com.evernote.android.state.State
import com.calvavex.simple.R
import com.calvavex.simple.base.presenter.BasePresenter
import com.calvavex.simple.base.presenter.BasePresenter.BaseScreen
import com.calvavex.simple.base.presenter.ScreenSubscriber
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.ClientRequest
import com.calvavex.simple.model.realm.CoupleRequest
import com.calvavex.simple.model.realm.Office
import com.calvavex.simple.module.clientform.model.ClientFormStateManager
import com.calvavex.simple.module.clientform.model.viewmodel.ClientFormNameHolder
import com.calvavex.simple.module.clientform.model.viewmodel.ClientFormViewModel
import com.calvavex.simple.module.clientform.model.viewmodel.ThisType
import com.calvavex.simple.module.clientform.util.ClientFormValidator
import com.calvavex.simple.module.clientform.util.ClientNameFormatter
import com.calvavex.simple.module.clientform.view.adapter.ClientFormIntakeSwitcherHolder
import com.calvavex.simple.module.clientform.view.adapter.ClientRelationshipHolder
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipState
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel
import com.calvavex.simple.module.clientinsurance.base.model.backDocument
import com.calvavex.simple.module.clientinsurance.base.model.frontDocument
import com.calvavex.simple.module.clientinsurance.base.model.hasPendingDocuments
import com.calvavex.simple.module.clientinsurance.base.model.isHasPendingCreateCardAction
import com.calvavex.simple.module.clientinsurance.base.model.isHasPendingDeleteCardAction
import com.calvavex.simple.module.clientinsurance.base.model.isHasPendingUpdateCardAction
import com.calvavex.simple.module.settings.manager.PreferenceRepository
import com.calvavex.simple.network.SyncResponseWrapper
import com.calvavex.simple.util.analytic.AnalyticManager
import com.calvavex.simple.util.analytic.event.AnalyticEvents

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

import retrofit2.HttpException

import java.io.File
import java.util.ArrayList

class ClientFormPresenter(kodein: Kodein,
                          val clientId: Int,
                          private val hideIntake: Boolean,
                          creationType: ThisType,
                          private val checkExisting: Boolean,
                          private val isForCouple: Boolean,
                          val relationshipState: ClientFormRelationshipState?) : BasePresenter<ClientFormPresenter.ClientFormScreen>(kodein) {

    /**
     * Starts as the creation type and becomes COUPLE once the state source reports a couple,
     * unless it began as CONTACT. loadOrCreateClient reads it to pick the type string of a new
     * client.
     */
    private var thisType: ThisType = creationType

    /**
     * Restored with the screen state, so onCreate builds it only when it is not yet initialized
     * and a recreated presenter keeps the user's edits.
     */
    @State
    lateinit var clientFormViewModel: ClientFormViewModel

    /**
     * Relationships as they were when the model was first built; they are passed to the state
     * manager with the model.
     */
    @State
    lateinit var initialRelationships: ArrayList<ClientFormRelationshipState>
    /**
     * Last minor mode sent to the screen, so setMinorMode is called only when the mode actually
     * changes.
     */
    @State
    var isCurrentlyMinor = false

    interface ClientFormScreen: BaseScreen {
        /**
         * Receives either a saved client's details or, for an unsaved related client, the
         * relationship state built from the form; only that second case passes
         * clientFormRelationshipState.
         */
        fun showRelatedClient(clientId: Int,
                              canMergeClient: Boolean,
                              hasRelationships: Boolean,
                              contactName: String,
                              hasEmailConsent: Boolean,
                              clientFormRelationshipState: ClientFormRelationshipState? = null)
        fun setTitle(contactNameOrKey: String)
        fun setMinorMode(isMinor: Boolean)
    }

    private val preferenceRepository by kodein.instance<PreferenceRepository>()
    private val syncResponseWrapper by kodein.instance<SyncResponseWrapper>()
    private val clientFormValidator by kodein.instance<ClientFormValidator>()
    private val stateHolder by kodein.instance<ClientFormStateManager>()
    private val analyticManager by kodein.instance<AnalyticManager>()

    @SuppressLint("CheckResult")
    override fun onCreate(screen: ClientFormScreen) {
        super.onCreate(screen)
        // A restored instance already holds its model, so rebuilding here would discard the
        // restored values.
        if (!this::clientFormViewModel.isInitialized) {
            clientFormViewModel = createViewModel(clientId, hideIntake)
            // A null items list becomes an empty list, so the state manager always gets a list.
            initialRelationships = clientFormViewModel.relationships.itemsList ?: ArrayList()
        }

        // The manager is built before the lines below change its model and call updateState on it.
        stateHolder.build(clientFormViewModel, initialRelationships)
        stateHolder.clientFormViewModel.isClientForCouple = isForCouple
        // When the form was opened from a relationship, its names, contact lists, relationship
        // name and errors are prefilled.
        relationshipState?.let {
            applyRelatedClient(it)
        }

        // The subscription is bound to the screen's lifetime; each emission may promote the type,
        // then refreshes the title and minor mode.
        stateHolder.source()
                .compose(screen.bindUntilDestroy())
                .subscribe {
                    // Example: created as ADULT, a state reporting COUPLE switches thisType to
                    // COUPLE; created as CONTACT, it stays CONTACT.
                    if (thisType != ThisType.CONTACT && it.thisType == ThisType.COUPLE) {
                        thisType = ThisType.COUPLE
                    }
                    updateTitle()
                    updateMinorState()
                }
    }

    fun saveForm() {

        // The chain is cold. Trimming, local validation and storing the billing type run only when
        // one of the handlers below subscribes, and they run on the main thread.
        val viewModel = Observable.just(stateHolder.clientFormViewModel)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { stateHolder.trimNameFields() }
                .doOnNext { stateHolder.localValidation() }
                .doOnNext { applyBillingType() }

        // new contacts and new related clients are handed back to the screen instead of being saved here
        if ((clientFormViewModel.thisType == ThisType.CONTACT || checkExisting) && clientFormViewModel.externalId == 0) {
            // Example: a CONTACT form, or any form with checkExisting set, whose externalId is 0
            // is handed back to the screen without a request.
            showRelatedClientForm(viewModel)
            return
        }

        // COUPLE forms go through the couple request; every other type goes through the client
        // request.
        if (clientFormViewModel.thisType == ThisType.COUPLE) {
            handleCoupleSave(viewModel)
        } else {
            handleClientSave(viewModel)
        }
    }

    /**
     * Clears old errors, converts the form into a CoupleRequest, then puts or posts it and uploads
     * pending documents. The sync step runs on the response, and the save dialog shows on
     * subscription.
     */
    private fun handleCoupleSave(viewModel: Observable<ClientFormViewModel>) {
        viewModel.doOnNext { stateHolder.resetAllErrors() }
                .map { mapperyHolder.mappery().convert(it, CoupleRequest::class.java) }
                .flatMap { putOrPostCouple(it) }
                .compose(screen.bindUntilDestroy())
                .flatMap(syncResponseWrapper.syncAfterResponse())
                .doOnSubscribe { showSaveHud() }
                .subscribe(ScreenSubscriber(screen,
                        { client ->
                            screen.dismissHud()
                            if (client != null) {
                                // Merging is offered only for a form that had no server id, i.e. a
                                // newly created couple.
                                val canMergeClient = (stateHolder.clientFormViewModel.externalId == 0)
                                val existingEmails = (client.emails?.any { it.emailConsentGiven } ?: false)
                                screen.showRelatedClient(client.externalId,
                                        canMergeClient,
                                        client.clientRelationships.size > 0,
                                        ClientNameFormatter.formatName(client),
                                        existingEmails)
                            }
                        },
                        { apiError.getErrorMessage(it) },
                        {
                            // The third callback gets the failure, fills field errors and shows a
                            // message, then returns true.
                            showErrors(it)
                            true
                        }))
    }

    /**
     * Same flow as the couple save, but with a ClientRequest; saveClient picks put or post and
     * uploads the pending insurance documents.
     */
    private fun handleClientSave(viewModel: Observable<ClientFormViewModel>) {
        viewModel.doOnNext { stateHolder.resetAllErrors() }
                .map { mapperyHolder.mappery().convert(it, ClientRequest::class.java) }
                .flatMap { saveClient(it) }
                .compose(screen.bindUntilDestroy())
                .flatMap(syncResponseWrapper.syncAfterResponse())
                .doOnSubscribe { showSaveHud() }
                .subscribe(ScreenSubscriber(screen,
                        { client ->
                            screen.dismissHud()
                            if (client != null) {
                                // Example: a form with externalId 0 gives canMergeClient true; an
                                // edited client with id 42 gives false.
                                val canMergeClient = (stateHolder.clientFormViewModel.externalId == 0)
                                val existingEmails = (client.emails?.any { it.emailConsentGiven } ?: false)
                                screen.showRelatedClient(client.externalId,
                                        canMergeClient,
                                        client.clientRelationships.size > 0,
                                        ClientNameFormatter.formatName(client),
                                        existingEmails)
                            }
                        },
                        { apiError.getErrorMessage(it) },
                        {
                            showErrors(it); true
                        }))
    }

    /**
     * No network call: the form is mapped to relationship state and returned to the screen, with
     * id 0 and an empty name when those are null.
     */
    private fun showRelatedClientForm(viewModel: Observable<ClientFormViewModel>) {
        viewModel.map(RelatedClientStateMapper)
                .compose(screen.bindUntilDestroy())
                .subscribe(
                        ScreenSubscriber(screen, { result ->
                            screen.dismissHud()
                            if (result != null) {
                                screen.showRelatedClient(clientId = result.id ?: 0,
                                        canMergeClient = true,
                                        hasRelationships = false,
                                        contactName = result.relatedClientName ?: "",
                                        hasEmailConsent = (result.relatedClientEmails?.any { it.emailConsentGiven }
                                                ?: false),
                                        clientFormRelationshipState = result)
                            }
                        },
                                { apiError.getErrorMessage(it) },
                                { showErrors(it); true }))

    }

    /**
     * Deferred so the put-or-post choice is made at subscription. An id above 0 updates as a
     * contact or a client, depending on the current type. Anything else is posted as a new client,
     * even for a contact.
     */
    private fun putOrPostClient(request: ClientRequest): Observable<out Client> {
        return Observable.defer {
            if (request.externalId > 0) {
                if (stateHolder.type() == ThisType.CONTACT) {
                    apiManager.putContact(request.externalId, request)
                } else {
                    apiManager.putClient(request.externalId, request)
                }
            } else {
                apiManager.postClient(request)
            }
        }
    }

    /**
     * After the couple response, the documents pending on the couple's insurance infos are
     * uploaded, then the response client is emitted.
     */
    private fun putOrPostCouple(request: CoupleRequest): Observable<out Client> {
        return Observable.defer {
            if (request.clientCouple.externalId > 0) {
                apiManager.putCouple(request.clientCouple.externalId, request)
            } else {
                apiManager.postCouple(request)
            }
        }.flatMap {
            // The response client is passed along so new insurance infos can be matched to their
            // server ids by persistence token.
            uploadPendingDocuments(request.clientCouple.insuranceInfos, it)
                    .andThen(Observable.just(it))
        }
    }

    /**
     * Emits the saved client only after its insurance document uploads complete; an upload failure
     * fails the whole save.
     */
    private fun saveClient(request: ClientRequest): ObservableSource<out Client> {
        return putOrPostClient(request).flatMap {
            uploadPendingDocuments(request.insuranceInfos, it)
                    .andThen(Observable.just(it))
        }
    }

    /**
     * Keeps only insurance infos with pending documents; a null list gives an empty one, and an
     * empty list completes at once.
     */
    private fun uploadPendingDocuments(insuranceInfos: List<ClientInsuranceInfoModel>?, client: Client): Completable {
        return Observable.defer {
            Observable.just(insuranceInfos?.filter { it.hasPendingDocuments() } ?: ArrayList<ClientInsuranceInfoModel>())
        }.flatMapCompletable { pendingInsuranceDocuments ->
            if (pendingInsuranceDocuments.isEmpty()) {
                Completable.complete()
            } else {
                // The ClientSaved event is tracked once per save that has pending documents,
                // before any upload starts. flatMapCompletable then subscribes to every info's
                // upload without waiting for the previous one.
                Observable.fromCallable { analyticManager.trackEvent(AnalyticEvents.ClientSaved()) }
                        .flatMap { Observable.fromIterable(pendingInsuranceDocuments) }
                        .flatMapCompletable { insuranceInfo ->
                            uploadDocuments(insuranceInfo, client)
                        }
            }
        }
    }

    /**
     * The message uses the updating string for a clientId above 0 and the creating string
     * otherwise. The type word is a literal, so couples also show "Client".
     */
    private fun showSaveHud() {
        val type = if (stateHolder.type() == ThisType.CONTACT) {
            "Contact"
        } else {
            "Client"
        }
        val message = stringProvider.getString(
                if (clientId > 0) R.string.updating_object else R.string.creating_object,
                type)
        screen.showHudDialog(message, false)
    }

    /**
     * A non-empty contact name is the title, except that couples show their last name and fall
     * back to the full name when it is null.
     */
    fun updateTitle() {
        var title = stateHolder.clientFormViewModel.contactName()
        if (title.isNotEmpty()) {
            if (stateHolder.clientFormViewModel.isCouple()) {
                title = stateHolder.clientFormViewModel.clientFormNameHolder.lastName ?: title
            }
        } else {
            // Example: with clientId 0 and a contact form not opened for a couple, the title is
            // the create string followed by the contact string.
            val type = if (stateHolder.clientFormViewModel.isContact() && !isForCouple) {
                stringProvider.getString(R.string.contact)
            } else {
                stringProvider.getString(R.string.client)
            }
            title = "${stringProvider.getString(if (clientId > 0) R.string.edit else R.string.create)} $type"
        }
        screen.setTitle(title)
    }

    fun isCheckExisting(): Boolean {
        return checkExisting
    }

    /**
     * Stores the enum ordinal so loadOrCreateClient can preset the next new client's billing type;
     * a null billing type leaves the preference unchanged.
     */
    private fun applyBillingType() {
        val billingType = stateHolder.clientFormViewModel.billingType
                ?: return
        preferenceRepository.saveBillingType(billingType.ordinal)
    }

    /**
     * Minor mode is switched only for new clients; any clientId above 0 returns at once.
     */
    private fun updateMinorState() {
        if (clientId > 0) return

        if (stateHolder.clientFormViewModel.thisType == ThisType.MINOR) {
            if (!isCurrentlyMinor) {
                isCurrentlyMinor = true
                screen.setMinorMode(isCurrentlyMinor)
            }
        } else {
            // Every non-minor emission replaces the relationships on the presenter's model with an
            // empty holder.
            clientFormViewModel.relationships = ClientRelationshipHolder()
            if (isCurrentlyMinor) {
                isCurrentlyMinor = false
                screen.setMinorMode(isCurrentlyMinor)
            }
        }
    }

    /**
     * Maps the loaded or new client into the form model, then sets the relationship flag and the
     * intake switcher.
     */
    fun createViewModel(id: Int, isHideIntake: Boolean): ClientFormViewModel {
        val client = loadOrCreateClient(id)
        val clientFormViewModel = mapperyHolder.mappery().convert(client, ClientFormViewModel::class.java)
        clientFormViewModel.isRelationship = checkExisting
        clientFormViewModel.intakeSwitcher = ClientFormIntakeSwitcherHolder(client.inActiveTreatment, client.externalId != 0)
        // Intake is visible only when the practice has the client portal enabled and the caller
        // did not ask to hide it.
        clientFormViewModel.intakeSwitcher.setIntakeVisible(preferenceRepository.settings.practiceSettings.clientPortalEnabled && !isHideIntake)
        // Example: portal on, intake not hidden, externalId 0 gives visible and switched on; the
        // same with an existing client gives visible but off.
        clientFormViewModel.intakeSwitcher.setIntake(clientFormViewModel.intakeSwitcher.intakeVisible && !clientFormViewModel.intakeSwitcher.isClientExist)

        // Relationship forms default to "parent" when no relationship name is set.
        if (clientFormViewModel.isRelationship && clientFormViewModel.relationshipName.isEmpty()) {
            clientFormViewModel.relationshipName = "parent"
        }

        return clientFormViewModel
    }

    /**
     * A missing id gives a new Client preset with the current office, the user's default
     * clinician, the last billing type and a type string from thisType.
     */
    fun loadOrCreateClient(id: Int): Client {
        var client = dao.clientDao().findById(id)
        if (client == null) {
            client = Client()
            client.officeId = loadOffice()?.externalId
            client.clinicianId = user.defaultClinician().externalId
            client.billingType = preferenceRepository.loadBillingType()
            // MINOR and ADULT both become "Client"; COUPLE and any other type become
            // "ClientCouple".
            client.thisType = when (thisType) {
                ThisType.MINOR, ThisType.ADULT -> "Client"
                ThisType.CONTACT -> "ClientContact"
                else -> "ClientCouple"
            }
        }

        // A managed, valid database object is copied out, so form edits never write into the
        // stored record; new clients are returned as is.
        return if (client.isManaged && client.isValid) dao.copyFromRealm(client) else client
    }

    /**
     * A valid current office is returned as a detached copy; a null or invalid one is returned
     * unchanged.
     */
    fun loadOffice(): Office? {
        var office = dao.officeDao().findCurrent()
        if (office != null && office.isValid) {
            office = dao.copyFromRealm(office)
        }
        return office
    }

    /**
     * Prefills the form from relationship state: the remove option is shown and the relationship
     * name defaults to "other". The state's errors replace the form's, and updateState pushes the
     * names, emails, phones and addresses.
     */
    private fun applyRelatedClient(state: ClientFormRelationshipState) {
        val name = ClientFormNameHolder(state.relatedClientAttributes?.firstName,
                lastName = state.relatedClientAttributes?.lastName)

        stateHolder.clientFormViewModel.isShowRemoveRelationship = true
        stateHolder.clientFormViewModel.relationshipName = state.relationshipName ?: "other"
        stateHolder.clientFormViewModel.emergencyContact = state.emergencyContact
        stateHolder.clientFormViewModel.errors = state.errors
        stateHolder.updateState(
                name = name,
                emails = state.relatedClientAttributes?.emails,
                phones = state.relatedClientAttributes?.phones,
                addresses = state.relatedClientAttributes?.addresses)
    }

    /**
     * For HTTP failures, the body is read once and used both to mark fields and to build a
     * message. That message takes the type and the first couple member's related name.
     */
    private fun showErrors(throwable: Throwable) {
        if (throwable is HttpException) {
            val errorBody = throwable.response()?.errorBody()?.string() ?: ""
            stateHolder.fillHttpErrors(errorBody)
            screen.showError(clientFormValidator.buildErrorMessage(
                    errorBody,
                    clientFormViewModel.thisType,
                    clientFormViewModel.coupleRelationship?.first?.relatedClientName
            ))
        } else {
            // Otherwise, local error names become bullet lines. Example: errors first_name and
            // couple_billing give two lines joined by a newline; no match shows no dialog.
            val errorMessage = mutableListOf<String>()
            if (stateHolder.clientFormViewModel.errors.any { it?.name == "first_name" }) {
                errorMessage.add("- ${stringProvider.getString(R.string.first_name_cant_be_blank)}")
            }
            if (stateHolder.clientFormViewModel.errors.any { it?.name == "last_name" }) {
                errorMessage.add("- ${stringProvider.getString(R.string.last_name_cant_be_blank)}")
            }
            if (stateHolder.clientFormViewModel.errors.any { it?.name == "minor_contacts" }) {
                errorMessage.add("- ${stringProvider.getString(R.string.client_minor_no_contacts)}")
            }
            if (stateHolder.clientFormViewModel.errors.any { it?.name == "couple_contacts" }) {
                errorMessage.add("- ${stringProvider.getString(R.string.couples_unable_to_create_message)}")
            }
            if (stateHolder.clientFormViewModel.errors.any { it?.name == "couple_billing" }) {
                errorMessage.add("- ${stringProvider.getString(R.string.couples_unable_to_create_message_billing)}")
            }

            if (errorMessage.isNotEmpty()) {
                screen.showError(errorMessage.joinToString("\n"))
            }
        }
        // Always refreshes the state, so the screen redraws whatever errors were set above.
        stateHolder.updateState()
    }

    /**
     * Front and back are handled in sequence; the back side starts only after the front completes.
     */
    private fun uploadDocuments(insuranceInfo: ClientInsuranceInfoModel, client: Client): Completable {
        return uploadFrontDocument(insuranceInfo, client)
            .andThen(uploadBackDocument(insuranceInfo, client))
    }

    private fun uploadFrontDocument(insuranceInfo: ClientInsuranceInfoModel, client: Client): Completable {
        return uploadDocument(insuranceInfo, client, true)
    }

    private fun uploadBackDocument(insuranceInfo: ClientInsuranceInfoModel, client: Client): Completable {
        return uploadDocument(insuranceInfo, client, false)
    }

    /**
     * Only one action per side runs, checked in order: create, then update, then delete; a side
     * with none completes at once.
     */
    private fun uploadDocument(
            insuranceInfo: ClientInsuranceInfoModel,
            client: Client,
            isFrontSide: Boolean): Completable {
        return when {
            insuranceInfo.isHasPendingCreateCardAction(isFrontSide) ->
                createDocument(insuranceInfo, client, isFrontSide)
            insuranceInfo.isHasPendingUpdateCardAction(isFrontSide) ->
                updateDocument(insuranceInfo, client, isFrontSide)
            insuranceInfo.isHasPendingDeleteCardAction(isFrontSide) ->
                deleteDocument(insuranceInfo, client, isFrontSide)
            else -> {
                Completable.complete()
            }
        }
    }

    /**
     * A side with no pending state completes without a request.
     */
    private fun createDocument(insuranceInfo: ClientInsuranceInfoModel,
                               client: Client,
                               isFrontSide: Boolean): Completable {
        val insuranceDocumentPendingState = if (isFrontSide) {
            insuranceInfo.frontDocumentPendingState
        } else {
            insuranceInfo.backDocumentPendingState
        } ?: return Completable.complete()

        return Observable.just(insuranceDocumentPendingState)
            .flatMap {
                val file = File(it.path)
                // The MIME type is parsed leniently; an unparsable value gives a null media type.
                val mediaType = it.mimeType.toMediaTypeOrNull()
                val requestFile = RequestBody.create(mediaType, file)

                // The info's own id comes first. A new info takes the id of the saved client's
                // info with the same persistence token, and 0 when neither is found.
                val insuranceInfoId: Int = insuranceInfo.externalId
                        ?: client.insuranceInfos.firstOrNull { it.persistenceToken == insuranceInfo.persistenceToken }?.externalId
                        ?: 0
                val name = MultipartBody.Part.createFormData("name", it.name)
                val document = MultipartBody.Part.createFormData("document", it.name, requestFile)

                // Only completion or failure of the request matters; emitted items are dropped.
                apiManager.createInsuranceDocument(insuranceInfoId, name, document)
            }
            .ignoreElements()
    }

    /**
     * The pending state only decides whether to run; the id to delete comes from the existing
     * document on that side, 0 when there is none.
     */
    private fun deleteDocument(insuranceInfo: ClientInsuranceInfoModel,
                               client: Client,
                               isFrontSide: Boolean): Completable {
        val insuranceDocumentPendingState = if (isFrontSide) {
            insuranceInfo.frontDocumentPendingState
        } else {
            insuranceInfo.backDocumentPendingState
        } ?: return Completable.complete()

        return Observable.just(insuranceDocumentPendingState)
            .flatMap {
                val insuranceDocument = if (isFrontSide) insuranceInfo.frontDocument()
                                        else insuranceInfo.backDocument()

                val insuranceInfoId: Int = insuranceInfo.externalId
                        ?: client.insuranceInfos.firstOrNull { it.persistenceToken == insuranceInfo.persistenceToken }?.externalId
                        ?: 0
                val insuranceDocumentId = insuranceDocument?.externalId ?: 0

                apiManager.deleteInsuranceDocument(insuranceInfoId, insuranceDocumentId)
            }
            .ignoreElements()
    }

    /**
     * Combines both other cases: the new file is uploaded under the existing document's id, and
     * the info id is resolved as in createDocument.
     */
    private fun updateDocument(insuranceInfo: ClientInsuranceInfoModel,
                               client: Client,
                               isFrontSide: Boolean): Completable {
        val insuranceDocumentPendingState = if (isFrontSide) {
            insuranceInfo.frontDocumentPendingState
        } else {
            insuranceInfo.backDocumentPendingState
        } ?: return Completable.complete()

        return Observable.just(insuranceDocumentPendingState)
            .flatMap {
                val file = File(it.path)
                val mediaType = it.mimeType.toMediaTypeOrNull()
                val requestFile = RequestBody.create(mediaType, file)

                val insuranceDocument = if (isFrontSide) insuranceInfo.frontDocument()
                                        else insuranceInfo.backDocument()
                val insuranceInfoId: Int = insuranceInfo.externalId
                        ?: client.insuranceInfos.firstOrNull { it.persistenceToken == insuranceInfo.persistenceToken }?.externalId
                        ?: 0
                val insuranceDocumentId = insuranceDocument?.externalId ?: 0
                val name = MultipartBody.Part.createFormData("name", it.name)
                val document = MultipartBody.Part.createFormData("document", it.name, requestFile)

                apiManager.updateInsuranceDocument(insuranceInfoId, insuranceDocumentId, name, document)
            }
            .ignoreElements()
    }

    /**
     * Calls updateState with no arguments, so the screen redraws from the current model.
     */
    fun resetStateAll() {
        stateHolder.updateState()
    }
}
