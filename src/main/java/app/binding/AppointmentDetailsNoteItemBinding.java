/*
 * Holds typed references to the views of one appointment note row, so callers read fields instead
 * of searching by id. inflate builds the row layout detached, optionally adds it to the parent,
 * and then passes the root to bind. bind looks up five children and wraps the status label view in
 * a nested TextPairBinding. If a child is absent, it throws a NullPointerException that names the
 * first id it could not find. Once built, the instance only stores these references and keeps no
 * other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class AppointmentDetailsNoteItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView date;

  /**
   * Unlike the other fields this is a nested binding, not a view; its root is the child found
   * under draft_note_status_label.
   */
  @NonNull
  public final TextPairBinding draftNoteStatusLabel;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView rightArrow;

  @NonNull
  public final AppCompatTextView title;

  public AppointmentDetailsNoteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView date, @NonNull TextPairBinding draftNoteStatusLabel,
      @NonNull AppCompatImageView image, @NonNull AppCompatImageView rightArrow,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.date = date;
    this.draftNoteStatusLabel = draftNoteStatusLabel;
    this.image = image;
    this.rightArrow = rightArrow;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentDetailsNoteItemBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it still holds the id that failed;
    // lookups run in field order, so with both date and title absent the message names date.
    int id;
    missingId: {
      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.draft_note_status_label;
      View draftNoteStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (draftNoteStatusLabel == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so TextPairBinding.bind never receives a
      // null view from here.
      TextPairBinding binding_draftNoteStatusLabel = TextPairBinding.bind(draftNoteStatusLabel);

      id = com.appsflyer.R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      AppCompatImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = coil.base.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every child was already found.
      return new AppointmentDetailsNoteItemBinding((ConstraintLayout) rootView, date,
          binding_draftNoteStatusLabel, image, rightArrow, title);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AppointmentDetailsNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // root yet; it is added separately below. A true flag with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_appointment_details_note_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
