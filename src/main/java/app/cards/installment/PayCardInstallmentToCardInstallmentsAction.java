/*
 * Describes the navigation action from the installment payment screen to the card installments
 * screen, carrying an optional TransactionFilter and CardItem. The constructor fixes the action to
 * one resource id. getArguments packs both values into a fresh Bundle under the keys filter and
 * cardItem, choosing putParcelable or putSerializable by which interface each type implements.
 * equals and hashCode look only at the two arguments, not at the action id.
 */
package app.cards.installment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class PayCardInstallmentToCardInstallmentsAction implements NavDirections {

    public final int actionId;

    public final TransactionFilter filter;
    public final CardItem cardItem;


    /**
     * The no-argument form leaves both arguments null.
     */
    public PayCardInstallmentToCardInstallmentsAction() {
        this(
                null,
                null
        );
    }

    public PayCardInstallmentToCardInstallmentsAction(TransactionFilter filter, CardItem cardItem) {
        this.filter = filter;
        this.cardItem = cardItem;
        // Every instance gets this same action id, whichever constructor built it.
        this.actionId = R.id.action_payCardInstallmentFragment_to_cardInstallmentsFragment;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle __result = new Bundle();
        // The type test picks the Bundle method. A type that is neither Parcelable nor
        // Serializable is left out of the Bundle entirely.
        if (Parcelable.class.isAssignableFrom(TransactionFilter.class)) {
            __result.putParcelable("filter", (Parcelable) this.filter);
        } else if (Serializable.class.isAssignableFrom(TransactionFilter.class)) {
            __result.putSerializable("filter", (Serializable) (Object) this.filter);
        }
        if (Parcelable.class.isAssignableFrom(CardItem.class)) {
            __result.putParcelable("cardItem", (Parcelable) this.cardItem);
        } else if (Serializable.class.isAssignableFrom(CardItem.class)) {
            __result.putSerializable("cardItem", (Serializable) (Object) this.cardItem);
        }
        return __result;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof PayCardInstallmentToCardInstallmentsAction)) {
            return false;
        } else {
            PayCardInstallmentToCardInstallmentsAction other = (PayCardInstallmentToCardInstallmentsAction) object;
            // Both arguments may be null, so they are compared with the null-safe
            // Intrinsics.areEqual.
            if (!Intrinsics.areEqual(filter, other.filter)) {
                return false;
            } else {
                return Intrinsics.areEqual(cardItem, other.cardItem);
            }
        }
    }

    @Override
    public final int hashCode() {
        // A null argument hashes as 0, so the default instance hashes to 31 * 0 + 0 = 0.
        int __result = filter != null ? filter.hashCode() : 0;
        __result = 31 * __result + (cardItem != null ? cardItem.hashCode() : 0);
        return __result;
    }

    @Override
    public final String toString() {
        return "ActionPayCardInstallmentFragmentToCardInstallmentsFragment(" +
                "filter=" + filter + ", " +
                "cardItem=" + cardItem +
                ")";
    }
}
