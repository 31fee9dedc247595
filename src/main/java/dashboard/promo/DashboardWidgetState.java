/*
 * Top-level JSON model for the dashboard promo area, holding a promo banner block and a bottom
 * banner under their SerializedName keys. Both fields start as null. Only the promo banner has a
 * getter; the bottom banner is read only by equals, hashCode and toString.
 */
package dashboard.promo;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardWidgetState {

    @SerializedName("DashboardPromoBannerData")
    private final PromoBannerData promoBanner = null;

    @SerializedName("BottomBanner")
    private final BottomBanner bottomBanner = null;

    /**
     * The int argument is ignored; the no-arg constructor calls this one with 0.
     */
    public DashboardWidgetState(int i) {
    }

    public DashboardWidgetState() {
        this(0);
    }

    public final PromoBannerData getPromoBanner() {
        return promoBanner;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DashboardWidgetState)) {
            return false;
        }
        DashboardWidgetState dashboardWidgetState = (DashboardWidgetState) obj;
        if (!Intrinsics.areEqual(this.promoBanner, dashboardWidgetState.promoBanner)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bottomBanner, dashboardWidgetState.bottomBanner)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        PromoBannerData promoBannerData = this.promoBanner;
        int i = 0;
        // The result is promoBanner's hash times 31 plus bottomBanner's hash, with each null
        // counting as 0.
        int hashCode = (promoBannerData == null ? 0 : promoBannerData.hashCode()) * 31;
        BottomBanner banner = this.bottomBanner;
        if (banner != null) {
            i = banner.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        return "DashboardWidgetState(promoBanner=" + this.promoBanner + ", bottomBanner=" + this.bottomBanner + ")";
    }
}
