/*
 * Manages one Context's indeterminate progress dialog, held in dialog, and error dialog fragments
 * that a scheduled task later dismisses. showProgressDialog calls dismissDialog first, so a new
 * progress dialog replaces the old one and also cancels any pending error dismiss task. Public
 * methods lock on the controller, while fragment dismissal is always posted to the main looper.
 */
package com.calvavex.simple.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.calvavex.simple.R;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ErrorAlertController {
    public final Context context;
    public AlertDialog dialog;
    /**
     * Pending auto-dismiss for the latest error fragment; dismissDialog cancels it without
     * interrupting a run that has already started.
     */
    public ScheduledFuture dismissTask;

    /**
     * Most recent fragment created by showErrorFragment, read by dismissErrorFragment and replaced
     * on each new error.
     */
    public ErrorDialogFragment errorFragment;

    /**
     * Static, so one timer thread serves every controller; its tasks only post work to the main
     * looper.
     */
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();


    public ErrorAlertController(Context context) {
        if (context == null) {
            throw new NullPointerException("Context should be initialized");
        }

        this.context = context;
    }

    public synchronized void showError(FragmentManager fragmentManager, CharSequence message) {
        showErrorDialog(fragmentManager, message, "Error");
    }

    public synchronized void showErrorDialog(FragmentManager fragmentManager, CharSequence message, CharSequence title) {

        if (isDialogShowing()) {
            dismissDialog();
        }

        showErrorFragment(fragmentManager, message, title);
    }

    public synchronized void dismissDialog() {
        Dialog dialog = this.dialog;
        // Cleared only while still showing; a dialog the user already closed stays referenced, yet
        // isDialogShowing reports false for it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            this.dialog = null;
        }
        Future task = this.dismissTask;
        if (task != null) {
            task.cancel(false);
        }
    }

    public synchronized void show(CharSequence message) {
        showProgressDialog(message, true);
    }

    public synchronized void show(CharSequence message, boolean cancelable) {
        showProgressDialog(message, cancelable);
    }

    public synchronized void showAnimated(CharSequence message) {
        showProgressDialog(message, true);
    }

    public synchronized void dismiss() {
        dismissDialog();
    }

    public synchronized void showMessage(FragmentManager fragmentManager, CharSequence message) {
        showErrorDialog(fragmentManager, message, "");
    }

    public synchronized boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public synchronized void showProgressMessage(CharSequence message) {
        showProgressDialog(message, true);
    }

    public synchronized void showProgressDialog(CharSequence message, boolean cancelable) {
        dismissDialog();
        ProgressDialog progressDialog = new ProgressDialog(context, R.style.AlertDialogMaterialTheme);
        if (message != null) {
            progressDialog.setMessage(message);
        }
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(cancelable);
        this.dialog = progressDialog;
        dialog.show();
    }

    // Shows the error fragment and dismisses it automatically after five seconds.
    public final synchronized void showErrorFragment(FragmentManager fragmentManager, CharSequence errorMessage, CharSequence errorTitle) {
        Bundle args = new Bundle(1);
        // toString on both arguments means a null message or title throws NullPointerException
        // here; showMessage passes an empty title, which the fragment keeps empty.
        args.putString("errorMessage", errorMessage.toString());
        args.putString("errorTitle", errorTitle.toString());
        errorFragment = new ErrorDialogFragment();
        errorFragment.setArguments(args);
        // When the state is saved the fragment is not added, but the dismiss timer below is still
        // scheduled.
        if (!fragmentManager.isStateSaved()) {
            fragmentManager.beginTransaction().add(errorFragment, "errorAlertDialog").commit();
        }
        // Captured in a local so the timer dismisses this exact fragment even if a later call
        // replaces errorFragment.
        final ErrorDialogFragment fragment = errorFragment;
        dismissTask = executor.schedule(() -> dismissOnMainThread(fragment), 5, TimeUnit.SECONDS);
    }

    public final void dismissErrorFragment() {
        ErrorDialogFragment fragment;
        // Only the field read is locked; the dismissal itself is posted to the main thread outside
        // the lock.
        synchronized (this) {
            fragment = errorFragment;
        }
        if (fragment != null) {
            dismissOnMainThread(fragment);
        }
    }

    private static void dismissOnMainThread(final ErrorDialogFragment fragment) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A fragment never added because state was saved, or one already dismissed, is
            // skipped; dismissAllowingStateLoss avoids an exception when the activity state has
            // been saved.
            if (fragment.isAdded()) {
                fragment.dismissAllowingStateLoss();
            }
        });
    }

    public final Runnable dismissFragmentRunnable() {
        // Wraps dismissErrorFragment as a Runnable bound to this controller.
        return ErrorAlertController.this::dismissErrorFragment;
    }

    public static class ErrorDialogFragment extends androidx.appcompat.app.AppCompatDialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Arguments always exist for fragments built by showErrorFragment; an empty or missing
            // message falls back to the unknown_error string, and an empty title to no title.
            String message = getArguments().getString("errorMessage");
            String title = getArguments().getString("errorTitle");
            if (TextUtils.isEmpty(message)) {
                message = getString(R.string.unknown_error);
            }
            if (TextUtils.isEmpty(title)){
                title = "";
            }
            return new AlertDialog.Builder(getActivity(), R.style.AlertDialogMaterialTheme)
                    .setTitle(title)
                    .setMessage(message)
                    .show();
        }

    }
}
