/*
 * Picks one of four MobileApiManager calls from the note's type and externalId and returns that
 * call's Observable.
 */
package note

import com.calvavex.simple.module.note.model.NoteViewState
import com.calvavex.simple.module.note.model.SaveNoteParams
import com.calvavex.simple.network.api.mobile.MobileApiManager
import com.calvavex.simple.response.NoteResponse
import io.reactivex.Observable

/**
 * Sends a note's text to the server: an administrative note belongs to the client, every other
 * note to the appointment. A note with an externalId is updated, one without is created.
 */
class NoteRepository(private val mobileApiManager: MobileApiManager) {

    fun saveNote(params: SaveNoteParams): Observable<NoteResponse> {
        val note = params.noteStateHolder
        val text = params.currentText
        // Administrative notes go by client id with no type or note id, and every other type goes
        // by appointment id.
        return if (note.type == NoteViewState.NoteType.Administrative) {
            // An externalId above 0 marks a note the server already has; 0 or less means a new
            // note.
            if (note.externalId > 0) mobileApiManager.updateClientAdminNote(params.clientId, text)
            else mobileApiManager.addClientNote(params.clientId, text)
        } else {
            // A note with no type is sent as Progress, and the type travels as its enum name.
            val type = (note.type ?: NoteViewState.NoteType.Progress).name
            if (note.externalId > 0) mobileApiManager.updateNote(params.appointmentId, note.externalId, type, text)
            else mobileApiManager.createNote(params.appointmentId, type, text)
        }
    }
}
