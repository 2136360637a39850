/*
 * Adds a new insurance to a client: it builds an update request, sends it, uploads any pending
 * card images and saves the returned client locally. add() builds the chain inside
 * Completable.defer. deferUpdateRequest gives the new entry a random 64-character persistence
 * token and demotes the existing entry of the same kind. sendClientInsuranceUpdate picks the
 * couple or single-client endpoint, uploadInsuranceDocuments posts the front image and then the
 * back, and updateClientRecord saves the result through the DAO. The token is the key used to find
 * the new entry in the client returned by the server. On any error, the types captured at
 * subscription are restored.
 */
package com.calvavex.simple.module.clientinsurance.base

import android.annotation.SuppressLint
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.InsuranceType
import com.calvavex.simple.model.realm.isPrimary
import com.calvavex.simple.model.realm.isSecondary
import com.calvavex.simple.model.request.UpdateClientInsuranceRequest
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel
import com.calvavex.simple.module.clientinsurance.base.model.hasPendingDocuments
import com.calvavex.simple.module.clientinsurance.base.model.insuranceType
import com.calvavex.simple.network.api.mobile.MobileApiManager
import com.calvavex.simple.util.TokenGenerator
import com.calvavex.simple.util.analytic.AnalyticsManager
import com.calvavex.simple.util.analytic.event.InsuranceAnalyticEvent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Keeps no state of its own; each call works on the models and list the caller passes in.
 */
