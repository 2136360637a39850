/*
 * Collects DocumentRequest entries for one batch, starting from an empty mutable list.
 */
package com.calvavex.simple.module.intakemessage.model

class IntakeBatchRequest (val documentRequests: ArrayList<DocumentRequest> = ArrayList())
