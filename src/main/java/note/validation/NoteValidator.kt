/*
 * Checks a complex note's required questions against the user's answers and marks the matching
 * cells as errored or clear. validate walks each user answer and skips it when its question is not
 * found, is optional or has a date. Answers without free text go to validateQuestion, and answers
 * with free text clear their question's errors. The cells are changed in place and returned inside
 * ValidationResult together with the overall flag.
 */
package note.validation

import com.calvavex.simple.module.note.ui.complex.model.Answer
import com.calvavex.simple.module.note.ui.complex.model.ComplexNote
import com.calvavex.simple.module.note.ui.complex.model.IntakeQuestion
import com.calvavex.simple.module.note.ui.complex.model.IntakeQuestionType
import com.calvavex.simple.module.note.ui.complex.model.adapter.ComplexNoteCellHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteTextFieldsHolder

class NoteValidator {

    data class ValidationResult(val isValid: Boolean, val complexNoteCells: List<ComplexNoteCellHolder>)

    fun validate(complexNote: ComplexNote?, complexNoteCells: List<ComplexNoteCellHolder>): ValidationResult {
        var valid = true
        /**
         * A null note or a null answer list leaves valid true and the cells untouched, and
         * questions with no user answer entry are never checked.
         */
        complexNote?.userAnswers?.forEach { userAnswer ->
            complexNote.templateQuestions
                .find { userAnswer.questionId == it.id }
                ?.let { question ->
                    if (question.required) {
                        // A filled-in date counts as an answer on its own
                        if (userAnswer.date.isNullOrEmpty()) {
                            if (userAnswer.freeTextAnswer.isNullOrEmpty()) {
                                // validateQuestion sits before the && so that every failing
                                // question still gets its cells marked after valid has already
                                // turned false.
                                valid = validateQuestion(userAnswer.answers, complexNoteCells, question) && valid
                            } else if (userAnswer.freeTextAnswer?.length ?: 0 > 0) {
                                clearErrors(complexNoteCells, question)
                            }
                        }
                    }
                }
        }
        return ValidationResult(valid, complexNoteCells)
    }

    fun clearErrors(complexNoteCells: List<ComplexNoteCellHolder>, question: IntakeQuestion) {
        complexNoteCells.filter { question.id == it.questionId }.forEach { it.isError = false }
    }

    fun validateQuestion(answers: List<Answer>?, complexNoteCells: List<ComplexNoteCellHolder>, question: IntakeQuestion) =
        if (answers.isNullOrEmpty()) {
            // With no answers at all, every cell of the question is marked as errored.
            complexNoteCells.filter { question.id == it.questionId }.forEach { it.isError = true }
            false
        } else if (question.intakeQuestionType == IntakeQuestionType.TEXT_FIELDS) {
            var allFilled = true
            // For text fields, each answer with empty text fails the question and flags only the
            // text-fields cell whose intakeAnswerId matches it; cells for filled answers are
            // cleared.
            answers.forEach { answer ->
                if (answer.text.isNullOrEmpty()) {
                    allFilled = false
                }
                complexNoteCells.filter { question.id == it.questionId }
                    .forEach { holder ->
                        if (holder is NoteTextFieldsHolder && holder.intakeAnswerId == answer.answerId) {
                            holder.isError = answer.text.isNullOrEmpty()
                        }
                    }
            }
            allFilled
        } else true
}
