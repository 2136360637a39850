/*
 * Joins the note save and the local sync into one Observable.
 */
package note

import com.calvavex.simple.module.note.model.SaveNoteParams
import com.calvavex.simple.response.NoteResponse
import io.reactivex.Observable

/**
 * Saves a plain, administrative or progress note and syncs the local data afterwards.
 */
class SaveNoteUseCase(
    private val noteRepository: NoteRepository,
    private val noteSynchronizer: NoteSynchronizer
) {

    /**
     * The sync is chained onto the save, so it starts only after the save emits, and a save error
     * skips it.
     */
    fun execute(params: SaveNoteParams): Observable<NoteResponse> =
        noteSynchronizer.afterSave(noteRepository.saveNote(params))
}
