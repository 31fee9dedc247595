/*
 * Describes the navigation step from the landing screen to the confirmation screen for an exchange
 * order, carrying eleven strings: order id and type, source and target account names and numbers,
 * amount, currency, the two currency codes and a reference. The constructor fixes the action id,
 * and getArguments copies each string into a new Bundle under a key equal to its field name.
 * equals and hashCode cover the eleven strings but not the action id, which is the same for every
 * instance.
 */
package soldazo.nav;

import android.os.Bundle;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class ActionToExchangeConfirmation implements NavDirections {
    public final String orderId;
    public final String orderType;
    public final String fromAccountName;
    public final String fromAccountNumber;
    public final String toAccountName;
    public final String toAccountNumber;
    public final String amount;
    public final String currency;
    public final String currencyCodeTo;
    public final String currencyCodeFrom;
    public final String reference;
    public final int actionId;

    public final int hashCode() {
        // Builds a base-31 polynomial over the fields in declaration order: each step adds the
        // next field's hash and then multiplies by 31, and reference is added last without a
        // multiply. With orderId hashing to 1, orderType to 2 and all other fields to 0, the
        // result is 33 times 31 to the ninth power, wrapping on int overflow.
        int hash = this.orderId.hashCode();
        hash = (hash * 31 + this.orderType.hashCode()) * 31;
        hash = (hash + this.fromAccountName.hashCode()) * 31;
        hash = (hash + this.fromAccountNumber.hashCode()) * 31;
        hash = (hash + this.toAccountName.hashCode()) * 31;
        hash = (hash + this.toAccountNumber.hashCode()) * 31;
        hash = (hash + this.amount.hashCode()) * 31;
        hash = (hash + this.currency.hashCode()) * 31;
        hash = (hash + this.currencyCodeTo.hashCode()) * 31;
        hash = (hash + this.currencyCodeFrom.hashCode()) * 31;
        // Every field is dereferenced here, so a null string given to the constructor makes
        // hashCode throw NullPointerException, whereas equals accepts nulls.
        return hash + this.reference.hashCode();
    }

    public final String toString() {
        String orderId = this.orderId;
        String orderType = this.orderType;
        String fromAccountName = this.fromAccountName;
        String fromAccountNumber = this.fromAccountNumber;
        String toAccountName = this.toAccountName;
        String toAccountNumber = this.toAccountNumber;
        String amount = this.amount;
        String currency = this.currency;
        String currencyCodeTo = this.currencyCodeTo;
        String currencyCodeFrom = this.currencyCodeFrom;
        String reference = this.reference;
        return "ActionSoldaZoLandingFragmentToSoldaZoConfirmationFragment(orderId=" + orderId + ", orderType=" + orderType + ", fromAccountName=" + fromAccountName + ", fromAccountNumber=" + fromAccountNumber + ", toAccountName=" + toAccountName + ", toAccountNumber=" + toAccountNumber + ", amount=" + amount + ", currency=" + currency + ", currencyCodeTo=" + currencyCodeTo + ", currencyCodeFrom=" + currencyCodeFrom + ", reference=" + reference + ")";
    }

    /**
     * No argument is checked; strings are stored as given, nulls included, and the amount stays a
     * string with no parsing.
     */
    public ActionToExchangeConfirmation(String orderId, String orderType, String fromAccountName, String fromAccountNumber, String toAccountName, String toAccountNumber, String amount, String currency, String currencyCodeTo, String currencyCodeFrom, String reference) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.fromAccountName = fromAccountName;
        this.fromAccountNumber = fromAccountNumber;
        this.toAccountName = toAccountName;
        this.toAccountNumber = toAccountNumber;
        this.amount = amount;
        this.currency = currency;
        this.currencyCodeTo = currencyCodeTo;
        this.currencyCodeFrom = currencyCodeFrom;
        this.reference = reference;
        this.actionId = R.id.action_soldaZoLandingFragment_to_soldaZoConfirmationFragment;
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
        // Keys are the field names; putString accepts null, so a null field arrives as a present
        // key with a null value.
        bundle.putString("orderId", this.orderId);
        bundle.putString("orderType", this.orderType);
        bundle.putString("fromAccountName", this.fromAccountName);
        bundle.putString("fromAccountNumber", this.fromAccountNumber);
        bundle.putString("toAccountName", this.toAccountName);
        bundle.putString("toAccountNumber", this.toAccountNumber);
        bundle.putString("amount", this.amount);
        bundle.putString("currency", this.currency);
        bundle.putString("currencyCodeTo", this.currencyCodeTo);
        bundle.putString("currencyCodeFrom", this.currencyCodeFrom);
        bundle.putString("reference", this.reference);
        return bundle;
    }

    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof ActionToExchangeConfirmation)) {
            return false;
        } else {
            ActionToExchangeConfirmation that = (ActionToExchangeConfirmation)other;
            // Fields are compared in declaration order and the first mismatch returns false;
            // reference, checked last, decides the result when all others match.
            if(!Intrinsics.areEqual(this.orderId, that.orderId)) {
                return false;
            } else if(!Intrinsics.areEqual(this.orderType, that.orderType)) {
                return false;
            } else if(!Intrinsics.areEqual(this.fromAccountName, that.fromAccountName)) {
                return false;
            } else if(!Intrinsics.areEqual(this.fromAccountNumber, that.fromAccountNumber)) {
                return false;
            } else if(!Intrinsics.areEqual(this.toAccountName, that.toAccountName)) {
                return false;
            } else if(!Intrinsics.areEqual(this.toAccountNumber, that.toAccountNumber)) {
                return false;
            } else if(!Intrinsics.areEqual(this.amount, that.amount)) {
                return false;
            } else if(!Intrinsics.areEqual(this.currency, that.currency)) {
                return false;
            } else if(!Intrinsics.areEqual(this.currencyCodeTo, that.currencyCodeTo)) {
                return false;
            } else if(!Intrinsics.areEqual(this.currencyCodeFrom, that.currencyCodeFrom)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.reference, that.reference);
            }
        }
    }
}
