/*
 * Drives a create-or-edit client form. onCreate builds the view state once through the use case
 * and hands it to the state manager. It can prefill the form from a relationship, publish the
 * first screen state, and then refresh the title, minor handling and tabs on every state-manager
 * emission. saveClient turns the current state into an Observable pipeline that trims names,
 * validates and stores the billing type. It then sends the state to the couple, client or
 * relationship-only path. The observers dismiss loading and post a FinishWithResult navigation
 * value, or send errors to handleError. onCreate must run before saveClient, because the lateinit
 * fields are set there.
 */
package com.calvavex.simple.module.clientform.viewmodel

import android.annotation.SuppressLint
import com.calvavex.simple.R
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.model.User
import com.calvavex.simple.model.converter.base.MapperyHolder
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.request.ClientRequest
import com.calvavex.simple.model.request.CoupleRequest
import com.calvavex.simple.module.clientform.ClientFormUseCase
import com.calvavex.simple.module.clientform.model.ClientFormScreenInfo
import com.calvavex.simple.module.clientform.model.ClientFormStateManager
import com.calvavex.simple.module.clientform.model.viewstate.ClientFormNameViewState
import com.calvavex.simple.module.clientform.model.viewstate.ClientFormViewState
import com.calvavex.simple.module.clientform.model.viewstate.ThisType
import com.calvavex.simple.module.clientform.util.ClientFormErrorHandler
import com.calvavex.simple.module.clientform.util.clientDisplayName
import com.calvavex.simple.module.clientform.util.canViewBilling
import com.calvavex.simple.module.clientform.view.adapter.ClientRelationshipHolder
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipViewState
import app.settings.AppSettings2
import com.calvavex.simple.network.SyncResponseWrapper
import com.calvavex.simple.util.ConsumableValue
import com.calvavex.simple.util.analytic.AnalyticsManager
import com.calvavex.simple.util.analytic.event.clients.ClientAnalyticEvent
import com.calvavex.simple.util.stringprovider.StringResources
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.kodein.di.DI
import org.kodein.di.instance

