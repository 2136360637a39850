/*
 * Fetches an invoice, works out which client it should be billed to, and saves the invoice PDF to
 * a path by mapping the repository download onto a local file.
 */
package com.calvavex.simple.module.invoice.pdfviewer.usecase

import com.calvavex.simple.domain.clients.LoadClientUseCase
import com.calvavex.simple.domain.clients.RelatedClientsLoader
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.repository.invoice.InvoiceRepository
import com.calvavex.simple.util.extentions.copyToFile
import io.reactivex.Observable
import java.io.File

class InvoicePdfViewerUseCase(
  private val invoiceRepository: InvoiceRepository,
  private val loadClientUseCase: LoadClientUseCase,
  private val loadRelatedClientsUseCase: RelatedClientsLoader
) {
  fun loadInvoice(id: Int) =
    invoiceRepository.fetchInvoiceById(id)

  /**
   * Couples and minors resolve to the related client whose externalId matches the relatedClientId
   * of their first billing-delegation relationship, e.g. 42 matches externalId 42; no delegation
   * or no match gives null.
   */
  fun findBillingClient(clientId: Int): Client? {
    val client = loadClientUseCase.loadClient(clientId)

    if (client?.thisType == "ClientCouple" || client?.isMinor == true) {
      val billingDelegate = client.clientRelationships.firstOrNull { it.billingDelegation }
      return loadRelatedClientsUseCase.loadRelatedClients(clientId).firstOrNull {
        billingDelegate != null && it.externalId == billingDelegate.relatedClientId
      }
    }

    return client
  }

  fun downloadInvoicePdf(invoiceId: Int, pdfFilePath: String): Observable<Unit> =
    invoiceRepository
      .downloadInvoicePdf(invoiceId)
      .map {
        // Runs for each emitted download inside map, so an exception while copying reaches
        // subscribers as an Observable error.
        val pdfFile = File(pdfFilePath)
        pdfFile.copyToFile(it)
      }
}
