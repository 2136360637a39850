/*
 * Binds the intake form screen, a LinearLayout root with one RecyclerView listing documents. Both
 * inflate methods end in bind, which finds the list by id and throws an exception naming it if it
 * is absent. The one-argument form inflates without a parent and leaves the view unattached.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class IntakeFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView intakeFormDocuments;

  public IntakeFormBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView intakeFormDocuments) {
    this.rootView = rootView;
    this.intakeFormDocuments = intakeFormDocuments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntakeFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntakeFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the root's layout params be built
    // for that parent without adding the view to it. The add happens only when attachToParent asks
    // for it.
    View root = inflater.inflate(R.layout.activity_intake_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntakeFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.intake_form_documents;
      RecyclerView intakeFormDocuments = ViewBindings.findChildViewById(rootView, id);
      if (intakeFormDocuments == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new IntakeFormBinding((LinearLayout) rootView, intakeFormDocuments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
