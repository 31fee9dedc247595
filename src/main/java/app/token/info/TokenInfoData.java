/*
 * Immutable pair of non-null strings, a label and its value. Equality, hash code and text form are
 * all derived from both fields.
 */
package app.token.info;

import parcel.ParcelWriter;

import kotlin.jvm.internal.Intrinsics;

public final class TokenInfoData {

  public final String label;

  public final String value;

  public TokenInfoData(String label, String value) {
    Intrinsics.checkNotNullParameter(label, "label");
    Intrinsics.checkNotNullParameter(value, "value");
    this.label = label;
    this.value = value;
  }

  @Override
  public final boolean equals(Object object) {
    // The same reference returns true at once; otherwise the type is checked first, then label,
    // then value.
    if (this != object) {
      if (!(object instanceof TokenInfoData)) {
        return false;
      } else {
        TokenInfoData other = (TokenInfoData) object;
        if (!Intrinsics.areEqual(label, other.label)) {
          return false;
        } else {
          if (!Intrinsics.areEqual(value, other.value)) {
            return false;
          }
          return true;
        }
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The hash is label.hashCode() * 31 + value.hashCode(); for label "a" (97) and value "b" (98)
    // this is 97 * 31 + 98 = 3105, and large values wrap around in int.
    int result = label.hashCode() * 31;
    return value.hashCode() + result;
  }

  @Override
  public final String toString() {
    // The result has the form TokenInfoData(label=<label>, value=<value>).
    return ParcelWriter.concat("TokenInfoData(label=", label, ", value=", value, ")");
  }
}