class UploadNewInsuranceDelegate(
    private val dao: DataAccessProvider,
    private val mobileApiManager: MobileApiManager,
    private val analyticManager: AnalyticsManager
) {

    /**
     * Returns the demoted entry so that the same request carries it. Returns null when the new
     * entry is neither primary nor secondary, or when the list has no entry of that kind. Only the
     * first matching entry is changed.
     */
    private fun demoteOtherInsurance(
        currentInsurance: ClientInsuranceInfoModel,
        insuranceInfos: MutableList<ClientInsuranceInfoModel>
    ): ClientInsuranceInfoModel? {
        // A new primary or secondary insurance takes that slot; the existing one of the same kind becomes OTHER
        return when {
            currentInsurance.insuranceType().isPrimary -> {
                val currentPrimary = insuranceInfos.firstOrNull { it.insuranceType().isPrimary }
                // This changes the entry inside the caller's list in place; add() restores the
                // previous type if the request later fails.
                currentPrimary?.apply { type = InsuranceType.OTHER.apiValue }
            }

            currentInsurance.insuranceType().isSecondary -> {
                val currentSecondary = insuranceInfos.firstOrNull { it.insuranceType().isSecondary }
                currentSecondary?.apply { type = InsuranceType.OTHER.apiValue }
            }
            else -> null
        }
    }

    /**
     * The defer makes the token and the demotion happen at subscription, so each subscription gets
     * a fresh token. The request lists the new entry first, then the demoted one if there is one.
     */
    private fun deferUpdateRequest(
        clientId: Int,
        insuranceInfo: ClientInsuranceInfoModel,
        insuranceInfos: MutableList<ClientInsuranceInfoModel>,
    ): Single<UpdateClientInsuranceRequest> =
        Single.defer {
            // Must be set before the request is built, because both uploads look up the server's
            // entry in client.insuranceInfos by this token.
            insuranceInfo.persistenceToken = TokenGenerator().randomString(64)

            val infos = arrayListOf(insuranceInfo)
            demoteOtherInsurance(insuranceInfo, insuranceInfos)?.let { infos.add(it) }

            val request = UpdateClientInsuranceRequest().apply {
                this.clientId = clientId
                this.insuranceInfos = infos
            }
            Single.just(request)
        }

    private fun sendClientInsuranceUpdate(
        request: UpdateClientInsuranceRequest
    ): Observable<Client> {
        // Read at subscription, inside flatMapObservable. A client missing from the local store
        // counts as non-couple and goes to the single-client endpoint.
        val client = dao.clientDao().findById(request.clientId)
        return if (client?.thisType == "ClientCouple") {
            mobileApiManager.updateCoupleInsurance(request.clientId, request)
        } else {
            mobileApiManager.updateClientInsurance(request.clientId, request)
        }
    }

    @SuppressLint("CheckResult")
    private fun uploadInsuranceDocuments(
        insuranceInfo: ClientInsuranceInfoModel, client: Client
    ): Single<Client> {
        return when {
            // With nothing pending, the server's client passes straight through. Otherwise the
            // analytics event is tracked once, and the back upload receives the client already
            // updated by the front upload.
            !insuranceInfo.hasPendingDocuments() -> Single.just(client)
            else -> Single
                .fromCallable { analyticManager.track(InsuranceAnalyticEvent.EditInsuranceCardAnalyticEvent) }
                .flatMap { uploadFrontDocument(insuranceInfo, client) }
                .flatMap { newClient -> uploadBackDocument(insuranceInfo, newClient) }
        }
    }

    private fun uploadFrontDocument(
        insuranceInfo: ClientInsuranceInfoModel,
        client: Client
    ): Single<Client> {
        val pendingDocument = insuranceInfo.frontDocumentPendingState
        return when (pendingDocument) {
            null -> Single.just(client)
            else -> Single.just(pendingDocument)
                .flatMap {
                    // Falls back to 0 when no entry in the server's client carries the token.
                    val insuranceId =
                        client.insuranceInfos.firstOrNull { insuranceInfo.persistenceToken == it.persistenceToken }?.externalId ?: 0
                    val mediaType = it.mimeType.toMediaType()
                    val file = File(it.path)
                    val requestFile = RequestBody.create(mediaType, file)
                    val name = MultipartBody.Part.createFormData("name", it.name)
                    val document = MultipartBody.Part.createFormData("document", it.name, requestFile)
                    // singleOrError turns an empty response into an error, and also a response
                    // with more than one item, so the chain and the rollback in add() see it.
                    mobileApiManager.uploadInsuranceDocument(insuranceId, name, document).singleOrError()
                }
                .flatMap { documentResponse ->
                    client.insuranceInfos.firstOrNull { it.persistenceToken == insuranceInfo.persistenceToken }?.let {
                        // The front image takes index 0: it is appended to an empty list,
                        // otherwise it replaces the first document.
                        if (it.documents.isEmpty()) {
                            it.documents.add(documentResponse)
                        } else {
                            it.documents[0] = documentResponse
                        }
                    }
                    Single.just(client)
                }
        }
    }

    private fun uploadBackDocument(
        insuranceInfo: ClientInsuranceInfoModel,
        client: Client
    ): Single<Client> {
        val pendingDocument = insuranceInfo.backDocumentPendingState
        return when (pendingDocument) {
            null -> Single.just(client)
            else -> Single.just(pendingDocument)
                .flatMap {
                    val insuranceId =
                        client.insuranceInfos.firstOrNull { insuranceInfo.persistenceToken == it.persistenceToken }?.externalId ?: 0
                    val mediaType = it.mimeType.toMediaType()
                    val file = File(it.path)
                    val requestFile = RequestBody.create(mediaType, file)
                    val name = MultipartBody.Part.createFormData("name", it.name)
                    val document = MultipartBody.Part.createFormData("document", it.name, requestFile)
                    mobileApiManager.uploadInsuranceDocument(insuranceId, name, document).singleOrError()
                }
                .flatMap { documentResponse ->
                    client.insuranceInfos.firstOrNull { it.persistenceToken == insuranceInfo.persistenceToken }?.let {
                        // The back image takes index 1. It is appended only when exactly one
                        // document exists and replaced when there are two. With zero or more than
                        // two documents the response is not stored locally. For example, if the
                        // front upload was skipped and the entry has no documents, the back image
                        // is not kept locally.
                        when (it.documents.size) {
                            1 -> it.documents.add(documentResponse)
                            2 -> it.documents[1] = documentResponse
                        }
                    }
                    Single.just(client)
                }
        }
    }

    /**
     * Runs only on subscription, after the server update and all uploads have succeeded.
     */
    private fun updateClientRecord(client: Client): Completable =
        Completable.fromAction { dao.clientDao().save(client) }


    fun add(
        insuranceInfo: ClientInsuranceInfoModel, insuranceInfos: MutableList<ClientInsuranceInfoModel>
    ): Completable = Completable.defer {
        // Captured before deferUpdateRequest changes any type. Example: the list holds primary A
        // and new primary B is added. A becomes OTHER in the request, and if an upload then fails,
        // A is set back to primary. Only entries of the list are captured, so the new entry keeps
        // its token.
        val previousTypes = insuranceInfos.map { it to it.type }
        deferUpdateRequest(insuranceInfo.clientId, insuranceInfo, insuranceInfos)
            .flatMapObservable { sendClientInsuranceUpdate(it) }
            .flatMapSingle { uploadInsuranceDocuments(insuranceInfo, it) }
            .flatMapCompletable { updateClientRecord(it) }
            .doOnError { previousTypes.forEach { (info, type) -> info.type = type } }
    }

}
