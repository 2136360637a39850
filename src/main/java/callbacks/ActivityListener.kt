/*
 * A single callback carrying the front and back document states, either of which may be null.
 */
package callbacks

import com.calvavex.simple.module.clientinsurance.base.model.InsuranceDocumentState

/**
 * Host of the insurance card editor: receives the pending front and back card changes.
 */
interface ActivityListener {
    fun onDocumentsChanged(front: InsuranceDocumentState?, back: InsuranceDocumentState?)
}
