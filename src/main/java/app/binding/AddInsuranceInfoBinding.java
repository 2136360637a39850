/*
 * Gives typed access to the views of the add-insurance screen: a ConstraintLayout holding
 * insurance text fields, list-item pickers, a delete button, a frame container and a nested search
 * toolbar. The inflate overloads turn the layout resource into a view tree and pass it to bind.
 * bind looks up each child by id in a fixed order and builds the binding only when every one is
 * found. The first id that cannot be found stops the lookup and is reported by resource name in a
 * NullPointerException. The nested toolbar is bound through SearchToolbarBinding, so its own
 * required views are checked as well.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;
import com.calvavex.simple.module.clientdetails.clientoverview.view.SingleHintListItemView;
import com.calvavex.simple.module.clientinsurance.editinsurance.view.ClientInsuranceResponsibilityTypeView;
import com.calvavex.simple.module.clientinsurance.editinsurance.view.SimpleEditText;
import com.calvavex.simple.module.clientinsurance.overviewlist.view.TopHintTextListItemView;

/**
 * Instances only hold references; every field is final and set once by the constructor, and no
 * method here changes which views they point to.
 */
public final class AddInsuranceInfoBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind gets it by casting the view it is
   * given, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TopHintTextListItemView cardView;

  @NonNull
  public final FrameLayout containerId;

  @NonNull
  public final SimpleEditText copayView;

  @NonNull
  public final SimpleEditText deductibleView;

  @NonNull
  public final AppCompatButton deleteButton;

  @NonNull
  public final SimpleEditText employerSchoolView;

  @NonNull
  public final SingleHintListItemView enterPrimaryInsuredInformation;

  @NonNull
  public final SimpleEditText groupIdView;

  @NonNull
  public final SimpleEditText insurancePayerFax;

  @NonNull
  public final SimpleEditText insurancePayerPhone;

  @NonNull
  public final TopHintTextListItemView insuranceTypeView;

  @NonNull
  public final SimpleEditText memberIdView;

  @NonNull
  public final TopHintTextListItemView payerView;

  @NonNull
  public final SimpleEditText planIdView;

  @NonNull
  public final TopHintTextListItemView primaryInsuredView;

  @NonNull
  public final ClientInsuranceResponsibilityTypeView responsibilityTypeView;

  @NonNull
  public final TopHintTextListItemView sendPaymentToView;

  /**
   * A binding for the included toolbar, not a plain view; its searchView and toolbar fields are
   * already resolved when this binding is built.
   */
  @NonNull
  public final SearchToolbarBinding toolbarLayout;

  /**
   * Stores the given views as they are, with no lookup or check; bind is the path that confirms
   * each one exists before calling this.
   */
  public AddInsuranceInfoBinding(@NonNull ConstraintLayout root,
      @NonNull TopHintTextListItemView cardView, @NonNull FrameLayout containerId,
      @NonNull SimpleEditText copayView, @NonNull SimpleEditText deductibleView,
      @NonNull AppCompatButton deleteButton, @NonNull SimpleEditText employerSchoolView,
      @NonNull SingleHintListItemView enterPrimaryInsuredInformation,
      @NonNull SimpleEditText groupIdView, @NonNull SimpleEditText insurancePayerFax,
      @NonNull SimpleEditText insurancePayerPhone,
      @NonNull TopHintTextListItemView insuranceTypeView, @NonNull SimpleEditText memberIdView,
      @NonNull TopHintTextListItemView payerView, @NonNull SimpleEditText planIdView,
      @NonNull TopHintTextListItemView primaryInsuredView,
      @NonNull ClientInsuranceResponsibilityTypeView responsibilityTypeView,
      @NonNull TopHintTextListItemView sendPaymentToView,
      @NonNull SearchToolbarBinding toolbarLayout) {
    this.root = root;
    this.cardView = cardView;
    this.containerId = containerId;
    this.copayView = copayView;
    this.deductibleView = deductibleView;
    this.deleteButton = deleteButton;
    this.employerSchoolView = employerSchoolView;
    this.enterPrimaryInsuredInformation = enterPrimaryInsuredInformation;
    this.groupIdView = groupIdView;
    this.insurancePayerFax = insurancePayerFax;
    this.insurancePayerPhone = insurancePayerPhone;
    this.insuranceTypeView = insuranceTypeView;
    this.memberIdView = memberIdView;
    this.payerView = payerView;
    this.planIdView = planIdView;
    this.primaryInsuredView = primaryInsuredView;
    this.responsibilityTypeView = responsibilityTypeView;
    this.sendPaymentToView = sendPaymentToView;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent and false, so the returned root is detached and has no parent to take layout
   * params from.
   */
  @NonNull
  public static AddInsuranceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching is wanted, so the inflater returns the
   * layout's own root rather than the parent. The parent is still passed so the root gets layout
   * params that fit it. When attachToParent is true, parent must not be null, because addView is
   * called on it.
   */
  @NonNull
  public static AddInsuranceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_insurance_info, parent, false);
    // The view is added before bind runs, so if bind throws, the view stays added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root. The ids are searched among its
   * descendants through findChildViewById, which does not match rootView itself. A root of another
   * type fails with ClassCastException only at the final constructor call.
   */
  @NonNull
  public static AddInsuranceInfoBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so the exception can name the missing view.
    int id;
    // Any lookup that returns null breaks out of this block with id still holding the id that
    // failed; only a full run reaches the return inside it. For example, if copayView is absent,
    // id is R.id.copayView at the break, cardView and containerId have already been found, and the
    // later ids are never searched.
    missingId: {
      id = R.id.cardView;
      TopHintTextListItemView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.containerId;
      FrameLayout containerId = ViewBindings.findChildViewById(rootView, id);
      if (containerId == null) {
        break missingId;
      }

      id = R.id.copayView;
      SimpleEditText copayView = ViewBindings.findChildViewById(rootView, id);
      if (copayView == null) {
        break missingId;
      }

      id = R.id.deductibleView;
      SimpleEditText deductibleView = ViewBindings.findChildViewById(rootView, id);
      if (deductibleView == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      AppCompatButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.employerSchoolView;
      SimpleEditText employerSchoolView = ViewBindings.findChildViewById(rootView, id);
      if (employerSchoolView == null) {
        break missingId;
      }

      id = R.id.enterPrimaryInsuredInformation;
      SingleHintListItemView enterPrimaryInsuredInformation = ViewBindings.findChildViewById(rootView, id);
      if (enterPrimaryInsuredInformation == null) {
        break missingId;
      }

      id = R.id.groupIdView;
      SimpleEditText groupIdView = ViewBindings.findChildViewById(rootView, id);
      if (groupIdView == null) {
        break missingId;
      }

      id = R.id.insurancePayerFax;
      SimpleEditText insurancePayerFax = ViewBindings.findChildViewById(rootView, id);
      if (insurancePayerFax == null) {
        break missingId;
      }

      id = R.id.insurancePayerPhone;
      SimpleEditText insurancePayerPhone = ViewBindings.findChildViewById(rootView, id);
      if (insurancePayerPhone == null) {
        break missingId;
      }

      id = R.id.insuranceTypeView;
      TopHintTextListItemView insuranceTypeView = ViewBindings.findChildViewById(rootView, id);
      if (insuranceTypeView == null) {
        break missingId;
      }

      id = R.id.memberIdView;
      SimpleEditText memberIdView = ViewBindings.findChildViewById(rootView, id);
      if (memberIdView == null) {
        break missingId;
      }

      id = R.id.payerView;
      TopHintTextListItemView payerView = ViewBindings.findChildViewById(rootView, id);
      if (payerView == null) {
        break missingId;
      }

      id = R.id.planIdView;
      SimpleEditText planIdView = ViewBindings.findChildViewById(rootView, id);
      if (planIdView == null) {
        break missingId;
      }

      id = R.id.primaryInsuredView;
      TopHintTextListItemView primaryInsuredView = ViewBindings.findChildViewById(rootView, id);
      if (primaryInsuredView == null) {
        break missingId;
      }

      id = R.id.responsibilityTypeView;
      ClientInsuranceResponsibilityTypeView responsibilityTypeView = ViewBindings.findChildViewById(rootView, id);
      if (responsibilityTypeView == null) {
        break missingId;
      }

      id = R.id.sendPaymentToView;
      TopHintTextListItemView sendPaymentToView = ViewBindings.findChildViewById(rootView, id);
      if (sendPaymentToView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Looked up as a plain View because this id marks an included layout; the views inside it
      // are resolved by SearchToolbarBinding.bind below.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Can throw its own NullPointerException naming an id inside the toolbar, such as
      // searchView, instead of an id of this layout.
      SearchToolbarBinding binding_toolbarLayout = SearchToolbarBinding.bind(toolbarLayout);

      // The root cast happens only here, after all eighteen lookups have succeeded.
      return new AddInsuranceInfoBinding((ConstraintLayout) rootView, cardView, containerId,
          copayView, deductibleView, deleteButton, employerSchoolView,
          enterPrimaryInsuredInformation, groupIdView, insurancePayerFax, insurancePayerPhone,
          insuranceTypeView, memberIdView, payerView, planIdView, primaryInsuredView,
          responsibilityTypeView, sendPaymentToView, binding_toolbarLayout);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry name of the
    // id, so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
