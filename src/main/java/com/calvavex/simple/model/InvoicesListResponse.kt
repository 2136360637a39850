/*
 * Holds one page of invoices mapped from a repository response.
 */
package com.calvavex.simple.model

import com.calvavex.simple.model.realm.Invoice

class InvoicesListResponse( val invoices: List<Invoice>)
