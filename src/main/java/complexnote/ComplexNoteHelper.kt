/*
 * Helpers for editing complex notes. duplicate makes a copy whose answers can change without
 * touching the source, and isSameContent compares a note with an older one to tell whether its
 * answers changed.
 */
package complexnote

import com.calvavex.simple.module.note.ui.complex.model.ComplexNote

object ComplexNoteHelper {

    /**
     * Null stays null. Each user answer and its answers list are copied, so editing the copy leaves
     * the original untouched; templateQuestions stays shared.
     */
    fun duplicate(note: ComplexNote?): ComplexNote? {
        // copy alone is shallow, so without mapping userAnswers both notes would share the same
        // answer objects and lists.
        return note?.copy(userAnswers = note.userAnswers.map { answer ->
            answer.copy(answers = answer.answers.orEmpty().map { it.copy() }.toMutableList())
        }.toMutableList())
    }

    /**
     * Only this note's answers are checked, and those without questionId are skipped. A null or
     * empty answers list on either side counts as equal. An answer with no old match passes only
     * when blank.
     */
    fun isSameContent(note: ComplexNote, oldNote: ComplexNote?): Boolean {
        // Answers lists are compared by hashCode, so lists with equal elements in the same order
        // match and a new order does not. Only the first old answer with the same questionId is
        // compared. An old answer with no counterpart here plays no part, e.g. old answers to
        // questions 1 and 2 against a new answer to 1 alone count as the same when answer 1
        // matches.
        return oldNote != null &&
                note.intakeQuestionnaireId == oldNote.intakeQuestionnaireId &&
                note.userAnswers.all { answer ->
                    answer.questionId == null || oldNote.userAnswers.find { it.questionId == answer.questionId }
                        ?.let { oldAnswer ->
                            oldAnswer.date == answer.date &&
                                    oldAnswer.freeTextAnswer == answer.freeTextAnswer &&
                                    (oldAnswer.answers.isNullOrEmpty() || answer.answers.isNullOrEmpty() ||
                                            oldAnswer.answers.hashCode() == answer.answers.hashCode())
                        } ?: (answer.date == null && answer.freeTextAnswer == null && answer.answers.isNullOrEmpty())
                }
    }
}
