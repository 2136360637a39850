/*
 * Binds the client intake screen: a LinearLayout root with a FrameLayout container, a RecyclerView
 * of intake form documents and an intake toolbar held as its own binding. Callers can use the
 * one-argument inflate, the inflate that takes a parent, or bind on an existing view. Every path
 * ends in bind, which throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class ClientIntakeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView intakeFormDocuments;

  @NonNull
  public final ToolbarAppBarBinding intakeToolbar;

  public ClientIntakeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull RecyclerView intakeFormDocuments, @NonNull ToolbarAppBarBinding intakeToolbar) {
    this.rootView = rootView;
    this.container = container;
    this.intakeFormDocuments = intakeFormDocuments;
    this.intakeToolbar = intakeToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientIntakeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientIntakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root and not parent; a true
    // attachToParent with a null parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.activity_client_intake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientIntakeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Ids are checked in the order container, intake_form_documents, intake_toolbar. The first
    // absent one leaves the block, so later ids are not searched.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.intake_form_documents;
      RecyclerView intakeFormDocuments = ViewBindings.findChildViewById(rootView, id);
      if (intakeFormDocuments == null) {
        break missingId;
      }

      id = R.id.intake_toolbar;
      View intakeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (intakeToolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped in its own ToolbarAppBarBinding. The field holds that binding,
      // not the view.
      ToolbarAppBarBinding binding_intakeToolbar = ToolbarAppBarBinding.bind(intakeToolbar);

      // The cast to LinearLayout happens only after all three lookups succeed, so a root of
      // another type throws ClassCastException instead of the missing-view error.
      return new ClientIntakeBinding((LinearLayout) rootView, container, intakeFormDocuments,
          binding_intakeToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
