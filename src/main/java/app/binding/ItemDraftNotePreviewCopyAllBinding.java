/*
 * Binds a list item made of a FrameLayout root with a single action TextView. bind requires that
 * text view to exist under the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class ItemDraftNotePreviewCopyAllBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView sectionAction;

    public ItemDraftNotePreviewCopyAllBinding(FrameLayout rootView2, TextView sectionAction2) {
        this.rootView = rootView2;
        this.sectionAction = sectionAction2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemDraftNotePreviewCopyAllBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root comes back. It is then added to parent
        // only when requested, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.item_draft_note_preview_copy_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With only one required child there is no id variable to track; a failed lookup always
     * reports R.id.draft_section_action.
     */
    public static ItemDraftNotePreviewCopyAllBinding bind(View rootView2) {
        TextView sectionAction2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.draft_section_action);
        if (sectionAction2 != null) {
            return new ItemDraftNotePreviewCopyAllBinding((FrameLayout) rootView2, sectionAction2);
        }
        // getResourceName gives the readable package, type and entry name of that single id for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.draft_section_action)));
    }
}
