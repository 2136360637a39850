/*
 * Binds one stored-document row built on a swipe library SwipeLayout: a content holder with a
 * title, plus rename and delete action texts. bind takes the already inflated root, resolves four
 * children by id, and throws a NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.calvavex.simple.R;

public final class StoredDocItemBinding implements ViewBinding {
  @NonNull
  public final SwipeLayout rootView;

  @NonNull
  public final LinearLayout contentHolder;

  @NonNull
  public final AppCompatTextView deleteAction;

  @NonNull
  public final AppCompatTextView renameAction;

  /**
   * The same object as rootView; bind casts the root for both fields.
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final AppCompatTextView title;

  public StoredDocItemBinding(@NonNull SwipeLayout rootView,
      @NonNull LinearLayout contentHolder, @NonNull AppCompatTextView deleteAction,
      @NonNull AppCompatTextView renameAction, @NonNull SwipeLayout swipe,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.contentHolder = contentHolder;
    this.deleteAction = deleteAction;
    this.renameAction = renameAction;
    this.swipe = swipe;
    this.title = title;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoredDocItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stored_doc_content_holder;
      LinearLayout contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.stored_doc_delete_action;
      AppCompatTextView deleteAction = ViewBindings.findChildViewById(rootView, id);
      if (deleteAction == null) {
        break missingId;
      }

      id = R.id.stored_doc_rename_action;
      AppCompatTextView renameAction = ViewBindings.findChildViewById(rootView, id);
      if (renameAction == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById looks only at
      // descendants; a root that is not a SwipeLayout throws ClassCastException here, before the
      // title lookup.
      SwipeLayout swipe = (SwipeLayout) rootView;

      // The title is checked after the cast, so if it and an earlier action view are both missing,
      // the earlier one is reported.
      id = R.id.stored_doc_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new StoredDocItemBinding((SwipeLayout) rootView, contentHolder, deleteAction,
          renameAction, swipe, title);
    }
    // id still holds the last id attempted, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
