/*
 * Shows the reason for a visit, passed in the REASON_FOR_VISIT_EXTRA intent extra, in a scrollable
 * text view under a toolbar with a back arrow. onCreate inflates the binding before setting up the
 * toolbar, because the toolbar is looked up in the view hierarchy that setContentView installs.
 * Pressing the back arrow only finishes the activity.
 */
package com.calvavex.simple.module.appointment.reasonforvisit

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimpleActivity
import app.binding.AppointmentReasonBinding

class AppointmentReasonForVisitActivity : SimpleActivity() {

    private lateinit var binding: AppointmentReasonBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initBinding()
        setupToolbar()

    }

    private fun initBinding() {
        binding = AppointmentReasonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.reasonText.text =
                getString(R.string.reason_for_visit_text_format, intent.getStringExtra(REASON_FOR_VISIT_EXTRA))
        // Lets a long reason scroll inside the text view itself.
        binding.reasonText.movementMethod = ScrollingMovementMethod()
    }

    private fun setupToolbar() {
        // we dont use setContentView here because it is taken care of above along with binding setup
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = getString(R.string.reason_for_visit)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.back_btn)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // This is the up arrow that setupToolbar enables.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val REASON_FOR_VISIT_EXTRA = "REASON_FOR_VISIT_EXTRA"
    }
}
