/*
 * Value model for a text-only promo slot with Serbian and English texts and an action, read from
 * JSON under its SerializedName keys. Getters expose only the action and the Serbian text; equals,
 * hashCode and toString use all three fields in declaration order.
 */
package dashboard.promo;

import textutil.StringBuilders;

import stringutil.BuilderEnds;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardPromoText {
    @SerializedName("promoText_SR")
    private final String textSr;
    @SerializedName("promoText_EN")
    private final String textEn;
    /**
     * It uses the same action key as DashboardPromoImage, so both slot types carry an action
     * string.
     */
    @SerializedName("action")
    private final String action;

    @Override
    public final String toString() {
        String textSr = this.textSr;
        String textEn = this.textEn;
        String action = this.action;
        StringBuilder builder = StringBuilders.create("DashboardPromoText(textSR=", textSr, ", textEN=", textEn, ", action=");
        // finish gets only two pieces here: the action value and the closing bracket.
        return BuilderEnds.finish(builder, action, ")");
    }

    /**
     * Every field starts as an empty string, not null.
     */
    public DashboardPromoText() {
        this.textSr = "";
        this.textEn = "";
        this.action = "";
    }

    
    public final String getAction() {
        return this.action;
    }

    
    public final String getTextSr() {
        return this.textSr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DashboardPromoText)) {
            return false;
        }
        DashboardPromoText dashboardPromoText = (DashboardPromoText) obj;
        if (!Intrinsics.areEqual(this.textSr, dashboardPromoText.textSr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textEn, dashboardPromoText.textEn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, dashboardPromoText.action)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String textSr = this.textSr;
        int actionHash = 0;
        // Fold: (textSr*31 + textEn)*31 + action. For example, field hashes 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026.
        int withTextSr = (textSr == null ? 0 : textSr.hashCode()) * 31;
        String textEn = this.textEn;
        int withTextEn = (withTextSr + (textEn == null ? 0 : textEn.hashCode())) * 31;
        String action = this.action;
        if (action != null) {
            actionHash = action.hashCode();
        }
        return withTextEn + actionHash;
    }
}
