/*
 * Describes navigation from the SMS push screen to the message preview, carrying one thread id.
 * getArguments builds a fresh Bundle on each call with the id under the key "threadID". Equality
 * and hashCode depend only on threadId, so two actions with the same id compare equal.
 */
package app.sms.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import navigation.NavigationActions;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

public final class SmsPushToPreviewAction implements NavDirections {
    public final int threadId;

    public SmsPushToPreviewAction(int threadId) {
        this.threadId = threadId;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_smsPushFragment_to_messagePreviewFragment;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key is spelled "threadID", not the field name.
        bundle.putInt("threadID", this.threadId);
        return bundle;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmsPushToPreviewAction)) {
            return false;
        }
        return this.threadId == ((SmsPushToPreviewAction) obj).threadId;
    }

    public final int hashCode() {
        return Integer.hashCode(this.threadId);
    }

    public final String toString() {
        return NavigationActions.concat("ActionSmsPushFragmentToMessagePreviewFragment(threadID=", this.threadId, ")");
    }
}
