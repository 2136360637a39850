/*
 * Binds the complex-note screen: a header and a toolbar that come from included layouts, a lock
 * button, a tab strip, and a ViewPager2 for the note pages. bind checks each child by id and hands
 * the header and toolbar views to their own binding classes, so this binding holds nested bindings
 * and not raw views. The root ConstraintLayout fills both rootView and contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calvavex.simple.R;

public final class ComplexNoteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NoteStatusBinding lockHeader;

  @NonNull
  public final AppCompatButton lockNoteButton;

  @NonNull
  public final ViewPager2 notesPager;

  @NonNull
  public final TabLayout notesTabs;

  @NonNull
  public final ToolbarAppBarBinding toolbar;

  /**
   * The argument order does not follow the field order; contentLayout comes after notesTabs and
   * the toolbar comes last.
   */
  public ComplexNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoteStatusBinding lockHeader, @NonNull AppCompatButton lockNoteButton,
      @NonNull ViewPager2 notesPager, @NonNull TabLayout notesTabs,
      @NonNull ConstraintLayout contentLayout, @NonNull ToolbarAppBarBinding toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.lockHeader = lockHeader;
    this.lockNoteButton = lockNoteButton;
    this.notesPager = notesPager;
    this.notesTabs = notesTabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplexNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no parent-derived layout params are applied and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplexNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by the addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_complex_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplexNoteBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first missing child for the error below.
    int id;
    missingId: {
      id = R.id.lockHeader;
      // The included header is first found as a plain View, then wrapped by
      // NoteStatusBinding.bind; anything that call throws is not caught here and goes to the
      // caller.
      View lockHeader = ViewBindings.findChildViewById(rootView, id);
      if (lockHeader == null) {
        break missingId;
      }
      NoteStatusBinding lockHeader_ = NoteStatusBinding.bind(lockHeader);

      id = R.id.lockNoteButton;
      AppCompatButton lockNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (lockNoteButton == null) {
        break missingId;
      }

      // The pager's id does not match the field name, so a change to the layout must keep this id
      // and not the field name.
      id = R.id.noteRootPager;
      ViewPager2 notesPager = ViewBindings.findChildViewById(rootView, id);
      if (notesPager == null) {
        break missingId;
      }

      id = R.id.notesTabLayout;
      TabLayout notesTabs = ViewBindings.findChildViewById(rootView, id);
      if (notesTabs == null) {
        break missingId;
      }

      // The root is cast before the toolbar check, so a root that is not a ConstraintLayout throws
      // ClassCastException even when the toolbar is also missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is wrapped in the same way as the header, through its own binding's bind
      // method.
      ToolbarAppBarBinding toolbar = ToolbarAppBarBinding.bind(toolbarLayout);

      return new ComplexNoteBinding(contentLayout, lockHeader_, lockNoteButton, notesPager,
          notesTabs, contentLayout, toolbar);
    }
    // The label block is left with id set to the first child not found, and getResourceName turns
    // that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
