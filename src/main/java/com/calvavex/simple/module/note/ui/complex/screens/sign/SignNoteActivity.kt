/*
 * Shows the note-signing screen. A view model built from the launch arguments supplies the texts,
 * and the sign button and toolbar navigation forward taps to it. The activity closes when the view
 * model emits CloseScreen, and reports RESULT_OK only for a successful result.
 */
package com.calvavex.simple.module.note.ui.complex.screens.sign

import android.os.Bundle
import androidx.activity.viewModels
import noteargs.LockNoteArgs
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.base.viewmodel.BaseViewModelActivity
import com.calvavex.simple.module.note.ui.complex.screens.sign.model.SignNoteScreenInfo
import com.calvavex.simple.module.note.ui.complex.screens.sign.viewmodel.CloseScreen
import com.calvavex.simple.module.note.ui.complex.screens.sign.viewmodel.SignNoteViewModel
import com.calvavex.simple.module.note.ui.complex.screens.sign.viewmodel.SignNoteViewModelFactory
import app.binding.SignNoteBinding

class SignNoteActivity : BaseViewModelActivity<SignNoteScreenInfo, SignNoteViewModel>() {

    private lateinit var binding: SignNoteBinding

    /**
     * Created lazily, so a launch without LockNoteArgs throws IllegalStateException only when the
     * view model is first needed.
     */
    override val viewModel: SignNoteViewModel by viewModels {
        val lockNoteArgs = args<LockNoteArgs>()
            ?: throw IllegalStateException("Bundle has to be provided")
        SignNoteViewModelFactory(
            kodein,
            lockNoteArgs.noteViewState,
            lockNoteArgs.clientId
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before setupToolbar and displayData, because both read the
        // lateinit field and would throw otherwise.
        initBinding()
        setupToolbar()
        // Navigation is observed before viewModel.onCreate is called, so the screen is already
        // listening when the view model starts its work.
        subscribeEvent(
            viewModel.navigationLiveData,
            this::handleNavigation
        )

        viewModel.onCreate()
    }

    private fun handleNavigation(navigationDestination: BaseViewModel.Destination) {
        if (navigationDestination is CloseScreen) {
            // Without success the result is left unset, so the caller gets whatever result was set
            // before, which is cancelled by default.
            if (navigationDestination.successResult) setResult(RESULT_OK)
            finish()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        binding.toolbar.toolbar.setNavigationOnClickListener { viewModel.onNavigationClick() }
    }


    private fun initBinding() {
        binding = SignNoteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.signButton.setOnClickListener {
            viewModel.signNote()
        }
    }

    override fun displayData(data: SignNoteScreenInfo?) {
        // Null data leaves every view as it was.
        data ?: return
        binding.name.text = data.userName
        // The user name fills both the name and the signature field, and signTypeText labels both
        // the button and the action bar title.
        binding.signature.text = data.userName
        binding.license.text = data.licenses
        binding.description.text = data.previewText
        binding.addLicense.text = data.licenseDescription
        binding.lockExplanation.text = data.lockDescription
        binding.signButton.text = data.signTypeText

        setActionBarTitle(data.signTypeText)
    }

}
