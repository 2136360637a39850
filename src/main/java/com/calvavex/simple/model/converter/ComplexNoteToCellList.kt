/*
 * Turns a note plus its template data into the ordered list of cells shown by the note screen.
 * Signature cells come first, then one header cell, then either a single simple progress cell or
 * one or more cells per template question. Question cells share answer objects with the note
 * itself, so edits made through a cell land in the note. convert also changes the note it reads:
 * it adds missing user answers and answer entries, and it rewrites date answers.
 */
package com.calvavex.simple.model.converter

import app.settings.AppSettings2
import com.calvavex.simple.R
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.User
import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.model.realm.NoteSignatureDetails
import com.calvavex.simple.module.note.ui.complex.model.Answer
import com.calvavex.simple.module.note.ui.complex.model.ComplexNote
import com.calvavex.simple.module.note.ui.complex.model.ComplexNoteAndTemplateData
import com.calvavex.simple.module.note.ui.complex.model.IntakeQuestion
import com.calvavex.simple.module.note.ui.complex.model.IntakeQuestionType
import com.calvavex.simple.module.note.ui.complex.model.UserAnswer
import com.calvavex.simple.module.note.ui.complex.model.adapter.ComplexNoteCellHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteAnswerHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteDateHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteDropDownHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteHeaderHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteLongAnswerHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteMultiSelectHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteSectionBreakHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteSectionHeaderHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteSignHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteSimpleProgressHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteSingleSelectHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteTextFieldsHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteTitleHolder
import com.calvavex.simple.util.DateFormats
import com.calvavex.simple.util.stringprovider.StringResources
import org.joda.time.LocalDate

