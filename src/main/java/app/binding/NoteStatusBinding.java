/*
 * Wraps an already inflated note-status view, since no inflate method is offered here. bind takes
 * the ConstraintLayout root and resolves a lock image and a status text beneath it, checking lock
 * before noteStatus. If either is absent, it throws a NullPointerException naming the resource of
 * the first missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class NoteStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final AppCompatTextView noteStatus;

  public NoteStatusBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView lock,
      @NonNull AppCompatTextView noteStatus) {
    this.rootView = rootView;
    this.lock = lock;
    this.noteStatus = noteStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Pass the view that contains both children, not one of them, because findChildViewById does not
   * match the root itself.
   */
  @NonNull
  public static NoteStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lock;
      AppCompatImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.noteStatus;
      AppCompatTextView noteStatus = ViewBindings.findChildViewById(rootView, id);
      if (noteStatus == null) {
        break missingId;
      }

      return new NoteStatusBinding((ConstraintLayout) rootView, lock, noteStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
