/*
 * Shows a confirmation dialog before acting on a client's phone number or email address: calling,
 * texting, copying the number, copying the address or composing an email. Each show method builds
 * an AlertDialog with the same themed style, a caution message and a cancel button. The positive
 * button hands the number or address to the matching method of the intents launcher. Cancel
 * handlers only dismiss. Confirm handlers do no dismissing of their own and rely on AlertDialog
 * closing itself after a button click.
 */
package com.calvavex.simple.module.clientdetails.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.calvavex.simple.R;
import com.calvavex.simple.model.realm.Email;
import com.calvavex.simple.model.realm.Phone;

public class ContactDialogs {

    /**
     * Public and non-final, so the launcher that every confirm handler uses can be replaced after
     * construction.
     */
    public ContactIntentLauncher intents = new ContactIntentLauncher();

    /**
     * isExternal is not read here; the positive button captures it and passes it unchanged to
     * dialNumber. It is a boxed Boolean, so it can reach the launcher as null.
     */
    public void showCallDialog(Context context, final Phone phone, Boolean isExternal) {
        AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(context, R.style.AlertDialogMaterialTheme_ButtonMargin);
        dialogBuilder.setMessage(context.getString(R.string.client_contact_dialog_call_phone_caution))
            .setNegativeButton(R.string.client_contact_dialog_cancel, (dialog, which) -> onCallCancelled(dialog, which))
            .setPositiveButton(R.string.client_contact_dialog_positive_btn_call_number, (dialog, which) -> onCallConfirmed(context, phone, isExternal, dialog, which))
            .show();
    }

    public void showSendMessageDialog(Context context, final Phone phone) {
        AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(context, R.style.AlertDialogMaterialTheme_ButtonMargin);
        dialogBuilder.setMessage(context.getString(R.string.client_contact_dialog_send_message_caution))
                .setNegativeButton(R.string.client_contact_dialog_cancel, (dialog, which) -> onSendMessageCancelled(dialog, which))
                .setPositiveButton(R.string.client_contact_dialog_positive_btn_compose_message, (dialog, which) -> onSendMessageConfirmed(context, phone, dialog, which))
                .show();
    }

    public void showCopyPhoneDialog(Context context, final Phone phone) {
        AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(context, R.style.AlertDialogMaterialTheme_ButtonMargin);
        dialogBuilder.setMessage(context.getString(R.string.client_contact_dialog_copy_phone_caution))
                .setNegativeButton(R.string.client_contact_dialog_cancel, (dialog, which) -> onCopyPhoneCancelled(dialog, which))
                .setPositiveButton(R.string.client_contact_dialog_positive_btn_copy_number, (dialog, which) -> onCopyPhoneConfirmed(context, phone, dialog, which))
                .show();
    }

    /**
     * Takes an Activity rather than a Context, unlike the phone dialogs, and passes that same
     * activity on to the copy and compose handlers.
     */
    public void showCopyEmailDialog(Activity activity, final Email email) {
        AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(activity, R.style.AlertDialogMaterialTheme_ButtonMargin);
        dialogBuilder.setMessage(activity.getString(R.string.client_contact_dialog_copy_email_caution))
                .setNegativeButton(R.string.client_contact_dialog_cancel, (dialog, which) -> onCopyEmailCancelled(dialog, which))
                .setPositiveButton(R.string.client_contact_dialog_positive_btn_copy_email, (dialog, which) -> onCopyEmailConfirmed(activity, email, dialog, which))
                .show();
    }

    public void showSendEmailDialog(Activity activity, final Email email) {
        AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(activity, R.style.AlertDialogMaterialTheme_ButtonMargin);
        dialogBuilder.setMessage(activity.getString(R.string.client_contact_dialog_send_email_caution))
                .setNegativeButton(R.string.client_contact_dialog_cancel, (dialog, which) -> onSendEmailCancelled(dialog, which))
                .setPositiveButton(R.string.client_contact_dialog_positive_btn_compose_email, (dialog, which) -> onSendEmailConfirmed(activity, email, dialog, which))
                .show();
    }

    /**
     * The dialog and which parameters only match the button-listener shape and go unused. The
     * phone's number is read when the button is pressed, not when the dialog opened.
     */
    public final void onCallConfirmed(Context context, Phone phone, Boolean isExternal, DialogInterface dialog, int which) {
        intents.dialNumber(context, phone.getNumber(), isExternal);
    }

    /**
     * Static because it needs no launcher. Every cancel handler here closes the dialog and does
     * nothing else.
     */
    public static void onCallCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public final void onSendMessageConfirmed(Context context, Phone phone, DialogInterface dialog, int which) {
        intents.sendSms(context, phone.getNumber());
    }

    public static void onSendMessageCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public final void onCopyPhoneConfirmed(Context context, Phone phone, DialogInterface dialog, int which) {
        intents.copyText(context, phone.getNumber());
    }

    public static void onCopyPhoneCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public final void onCopyEmailConfirmed(Activity activity, Email email, DialogInterface dialog, int which) {
        intents.copyText(activity, email.getAddress());
    }

    public static void onCopyEmailCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public final void onSendEmailConfirmed(Activity activity, Email email, DialogInterface dialog, int which) {
        // The third argument is null, so apart from the activity only the address is supplied to
        // the compose call.
        intents.composeEmail(activity, email.getAddress(), null);
    }

    public static void onSendEmailCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
