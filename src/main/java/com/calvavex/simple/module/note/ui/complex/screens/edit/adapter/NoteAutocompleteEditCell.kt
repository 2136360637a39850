/*
 * Binds an answer row that can offer autocomplete suggestions. The item's answer text fills the
 * field and questionText becomes its hint, and typed text is written back to item.answer.text
 * unless it equals the please_enter placeholder. When showPrefillOptions is set, a PrefillAdapter
 * over prefillOptions becomes the suggestion source; otherwise setAdapter(null) removes any
 * adapter set by an earlier call. PrefillAdapter keeps its own copy of the options, filters that
 * copy by substring and refills the shown list from each filter result.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Filter
import androidx.core.view.isVisible
import app.binding.AnswerInputBinding3
import app.extensions.lowercase
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteTextFieldsHolder
import com.calvavex.simple.module.note.ui.complex.screens.preview.adapter.ComplexNoteListener
import com.calvavex.simple.util.TextWatcherAdapter
import com.calvavex.simple.util.extentions.replaceTextWatcher
import com.calvavex.simple.util.extentions.setStrokeErrorState

@Layout(R.layout.item_edit_complex_note_autocomplete)
class NoteAutocompleteEditCell(view: View) : Cell<NoteTextFieldsHolder, ComplexNoteListener>(view) {

    private val binding = AnswerInputBinding3.bind(view)

    // The placeholder text is shown in the field itself, so it must not be saved as an answer
    private val textWatcher = TextWatcherAdapter {
        val placeholder = itemView.context.getString(R.string.please_enter)
        if (it.toString() != placeholder) {
            item?.answer?.text = it.toString()
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun syncUiWithItem() {
        item?.let {
            binding.answerText.setText(it.answer.text)
            binding.answerText.hint = it.questionText
            binding.answerText.replaceTextWatcher(textWatcher)
            // The field is cleared only when it gains focus while no answer is stored. Unlike the
            // plain answer cell, nothing is put back when focus leaves.
            binding.answerText.setOnFocusChangeListener { _, b ->
                if (item?.answer?.text.isNullOrEmpty() && b) {
                    binding.answerText.setText("")
                }
            }
            if (it.showPrefillOptions) {
                // The options are copied into a new mutable list because ArrayAdapter's clear and
                // addAll change the list it was given. A null prefillOptions gives an adapter with
                // no suggestions.
                val mPrefillAdapter = PrefillAdapter(itemView.context, mutableListOf<String>().apply {
                    addAll(it.prefillOptions ?: emptyList())
                })
                binding.answerText.setAdapter(mPrefillAdapter)
            } else {
                binding.answerText.setAdapter(null)
            }
            binding.multilineHintView.isVisible = it.showTitle
            binding.multilineHintView.text = it.titleText
            binding.answerTextLayout.setStrokeErrorState(it.isError)
        }
    }

    class PrefillAdapter(context: Context, data: MutableList<String>) : ArrayAdapter<String>(context, R.layout.item_autocomplete_text, data) {

        /**
         * The full option set is kept apart from the adapter's own list, which publishResults
         * empties and refills. Because each filter runs against this copy, a shorter query can
         * bring back options that a longer one removed.
         */
        val items = mutableListOf<String>()

        init {
            items.addAll(data)
        }

        override fun getFilter(): Filter = filter

        private val filter = object : Filter() {

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                val filterList = mutableListOf<String>()

                // Matching is by substring on lowercased text. For items ["abc", "xyz"], the
                // constraint "b" keeps only "abc". A null or empty constraint keeps every item.
                if (constraint?.isNotEmpty() == true) {
                    items.forEach {
                        if (it.lowercase().contains(constraint.toString().lowercase())) {
                            filterList.add(it)
                        }
                    }
                } else {
                    items.forEach {
                        filterList.add(it)
                    }
                }
                filterResults.values = filterList
                filterResults.count = filterList.size
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // When nothing matches, the list is cleared and stays empty, so no suggestions
                // show until a later filter finds some.
                clear()
                if (results != null && results.count > 0) {
                    addAll(results.values as List<String>)
                }
                notifyDataSetChanged()
            }
        }
    }
}
