/*
 * Immutable set of four integer margins, all zero from the constructor. Equality compares each
 * margin in turn. The hash folds them in the same order, so two styles that are equal always share
 * a hash.
 */
package eu;

import parcel.ParcelWriter;

public final class FormStyle {
	public final int marginTop;
	public final int marginBottom;
	public final int marginStart;
	public final int marginEnd;

	@Override
	public final String toString() {
		return ParcelWriter.builder("FormStyle(marginTop=", this.marginTop, ", marginBottom=", this.marginBottom, ", marginStart=").append(this.marginStart).append(", marginEnd=").append(this.marginEnd).append(")").toString();
	}

	/**
	 * The only constructor sets every margin to zero, so every instance equals every other.
	 */
	public FormStyle() {
		this.marginTop = 0;
		this.marginBottom = 0;
		this.marginStart = 0;
		this.marginEnd = 0;
	}

	@Override
	public final boolean equals(final Object o) {
		if(this == o) {
			return true;
		}

		if(!(o instanceof FormStyle)) {
			return false;
		}

		final FormStyle other = (FormStyle) o;

		if(this.marginTop != other.marginTop) {
			return false;
		}

		if(this.marginBottom != other.marginBottom) {
			return false;
		}

		if(this.marginStart != other.marginStart) {
			return false;
		}

		if(this.marginEnd != other.marginEnd) {
			return false;
		}

		return true;
	}

	@Override
	public final int hashCode() {
		// Example: marginTop=1 and marginBottom=2 with the rest 0 give ((1*31+2)*31+0)*31+0 =
		// 31713. Large margins overflow int and wrap silently.
		return ((this.marginTop * 31 + this.marginBottom) * 31 + this.marginStart) * 31 + this.marginEnd;
	}
}
