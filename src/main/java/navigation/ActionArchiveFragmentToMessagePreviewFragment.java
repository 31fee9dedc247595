/*
 * Navigation action from the archive screen to the message preview screen, carrying a single
 * thread id. getArguments builds a new Bundle on each call with the id stored under the key
 * "threadID". equals and hashCode depend only on that id, so two instances with the same id are
 * interchangeable.
 */
package navigation;

import android.os.Bundle;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;


import androidx.navigation.NavDirections;

public final class ActionArchiveFragmentToMessagePreviewFragment implements NavDirections {
    public final int threadID;

    public ActionArchiveFragmentToMessagePreviewFragment(int threadID) {
        this.threadID = threadID;
    }

    @Override
    public final int getActionId() {
        return R.id.action_archiveFragment_to_messagePreviewFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key string is the name the value is stored under; renaming it changes what a
        // receiver has to look up.
        bundle.putInt("threadID", this.threadID);
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Using the id itself as the hash keeps hashCode consistent with equals, which compares
        // nothing else.
        return this.threadID;
    }

    @Override
    public final String toString() {
        return NavigationActions.concat("ActionArchiveFragmentToMessagePreviewFragment(threadID=", this.threadID, ")");
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActionArchiveFragmentToMessagePreviewFragment)) {
            return false;
        }
        ActionArchiveFragmentToMessagePreviewFragment that = (ActionArchiveFragmentToMessagePreviewFragment) o;
        return this.threadID == that.threadID;
    }
}
