/*
 * Lets the user edit a client's name parts on a separate screen and hands them back. onCreate
 * copies the incoming ClientFormNameViewState into a fresh `result`, fills the fields from it,
 * attaches watchers that write each edit into `result`, and flags fields named in the passed
 * errors. Pressing the home button puts `result` into the returned Intent with RESULT_OK and
 * closes the screen.
 */
package com.calvavex.simple.module.clientformnameholder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.binding.ClientNameFormBinding
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SearchPresenter
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.module.clientform.model.viewstate.ClientFormNameViewState
import com.calvavex.simple.util.TextWatcherAdapter

class ClientFormNameHolderActivity :
    SimplePresenterActivity<Any, SearchPresenter, ClientFormNameHolderBundle, ClientNameFormBinding>() {

    /**
     * Assigned in onCreate before any watcher or menu handler can read it.
     */
    lateinit var result: ClientFormNameViewState
    override fun buildPresenter() = SearchPresenter(kodein)
    override fun createBinding() = ClientNameFormBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // With no args every part starts empty; each null part also becomes "", so the fields
        // never receive null.
        val state = args()?.clientFormNameViewState
        result = ClientFormNameViewState(state?.firstName ?: "", state?.middleName ?: "",
            state?.lastName ?: "", state?.suffix ?: "", state?.nickname ?: "")

        setActionBarTitle(getString(R.string.name))

        binding.inputFirstName.setText(result.firstName)
        binding.inputMiddleName.setText(result.middleName)
        binding.inputLastName.setText(result.lastName)
        binding.inputPreferredName.setText(result.nickname)
        binding.inputSuffix.setText(result.suffix)

        // Watchers are attached after prefilling, so the setText calls above do not run through
        // them.
        binding.inputFirstName.addTextChangedListener(TextWatcherAdapter {
            result.firstName = it.toString()
        })
        binding.inputMiddleName.addTextChangedListener(TextWatcherAdapter {
            result.middleName = it.toString()
        })
        binding.inputLastName.addTextChangedListener(TextWatcherAdapter {
            result.lastName = it.toString()
        })
        binding.inputSuffix.addTextChangedListener(TextWatcherAdapter {
            result.suffix = it.toString()
        })
        binding.inputPreferredName.addTextChangedListener(TextWatcherAdapter {
            result.nickname = it.toString()
        })

        // Null errors are dropped and names not matched below are ignored; a single space marks
        // the field as in error without showing any text.
        args()?.errors?.filterNotNull()?.forEach {
            when (it.name) {
                "preferred_name" -> binding.inputPreferredNameWrapper.error = " "
                "suffix" -> binding.inputSuffixWrapper.error = " "
                "first_name" -> binding.inputFirstNameWrapper.error = " "
                "middle_name" -> binding.inputMiddleNameWrapper.error = " "
                "last_name" -> binding.inputLastNameWrapper.error = " "
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            val intent = Intent()
            // The edited names go back as a parcelable under the "result" extra key.
            intent.putExtra("result", result)
            setResult(Activity.RESULT_OK, intent)
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
