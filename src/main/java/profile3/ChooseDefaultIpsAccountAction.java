/*
 * Describes the navigation action with id action_settings_to_chooseDefaultIpsAccountFragment and
 * the two arguments it carries: an array of accounts and the selected account string. The
 * navigation component reads getActionId and getArguments to perform the move.
 */
package profile3;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ChooseDefaultIpsAccountAction implements NavDirections {

    public final GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse[] accounts;
    public final String selectedAccount;
    public final int actionId;

    @Override
    public final String toString() {
        return "ActionSettingsToChooseDefaultIpsAccountFragment(accounts=" + Arrays.toString(this.accounts) + ", selectedAccount=" + this.selectedAccount + ")";
    }

    public ChooseDefaultIpsAccountAction(GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse[] accounts, String selectedAccount) {
        this.accounts = accounts;
        this.selectedAccount = selectedAccount;
        // The action id is fixed, so instances differ only in their arguments.
        this.actionId = R.id.action_settings_to_chooseDefaultIpsAccountFragment;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        // A fresh Bundle is built on every call, and the destination must read the keys accounts
        // and selectedAccount under exactly these names.
        Bundle result = new Bundle();
        result.putParcelableArray("accounts", (Parcelable[])this.accounts);
        result.putString("selectedAccount", this.selectedAccount);
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ChooseDefaultIpsAccountAction) {
                ChooseDefaultIpsAccountAction action = (ChooseDefaultIpsAccountAction)other;
                // Intrinsics.areEqual on arrays falls back to Object.equals, so accounts match
                // only when both actions hold the same array instance, while selectedAccount
                // strings are compared by content.
                if (Intrinsics.areEqual(this.accounts, action.accounts) && Intrinsics.areEqual(this.selectedAccount, action.selectedAccount)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Unlike equals, the hash covers the array's contents, and a null accounts array
        // contributes 0.
        return Arrays.hashCode(this.accounts) * 31 + this.selectedAccount.hashCode();
    }
}
