/*
 * Navigation direction from the promo screen to the message preview screen that carries one thread
 * id. getActionId supplies the navigation action, and getArguments packs the id into a new Bundle.
 * Equality and hashing depend on the thread id alone.
 */
package app.promo;

import android.os.Bundle;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

import navigation.NavigationActions;

import androidx.navigation.NavDirections;

public final class PromoToMessagePreviewAction implements NavDirections {
    public final int threadId;

    public PromoToMessagePreviewAction(int threadId) {
        this.threadId = threadId;
    }

    @Override
    public final String toString() {
        return NavigationActions.buildToString("ActionPromoFragmentToMessagePreviewFragment(threadID=", this.threadId, ")");
    }

    @Override
    public final int getActionId() {
        return R.id.action_promoFragment_to_messagePreviewFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key is spelled threadID, so the receiving screen must read exactly that key.
        bundle.putInt("threadID", this.threadId);
        return bundle;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PromoToMessagePreviewAction)) {
            return false;
        }
        PromoToMessagePreviewAction other = (PromoToMessagePreviewAction) o;
        return this.threadId == other.threadId;
    }

    @Override
    public final int hashCode() {
        // Returning the id itself keeps hashCode consistent with equals: equal ids give equal
        // hashes, for example thread 42 hashes to 42.
        return this.threadId;
    }
}
