/*
 * Value type holding a single gravity string, used for equality, hashing and printing. Since
 * gravity is fixed at null, every instance prints gravity=null, equals every other one and hashes
 * to 0.
 */
package eu;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CheckBoxStyle {
	public final String gravity = null;

	@Override
	public final String toString() {
		return HashUtils.concat("CheckBoxStyle(gravity=", this.gravity, ")");
	}

	@Override
	public final boolean equals(final Object o) {
		if(this == o) {
			return true;
		}

		if(!(o instanceof CheckBoxStyle)) {
			return false;
		}

		final CheckBoxStyle other = (CheckBoxStyle) o;

		if(!Intrinsics.areEqual(this.gravity, other.gravity)) {
			return false;
		}

		return true;
	}

	@Override
	public final int hashCode() {
		final String value = this.gravity;
		// A null gravity hashes to 0, which matches equals, where two nulls compare equal.
		return value != null ? value.hashCode() : 0;
	}
}
