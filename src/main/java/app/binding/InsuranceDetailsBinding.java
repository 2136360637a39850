/*
 * Binds an insurance details block: a LinearLayout holding five TopHintTextListItemView rows for
 * card, copay, group ID, payer and member ID. Callers pass an already inflated root to bind, as
 * the class offers no inflation. bind resolves the five rows by resource ID in a fixed order. It
 * returns a binding when all are present and otherwise throws a NullPointerException naming the
 * first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;
import com.calvavex.simple.module.clientinsurance.overviewlist.view.TopHintTextListItemView;

import org.jetbrains.annotations.NotNull;

public final class InsuranceDetailsBinding implements ViewBinding {
  @NotNull
  public final LinearLayout root;

  @NotNull
  public final TopHintTextListItemView cardView;

  @NotNull
  public final TopHintTextListItemView copay;

  @NotNull
  public final TopHintTextListItemView groupId;

  @NotNull
  public final TopHintTextListItemView insurancePayer;

  @NotNull
  public final TopHintTextListItemView memberId;

  public InsuranceDetailsBinding(@NotNull LinearLayout root,
      @NotNull TopHintTextListItemView cardView, @NotNull TopHintTextListItemView copay,
      @NotNull TopHintTextListItemView groupId, @NotNull TopHintTextListItemView insurancePayer,
      @NotNull TopHintTextListItemView memberId) {
    this.root = root;
    this.cardView = cardView;
    this.copay = copay;
    this.groupId = groupId;
    this.insurancePayer = insurancePayer;
    this.memberId = memberId;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Order is cardView, copay, groupId, insurancePayer, then memberId, and the first null ends the
   * search. If copay is absent, the message names copay even when later rows are also missing. The
   * root must be a LinearLayout for the final cast to succeed.
   */
  @NotNull
  public static InsuranceDetailsBinding bind(@NotNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.cardView;
      TopHintTextListItemView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView != null) {
        id = R.id.copay;
        TopHintTextListItemView copay = ViewBindings.findChildViewById(rootView, id);
        if (copay != null) {
          id = R.id.groupId;
          TopHintTextListItemView groupId = ViewBindings.findChildViewById(rootView, id);
          if (groupId != null) {
            id = R.id.insurancePayer;
            TopHintTextListItemView insurancePayer = ViewBindings.findChildViewById(rootView, id);
            if (insurancePayer != null) {
              id = R.id.memberId;
              TopHintTextListItemView memberId = ViewBindings.findChildViewById(rootView, id);
              if (memberId != null) {
                return new InsuranceDetailsBinding((LinearLayout) rootView, cardView, copay,
                    groupId, insurancePayer, memberId);
              }
            }
          }
        }
      }
      // Only a failed lookup arrives here; the throw turns id into its resource name.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
