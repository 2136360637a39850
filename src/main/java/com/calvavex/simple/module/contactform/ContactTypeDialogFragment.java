/*
 * Single-choice dialog for the contact type, filled from the contact_types string array. The
 * stored type preselects its row. Choosing a row stores that string on the name holder, refreshes
 * the list and invalidates the menu, so the save item follows the new type, which isFormValid
 * requires.
 */
package com.calvavex.simple.module.contactform;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.calvavex.simple.R;

import java.util.Arrays;

import base.BaseDialogFragment;

public final class ContactTypeDialogFragment extends BaseDialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ContactFormActivity activity = (ContactFormActivity) getActivity();

		final String[] contactTypes = getContext().getResources().getStringArray(R.array.contact_types);
		ContactFullnameCell.ContactFullNameHolder holder = activity.viewState.getFullNameHolder();
		// -1 means no row is preselected. It is used when the type is empty, and indexOf also
		// returns it when the stored type is not in the array.
		int selectedItem = !TextUtils.isEmpty(holder.getType()) ? Arrays.asList(contactTypes).indexOf(holder.getType()) : -1;
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.AlertDialogMaterialTheme);
		dialogBuilder.setTitle(R.string.choose_contact_type)
				.setNegativeButton(R.string.cancel, (di, pos) -> onCancelClicked(di, pos))
				.setSingleChoiceItems(new ArrayAdapter<>(requireContext(),
				R.layout.dialog_single_choice_layout, android.R.id.text1,
				contactTypes),
				selectedItem,
				(dialogInterface, which) -> onContactTypeSelected(holder, contactTypes, activity, dialogInterface, which));

		return dialogBuilder.create();
	}

	private void onCancelClicked(final DialogInterface dialog, int which) {
		// Closes through the fragment's own dismiss and ignores the dialog argument.
		dismiss();
	}

	public static void onContactTypeSelected(final ContactFullnameCell.ContactFullNameHolder holder,
	                                         final String[] contactTypes, ContactFormActivity activity,
	                                         final DialogInterface dialog, int which) {
		holder.setType(contactTypes[which]);
		activity.adapter.notifyDataSetChanged();
		activity.invalidateOptionsMenu();
		dialog.dismiss();
	}
}
