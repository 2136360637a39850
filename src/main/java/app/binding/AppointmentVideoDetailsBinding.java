/*
 * Binds the three action buttons of the appointment video item (download, share and start video)
 * to typed fields under a ConstraintLayout root. inflate builds the item from its layout resource
 * and hands the root to bind. bind finds the buttons by id in that order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calvavex.simple.R;

/**
 * The binding related to the video item of the appointment details.
 */
public final class AppointmentVideoDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton downloadButton;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final MaterialButton startVideoButton;

  public AppointmentVideoDetailsBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton downloadButton, @NonNull MaterialButton shareButton,
      @NonNull MaterialButton startVideoButton) {
    this.root = root;
    this.downloadButton = downloadButton;
    this.shareButton = shareButton;
    this.startVideoButton = startVideoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Only this three-argument form is offered, so callers always pass a parent and say whether to
   * attach; with attachToParent true the parent must be non-null.
   */
  @NonNull
  public static AppointmentVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the root take layout params from the
    // parent, yet still returns the item's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_appointment_details_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentVideoDetailsBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so the exception can name the missing view.
    int id;
    // A null from any lookup jumps past the return with id left at that button's id. For example,
    // if shareButton is absent, the exception names shareButton and startVideoButton is never
    // searched.
    missingId: {
      id = R.id.downloadButton;
      MaterialButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.startVideoButton;
      MaterialButton startVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (startVideoButton == null) {
        break missingId;
      }

      // The root cast runs after the lookups, so a root of the wrong type fails with
      // ClassCastException only once all three buttons have been found.
      return new AppointmentVideoDetailsBinding((ConstraintLayout) rootView, downloadButton,
          shareButton, startVideoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
