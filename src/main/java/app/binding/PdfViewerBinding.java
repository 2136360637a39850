/*
 * Binds the PDF viewer screen: a ConstraintLayout root, an included toolbar wrapped in
 * ToolbarAppBarBinding, an invoice Group, an underline view and a PdfView. inflate creates the
 * layout, and bind resolves the children by id in a fixed order, throwing with the first missing
 * id's name. contentLayout is not looked up: bind takes the root itself, so contentLayout and
 * rootView are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;
import com.calvavex.simple.module.clientdetails.view.custom.PdfView;

public final class PdfViewerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ToolbarAppBarBinding includes;

  @NonNull
  public final Group invoiceGroup;

  @NonNull
  public final View invoicePdfViewUnderline;

  @NonNull
  public final PdfView pdfView;

  public PdfViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ToolbarAppBarBinding includes,
      @NonNull Group invoiceGroup, @NonNull View invoicePdfViewUnderline,
      @NonNull PdfView pdfView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.includes = includes;
    this.invoiceGroup = invoiceGroup;
    this.invoicePdfViewUnderline = invoicePdfViewUnderline;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's ConstraintLayout root; a true
    // attachToParent with a null parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfViewerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-view error can be reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The included toolbar is found under includesId, and the includes field holds the binding
      // made from it, not the raw view.
      id = R.id.includesId;
      View includes = ViewBindings.findChildViewById(rootView, id);
      if (includes == null) {
        break missingId;
      }
      // The toolbar binding is built right after the find, before invoiceGroup,
      // invoicePdfViewUnderline and pdfView are checked, so it is created even when a later lookup
      // fails.
      ToolbarAppBarBinding binding_includes = ToolbarAppBarBinding.bind(includes);

      id = R.id.invoiceGroup;
      Group invoiceGroup = ViewBindings.findChildViewById(rootView, id);
      if (invoiceGroup == null) {
        break missingId;
      }

      id = R.id.invoicePdfViewUnderline;
      View invoicePdfViewUnderline = ViewBindings.findChildViewById(rootView, id);
      if (invoicePdfViewUnderline == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PdfView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      return new PdfViewerBinding((ConstraintLayout) rootView, contentLayout, binding_includes,
          invoiceGroup, invoicePdfViewUnderline, pdfView);
    }
    // The name of the last id tried, for example one ending in id/pdfView, goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
