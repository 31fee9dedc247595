/*
 * Describes one navigation step, from the landing screen to the calculator screen, that carries an
 * array of Exchange objects. The action id is fixed in the constructor, and getArguments packs the
 * array into a new Bundle each time it is called.
 */
package soldazo.nav;

import android.os.Bundle;
import android.os.Parcelable;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.local.model.Exchange;

import java.util.Arrays;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class ActionToExchangeCalculator implements NavDirections {
    public final Exchange[] exchangeList;
    public final int actionId;

    public final int hashCode() {
        // Arrays.hashCode hashes by element content, so two distinct arrays with equal elements
        // give the same value.
        return Arrays.hashCode(this.exchangeList);
    }

    public final String toString() {
        String exchanges = Arrays.toString(this.exchangeList);
        return "ActionSoldaZoLandingFragmentToSoldaZoCalculatorFragment(exchangeList=" + exchanges + ")";
    }

    public ActionToExchangeCalculator(Exchange[] exchangeList) {
        this.exchangeList = exchangeList;
        this.actionId = R.id.action_soldaZoLandingFragment_to_soldaZoCalculatorFragment;
    }

    // Navigation action id
    @Override
    public final int getActionId() {
        return this.actionId;
    }

    // Navigation arguments
    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The cast compiles for any array but succeeds at runtime only if Exchange implements
        // Parcelable; the receiving screen has to read the array under this same key.
        bundle.putParcelableArray("exchangeList", (Parcelable[])this.exchangeList);
        return bundle;
    }

    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof ActionToExchangeCalculator)) {
            return false;
        } else {
            ActionToExchangeCalculator that = (ActionToExchangeCalculator)other;
            return !Intrinsics.areEqual(this.exchangeList, that.exchangeList)?false:true;
        }
    }
}
