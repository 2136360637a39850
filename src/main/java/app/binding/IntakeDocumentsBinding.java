/*
 * Wraps an already-inflated intake documents view, a ConstraintLayout root, with references to a
 * chevron icon, client and documents sub-layouts, a documents-to-send text, a name text and a
 * send-intake switch. bind has no inflate counterpart. It looks up the six children in order,
 * returns a binding when all exist, and otherwise throws an exception naming the first missing ID.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class IntakeDocumentsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field chevron is found by the ID chevronView, while every other field here shares its ID's
   * name.
   */
  @NonNull
  public final AppCompatImageView chevron;

  /**
   * clientLayout and documentsLayout are nested ConstraintLayouts found below the root, so they
   * are distinct from rootView even though they share its type.
   */
  @NonNull
  public final ConstraintLayout clientLayout;

  @NonNull
  public final ConstraintLayout documentsLayout;

  @NonNull
  public final AppCompatTextView documentsToSend;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final SwitchCompat sendIntakeSwitch;

  public IntakeDocumentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull ConstraintLayout clientLayout,
      @NonNull ConstraintLayout documentsLayout, @NonNull AppCompatTextView documentsToSend,
      @NonNull AppCompatTextView name, @NonNull SwitchCompat sendIntakeSwitch) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.clientLayout = clientLayout;
    this.documentsLayout = documentsLayout;
    this.documentsToSend = documentsToSend;
    this.name = name;
    this.sendIntakeSwitch = sendIntakeSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntakeDocumentsBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each lookup, a break leaves it pointing at the one that
    // failed; if only sendIntakeSwitch were absent, the five earlier lookups succeed and the
    // message names sendIntakeSwitch.
    missingId: {
      id = R.id.chevronView;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.clientLayout;
      ConstraintLayout clientLayout = ViewBindings.findChildViewById(rootView, id);
      if (clientLayout == null) {
        break missingId;
      }

      id = R.id.documentsLayout;
      ConstraintLayout documentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentsLayout == null) {
        break missingId;
      }

      id = R.id.documentsToSend;
      AppCompatTextView documentsToSend = ViewBindings.findChildViewById(rootView, id);
      if (documentsToSend == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sendIntakeSwitch;
      SwitchCompat sendIntakeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sendIntakeSwitch == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children are found.
      return new IntakeDocumentsBinding((ConstraintLayout) rootView, chevron, clientLayout,
          documentsLayout, documentsToSend, name, sendIntakeSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
