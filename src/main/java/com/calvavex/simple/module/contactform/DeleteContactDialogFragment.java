/*
 * Confirmation dialog for deleting the contact shown in the host ContactFormActivity. Confirming
 * marks the activity for destruction and finishes it with the contact state in the result.
 */
package com.calvavex.simple.module.contactform;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.calvavex.simple.R;

import base.BaseDialogFragment;

public final class DeleteContactDialogFragment extends BaseDialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ContactFormActivity activity = (ContactFormActivity) getActivity();

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.AlertDialogMaterialTheme);
		dialogBuilder.setMessage(R.string.delete_confirmation)
				.setNegativeButton(R.string.cancel, (di, pos) -> onCancelClicked(di, pos))
				.setPositiveButton(R.string.yes, (dialogInterface, which) -> onDeleteConfirmed(activity, dialogInterface, which));

		return dialogBuilder.create();
	}

	private void onCancelClicked(final DialogInterface dialog, int which) {
		dismiss();
	}

	public static void onDeleteConfirmed(ContactFormActivity activity, final DialogInterface dialog, int which) {
		// Must be set before buildResultIntent copies it. The deletion is reported with
		// RESULT_CANCELED and told apart from a plain cancel only by shouldDestroy being true.
		activity.shouldDestroy = true;
		activity.setResult(Activity.RESULT_CANCELED, activity.buildResultIntent());
		activity.finish();
	}
}
