/*
 * Presents a full-screen Tap to Pay announcement whose buttons depend on one flag, whether online
 * payment is already set up, which newInstance passes in through the fragment arguments.
 * onViewCreated reads the flag and shows either the set-up button and a support link, or only a
 * learn-more button. Clicks reach the host through the listener as true (enable) or false (close,
 * learn more). The two help actions open the same support article through the URL launcher.
 */
package app.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.binding.TapToPayAnnouncementBinding
import com.calvavex.simple.R
import com.calvavex.simple.module.clientdetails.util.ContactIntentLauncher

class TapToPayDialogFragment : DialogFragment() {

    private val urlLauncher = ContactIntentLauncher()

    private var listener: OnPaymentSetupListener? = null

    private var binding: TapToPayAnnouncementBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = TapToPayAnnouncementBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle or key counts as not set up, so an instance created without newInstance
        // shows only the learn-more button.
        val isOnlinePaymentSetUp = arguments?.getBoolean(IS_ONLINE_PAYMENT_SET_UP, false) ?: false

        binding?.let { binding ->
            binding.closeButton.setOnClickListener(this::onCloseClick)
            binding.setupButton.apply {
                isVisible = isOnlinePaymentSetUp
                setOnClickListener(this@TapToPayDialogFragment::onEnableClick)
            }
            binding.learnAboutTapToPayButton.apply {
                isVisible = !isOnlinePaymentSetUp
                setOnClickListener(this@TapToPayDialogFragment::onLearnMoreClick)
            }
            binding.learnAboutTapToPayText.apply {
                isVisible = isOnlinePaymentSetUp
                setOnClickListener(this@TapToPayDialogFragment::onSupportClick)
            }
        }
    }

    fun setListener(listener: OnPaymentSetupListener?) {
        this.listener = listener
    }

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.onPaymentSetupChanged(false)
    }

    private fun onEnableClick(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.onPaymentSetupChanged(true)
    }

    private fun onLearnMoreClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Opens the article and then reports false, so the host receives the same result as from
        // the close button.
        urlLauncher.openUrl(requireContext(), "https://support.provider.example/hc/en-us/articles/25214433262477-Using-Tap-to-Pay-for-client-payments")
        listener?.onPaymentSetupChanged(false)
    }

    private fun onSupportClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Unlike onLearnMoreClick, this only opens the article and reports nothing to the
        // listener.
        urlLauncher.openUrl(requireContext(), "https://support.provider.example/hc/en-us/articles/25214433262477-Using-Tap-to-Pay-for-client-payments")
    }

    companion object {
        private const val IS_ONLINE_PAYMENT_SET_UP = "is_online_payment_set_up"

        /**
         * Keeping the flag in arguments rather than in a field lets the framework restore it when
         * it recreates the fragment.
         */
        fun newInstance(isOnlinePaymentSetUp: Boolean) = TapToPayDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean(IS_ONLINE_PAYMENT_SET_UP, isOnlinePaymentSetUp)
            }
        }
    }

    interface OnPaymentSetupListener {
        fun onPaymentSetupChanged(shouldSetUpPayment: Boolean)
    }
}
