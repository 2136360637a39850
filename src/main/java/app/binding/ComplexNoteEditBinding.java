/*
 * Binds the note edit screen's tab strip, pager and toolbar. inflate builds the layout detached,
 * optionally adds it to parent, and always ends in bind. bind finds each child, binds the toolbar
 * through ToolbarAppBarBinding, then casts the root. A missing child throws NullPointerException
 * naming its resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calvavex.simple.R;

/**
 * Binds R.layout.complex_note_edit. contentContainer is the root itself, and toolbarLayout is an
 * included layout held through its own binding.
 */
public final class ComplexNoteEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TabLayout notesTabLayout;

  @NonNull
  public final ToolbarAppBarBinding toolbarLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public ComplexNoteEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout notesTabLayout, @NonNull ToolbarAppBarBinding toolbarLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.contentContainer = rootView;
    this.notesTabLayout = notesTabLayout;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplexNoteEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplexNoteEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_* attributes resolve against it; attaching
    // happens below.
    View root = inflater.inflate(R.layout.complex_note_edit, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplexNoteEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notesTabLayout;
      TabLayout notesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesTabLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // This is looked up as a plain View because it is the root handed to ToolbarAppBarBinding,
      // which resolves the inner types itself.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // This runs before viewPager is checked, so anything ToolbarAppBarBinding.bind throws
      // surfaces before the viewPager lookup.
      ToolbarAppBarBinding toolbarLayout_ = ToolbarAppBarBinding.bind(toolbarLayout);

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ComplexNoteEditBinding((ConstraintLayout) rootView, notesTabLayout, toolbarLayout_,
          viewPager);
    }
    // id still holds the last id tried, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
