/*
 * Binds the conversation-list fragment layout. inflate builds fragment_messages and bind finds its
 * children, including two included layouts that get bindings of their own: a search toolbar and a
 * status row. bind walks ten IDs in a fixed order and stops at the first one not found, turning it
 * into a readable name for a NullPointerException. Only the three-argument inflate exists, so
 * callers pass a parent or null explicitly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.calvavex.simple.R;

/**
 * Defines the layout that shows a list of messaging conversations.
 */
public final class MessagesFragmentBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final FloatingActionButton addConversationButton;

    @NonNull public final ConstraintLayout emptyList;

    @NonNull public final ConstraintLayout emptySearchList;

    @NonNull public final AppCompatTextView emptySearchTitle;

    @NonNull public final AppCompatTextView emptyStateBody;

    @NonNull public final AppCompatImageView emptyStateIcon;

    @NonNull public final AppCompatTextView emptyStateTitle;

    /**
     * Binding of the included toolbar layout; its child views are reached through this object, not
     * as fields of this class.
     */
    @NonNull public final SearchToolbarBinding actionBar;

    @NonNull public final RecyclerView conversationList;

    /**
     * Binding for the included status row, built from the view found under messagingStatusView.
     */
    @NonNull public final StatusRowBinding messagingStatus;

    /**
     * Holds references only. The eleven arguments must come in this order, matching the call at
     * the end of bind.
     */
    public MessagesFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull FloatingActionButton addConversationButton,
            @NonNull ConstraintLayout emptyList, @NonNull ConstraintLayout emptySearchList,
            @NonNull AppCompatTextView emptySearchTitle, @NonNull AppCompatTextView emptyStateBody,
            @NonNull AppCompatImageView emptyStateIcon, @NonNull AppCompatTextView emptyStateTitle,
            @NonNull SearchToolbarBinding actionBar, @NonNull RecyclerView conversationList,
            @NonNull StatusRowBinding messagingStatus) {
        this.rootView = rootView;
        this.addConversationButton = addConversationButton;
        this.emptyList = emptyList;
        this.emptySearchList = emptySearchList;
        this.emptySearchTitle = emptySearchTitle;
        this.emptyStateBody = emptyStateBody;
        this.emptyStateIcon = emptyStateIcon;
        this.emptyStateTitle = emptyStateTitle;
        this.actionBar = actionBar;
        this.conversationList = conversationList;
        this.messagingStatus = messagingStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent supplies layout params only. If attachToParent is true, parent must not be null,
     * because addView is called on it.
     */
    @NonNull
    public static MessagesFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_messages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessagesFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The order of the lookups below decides which ID is reported when several views are
        // missing: the first one in this sequence wins.
        missingId: {
            id = R.id.addConversationButton;
            FloatingActionButton addConversationButton = ViewBindings.findChildViewById(rootView, id);
            if (addConversationButton == null) {
                break missingId;
            }

            id = R.id.emptyListView;
            ConstraintLayout emptyList = ViewBindings.findChildViewById(rootView, id);
            if (emptyList == null) {
                break missingId;
            }

            id = R.id.emptySearchListView;
            ConstraintLayout emptySearchList = ViewBindings.findChildViewById(rootView, id);
            if (emptySearchList == null) {
                break missingId;
            }

            id = R.id.emptySearchStateTitle;
            AppCompatTextView emptySearchTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptySearchTitle == null) {
                break missingId;
            }

            id = R.id.emptyStateBody;
            AppCompatTextView emptyStateBody = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateBody == null) {
                break missingId;
            }

            id = R.id.emptyStatePic;
            AppCompatImageView emptyStateIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateIcon == null) {
                break missingId;
            }

            id = R.id.emptyStateTitle;
            AppCompatTextView emptyStateTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateTitle == null) {
                break missingId;
            }

            id = R.id.fragmentActionBar;
            // Found as a plain View because only its nested binding is kept. The presence check
            // runs before SearchToolbarBinding.bind, so an absent include is reported under this
            // layout's ID.
            View fragmentActionBar = ViewBindings.findChildViewById(rootView, id);
            if (fragmentActionBar == null) {
                break missingId;
            }
            SearchToolbarBinding binding_actionBar = SearchToolbarBinding.bind(fragmentActionBar);

            id = R.id.listOfConversations;
            RecyclerView conversationList = ViewBindings.findChildViewById(rootView, id);
            if (conversationList == null) {
                break missingId;
            }

            id = R.id.messagingStatusView;
            View messagingStatus = ViewBindings.findChildViewById(rootView, id);
            if (messagingStatus == null) {
                break missingId;
            }
            // The status row's own children are resolved by StatusRowBinding.bind, not by this
            // method.
            StatusRowBinding binding_messagingStatus = StatusRowBinding.bind(messagingStatus);

            // The root is cast last, only after all ten lookups succeed.
            return new MessagesFragmentBinding((ConstraintLayout) rootView, addConversationButton,
                    emptyList, emptySearchList, emptySearchTitle, emptyStateBody, emptyStateIcon,
                    emptyStateTitle, binding_actionBar, conversationList, binding_messagingStatus);
        }
        // Converts the stored numeric ID to its resource name. For example, a missing
        // emptyStatePic gives a message ending in id/emptyStatePic.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
