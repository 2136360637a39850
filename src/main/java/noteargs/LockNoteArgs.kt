package noteargs

import android.os.Parcelable
import com.calvavex.simple.module.note.model.NoteViewState
import kotlinx.parcelize.Parcelize

/**
 * Launch arguments of the note screens: the note shown, its client and its appointment.
 */
@Parcelize
data class LockNoteArgs(
    val noteViewState: NoteViewState,
    val clientId: Int?,
    val appointmentId: Long? = null
) : Parcelable
