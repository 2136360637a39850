/*
 * Shows the modifiers passed in the launch arguments as an editable list and returns them as a
 * result. Each value is wrapped in a ModifierWrapper that its cell updates as the user types. The
 * confirm menu item reads those wrappers, then either finishes with the values and the target CPT
 * code or rebinds the list so the cells show their errors. Home finishes with a canceled result.
 */
package com.calvavex.simple.module.billingmodifiers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import modifierargs.BillingModifiersBundle
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SearchPresenter
import com.calvavex.simple.base.view.SimplePresenterActivity
import app.binding.BillingModifiersBinding
import decoration.SpacingItemDecoration
import app.extensions.DimensionUtils

class BillingModifiersEditActivity :
    SimplePresenterActivity<Any, SearchPresenter, BillingModifiersBundle, BillingModifiersBinding>() {

    private var adapter: CellAdapter<Any>? = null

    override fun createBinding() = BillingModifiersBinding.inflate(layoutInflater)

    override fun buildPresenter() = SearchPresenter(kodein)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.run {
            title = getString(R.string.modifiers)
            setDisplayHomeAsUpEnabled(true)
        }
        binding.billingModifiersList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.billingModifiersList.addItemDecoration(
            SpacingItemDecoration(
                0,
                DimensionUtils.dpToPx(20, binding.root.context),
                1,
                false
            )
        )
        // Wrappers start out valid, because isValid defaults to true until a cell validates an
        // edit.
        adapter = CellAdapter<Any>(this)
            .apply {
                registerCell(ModifierWrapper::class.java, BillingModifierItem::class.java, null)
                setItems(
                    args()?.modifiers?.map { ModifierWrapper(it) }?.toMutableList<Any>()
                )
            }
        binding.billingModifiersList.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.billing_codes_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return true
        }

        if (item.itemId == R.id.chooseBillingItem) {
            // ModifierWrapper is the only type put in the list, so the first wrapper a cell marked
            // invalid blocks saving.
            val invalidInput = (adapter?.items as? List<ModifierWrapper>)?.firstOrNull { !it.isValid }
            if (invalidInput == null) {
                val outputIntent = Intent()
                // The array keeps one entry per wrapper, in list order; for example, "25", "" and
                // " " give ["25", null, null]. If there is no adapter, an empty array is sent.
                outputIntent.putExtra("modifiers", (adapter?.items as? List<ModifierWrapper>)?.map {
                    // blank values are returned as null
                    if (it.modifierValue.isNullOrBlank()) null
                    // or return the string itself
                    else it.modifierValue
                }?.toTypedArray() ?: emptyArray<String?>())
                // Passed back unchanged from the launch arguments alongside the modifiers.
                outputIntent.putExtra("targetCptCode", args()?.targetCptCode)
                setResult(Activity.RESULT_OK, outputIntent)
                finish()
            } else {
                // Rebinding every cell makes each one run validateAndShowError, so invalid entries
                // show their messages instead of the screen closing.
                adapter?.notifyDataSetChanged()
            }
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * A mutable holder shared between the list and its cells: cells write both fields, and the
     * activity reads them on save.
     */
    data class ModifierWrapper(
        var modifierValue: String?,
        var isValid: Boolean = true
    )
}
