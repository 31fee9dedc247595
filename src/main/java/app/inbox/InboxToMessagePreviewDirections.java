/*
 * Describes the navigation from the inbox to a message preview for one thread id, and compares and
 * hashes instances by that id alone, so two instances for the same thread are equal.
 */
package app.inbox;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

import navigation.NavigationActions;

public final class InboxToMessagePreviewDirections implements NavDirections {
    public final int threadId;

    @Override
    public final String toString() {
        return NavigationActions.concat("ActionInboxFragmentToMessagePreviewFragment(threadID=", threadId, ")");
    }

    public InboxToMessagePreviewDirections(int threadId) {
        this.threadId = threadId;
    }

    @Override
    public final int getActionId() {
        return R.id.action_inboxFragment_to_messagePreviewFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The argument is stored under "threadID", the spelling toString also shows, not under the
        // field's own name.
        bundle.putInt("threadID", this.threadId);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof InboxToMessagePreviewDirections) && threadId == ((InboxToMessagePreviewDirections) obj).threadId;
    }

    @Override
    public final int hashCode() {
        // The id itself serves as the hash, which agrees with equals because both look only at the
        // id.
        return threadId;
    }
}
