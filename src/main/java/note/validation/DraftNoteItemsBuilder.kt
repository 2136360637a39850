/*
 * Turns an AI-generated draft note into display cells in a fixed order: a warning header, then a
 * copy-all row, then one section cell per note section, kept in the response's order.
 */
package note.validation

import com.calvavex.simple.module.note.ui.complex.model.adapter.draft.DraftNoteAiWarningHeaderHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.draft.DraftNoteCopyAllSections
import com.calvavex.simple.module.note.ui.complex.model.adapter.draft.DraftNoteSectionHolder
import com.calvavex.simple.response.AiGeneratedNoteResponse
import app.settings.AppSettings2
import com.calvavex.simple.module.appointment.newdesign.adapter.CellItem
import kotlin.random.Random

class DraftNoteItemsBuilder(private val preferenceRepository: AppSettings2) {

    fun buildDraftItems(draftNoteData: AiGeneratedNoteResponse.AiGeneratedNote): List<CellItem> = mutableListOf<CellItem>().apply {
        add(DraftNoteAiWarningHeaderHolder())
        add(DraftNoteCopyAllSections())
        // Each section gets a fresh Random.nextInt() id, so building the same draft twice gives
        // the same sections different ids.
        addAll(draftNoteData.attributes.noteSections.map { section ->
            DraftNoteSectionHolder(
                id = Random.nextInt(),
                sectionHeaderText = section.sectionName,
                sectionBodyText = section.sectionContent
            )
        })
    }
}
