/*
 * Binds the default complex-note editor view: a LinearLayout root holding a note RecyclerView, a
 * LinearLayout container and seven AppCompatButtons. bind resolves all nine children by id in
 * declaration order. It throws a NullPointerException naming the first id it cannot find, so a
 * partly built binding is never returned. inflate builds the layout detached, optionally adds it
 * to the parent, and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class ComplexNoteDefaultViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton apostropheButton;

  @NonNull
  public final AppCompatButton atButton;

  @NonNull
  public final AppCompatButton dapButton;

  @NonNull
  public final RecyclerView noteRecyclerView;

  @NonNull
  public final AppCompatButton numButton;

  @NonNull
  public final AppCompatButton soapButton;

  @NonNull
  public final AppCompatButton starButton;

  /**
   * Typed as LinearLayout, so the layout must declare a LinearLayout or subclass under
   * starterPlanButtons or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout starterPlanButtons;

  @NonNull
  public final AppCompatButton underscoreButton;

  public ComplexNoteDefaultViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton apostropheButton, @NonNull AppCompatButton atButton,
      @NonNull AppCompatButton dapButton, @NonNull RecyclerView noteRecyclerView,
      @NonNull AppCompatButton numButton, @NonNull AppCompatButton soapButton,
      @NonNull AppCompatButton starButton, @NonNull LinearLayout starterPlanButtons,
      @NonNull AppCompatButton underscoreButton) {
    this.rootView = rootView;
    this.apostropheButton = apostropheButton;
    this.atButton = atButton;
    this.dapButton = dapButton;
    this.noteRecyclerView = noteRecyclerView;
    this.numButton = numButton;
    this.soapButton = soapButton;
    this.starButton = starButton;
    this.starterPlanButtons = starterPlanButtons;
    this.underscoreButton = underscoreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplexNoteDefaultViewBinding bind(@NonNull View rootView) {
    // Example: with noteRecyclerView absent, the apostrophe, at and dap lookups succeed, id is
    // then set to R.id.noteRecyclerView, the lookup returns null, and the break leaves that id for
    // the message; the five later children are never searched.
    int id;
    missingId: {
      id = R.id.apostropheButton;
      AppCompatButton apostropheButton = ViewBindings.findChildViewById(rootView, id);
      if (apostropheButton == null) {
        break missingId;
      }

      id = R.id.atButton;
      AppCompatButton atButton = ViewBindings.findChildViewById(rootView, id);
      if (atButton == null) {
        break missingId;
      }

      id = R.id.dapButton;
      AppCompatButton dapButton = ViewBindings.findChildViewById(rootView, id);
      if (dapButton == null) {
        break missingId;
      }

      id = R.id.noteRecyclerView;
      RecyclerView noteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (noteRecyclerView == null) {
        break missingId;
      }

      id = R.id.numButton;
      AppCompatButton numButton = ViewBindings.findChildViewById(rootView, id);
      if (numButton == null) {
        break missingId;
      }

      id = R.id.soapButton;
      AppCompatButton soapButton = ViewBindings.findChildViewById(rootView, id);
      if (soapButton == null) {
        break missingId;
      }

      id = R.id.starButton;
      AppCompatButton starButton = ViewBindings.findChildViewById(rootView, id);
      if (starButton == null) {
        break missingId;
      }

      id = R.id.starterPlanButtons;
      // Despite its position among the buttons this lookup expects a container, not a button.
      LinearLayout starterPlanButtons = ViewBindings.findChildViewById(rootView, id);
      if (starterPlanButtons == null) {
        break missingId;
      }

      id = R.id.underscoreButton;
      AppCompatButton underscoreButton = ViewBindings.findChildViewById(rootView, id);
      if (underscoreButton == null) {
        break missingId;
      }

      // Seven arguments share the AppCompatButton type, so swapping two of them here would still
      // compile and bind each field to the wrong button; the order must match the constructor's
      // parameters.
      return new ComplexNoteDefaultViewBinding((LinearLayout) rootView, apostropheButton, atButton,
          dapButton, noteRecyclerView, numButton, soapButton, starButton, starterPlanButtons,
          underscoreButton);
    }
    // Only the break path arrives here, so id always names a child whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ComplexNoteDefaultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by addView only when asked; passing true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_complex_note_default_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
