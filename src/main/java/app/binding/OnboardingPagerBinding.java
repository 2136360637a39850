/*
 * Binds the onboarding pager layout: a ConstraintLayout with a close ImageView, a ViewPager2 for
 * the pages, a TabLayout held as dotsIndicator, and back and next text views. inflate creates the
 * layout under an optional parent, adds it only when attachToParent is true, and passes it to
 * bind. bind looks up the five children in a fixed order and builds the object only when every one
 * is present. Otherwise the first absent id is turned into its resource name and thrown.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calvavex.simple.R;

public final class OnboardingPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeOnboardingButton;

  /**
   * This class only holds the pager reference; it sets no adapter or pages.
   */
  @NonNull
  public final ViewPager2 contentPager;

  @NonNull
  public final TabLayout dotsIndicator;

  @NonNull
  public final TextView onboardingBackButton;

  @NonNull
  public final TextView onboardingNextButton;

  public OnboardingPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeOnboardingButton, @NonNull ViewPager2 contentPager,
      @NonNull TabLayout dotsIndicator, @NonNull TextView onboardingBackButton,
      @NonNull TextView onboardingNextButton) {
    this.rootView = rootView;
    this.closeOnboardingButton = closeOnboardingButton;
    this.contentPager = contentPager;
    this.dotsIndicator = dotsIndicator;
    this.onboardingBackButton = onboardingBackButton;
    this.onboardingNextButton = onboardingNextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params fit it; attachToRoot is false, and the
    // view is added below when requested.
    View root = inflater.inflate(R.layout.layout_initial_onboarding_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run close button, pager, dots, back, then next; when several are missing, the
      // earliest in that order is the one reported.
      id = R.id.close_onboarding_button;
      ImageView closeOnboardingButton = ViewBindings.findChildViewById(rootView, id);
      if (closeOnboardingButton == null) {
        break missingId;
      }

      id = R.id.content_pager;
      ViewPager2 contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      TabLayout dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.onboarding_back_button;
      TextView onboardingBackButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingBackButton == null) {
        break missingId;
      }

      id = R.id.onboarding_next_button;
      TextView onboardingNextButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNextButton == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new OnboardingPagerBinding((ConstraintLayout) rootView, closeOnboardingButton,
          contentPager, dotsIndicator, onboardingBackButton, onboardingNextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
