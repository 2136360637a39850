/*
 * Wraps the list of document requests from one list response.
 */
package com.calvavex.simple.module.clientshareddocs.model

class SharedDocumentListResponse(val documentRequests: List<SharedDocument>)
