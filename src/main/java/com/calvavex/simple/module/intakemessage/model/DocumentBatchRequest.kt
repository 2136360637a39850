/*
 * Holds the list of recipient ids for a batch document request.
 */
package com.calvavex.simple.module.intakemessage.model

class DocumentBatchRequest (val recipientIds: List<Int>)
