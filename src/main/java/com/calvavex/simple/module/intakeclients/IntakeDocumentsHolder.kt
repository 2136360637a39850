package com.calvavex.simple.module.intakeclients

import com.calvavex.simple.module.intakeclients.adapter.ClientIntakeHolder
import com.calvavex.simple.module.intakemessage.model.DocumentRequests

/**
 * This class holds a ClientIntakeHolder and its DocumentRequests
 */
class IntakeDocumentsHolder(val clientIntakeHolder: ClientIntakeHolder, val requests: DocumentRequests?)
