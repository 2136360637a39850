/*
 * Groups a note's clinician, supervisor and potential signatures with permissions; Note.isSigned
 * checks only the first two.
 */
package com.calvavex.simple.model.realm

import io.realm.RealmObject

import java.io.Serializable

open class NoteSignatureOverview : RealmObject(), Serializable {

    var clinicianSignature: NoteSignatureDetails? = null
    var supervisorSignature: NoteSignatureDetails? = null
    var potentialSignature: NoteSignatureDetails? = null
    var permissions: NotePermissions? = null
    var pendingSupervisorName: String? = null
}
