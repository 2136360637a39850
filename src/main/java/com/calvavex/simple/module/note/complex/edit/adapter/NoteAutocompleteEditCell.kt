/*
 * Binds one text-field question to an autocomplete field that can offer prefill suggestions, and
 * writes the typed text into the item's answer. As in the other edit cells here, a please-enter
 * placeholder shows while no answer text is stored, and the watcher skips it. The hint and error
 * state are set the same way. PrefillAdapter keeps its own full copy of the options and filters
 * that copy on each query, because publishing results rewrites the adapter's visible list.
 */
package com.calvavex.simple.module.note.complex.edit.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Filter
import androidx.appcompat.widget.AppCompatTextView
import app.core.base.helper.SimpleTextWatcher
import app.core.base.helper.extension.setErrorState
import app.core.base.helper.extension.setTextWatcher
import com.google.android.material.textfield.TextInputLayout
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.complex.edit.view.InstantAutoComplete
import com.calvavex.simple.module.note.complex.model.adapter.NoteTextFieldsHolder
import com.calvavex.simple.module.note.complex.preview.adapter.ComplexNoteListener
import java.util.Locale

@Layout(R.layout.item_edit_complex_note_autocomplete)
class NoteAutocompleteEditCell(view: View) : Cell<NoteTextFieldsHolder, ComplexNoteListener>(view) {

    /**
     * One watcher per cell; because it reads item when text changes, it follows whichever item is
     * currently bound.
     */
    private val textWatcher = SimpleTextWatcher(AutocompleteTextChangeListener())

    @SuppressLint("ResourceAsColor")
    override fun syncUiWithItem() {
        item?.let { textFields ->
            with(textFields) {
                itemView.findViewById<InstantAutoComplete>(R.id.answerText).setText(
                    answer?.text.takeUnless { it.isNullOrEmpty() } ?: itemView.context.getString(R.string.please_enter)
                )
                itemView.findViewById<InstantAutoComplete>(R.id.answerText).setTextWatcher(textWatcher)
                // The check uses the stored answer text at focus time, so the field is cleared or
                // reset only while nothing is saved.
                itemView.findViewById<InstantAutoComplete>(R.id.answerText).setOnFocusChangeListener { _, hasFocus ->
                    val currentAnswer = item?.answer?.text
                    if (currentAnswer.isNullOrEmpty()) {
                        if (hasFocus) {
                            itemView.findViewById<InstantAutoComplete>(R.id.answerText).setText("")
                        } else {
                            itemView.findViewById<InstantAutoComplete>(R.id.answerText).setText(itemView.context.getString(R.string.please_enter))
                        }
                    }
                }

                // The else branch sets a null adapter, which removes suggestions left by an
                // earlier sync of this view. A null prefillOptions gives an adapter with no
                // entries.
                if (showPrefillOptions) {
                    val prefillAdapter = PrefillAdapter(itemView.context, ArrayList<String>().apply {
                        prefillOptions?.let { addAll(it) }
                    })
                    itemView.findViewById<InstantAutoComplete>(R.id.answerText).setAdapter(prefillAdapter)
                } else {
                    itemView.findViewById<InstantAutoComplete>(R.id.answerText).setAdapter(null)
                }

                // "City:" with isRequired becomes "City" plus the required string; without
                // isRequired it is just "City".
                val hintText = questionText.dropLastWhile { it == ':' }.let {
                    if (isRequired) "$it${itemView.context.getString(R.string.required)}" else it
                }
                itemView.findViewById<AppCompatTextView>(R.id.multilineHintView).text = hintText
                itemView.findViewById<TextInputLayout>(R.id.answerTextLayout).setErrorState(isError)
            }
        }
    }

    private inner class AutocompleteTextChangeListener : (Editable) -> Unit {
        override fun invoke(editable: Editable) {
            val placeholder = itemView.context.getString(R.string.please_enter)
            val currentText = editable.toString()
            // The placeholder text is not stored as an answer
            if (currentText != placeholder) {
                item?.run {
                    // When answer is null, the typed text is not kept anywhere.
                    answer?.let { currentAnswer ->
                        currentAnswer.text = currentText
                    }
                }
            }
        }
    }

    /**
     * Suggestion adapter whose Filter does a case-insensitive substring match against a private
     * full copy of the options.
     */
    class PrefillAdapter(context: Context, data: MutableList<String>) : ArrayAdapter<String>(
        context, R.layout.item_autocomplete_text, data) {

        /**
         * ArrayAdapter shows the data list itself, and clear() in publishResults empties it, so
         * filtering reads from this copy to find every option again after a narrower query.
         */
        private val items: MutableList<String> = ArrayList()
        init { items.addAll(data) }

        private val filter = object : Filter() {
            // Filter runs this off the main thread. A null or empty query returns all options.
            // Otherwise it keeps options whose lowercased text contains the lowercased query,
            // using the default locale: with "Apple" and "Grape", "AP" matches both and "pl"
            // matches only "Apple".
            override fun performFiltering(sequence: CharSequence?): FilterResults {
                return FilterResults().apply {
                    val options = ArrayList<String>()
                    if ((sequence != null) && (sequence.isNotEmpty())) {
                        for (option in getItems()) {
                            if (option.lowercase(Locale.getDefault()).contains(sequence.toString().lowercase(Locale.getDefault()))) {
                                options.add(option)
                            }
                        }

                    } else {
                        for (option in getItems()) { options.add(option) }
                    }
                    values = options
                    count = options.size
                }
            }

            @Suppress("Unchecked_Cast")
            override fun publishResults(sequence: CharSequence?, results: FilterResults?) {
                // On the main thread, the shown list is replaced by the matches. A count of zero
                // leaves it empty, and notifyDataSetChanged refreshes the dropdown.
                clear()
                if ((results != null) && (results.count > 0)) {
                    addAll(results.values as MutableList<String>)
                }
                notifyDataSetChanged()
            }
        }

        /**
         * Returns the live internal list, not a copy; changes made through it alter what later
         * filters see.
         */
        fun getItems(): MutableList<String> { return items }

        override fun getFilter(): Filter { return filter }
    }
}
