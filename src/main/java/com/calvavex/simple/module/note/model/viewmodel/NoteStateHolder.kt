/*
 * Holds one note's state as a Serializable object so it can be carried in an Intent. It also
 * builds display strings from that state: a title from the note type, and a tagline that says when
 * the note was created, edited or locked.
 */
package com.calvavex.simple.module.note.model.viewmodel

import app.shared.core.util.DateFormatHolder
import com.calvavex.simple.model.realm.NoteSignatureOverview
import com.calvavex.simple.response.NoteResponse
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

class NoteStateHolder : Serializable {
  var createdAt: Date? = null
  var updatedAt: Date? = null
  var externalId: Int  = 0
  var locked: Boolean = false
  var lockedAt: Date? = null
  var notableType: String? = null
  var notableId: Int = 0
  var text: String? = null
  var isStructuredNote: Boolean = false
  var type: NoteType? = null
  var whenDate: Date? = null
  var clinicianEditedBy: String? = null
  var noteSignatureOverview: NoteSignatureOverview? = null
  var noteSignatures: List<NoteResponse.NoteSignature>? = null
  enum class NoteType {
    Progress,
    Administrative,
    Psychotherapy;

    companion object {
      /**
       * Matching is exact and case-sensitive, and any other string maps to Administrative.
       */
      fun parse(name: String): NoteType {
        return when(name) {
          "Progress" -> Progress
          "Psychotherapy" -> Psychotherapy
          else -> Administrative
        }
      }
    }
  }
  /**
   * Locked takes priority and ignores the prefix. Equal created and updated dates, including both
   * null, give "created on"; any other pair gives "edited on". A missing prefix leaves a leading
   * space, which trim removes before the first letter is capitalized.
   */
  private fun getDateTextWithFormat(format: SimpleDateFormat, additionalPrefixInfo: String? = null): String {
    return (when {
      locked -> "locked and signed on ${format.format(lockedAt)}"
      createdAt == updatedAt -> "${additionalPrefixInfo.orEmpty()} created on ${format.format(createdAt)}"
      else -> "${additionalPrefixInfo.orEmpty()} edited on ${format.format(updatedAt)}"
    }).replace(":00", "").trim().capitalize()
  }


  val title: String
    get() = when (type) {
      NoteType.Administrative -> "Administrative Note"
      NoteType.Progress -> "Progress Note"
      NoteType.Psychotherapy -> "Psychotherapy Note"
      else -> "Note"
    }

  val noteTagline: String
    get() = getDateTextWithFormat(DateFormatHolder.dateTimeFormat())

  val noteTaglineWithOwner: String
    get() = getDateTextWithFormat(DateFormatHolder.dateTimeFormat(), clinicianEditedBy)
}
