/*
 * Extensions for copying a ComplexNote and for comparing its answers with an earlier note;
 * deepCopy returns null for a null receiver.
 */
package com.calvavex.simple.module.note.complex.model

fun ComplexNote?.deepCopy(): ComplexNote? {
    // Copies each UserAnswer and each element of its answers list, so later edits to the copy
    // leave the source answers alone; templateQuestions stays the same list reference.
    return this?.copy(userAnswers = this.userAnswers.map { answer ->
        answer.copy(answers = answer.answers.orEmpty().map { it.copy() }.toMutableList())
    }.toMutableList())
}

fun ComplexNote.isAnswersTheSame(oldNote: ComplexNote?): Boolean {
    // False for a null oldNote or differing questionnaire ids; only this note's answers are
    // checked, answers with a null questionId pass, an answer with no old match passes only if
    // blank, and answer lists match when either is empty or their hashCodes agree.
    return oldNote != null &&
            this.intakeQuestionnaireId == oldNote.intakeQuestionnaireId &&
            userAnswers.all { answer ->
                answer.questionId == null || oldNote.userAnswers.find { it.questionId == answer.questionId }
                    ?.let { oldAnswer ->
                        oldAnswer.date == answer.date &&
                                oldAnswer.freeTextAnswer == answer.freeTextAnswer &&
                                (oldAnswer.answers.isNullOrEmpty() || answer.answers.isNullOrEmpty() ||
                                        oldAnswer.answers.hashCode() == answer.answers.hashCode())
                    } ?: (answer.date == null && answer.freeTextAnswer == null && answer.answers.isNullOrEmpty())
            }
}
