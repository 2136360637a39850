/*
 * Binds a bottom sheet dialog with a tab strip, a ViewPager, and cancel and done buttons, all held
 * in a FrameLayout root. inflate creates the view tree and passes it to bind. bind resolves every
 * child in a fixed order and gives up at the first missing one, throwing an exception that names
 * that id. Two of the ids come from other libraries' R classes rather than the app's own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calvavex.simple.R;
import com.calvavex.simple.module.clientform.view.WrapContentTabLayout;

public final class ClientSheetDialogBinding implements ViewBinding {
    public final LinearLayout bottomSheet;
    public final LinearLayout buttonHolder;
    public final AppCompatButton cancelButton;
    public final CoordinatorLayout coordinator;
    public final AppCompatButton doneButton;
    /**
     * The pager whose pages the tabs field is presumably linked to by the calling code; this
     * binding itself does not connect them.
     */
    public final ViewPager filterPager;
    public final FrameLayout rootView;
    public final WrapContentTabLayout tabs;
    public final FrameLayout topPanel;

    public ClientSheetDialogBinding(FrameLayout rootView2, LinearLayout bottomSheet2, LinearLayout buttonHolder2, AppCompatButton cancelButton2, CoordinatorLayout coordinator2, AppCompatButton doneButton2, ViewPager filterPager2, WrapContentTabLayout tabs2, FrameLayout topPanel2) {
        this.rootView = rootView2;
        this.bottomSheet = bottomSheet2;
        this.buttonHolder = buttonHolder2;
        this.cancelButton = cancelButton2;
        this.coordinator = coordinator2;
        this.doneButton = doneButton2;
        this.filterPager = filterPager2;
        this.tabs = tabs2;
        this.topPanel = topPanel2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without attaching so that the layout root, not the parent, comes back. It then adds
     * the root to parent itself when requested, which needs parent to be non-null in that case.
     */
    public static ClientSheetDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.client_sheet_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first stores its id in id, so the exception after the nested checks reports the
     * first view that could not be found. Lookups run in the order bottom sheet, button holder,
     * cancel, coordinator, done, pager, tabs, top panel.
     */
    public static ClientSheetDialogBinding bind(View rootView2) {
        int id = R.id.bottom_sheet;
        LinearLayout bottomSheet2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.bottom_sheet);
        if (bottomSheet2 != null) {
            id = R.id.button_holder;
            LinearLayout buttonHolder2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.button_holder);
            if (buttonHolder2 != null) {
                id = R.id.cancel;
                AppCompatButton cancelButton2 = (AppCompatButton) ViewBindings.findChildViewById(rootView2, R.id.cancel);
                if (cancelButton2 != null) {
                    // The coordinator id is taken from a library's R class. The lookup only
                    // succeeds if the inflated layout uses that same id value.
                    id = com.stripe.android.R.id.coordinator;
                    CoordinatorLayout coordinator2 = (CoordinatorLayout) ViewBindings.findChildViewById(rootView2, com.stripe.android.R.id.coordinator);
                    if (coordinator2 != null) {
                        id = R.id.done;
                        AppCompatButton doneButton2 = (AppCompatButton) ViewBindings.findChildViewById(rootView2, R.id.done);
                        if (doneButton2 != null) {
                            id = R.id.filter_pager;
                            ViewPager filterPager2 = (ViewPager) ViewBindings.findChildViewById(rootView2, R.id.filter_pager);
                            if (filterPager2 != null) {
                                id = R.id.tabs;
                                WrapContentTabLayout tabs2 = (WrapContentTabLayout) ViewBindings.findChildViewById(rootView2, R.id.tabs);
                                if (tabs2 != null) {
                                    // The top panel id likewise comes from another library's R
                                    // class, not from the app's R.
                                    id = com.appsflyer.R.id.topPanel;
                                    FrameLayout topPanel2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, com.appsflyer.R.id.topPanel);
                                    if (topPanel2 != null) {
                                        // Reached only when all eight children were found. The
                                        // root is cast to FrameLayout here, so a root of any other
                                        // type fails with a ClassCastException.
                                        return new ClientSheetDialogBinding((FrameLayout) rootView2, bottomSheet2, buttonHolder2, cancelButton2, coordinator2, doneButton2, filterPager2, tabs2, topPanel2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the id that was being looked up when the chain stopped into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
