/*
 * Binds the settings screen: a RecyclerView list, plus a toolbar from an included layout that is
 * wrapped in its own ToolbarAppBarBinding. The no-parent inflate overload delegates to the full
 * one, which inflates and then calls bind; bind checks the list first and then the toolbar.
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

public final class SettingsActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView settingsList;

  @NonNull
  public final ToolbarAppBarBinding toolbar;

  public SettingsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView settingsList, @NonNull ToolbarAppBarBinding toolbar) {
    this.rootView = rootView;
    this.settingsList = settingsList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches by hand, so attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_settings_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first missing child for the error below.
    int id;
    missingId: {
      id = R.id.settingsList;
      RecyclerView settingsList = ViewBindings.findChildViewById(rootView, id);
      if (settingsList == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // The toolbar is looked up as a plain View and passed to ToolbarAppBarBinding.bind; anything
      // that call throws is not caught and goes to the caller.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarAppBarBinding toolbar = ToolbarAppBarBinding.bind(toolbarLayout);

      // The root must be a LinearLayout; any other type throws ClassCastException here, after both
      // lookups.
      return new SettingsActivityBinding((LinearLayout) rootView, settingsList, toolbar);
    }
    // The name of the first missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
