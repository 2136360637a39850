/*
 * Binds the fragment_client_overview_documents layout. It is a NestedScrollView whose inner
 * ConstraintLayout holds billing, upcoming-appointment, document and administrative-note rows,
 * mostly ClientDetailsItemView, together with section headers and one separator view. Only the
 * three-argument inflate exists, so callers always state a parent, which may be null, and whether
 * to attach. bind checks fifteen IDs in alphabetical order of their resource names. The ID it
 * reports is therefore the alphabetically first missing one, not the first in layout order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;
import com.calvavex.simple.module.clientdetails.view.custom.ClientDetailsItemView;

public final class ClientOverviewDocumentsBinding implements ViewBinding {
  /**
   * The scroll container at the top of the layout, returned by getRoot. It is a different view
   * from rootLayout.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ClientDetailsItemView administrativeNote;

  @NonNull
  public final AppCompatTextView administrativeNoteTitle;

  @NonNull
  public final ClientDetailsItemView clientDetailsBalance;

  @NonNull
  public final View clientDetailsBillingBottomSeparator;

  @NonNull
  public final ClientDetailsItemView clientDetailsBillingType;

  @NonNull
  public final ClientDetailsItemView clientDetailsInsurance;

  @NonNull
  public final ClientDetailsItemView clientDetailsInvoicesCount;

  @NonNull
  public final ClientDetailsItemView clientDetailsPayments;

  @NonNull
  public final AppCompatTextView clientOverviewHeader;

  @NonNull
  public final AppCompatTextView documentsHeader;

  /**
   * The inner ConstraintLayout found under the root_view ID. Despite that ID, it is not what
   * getRoot returns; it sits below the scroll view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ClientDetailsItemView sharedDocs;

  @NonNull
  public final ClientDetailsItemView storedDocs;

  @NonNull
  public final ClientDetailsItemView upcomingAppointment;

  @NonNull
  public final AppCompatTextView upcomingHeader;

  /**
   * Takes sixteen arguments in the same order bind passes them. Many share the type
   * ClientDetailsItemView, so swapping two of them still compiles; keep the order aligned when
   * changing either side.
   */
  public ClientOverviewDocumentsBinding(@NonNull NestedScrollView rootView,
      @NonNull ClientDetailsItemView administrativeNote,
      @NonNull AppCompatTextView administrativeNoteTitle,
      @NonNull ClientDetailsItemView clientDetailsBalance,
      @NonNull View clientDetailsBillingBottomSeparator,
      @NonNull ClientDetailsItemView clientDetailsBillingType,
      @NonNull ClientDetailsItemView clientDetailsInsurance,
      @NonNull ClientDetailsItemView clientDetailsInvoicesCount,
      @NonNull ClientDetailsItemView clientDetailsPayments,
      @NonNull AppCompatTextView clientOverviewHeader,
      @NonNull AppCompatTextView documentsHeader, @NonNull ConstraintLayout rootLayout,
      @NonNull ClientDetailsItemView sharedDocs, @NonNull ClientDetailsItemView storedDocs,
      @NonNull ClientDetailsItemView upcomingAppointment,
      @NonNull AppCompatTextView upcomingHeader) {
    this.rootView = rootView;
    this.administrativeNote = administrativeNote;
    this.administrativeNoteTitle = administrativeNoteTitle;
    this.clientDetailsBalance = clientDetailsBalance;
    this.clientDetailsBillingBottomSeparator = clientDetailsBillingBottomSeparator;
    this.clientDetailsBillingType = clientDetailsBillingType;
    this.clientDetailsInsurance = clientDetailsInsurance;
    this.clientDetailsInvoicesCount = clientDetailsInvoicesCount;
    this.clientDetailsPayments = clientDetailsPayments;
    this.clientOverviewHeader = clientOverviewHeader;
    this.documentsHeader = documentsHeader;
    this.rootLayout = rootLayout;
    this.sharedDocs = sharedDocs;
    this.storedDocs = storedDocs;
    this.upcomingAppointment = upcomingAppointment;
    this.upcomingHeader = upcomingHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientOverviewDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the scroll view itself is returned. The parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_client_overview_documents, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientOverviewDocumentsBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.administrative_note;
      ClientDetailsItemView administrativeNote = ViewBindings.findChildViewById(rootView, id);
      if (administrativeNote == null) {
        break missingId;
      }

      id = R.id.administrative_note_title;
      AppCompatTextView administrativeNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (administrativeNoteTitle == null) {
        break missingId;
      }

      id = R.id.client_details_balance;
      ClientDetailsItemView clientDetailsBalance = ViewBindings.findChildViewById(rootView, id);
      if (clientDetailsBalance == null) {
        break missingId;
      }

      id = R.id.client_details_billing_bottom_separator;
      View clientDetailsBillingBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (clientDetailsBillingBottomSeparator == null) {
        break missingId;
      }

      id = R.id.client_details_billing_type;
      ClientDetailsItemView clientDetailsBillingType = ViewBindings.findChildViewById(rootView, id);
      if (clientDetailsBillingType == null) {
        break missingId;
      }

      id = R.id.client_details_insurance;
      ClientDetailsItemView clientDetailsInsurance = ViewBindings.findChildViewById(rootView, id);
      if (clientDetailsInsurance == null) {
        break missingId;
      }

      id = R.id.client_details_invoices_count;
      ClientDetailsItemView clientDetailsInvoicesCount = ViewBindings.findChildViewById(rootView, id);
      if (clientDetailsInvoicesCount == null) {
        break missingId;
      }

      id = R.id.client_details_payments;
      ClientDetailsItemView clientDetailsPayments = ViewBindings.findChildViewById(rootView, id);
      if (clientDetailsPayments == null) {
        break missingId;
      }

      id = R.id.client_overview_header;
      AppCompatTextView clientOverviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (clientOverviewHeader == null) {
        break missingId;
      }

      id = R.id.documents_header;
      AppCompatTextView documentsHeader = ViewBindings.findChildViewById(rootView, id);
      if (documentsHeader == null) {
        break missingId;
      }

      // findChildViewById searches the views beneath rootView, so root_view has to be on a
      // descendant. If that ID sat only on the scroll view itself, it would be reported missing.
      id = R.id.root_view;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.shared_docs;
      ClientDetailsItemView sharedDocs = ViewBindings.findChildViewById(rootView, id);
      if (sharedDocs == null) {
        break missingId;
      }

      id = R.id.stored_docs;
      ClientDetailsItemView storedDocs = ViewBindings.findChildViewById(rootView, id);
      if (storedDocs == null) {
        break missingId;
      }

      id = R.id.upcoming_appointment;
      ClientDetailsItemView upcomingAppointment = ViewBindings.findChildViewById(rootView, id);
      if (upcomingAppointment == null) {
        break missingId;
      }

      id = R.id.upcoming_header;
      AppCompatTextView upcomingHeader = ViewBindings.findChildViewById(rootView, id);
      if (upcomingHeader == null) {
        break missingId;
      }

      // Casting to NestedScrollView fails with ClassCastException if the layout's root changes
      // type, even when every child exists.
      return new ClientOverviewDocumentsBinding((NestedScrollView) rootView, administrativeNote,
          administrativeNoteTitle, clientDetailsBalance, clientDetailsBillingBottomSeparator,
          clientDetailsBillingType, clientDetailsInsurance, clientDetailsInvoicesCount,
          clientDetailsPayments, clientOverviewHeader, documentsHeader, rootLayout, sharedDocs,
          storedDocs, upcomingAppointment, upcomingHeader);
    }
    // For example, a layout lacking the stored documents row yields "Missing required view with
    // ID: <package>:id/stored_docs".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
