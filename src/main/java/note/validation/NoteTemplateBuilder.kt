/*
 * Creates the starter cells for the DAP and SOAP progress-note templates; each template text comes
 * from string resources and is wrapped as a header cell followed by one progress cell.
 */
package note.validation

import com.calvavex.simple.R
import com.calvavex.simple.model.realm.Note
import com.calvavex.simple.module.note.ui.complex.model.adapter.ComplexNoteCellHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteHeaderHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteSimpleProgressHolder
import com.calvavex.simple.util.stringprovider.StringResources

class NoteTemplateBuilder(private val stringProvider: StringResources) {

    fun createDapTemplate(lastNote: Note?, expandedView: Boolean) =
        stringProvider.formatStrings(R.string.dap_template_text).buildHolders(lastNote, expandedView)

    fun String.buildHolders(lastNote: Note?, expandedView: Boolean): List<ComplexNoteCellHolder> {
        val holders = mutableListOf<ComplexNoteCellHolder>()
        holders.add(
            NoteHeaderHolder(
                stringProvider.formatStrings(R.string.simple_progress_note),
                -1L,
                lastNote != null,
                expandedView
            )
        )
        // The second argument is the index just past the first newline, or null when nothing
        // follows it: "Title\nBody" gives 6 and "Title\n" gives null; text without a newline gives
        // 0, and empty text gives null.
        holders.add(
            NoteSimpleProgressHolder(this, indexOf("\n").let {
                if (length > (it + 1)) it + 1 else null
            })
        )
        return holders
    }

    fun createSoapTemplate(lastNote: Note?, expandedView: Boolean) =
        stringProvider.formatStrings(R.string.soap_template_text).buildHolders(lastNote, expandedView)
}