class ComplexNoteToCellList(val stringProvider: StringResources,
                            val user: User,
                            val dao: DataAccessProvider,
                            val preferenceRepository: AppSettings2)
    : Converter<ComplexNoteAndTemplateData, List<ComplexNoteCellHolder>> {
    /**
     * Cells are appended in display order, and each helper appends to the same list, so the order
     * of these calls sets the order on screen.
     */
    override fun convert(context: MapperyContext, source: ComplexNoteAndTemplateData): MutableList<ComplexNoteCellHolder> {
        val cells = mutableListOf<ComplexNoteCellHolder>()
        addSignatures(source, cells)
        cells.add(parseNoteInfo(source))

        // Without a structured note, the list ends with one progress cell; it shows the stored
        // text only when the note is not marked structured, and an empty string otherwise.
        val complexNote = source.note ?: return cells.apply {
            add(NoteSimpleProgressHolder(if (!source.noteStateHolder.isStructuredNote) source.noteStateHolder.text
                    ?: "" else ""))
        }

        for (question in complexNote.templateQuestions) {
            val type = question.intakeQuestionType

            // Section headers and groups get a header cell first, and the when below still runs
            // for them, so any matching branch there adds further cells.
            if (needToHandleAsHeader(type)) {
                cells.add(NoteSectionHeaderHolder(question.id, question.question ?: ""))
            }


            // If the note has no answer for this question, an empty one is created and added to
            // the note, so the cell edits an object the note already holds.
            val userAnswer = complexNote.userAnswers.firstOrNull { it.questionId == question.id }
                    ?: UserAnswer(question.id,
                    answers = mutableListOf()).also { complexNote.userAnswers.add(it) }
            val userAnswers = userAnswer.answers
            val templateAnswers = question.intakeAnswers

            // Each type maps to one cell, except TEXT_FIELDS, which adds one cell per template
            // answer; unlisted types add nothing beyond a possible header.
            when (type) {
                IntakeQuestionType.DROPDOWN -> cells.add(NoteDropDownHolder(question.id, question.question
                        ?: "", userAnswer, templateAnswers, question.required))
                IntakeQuestionType.SINGLE_SELECT -> cells.add(NoteSingleSelectHolder(question.id, question.question
                        ?: "", userAnswers, templateAnswers, question.required))
                IntakeQuestionType.MULTI_SELECT -> cells.add(NoteMultiSelectHolder(question.id, question.question
                        ?: "", userAnswers, templateAnswers, question.required))
                IntakeQuestionType.FREE_TEXT -> cells.add(NoteLongAnswerHolder(question.id, userAnswer, question.question
                        ?: "", question.required))
                IntakeQuestionType.SHORT_ANSWER -> cells.add(
                        NoteAnswerHolder(question.id, question.question ?: "", userAnswer, true, question.required))

                IntakeQuestionType.TEXT_FIELDS -> { parseLegacyQuestion(cells, question, userAnswers as MutableList<Answer>?) }
                // The date cell gets a display string from parseDate, which also writes that
                // string into the note's answer as free text.
                IntakeQuestionType.DATE -> cells.add(NoteDateHolder(question.id, question.question
                        ?: "", parseDate(userAnswer.date, complexNote, question.id), question.required))
                IntakeQuestionType.SECTION_BREAK -> cells.add(NoteSectionBreakHolder())
                IntakeQuestionType.PARAGRAPH_TEXT -> cells.add(NoteTitleHolder(question.id, question.question ?: ""))
                else -> {}
            }
        }
        return cells
    }

    /**
     * Adds nothing when the note has no signature overview; otherwise it adds the clinician
     * signature, the supervisor signature and a pending-supervisor line, each only when present.
     */
    private fun addSignatures(source: ComplexNoteAndTemplateData,
                              complexNoteCells: MutableList<ComplexNoteCellHolder>) {

        source.noteStateHolder.noteSignatureOverview?.let { overview ->
            val mainSignatureTitle = stringProvider.formatStrings(R.string.provider_signature)
            val supervisorSignatureTitle = stringProvider.formatStrings(R.string.supervisor_signature)

            overview.clinicianSignature?.let {
                // The clinician cell shows a separator only when it is the last signature cell,
                // which is when there is no supervisor signature and no pending supervisor.
                complexNoteCells.add(createSignHolder(mainSignatureTitle, it, overview.supervisorSignature == null && overview.pendingSupervisorName == null))
            }

            overview.supervisorSignature?.let {
                complexNoteCells.add(createSignHolder(supervisorSignatureTitle, it, true))
            }

            // A pending supervisor gets a cell with no signer name, showing only the pending text
            // with the supervisor's name.
            overview.pendingSupervisorName?.let { pendingSupervisorName ->
                complexNoteCells.add(NoteSignHolder(supervisorSignatureTitle, null,
                        stringProvider.formatStrings(R.string.pending_signature, pendingSupervisorName), true))
            }
        }
    }

    /**
     * Builds one signature cell, with a description made of the signer's name, the signed time in
     * long month-day-time format and, when present, the licenses; missing parts become empty
     * strings.
     */
    private fun createSignHolder(title: String, signature: NoteSignatureDetails, shouldShowSeparator: Boolean): NoteSignHolder {
        val signDateStr = signature.signedAt?.let { DateFormats.longMonthDayTimeFormat.format(it) } ?: ""

        val description =
                if (!signature.licenses.isNullOrEmpty()) {
                    stringProvider.formatStrings(R.string.signature_description_license, signature.name ?: "", signature.licenses ?: "", signDateStr)
                } else {
                    stringProvider.formatStrings(R.string.signature_description, signature.name ?: "", signDateStr)
                }

        return NoteSignHolder(title, signature.name, description, shouldShowSeparator, signature.signatureIpAddress)
    }

    private fun needToHandleAsHeader(type: IntakeQuestionType?) = type == IntakeQuestionType.SECTION_HEADER || type == IntakeQuestionType.GROUP

    /**
     * Returns month/day/year without zero padding, so a stored ISO value with month 03 and day 07
     * gives "3/7/" followed by the year. Empty or unparseable input gives null and leaves the note
     * unchanged.
     */
    private fun parseDate(date: String?, complexNote: ComplexNote, questionId: Int?): String? {
        try {
            if (date.isNullOrEmpty()) return null
            else {
                val ld = LocalDate.parse(date)
                val formattedDate = "${ld.monthOfYear}/${ld.dayOfMonth}/${ld.year}"
                complexNote.userAnswers.firstOrNull { it.questionId == questionId }?.freeTextAnswer = formattedDate
                return formattedDate
            }
        } catch (ex: Exception) {
            return null
        }
    }

    /**
     * Emits one text-field cell per template answer and matches each to the user's Answer by
     * answer id. When no Answer matches, a new one is added to the list, so later edits are kept
     * with the note.
     */
    private fun parseLegacyQuestion(complexNoteCells: MutableList<ComplexNoteCellHolder>,
                                    question: IntakeQuestion,
                                    userAnswers: MutableList<Answer>?) {
        var showHeader = true
        question.intakeAnswers?.forEach {
            val answerHolder = userAnswers?.firstOrNull { a -> a.answerId == it.id } ?: Answer("", it.text, it.id).also { answer ->
                userAnswers?.add(answer)
            }
            complexNoteCells.add(NoteTextFieldsHolder(questionId = question.id,
                    intakeAnswerId = it.id ?: 0,
                    questionText = it.text ?: "",
                    answer = answerHolder,
                    showPrefillOptions = it.showPrefillOptions,
                    prefillOptions = it.prefillOptions,
                    showTitle = showHeader,
                    titleText = question.question,
                    isRequired = question.required))
            // Only the first cell of the group shows the question title; the following cells show
            // only their own answer text.
            showHeader = false
        }
    }

    /**
     * The title is the simple progress note string when there is no note. Otherwise it is the name
     * of the template whose id equals the note's questionnaire id, or the deleted template string
     * when no template matches or the template list is null.
     */
    private fun parseNoteInfo(source: ComplexNoteAndTemplateData): NoteHeaderHolder {
        val title = if (source.note == null) {
            stringProvider.formatStrings(R.string.simple_progress_note)
        } else {
            source.templates?.firstOrNull { t -> (source.note?.intakeQuestionnaireId).let { t.id == it } }?.name ?:
                    stringProvider.formatStrings(R.string.deleted_template)
        }

        // The incompatible tag is shown whenever the practice subscription has not started.
        val showIncompatibleTag = !preferenceRepository.getSetting().practiceSettings.isStartedSubscription
        // A missing note gives a questionnaire id of -1 in the header.
        return NoteHeaderHolder(title, source.note?.intakeQuestionnaireId ?: -1, false, showIncompatibleTag)
    }

    override fun sourceClass(): Class<ComplexNoteAndTemplateData> = ComplexNoteAndTemplateData::class.java

    /**
     * The target class is taken from a fresh mutable list, since a generic List type has no class
     * literal of its own.
     */
    override fun targetClass(): Class<List<ComplexNoteCellHolder>> = mutableListOf<ComplexNoteCellHolder>().javaClass
}
