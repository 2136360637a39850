/*
 * Binds the schedule fragment layout: a FrameLayout root holding a RecyclerView and a text label
 * for the empty state. inflate builds the tree and bind resolves both children, throwing on the
 * first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class FragmentScheduleBinding implements ViewBinding {
    public final AppCompatTextView emptyLabel;
    public final FrameLayout rootView;
    public final RecyclerView scheduleRecyclerView;

    public FragmentScheduleBinding(FrameLayout rootView2, AppCompatTextView emptyLabel2, RecyclerView scheduleRecyclerView2) {
        this.rootView = rootView2;
        this.emptyLabel = emptyLabel2;
        this.scheduleRecyclerView = scheduleRecyclerView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent supplies layout parameters only. Attaching is done manually afterwards, so
     * attachToParent true with a null parent fails at addView.
     */
    public static FragmentScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The empty label is looked up before the list; id tracks whichever lookup is current, so the
     * error names the one that failed.
     */
    public static FragmentScheduleBinding bind(View rootView2) {
        int id = R.id.schedule_empty_label;
        AppCompatTextView emptyLabel2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, R.id.schedule_empty_label);
        if (emptyLabel2 != null) {
            id = R.id.scheduleRecyclerView;
            RecyclerView scheduleRecyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView2, R.id.scheduleRecyclerView);
            if (scheduleRecyclerView2 != null) {
                // The root is cast to FrameLayout only after both children are found.
                return new FragmentScheduleBinding((FrameLayout) rootView2, emptyLabel2, scheduleRecyclerView2);
            }
        }
        // For example, if only the list is missing, id is R.id.scheduleRecyclerView at this point
        // and its name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
