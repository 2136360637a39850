/*
 * Inflates or wraps the bottom-sheet chooser layout and exposes its views as final fields, so
 * callers reach the title, item list and buttons without repeated lookups. inflate builds the view
 * tree and hands its root to bind. bind resolves each required child by id in a fixed order and
 * only then calls the constructor. A missing child stops the whole lookup with an exception that
 * names that id. Instances hold nothing beyond these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class ChooseDialogBottomSheetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final RecyclerView bottomSheetItems;

  /**
   * Same object as rootView, because bind fills both from the one root view, so either reference
   * may be used.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView bottomSheetTitle;

  @NonNull
  public final LinearLayout buttonHolder;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatButton done;

  public ChooseDialogBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull RecyclerView bottomSheetItems,
      @NonNull FrameLayout container, @NonNull AppCompatTextView bottomSheetTitle,
      @NonNull LinearLayout buttonHolder, @NonNull AppCompatButton cancel,
      @NonNull CoordinatorLayout coordinator, @NonNull AppCompatButton done) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetItems = bottomSheetItems;
    this.container = container;
    this.bottomSheetTitle = bottomSheetTitle;
    this.buttonHolder = buttonHolder;
    this.cancel = cancel;
    this.coordinator = coordinator;
    this.done = done;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so that the returned view is the layout's own root, which
   * bind needs, while parent still lets the root's layout params be resolved. When attachToParent
   * is true, parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static ChooseDialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_sheet_choose_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseDialogBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below, and at that
    // point id holds the id of the lookup that failed.
    missingId: {
      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_items;
      RecyclerView bottomSheetItems = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetItems == null) {
        break missingId;
      }

      FrameLayout container = (FrameLayout) rootView;

      id = R.id.bottom_sheet_title;
      AppCompatTextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.button_holder;
      LinearLayout buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Unlike the other ids, this one is taken from the com.stripe.android R class rather than
      // the app's own R, so the coordinator in this layout must carry that id to be found.
      id = com.stripe.android.R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.done;
      AppCompatButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      return new ChooseDialogBottomSheetBinding((FrameLayout) rootView, bottomSheet,
          bottomSheetItems, container, bottomSheetTitle, buttonHolder, cancel, coordinator, done);
    }
    // Turns the numeric id into its resource name, of the form package:id/done if the done button
    // is absent, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
