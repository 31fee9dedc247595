/*
 * A navigation action from the internal transfer success screen to the landing screen that
 * optionally carries an InternalTransferOrder. It puts the order into a Bundle under the "data"
 * key, and compares instances by that order alone.
 */
package app.internaltransfer2;

import android.os.Bundle;
import android.os.Parcelable;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.InternalTransferOrder;

import java.io.Serializable;

import app.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class InternalTransferSuccessDirections implements NavDirections {
		public final int actionId;
		public final InternalTransferOrder data;

		public InternalTransferSuccessDirections() {
				// Delegates with null, so the action carries no order.
				this(null);
		}

		public InternalTransferSuccessDirections(InternalTransferOrder internalTransferOrder) {
				data = internalTransferOrder;
				// Every instance gets this same action id, whatever the data.
				actionId = R.id.action_internalTransferSuccessFragment_to_internalTransferLandingFragment;
		}

		@Override
		public final int getActionId() {
				return actionId;
		}

		@Override
		public final Bundle getArguments() {
				Bundle bundle = new Bundle();

				// The checks run on the class literal, so one branch is fixed for
				// InternalTransferOrder. If it were neither Parcelable nor Serializable, the
				// bundle would come back with no "data" key.
				if (Parcelable.class.isAssignableFrom(InternalTransferOrder.class))
						bundle.putParcelable("data", data);
				else if (Serializable.class.isAssignableFrom(InternalTransferOrder.class))
						bundle.putSerializable("data", (Serializable) (Object) data);

				return bundle;
		}

		@Override
		public final boolean equals(Object object) {
				if (this == object)
						return true;

				if (!(object instanceof InternalTransferSuccessDirections))
						return false;

				InternalTransferSuccessDirections other = (InternalTransferSuccessDirections) object;

				// Only data is compared, because actionId is the same constant in every instance.
				if (!Intrinsics.areEqual(data, other.data))
						return false;

				return true;
		}

		@Override
		public final int hashCode() {
				// A null order hashes to 0, matching areEqual, which treats two nulls as equal.
				return (data == null) ? 0 : data.hashCode();
		}

		@Override
		public final String toString() {
				return "ActionInternalTransferSuccessFragmentToInternalTransferLandingFragment(data=" + data + ")";
		}
}
