/*
 * An immutable, Gson-serializable holder for a list of currency strings, with equality, hashing
 * and string form based solely on that list.
 */
package app.exchangerate;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ExchangeRateWidgetState {
		/**
		 * Fixes the JSON key, so renaming the field does not change the serialized form.
		 */
		@SerializedName(value = "currencies")
		private final List<String> currencies;

		public ExchangeRateWidgetState(final List<String> currencies) {
				// A null list throws here, which lets hashCode call currencies.hashCode() without
				// a null check.
				Intrinsics.checkNotNullParameter(currencies, "currencies");
				this.currencies = currencies;
		}

		@Override
		public final boolean equals(final Object object) {
				if (this == object)
						return true;

				if (!(object instanceof ExchangeRateWidgetState))
						return false;

				final ExchangeRateWidgetState other = (ExchangeRateWidgetState) object;

				if (!Intrinsics.areEqual(currencies, other.currencies))
						return false;

				return true;
		}

		@Override
		public final int hashCode() {
				return currencies.hashCode();
		}

		@Override
		public final String toString() {
				return "ExchangeRateWidgetState(currencies=" + currencies + ")";
		}
}
