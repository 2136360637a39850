/*
 * Holds the documents list that the load use case maps out of each API response.
 */
package com.calvavex.simple.module.clientstoreddocs.model

class StoredDocumentsResponse(val documents: List<StoredDocument>)
