/*
 * Wraps a layout whose root view is itself the RecyclerView for complex note content. bind
 * therefore does no id lookups, and rootView and contentList refer to the same object.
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

public final class ComplexNoteListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView contentList;

  public ComplexNoteListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView contentList) {
    this.rootView = rootView;
    this.contentList = contentList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplexNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_complex_note_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplexNoteListBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" before any cast. A root that is not a
    // RecyclerView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView contentList = (RecyclerView) rootView;
    return new ComplexNoteListBinding((RecyclerView) rootView, contentList);
  }
}
