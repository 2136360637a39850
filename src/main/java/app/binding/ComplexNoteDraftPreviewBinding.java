/*
 * Binds a layout whose root is itself a RecyclerView with no named children, so the binding holds
 * just that root. inflate creates it detached, optionally adds it to the parent, and calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvavex.simple.R;

public final class ComplexNoteDraftPreviewBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public ComplexNoteDraftPreviewBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplexNoteDraftPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_complex_note_draft_generated_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplexNoteDraftPreviewBinding bind(@NonNull View rootView) {
    // The explicit null check stands in for the child lookups other bindings use; a null root
    // throws NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    return new ComplexNoteDraftPreviewBinding((RecyclerView) rootView);
  }
}
