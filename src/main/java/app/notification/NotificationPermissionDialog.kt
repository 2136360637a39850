/*
 * Full-screen dialog that asks the user to enable push notifications and reports the outcome to
 * the ResultListener set with setListener. newInstance stores an is-shown-again flag, and
 * onViewCreated uses it to pick the title, description and skip-button texts. Skip reports false.
 * Allow launches the POST_NOTIFICATIONS request: a grant reports true, and a denial with no
 * rationale to show opens a second dialog offering the app settings.
 */
package app.notification

import android.Manifest
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.binding.DoNotMissInfoBinding
import com.calvavex.simple.R
import com.calvavex.simple.util.extentions.ActivityExtensions
import androidx.activity.result.contract.ActivityResultContracts

class NotificationPermissionDialog : DialogFragment() {
	private var listener: ResultListener? = null
	private var binding: DoNotMissInfoBinding? = null

	/**
	 * Registered during construction, as AndroidX requires before the fragment is created; the
	 * callback receives true when the permission is granted.
	 */
	private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
		onPermissionResult(it)
	}

	interface ResultListener {
		fun onResult(isAccepted: Boolean)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogStyle)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? {
		binding = DoNotMissInfoBinding.inflate(inflater, container, false)

		return binding?.root
	}

	override fun onDestroyView() {
		super.onDestroyView()

		// Drops the binding so it no longer references the destroyed view; later binding?.apply
		// calls do nothing.
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// newInstance supplies this argument; a fragment created without it throws
		// IllegalStateException here.
		val isShownAgain =
			arguments?.getBoolean(BUNDLE_ARG_IS_SHOWN_AGAIN) ?: error("Argument should be provided")

		// Example: newInstance(true) shows the do-you-want-to-be-notified title, the turn-on
		// description and the do-not-turn-on label, while false shows the first-time texts.
		val titleRes = if (isShownAgain) {
			R.string.do_you_want_to_be_notified_about_time_sensitive_info
		} else {
			R.string.do_not_miss_time_sensitive_info
		}

		val descriptionRes = if (isShownAgain) {
			R.string.turn_on_push_notifications_to_receive_alerts
		} else {
			R.string.enable_push_notifications_to_receive_alerts
		}

		val skipButtonRes = if (isShownAgain) {
			R.string.do_not_turn_on
		} else {
			R.string.skip_for_now
		}

		binding?.apply {
			title.setText(titleRes)
			description.setText(descriptionRes)
			turnOnButton.setOnClickListener(::onAllowClick)
			skipButton.setText(skipButtonRes)
			skipButton.setOnClickListener(::onSkipClick)
		}
	}

	fun setListener(listener: ResultListener?) {
		this.listener = listener
	}

	private fun onAllowClick(ignored: View) {
		permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
	}

	private fun onSkipClick(ignored: View) {
		listener?.onResult(false)
		dismiss()
	}

	private fun onPermissionResult(isGranted: Boolean) {
		when {
			isGranted -> {
				listener?.onResult(true)
				dismiss()
			}

			// This branch covers a denial with no rationale to show, which after a denial means
			// the system will not prompt again, so the settings dialog is offered; a denial that
			// still allows a rationale does nothing and leaves this dialog open.
			!requireActivity().shouldShowRequestPermissionRationale(
				Manifest.permission.POST_NOTIFICATIONS
			) -> {
				showSettingsDialog()
			}
		}
	}

	fun showSettingsDialog() {
		AlertDialog.Builder(requireContext(), R.style.AlertDialogMaterialTheme)
			.setTitle(R.string.allow_notifications)
			.setMessage(R.string.open_device_settings_to_allow_push_notifications)
			.setPositiveButton(R.string.open_settings, ::onOpenSettingsClick)
			.setNegativeButton(R.string.do_not_allow, null)
			.show()
	}

	/**
	 * Opens the app's settings page and reports false, because no grant has been observed yet.
	 */
	private fun onOpenSettingsClick(ignored: DialogInterface, which: Int) {
		ActivityExtensions.openAppSettings(requireContext())
		listener?.onResult(false)
		dismiss()
		dismiss()
	}

	companion object {
		private const val BUNDLE_ARG_IS_SHOWN_AGAIN = "is_shown_again"

		fun newInstance(isShownAgain: Boolean): NotificationPermissionDialog = NotificationPermissionDialog()
			.apply { arguments = Bundle().apply { putBoolean(BUNDLE_ARG_IS_SHOWN_AGAIN, isShownAgain) } }
	}
}