class ClientFormViewModel(
    kodein: DI,
    val clientId: Int,
    private val fromChooser: Boolean,
    private var creationType: ThisType,
    val isRelationship: Boolean,
    private val isClientForCouple: Boolean,
    private val clientFormRelationshipViewState: ClientFormRelationshipViewState?
) : BaseViewModel<ClientFormScreenInfo>(kodein) {
    /**
     * Used only to store the chosen billing type's ordinal as the default for later forms.
     */
    private val preferenceRepository: AppSettings2 by kodein.instance()

    private val useCase: ClientFormUseCase by kodein.instance()
    private val stateHolder: ClientFormStateManager by kodein.instance()
    private val errorHandler: ClientFormErrorHandler by kodein.instance()
    private val mapperyHolder: MapperyHolder by kodein.instance()
    private val syncResponseWrapper: SyncResponseWrapper by kodein.instance()
    private val stringProvider: StringResources by kodein.instance()
    private val user: User by kodein.instance()
    private val analyticsManager: AnalyticsManager by kodein.instance()

    /**
     * Set once by the first onCreate call; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var clientFormViewState: ClientFormViewState
    /**
     * Snapshot of the relationships as first built, so later onCreate calls rebuild the state
     * manager with the same starting list.
     */
    private lateinit var initialRelationships: ArrayList<ClientFormRelationshipViewState>
    private var isCurrentlyMinor = false

    /**
     * Prefills the form from a relationship: flags and errors go onto the state manager's view
     * state, and name, emails, phones and addresses go through updateState. A null
     * relatedClientAttributes yields null for all four, and a null relationshipName becomes
     * "other".
     */
    private fun convertFromRelationship(it: ClientFormRelationshipViewState) {
        stateHolder.clientFormViewState.also { viewState ->
            viewState.showRemoveRelationship = true
            viewState.relationshipName = it.relationshipName ?: "other"
            viewState.emergencyContact = it.emergencyContact
            viewState.errors = it.errors
        }

        val nameVS =
            ClientFormNameViewState(firstName = it.relatedClientAttributes?.firstName, lastName = it.relatedClientAttributes?.lastName)
        val emailsVS = it.relatedClientAttributes?.emails
        val phonesVS = it.relatedClientAttributes?.phones
        stateHolder.updateState(fullName = nameVS, emailGroupHolder = emailsVS, phoneGroupHolder = phonesVS, addressGroupHolder = it.relatedClientAttributes?.addresses)
    }

    /**
     * A network error wins over field errors; otherwise the field errors are shown one per line.
     * With neither, no message appears, but updateState still runs in every case.
     */
    private fun handleError(throwable: Throwable) {
        val errorData = errorHandler.toErrorData(throwable, clientFormViewState)
        when {
            errorData.isNetworkError -> showGeneralError(errorData.networkErrorString)
            errorData.errors.isNotEmpty() -> showGeneralError(errorData.errors.joinToString(separator = "\n"))
        }
        stateHolder.updateState()
    }

    /**
     * Ids above zero mark an existing client; zero or negative means the form creates one.
     */
    private fun isExistClient() = clientId > 0

    /**
     * Makes no network call and shows no progress, since there is no doOnSubscribe; the converted
     * state goes straight to RelationshipSaveObserver.
     */
    private fun retainClientRelationship(clientFormObservable: Observable<ClientFormViewState>) {
        clientFormObservable
            .map { mapperyHolder.mappery().convert(it, ClientFormRelationshipViewState::class.java) }
            .subscribe(RelationshipSaveObserver())
    }

    /**
     * Errors are reset before conversion. The client type is read from the state manager when the
     * value is emitted, and the submit response passes through the synchronizer before
     * ClientSaveObserver gets a Client.
     */
    private fun saveClientRequest(clientFormObservable: Observable<ClientFormViewState>) {
        clientFormObservable
            .doOnNext { stateHolder.resetAllErrors() }
            .map { mapperyHolder.mappery().convert(it, ClientRequest::class.java) }
            .flatMap { stateHolder.type().let { type -> useCase.submitClient(type, it) } }
            .flatMap(syncResponseWrapper.getSynchronizer<Client>())
            .doOnSubscribe { showSaveClientProgressMessage() }
            .subscribe(ClientSaveObserver())
    }

    /**
     * Same flow as saveClientRequest, but it builds a CoupleRequest and submits it without a type.
     */
    private fun saveCouple(clientFormObservable: Observable<ClientFormViewState>) {
        clientFormObservable
            .doOnNext { stateHolder.resetAllErrors() }
            .map { mapperyHolder.mappery().convert(it, CoupleRequest::class.java) }
            .flatMap { useCase.submitCouple(it) }
            .flatMap(syncResponseWrapper.getSynchronizer<Client>())
            .doOnSubscribe { showSaveClientProgressMessage() }
            .subscribe(ClientSaveObserver())
    }

    /**
     * For example, an existing CONTACT shows updating_object formatted with the contact string,
     * and a new client shows creating_object with the client string.
     */
    private fun showSaveClientProgressMessage() {
        val type = stringProvider.formatStrings(
            if (stateHolder.type() == ThisType.CONTACT) R.string.contact else R.string.client
        )
        showLoading(
            stringProvider.formatStrings(
                if (isExistClient()) R.string.updating_object else R.string.creating_object,
                type
            ),
            false
        )
    }

    /**
     * Only new clients reach this. For any type other than MINOR, the relationships built so far
     * are replaced with an empty holder.
     */
    private fun updateCurrentlyMinor() {
        if (stateHolder.clientFormViewState.thisType == ThisType.MINOR) {
            isCurrentlyMinor = true
        } else {
            clientFormViewState.relationships = ClientRelationshipHolder()
            isCurrentlyMinor = false
        }
    }

    /**
     * && binds tighter than ||, so a new MINOR shows the second tab, an existing couple does not,
     * and a CONTACT never does. Nothing changes while screenState or its data is null.
     */
    private fun updateTabs() {
        val showSecondTab = stateHolder.clientFormViewState.run {
            if (thisType != ThisType.CONTACT) {
                isExistClient() && !clientFormViewState.isRelationship && !clientFormViewState.isCouple() || thisType == ThisType.MINOR
            } else {
                false
            }
        }
        val showBilling = !clientFormViewState.isRelationship && user.canViewBilling() && (stateHolder.clientFormViewState.run {
            thisType != ThisType.CONTACT
        })
        screenState.value =
            screenState.value?.let {
                it.copy(
                    data = it.data?.copy(
                        showContacts = showSecondTab,
                        showBilling = showBilling
                    )
                )
            }
    }

    /**
     * Recomputed from clientId on each state emission, keeping the rest of the screen data.
     */
    private fun updateTitle() {
        screenState.value =
            screenState.value?.let {
                it.copy(
                    data = it.data?.copy(
                        title = useCase.getTitle(clientId)
                    )
                )
            }
    }

    @SuppressLint("CheckResult")
    fun onCreate() {
        if (!::clientFormViewState.isInitialized) {
            clientFormViewState = useCase.buildViewState(
                id = clientId,
                creationType = creationType,
                showRelationships = isRelationship,
                isEditable = fromChooser
            )
            initialRelationships = clientFormViewState.relationships.itemsList
        }
        stateHolder.build(clientFormViewState, initialRelationships)
        stateHolder.clientFormViewState.isClientForCouple = isClientForCouple
        // Runs after build so the relationship values land on the state manager's view state.
        clientFormRelationshipViewState?.let { convertFromRelationship(it) }
        // showContacts starts false; updateTabs sets the real values once the state manager emits.
        screenState.value = ScreenState(
            ClientFormScreenInfo(
                title = useCase.getTitle(clientId),
                clientFormViewState = clientFormViewState,
                showContacts = false,
                showBilling = user.canViewBilling(),
                canEditBilling = false
            ),
            null,
            null
        )

        // On each emission, creationType becomes COUPLE when the state turns couple, unless the
        // form was opened as a contact.
        stateHolder.source().subscribe {
            if (creationType != ThisType.CONTACT && it.thisType == ThisType.COUPLE) {
                creationType = ThisType.COUPLE
            }
            updateTitle()
            if (!isExistClient())
                updateCurrentlyMinor()
            updateTabs()
        }
    }

    /**
     * Lets the view ask the state manager to emit its current state again.
     */
    fun onUpdateRequest() {
        stateHolder.updateState()
    }

    /**
     * Navigation result posted by both save observers. contact is filled only by the relationship
     * path, where a null id gives externalId 0.
     */
    sealed class ClientFormResult : Destination {
        data class FinishWithResult(
            val externalId: Int,
            val newClient: Boolean,
            val hasContacts: Boolean,
            val contactName: String,
            val emailProvided: Boolean,
            val contact: ClientFormRelationshipViewState? = null
        ) : ClientFormResult()
    }

    fun saveClient() {
        // Observable.just captures the state manager's view state when saveClient is called; the
        // steps run on the main thread only once a save path subscribes. Any exception thrown in
        // them reaches the observer's onError.
        val clientFormObservable: Observable<ClientFormViewState> =
            Observable.just(stateHolder.clientFormViewState)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { stateHolder.trimNameFields() }
                .doOnNext { stateHolder.localValidation() }
                // Remember the chosen billing type as the preferred one
                .doOnNext {
                    // The enum ordinal is stored, so reordering the billing enum changes what
                    // stored values mean.
                    stateHolder.clientFormViewState.billingType?.let { billingSlots ->
                        preferenceRepository.setClientDefaultBillingType(billingSlots.ordinal)
                    }
                }

        // New contacts and relationships are only handed back to the caller instead of being saved
        if (clientFormViewState.thisType != ThisType.CONTACT && !isRelationship || isExistClient()) {
            // Reached for new forms that are neither contacts nor relationships, and for every
            // existing client. For example, a new CONTACT is only retained, while an existing
            // CONTACT is saved here through saveClientRequest.
            if (clientFormViewState.thisType == ThisType.COUPLE){
                saveCouple(clientFormObservable)
            }
            else {
                saveClientRequest(clientFormObservable)
            }
        } else {
            retainClientRelationship(clientFormObservable)
        }
    }

    /**
     * Receives the unsaved relationship state and reports it as a new record that has no contacts.
     */
    inner class RelationshipSaveObserver : Observer<ClientFormRelationshipViewState> {
        override fun onComplete() {
            dismissLoading()
        }

        override fun onSubscribe(d: Disposable) = Unit

        override fun onNext(it: ClientFormRelationshipViewState) {
            dismissLoading()
            // True only if some related email has consent given; a null list gives false.
            val hasEmail = it.relatedClientEmails?.any { email -> email.emailConsentGiven } ?: false
            navigationLiveData.postValue(
                ConsumableValue(
                    ClientFormResult.FinishWithResult(
                        externalId = it.id ?: 0,
                        newClient = true,
                        hasContacts = false,
                        contact = it,
                        contactName = it.relatedClientName ?: "",
                        emailProvided = hasEmail
                    )
                )
            )
        }

        override fun onError(e: Throwable) {
            dismissLoading()
            handleError(e)
        }
    }
    /**
     * Receives the synchronized Client after a client or couple save and posts the finishing
     * navigation value.
     */
    inner class ClientSaveObserver : Observer<Client> {
        override fun onComplete() {
            dismissLoading()
        }

        override fun onSubscribe(d: Disposable) = Unit

        override fun onNext(client: Client) {
            dismissLoading()
            // Newness comes from the form's externalId being 0 before the save, not from the
            // returned client.
            val newClient =
                stateHolder.clientFormViewState.externalId == 0
            val type = ClientAnalyticEvent.ClientType.resolve(client.thisType, client.isMinor)
            // Analytics fire only for newly created clients whose resolved type is not Contact.
            if (newClient && type != ClientAnalyticEvent.ClientType.Contact) {
                analyticsManager.track(ClientAnalyticEvent.ClientEditOpenedWithType(type))
            }
            val hasEmail = client.emails?.any { it.emailConsentGiven } ?: false
            navigationLiveData.postValue(
                ConsumableValue(
                    ClientFormResult.FinishWithResult(
                        externalId = client.externalId,
                        newClient = newClient,
                        hasContacts = client.clientRelationships.size > 0,
                        contactName = client.clientDisplayName(),
                        emailProvided = hasEmail
                    )
                )
            )
        }

        override fun onError(e: Throwable) {
            dismissLoading()
            handleError(e)
        }
    }
}
