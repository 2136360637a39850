/*
 * Holds two CptCode lists, one for clients and one for clinicians, each empty by default.
 */
package com.calvavex.simple.module.billing.model

class CptCodesResponse(
        val clientCptCodes: List<CptCode> = ArrayList(),

        val clinicianCptCodes: List<CptCode> = ArrayList())
