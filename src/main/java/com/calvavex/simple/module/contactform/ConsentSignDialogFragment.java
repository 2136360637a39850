/*
 * Single-choice dialog for the consent-signed flag of the contact being edited in the host
 * ContactFormActivity. It reads and writes that flag directly on the activity's view state and
 * refreshes the activity's list adapter after a choice.
 */
package com.calvavex.simple.module.contactform;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.calvavex.simple.R;

import base.BaseDialogFragment;

public class ConsentSignDialogFragment extends BaseDialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The cast requires the host to be a ContactFormActivity; any other host throws
		// ClassCastException.
		ContactFormActivity activity = (ContactFormActivity) getActivity();

		// Index 1 of the sign_types array stands for signed, so a signed flag preselects it and
		// otherwise index 0 is preselected.
		int selectedItem = activity.viewState.getFullNameHolder().getConsentSigned() ? 1 : 0;

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.AlertDialogMaterialTheme);
		dialogBuilder.setTitle(R.string.consent_signed).setSingleChoiceItems(new ArrayAdapter<>(requireContext(),
				R.layout.dialog_single_choice_layout, android.R.id.text1,
				getContext().getResources().getStringArray(R.array.sign_types)),
				selectedItem,
				(dialogInterface, which) -> onConsentSelected(activity, dialogInterface, which));

		return dialogBuilder.create();
	}

	/**
	 * Any choice other than 1 stores false. The list is refreshed and the dialog dismissed.
	 */
	public static void onConsentSelected(ContactFormActivity activity, final DialogInterface dialog, int which) {
		activity.viewState.getFullNameHolder().setConsentSigned(which == 1);
		activity.adapter.notifyDataSetChanged();
		dialog.dismiss();
	}
}
