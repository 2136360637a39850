/*
 * Sends a client, contact or couple to the mobile API and then syncs the pending insurance card
 * images for the client the API returns. sendClientRequest and sendCoupleRequest choose create or
 * update, then chain sendInsuranceCardsRequests. That method keeps only cards with pending
 * documents and handles each card's front side, then its back side. buildInsuranceCardRequest
 * picks an action per side, and makeInsuranceCardRequest builds the multipart parts and calls the
 * matching endpoint. The client is emitted only after every card request has completed, so a
 * failed upload fails the whole call.
 */
package com.calvavex.simple.module.clientform.repository.remote

import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.request.ClientRequest
import com.calvavex.simple.model.request.CoupleRequest
import com.calvavex.simple.module.clientform.model.viewstate.ThisType
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel
import com.calvavex.simple.module.clientinsurance.base.model.InsuranceDocumentState
import com.calvavex.simple.module.clientinsurance.base.model.backDocument
import com.calvavex.simple.module.clientinsurance.base.model.frontDocument
import com.calvavex.simple.module.clientinsurance.base.model.hasPendingDocuments
import com.calvavex.simple.module.clientinsurance.base.model.isHasPendingCreateCardAction
import com.calvavex.simple.module.clientinsurance.base.model.isHasPendingDeleteCardAction
import com.calvavex.simple.module.clientinsurance.base.model.isHasPendingUpdateCardAction
import com.calvavex.simple.network.api.mobile.MobileApiManager
import com.calvavex.simple.util.analytic.AnalyticsManager
import com.calvavex.simple.util.analytic.event.InsuranceAnalyticEvent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * analyticManager is used only to record the insurance edit event before card uploads.
 */
class ClientFormRemoteRepository(
    private val mobileApiManager: MobileApiManager,
    private val analyticManager: AnalyticsManager
) {

    // apis

    fun sendClientRequest(creationType: ThisType, request: ClientRequest): ObservableSource<Client>
            = Observable.defer { if (request.externalId > 0)
            // An externalId above zero marks an existing record: CONTACT updates a contact and any
            // other type updates a client. Zero or a negative id always creates a client, whatever
            // the type, e.g. externalId 0 with CONTACT still calls createClient.
            if (creationType == ThisType.CONTACT)
                mobileApiManager.updateContact(request.externalId, request)
            else
                mobileApiManager.updateClient(request.externalId, request)
        else
            mobileApiManager.createClient(request)
    }.flatMap { client ->
        sendInsuranceCardsRequests(request.insuranceInfos, client)
            .andThen(Observable.just(client))
    }

    /**
     * Works like sendClientRequest, but both the create-or-update choice and the insurance infos
     * come from clientCouple, not from the request's top level.
     */
    fun sendCoupleRequest(request: CoupleRequest): Observable<Client>
            = Observable.defer { if (request.clientCouple.externalId > 0)
            mobileApiManager.updateCouple(request.clientCouple.externalId, request)
        else
            mobileApiManager.createCouple(request)
    }.flatMap { client ->
        sendInsuranceCardsRequests(request.clientCouple.insuranceInfos, client)
            .andThen(Observable.just(client))
    }

    /**
     * Null cards count as an empty list. defer makes the filter run at subscription time, so it
     * sees the card states as they are then.
     */
    fun sendInsuranceCardsRequests(cards: List<ClientInsuranceInfoModel>?, client: Client): Completable
            = Observable.defer {
        Observable.just(cards
            ?.filter { insurance -> insurance.hasPendingDocuments() }
            ?: ArrayList())
    }
        .flatMapCompletable { pendingInsuranceDocuments: List<ClientInsuranceInfoModel> ->
            return@flatMapCompletable when (pendingInsuranceDocuments.isEmpty()) {
                // With no pending cards it completes without tracking analytics. Otherwise the
                // event is tracked once per call, before any upload. flatMapCompletable subscribes
                // to every card's chain without waiting for the others, so requests for different
                // cards may overlap. Within one card, andThen makes the back side wait until the
                // front side is done.
                true -> Completable.complete()
                else -> Observable.fromCallable { analyticManager.track(InsuranceAnalyticEvent.EditInsuranceCardAnalyticEvent) }
                    .flatMap { Observable.fromIterable(pendingInsuranceDocuments) }
                    .flatMapCompletable { insuranceInfo: ClientInsuranceInfoModel ->
                        buildInsuranceCardRequest(insuranceInfo, client, frontSide = true)
                            .andThen(buildInsuranceCardRequest(insuranceInfo, client, frontSide = false))
                    }
            }
        }

    // uploads

    private fun buildInsuranceCardRequest(model: ClientInsuranceInfoModel, client: Client, frontSide: Boolean)
            = when{
        // When more than one pending check holds, create wins over update and update wins over
        // delete. A side with none of them sends nothing.
        model.isHasPendingCreateCardAction(frontSide) -> makeInsuranceCardRequest(model, client, frontSide, CardAction.CreateAction)
        model.isHasPendingUpdateCardAction(frontSide) -> makeInsuranceCardRequest(model, client, frontSide, CardAction.UpdateAction)
        model.isHasPendingDeleteCardAction(frontSide) -> makeInsuranceCardRequest(model, client, frontSide, CardAction.DeleteAction)
        else                                           -> Completable.complete()
    }

    /**
     * Chooses the endpoint in makeInsuranceCardRequest: upload, replace or delete.
     */
    private sealed class CardAction {
        object CreateAction : CardAction()
        object UpdateAction : CardAction()
        object DeleteAction : CardAction()
    }

    private fun makeInsuranceCardRequest(model: ClientInsuranceInfoModel,
                                         client: Client,
                                         frontSide: Boolean,
                                         cardRequest: CardAction
    ): Completable {
        val insuranceDocumentState =
            if (frontSide)
                model.frontDocumentPendingState
            else model.backDocumentPendingState
        // With no pending state for the side, nothing is sent, even if an action was chosen.
        return if (insuranceDocumentState == null)
            Completable.complete()
        else Observable.just(insuranceDocumentState)
            .flatMap { document: InsuranceDocumentState ->
                val file = File(document.path)
                // toMediaType throws on a malformed mime type. Since this runs inside flatMap, the
                // error reaches the returned Completable.
                val mediaType = document.mimeType.toMediaType()
                val requestBody = file.asRequestBody(mediaType)
                val documentState =
                    if (frontSide) model.frontDocument() else model.backDocument()

                // a model without an external id takes the id of the client's insurance with the same persistence token
                val insuranceId =
                    model.externalId ?: client.insuranceInfos.firstOrNull { insuranceInfoRealm ->
                        insuranceInfoRealm.persistenceToken == model.persistenceToken
                    }?.externalId ?: 0

                // The server id of the side's current document, or 0 if there is none. Only
                // replace and delete use it.
                val uploadingDocumentId = documentState?.externalId ?: 0

                // Both the "name" field and the file part's filename come from document.name.
                val name = MultipartBody.Part.createFormData("name", document.name)
                val image =
                    MultipartBody.Part.createFormData("document", document.name, requestBody)

                return@flatMap when (cardRequest) {
                    CardAction.CreateAction -> mobileApiManager.uploadInsuranceDocument(
                        insuranceId,
                        name = name,
                        doc = image
                    )
                    CardAction.UpdateAction -> mobileApiManager.replaceInsuranceDocument(
                        insuranceId,
                        uploadingDocumentId,
                        name = name,
                        doc = image
                    )
                    CardAction.DeleteAction -> mobileApiManager.deleteInsuranceDocument(insuranceId, uploadingDocumentId)
            }
        }.ignoreElements()
    }

    companion object

}
