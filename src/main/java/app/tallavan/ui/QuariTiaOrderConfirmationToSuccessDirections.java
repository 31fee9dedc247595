/*
 * Describes the navigation from the order confirmation screen to its success screen: a fixed
 * action id plus a bundle holding the send response, an array of option items and the order.
 * getArguments chooses Parcelable or Serializable storage for each object type and throws if
 * neither applies. equals, hashCode and toString cover the three values but not the action id.
 */
package app.tallavan.ui;

import android.os.Bundle;
import android.os.Parcelable;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.model.QuariTiaOrder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.SendClientOrderV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem;

import java.io.Serializable;
import java.util.Arrays;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the success screen of a foreign payment order.
 */
public final class QuariTiaOrderConfirmationToSuccessDirections implements NavDirections {
    public final SendClientOrderV4Response sendClientOrderResponse;
    public final OptionItem[] options;
    public final QuariTiaOrder quariTiaOrder;
    public final int actionId;

    public QuariTiaOrderConfirmationToSuccessDirections(SendClientOrderV4Response sendClientOrderResponse,
                                                              OptionItem[] options, QuariTiaOrder quariTiaOrder){
        this.sendClientOrderResponse = sendClientOrderResponse;
        this.options = options;
        this.quariTiaOrder = quariTiaOrder;
        // Same resource id for every instance, so equals and hashCode skip it.
        actionId = R.id.action_quariTiaOrderConfirmationFragment_to_quariTiaOrderSuccessFragment;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Parcelable wins when a type is both; when it is neither, UnsupportedOperationException
        // is thrown from getArguments, so the problem shows up when the bundle is built, not at
        // construction.
        if (Parcelable.class.isAssignableFrom(SendClientOrderV4Response.class)) {
            bundle.putParcelable("sendClientOrderResponse", this.sendClientOrderResponse);
        } else {
            if (!Serializable.class.isAssignableFrom(SendClientOrderV4Response.class)) {
                throw new UnsupportedOperationException(SendClientOrderV4Response.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            bundle.putSerializable("sendClientOrderResponse", (Serializable) (Object) this.sendClientOrderResponse);
        }

        // Unlike the other two values, the options array gets no type branch and goes in directly
        // as a Parcelable array under the key options.
        bundle.putParcelableArray("options", (Parcelable[])this.options);
        if (Parcelable.class.isAssignableFrom(QuariTiaOrder.class)) {
            bundle.putParcelable("quariTiaOrder", this.quariTiaOrder);
        } else {
            if (!Serializable.class.isAssignableFrom(QuariTiaOrder.class)) {
                throw new UnsupportedOperationException(QuariTiaOrder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            bundle.putSerializable("quariTiaOrder", (Serializable) (Object) this.quariTiaOrder);
        }

        return bundle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof QuariTiaOrderConfirmationToSuccessDirections)) {
            return false;
        } else {
            QuariTiaOrderConfirmationToSuccessDirections otherDirections = (QuariTiaOrderConfirmationToSuccessDirections)other;
            if (!Intrinsics.areEqual(this.sendClientOrderResponse, otherDirections.sendClientOrderResponse)) {
                return false;
            } else if (!Intrinsics.areEqual(this.options, otherDirections.options)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.quariTiaOrder, otherDirections.quariTiaOrder);
            }
        }
    }

    @Override
    public final int hashCode() {
        SendClientOrderV4Response response = this.sendClientOrderResponse;
        int result = response != null ? response.hashCode() : 0;
        // Worked example: with a null response and null options both terms are 0 (Arrays.hashCode
        // of null is 0), so result is 0 and the final hash equals the order's hash; the trailing *
        // 31 is the multiply step applied before the order hash is added.
        result = (result * 31 + Arrays.hashCode(this.options)) * 31;
        QuariTiaOrder order = this.quariTiaOrder;
        int orderHash = order != null ? order.hashCode() : 0;
        return result + orderHash;
    }

    @Override
    public final String toString() {
        SendClientOrderV4Response response = this.sendClientOrderResponse;
        // Arrays.toString prints the option elements one by one, or null for a null array.
        String optionsText = Arrays.toString(this.options);
        QuariTiaOrder order = this.quariTiaOrder;
        return "ActionQuariTiaOrderConfirmationFragmentToQuariTiaOrderSuccessFragment(sendClientOrderResponse=" + response + ", options=" + optionsText + ", quariTiaOrder=" + order + ")";
    }
}
