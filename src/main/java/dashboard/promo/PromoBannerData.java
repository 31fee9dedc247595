/*
 * Four-slot promo banner model read from JSON: image slots at left-upper and right-lower, and text
 * slots at left-lower and right-upper, each under its SerializedName key. Every slot starts as
 * null and is returned as is by its getter, so callers must handle a missing slot. equals,
 * hashCode and toString walk the slots in one order: left-upper, left-lower, right-upper,
 * right-lower.
 */
package dashboard.promo;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PromoBannerData {

    @SerializedName("LeftUpperData")
    private final DashboardPromoImage leftUpperData = null;

    @SerializedName("LeftLowerData")
    private final DashboardPromoText leftLowerData = null;

    @SerializedName("RightUpperData")
    private final DashboardPromoText rightUpperData = null;

    @SerializedName("RightLowerData")
    private final DashboardPromoImage rightLowerData = null;

    public final DashboardPromoText getLeftLowerData() {
        return leftLowerData;
    }

    public final DashboardPromoImage getLeftUpperData() {
        return leftUpperData;
    }

    public final DashboardPromoImage getRightLowerData() {
        return rightLowerData;
    }

    public final DashboardPromoText getRightUpperData() {
        return rightUpperData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PromoBannerData)) {
            return false;
        }
        PromoBannerData dashboardPromoBannerData = (PromoBannerData) obj;
        if (!Intrinsics.areEqual(this.leftUpperData, dashboardPromoBannerData.leftUpperData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.leftLowerData, dashboardPromoBannerData.leftLowerData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rightUpperData, dashboardPromoBannerData.rightUpperData)) {
            return false;
        }
        // The last comparison decides the result, so true comes back only when all four slots
        // matched.
        if (Intrinsics.areEqual(this.rightLowerData, dashboardPromoBannerData.rightLowerData)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        DashboardPromoImage leftUpper = this.leftUpperData;
        int rightLowerHash = 0;
        // Fold: ((leftUpper*31 + leftLower)*31 + rightUpper)*31 + rightLower, with a null slot
        // counting as 0. For example, slot hashes 1, 0, 0 and 2 give 1*31^3 + 2 = 29793.
        int withLeftUpper = (leftUpper == null ? 0 : leftUpper.hashCode()) * 31;
        DashboardPromoText leftLower = this.leftLowerData;
        int withLeftLower = (withLeftUpper + (leftLower == null ? 0 : leftLower.hashCode())) * 31;
        DashboardPromoText rightUpper = this.rightUpperData;
        int withRightUpper = (withLeftLower + (rightUpper == null ? 0 : rightUpper.hashCode())) * 31;
        DashboardPromoImage rightLower = this.rightLowerData;
        if (rightLower != null) {
            rightLowerHash = rightLower.hashCode();
        }
        return withRightUpper + rightLowerHash;
    }

    @Override
    public final String toString() {
        DashboardPromoImage leftUpper = this.leftUpperData;
        DashboardPromoText leftLower = this.leftLowerData;
        DashboardPromoText rightUpper = this.rightUpperData;
        DashboardPromoImage rightLower = this.rightLowerData;
        // The label DashboardPromoBannerData differs from the class name and matches the key under
        // which DashboardWidgetState stores this object.
        StringBuilder sb = new StringBuilder("DashboardPromoBannerData(leftUpperData=");
        // StringBuilder.append writes the text null for a missing slot and otherwise calls the
        // slot's toString, so nested models print inline.
        sb.append(leftUpper);
        sb.append(", leftLowerData=");
        sb.append(leftLower);
        sb.append(", rightUpperData=");
        sb.append(rightUpper);
        sb.append(", rightLowerData=");
        sb.append(rightLower);
        sb.append(")");
        return sb.toString();
    }
}
