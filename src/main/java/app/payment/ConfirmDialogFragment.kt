/*
 * Shows a full-screen, title-less permission dialog and turns its three buttons into calls on a
 * listener that the host supplies through setListener. The view binding exists only between
 * onCreateView and onDestroyView, and onViewCreated wires the click handlers once it is set. The
 * close and skip buttons both report onConfirmed, while the allow button reports onDismissed.
 */
package app.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.TapToPayPermissionsBinding
import com.calvavex.simple.R

class ConfirmDialogFragment : DialogFragment() {

    /**
     * The listener lives only in this field, not in arguments or saved state, so a recreated
     * instance has none until setListener is called again. Each handler uses a safe call and does
     * nothing while it is null.
     */
    private var listener: ConfirmActionListener? = null

    private var binding: TapToPayPermissionsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = TapToPayPermissionsBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here stops the fragment from keeping a destroyed view hierarchy
        // alive after the view is gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            binding.closeButton.setOnClickListener(this::onPrimaryClick)
            binding.allowButton.setOnClickListener(this::onSecondaryClick)
            binding.skipForNow.setOnClickListener(this::onTertiaryClick)
        }
    }

    fun setListener(listener: ConfirmActionListener?) {
        this.listener = listener
    }

    private fun onPrimaryClick(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.onConfirmed()
    }

    private fun onSecondaryClick(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.onDismissed()
    }

    private fun onTertiaryClick(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.onConfirmed()
    }

    companion object {
        fun newInstance() = ConfirmDialogFragment()
    }

    interface ConfirmActionListener {
        fun onConfirmed()
        fun onDismissed()
    }
}
