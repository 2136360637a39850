/*
 * Binds an expandable bottom sheet dialog: a title, a RecyclerView of items, and cancel and done
 * buttons inside a coordinator and sheet layout, all under a FrameLayout root. inflate creates the
 * tree and passes it to bind. bind resolves the children in a fixed order and throws, naming the
 * id, on the first one missing. The root is stored both as rootView and as bottomSheetContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class LayoutBottomSheetExpandableDialogBinding implements ViewBinding {
    public final LinearLayout bottomSheet;
    /**
     * The same object as rootView; bind gets it by casting the root.
     */
    public final FrameLayout bottomSheetContainer;
    public final RecyclerView bottomSheetItems;
    public final AppCompatTextView bottomSheetTitle;
    public final LinearLayout buttonHolder;
    public final AppCompatButton cancelButton;
    public final CoordinatorLayout coordinator;
    public final AppCompatButton doneButton;
    public final FrameLayout rootView;

    public LayoutBottomSheetExpandableDialogBinding(FrameLayout rootView2, LinearLayout bottomSheet2, RecyclerView bottomSheetItems2, FrameLayout bottomSheetContainer2, AppCompatTextView bottomSheetTitle2, LinearLayout buttonHolder2, AppCompatButton cancelButton2, CoordinatorLayout coordinator2, AppCompatButton doneButton2) {
        this.rootView = rootView2;
        this.bottomSheet = bottomSheet2;
        this.bottomSheetItems = bottomSheetItems2;
        this.bottomSheetContainer = bottomSheetContainer2;
        this.bottomSheetTitle = bottomSheetTitle2;
        this.buttonHolder = buttonHolder2;
        this.cancelButton = cancelButton2;
        this.coordinator = coordinator2;
        this.doneButton = doneButton2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent is used only for layout parameters and is attached by hand afterwards. This keeps
     * the returned view as the layout root that bind needs, and means parent must be non-null when
     * attachToParent is true.
     */
    public static LayoutBottomSheetExpandableDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_bottom_sheet_expandable_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order is sheet, items, title, button holder, cancel, coordinator, done. Because
     * id is reassigned before each step, the final exception reports the earliest child that is
     * absent.
     */
    public static LayoutBottomSheetExpandableDialogBinding bind(View rootView2) {
        int id = R.id.bottom_sheet;
        LinearLayout bottomSheet2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.bottom_sheet);
        if (bottomSheet2 != null) {
            id = R.id.bottom_sheet_items;
            RecyclerView bottomSheetItems2 = (RecyclerView) ViewBindings.findChildViewById(rootView2, R.id.bottom_sheet_items);
            if (bottomSheetItems2 != null) {
                // The container is cast from the root between the second and third lookups, so a
                // root that is not a FrameLayout throws a ClassCastException before the title is
                // looked up.
                FrameLayout bottomSheetContainer2 = (FrameLayout) rootView2;
                id = R.id.bottom_sheet_title;
                AppCompatTextView bottomSheetTitle2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, R.id.bottom_sheet_title);
                if (bottomSheetTitle2 != null) {
                    id = R.id.button_holder;
                    LinearLayout buttonHolder2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.button_holder);
                    if (buttonHolder2 != null) {
                        id = R.id.cancel;
                        AppCompatButton cancelButton2 = (AppCompatButton) ViewBindings.findChildViewById(rootView2, R.id.cancel);
                        if (cancelButton2 != null) {
                            // The coordinator id comes from a library's R class rather than the
                            // app's, so the layout has to use that same id.
                            id = com.stripe.android.R.id.coordinator;
                            CoordinatorLayout coordinator2 = (CoordinatorLayout) ViewBindings.findChildViewById(rootView2, com.stripe.android.R.id.coordinator);
                            if (coordinator2 != null) {
                                id = R.id.done;
                                AppCompatButton doneButton2 = (AppCompatButton) ViewBindings.findChildViewById(rootView2, R.id.done);
                                if (doneButton2 != null) {
                                    // The root appears twice in the arguments, as rootView and as
                                    // bottomSheetContainer; the constructor order differs from the
                                    // field declaration order.
                                    return new LayoutBottomSheetExpandableDialogBinding(bottomSheetContainer2, bottomSheet2, bottomSheetItems2, bottomSheetContainer2, bottomSheetTitle2, buttonHolder2, cancelButton2, coordinator2, doneButton2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the tracked id into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
