/*
 * Value model for an image promo slot: an image reference, Serbian and English texts and an
 * action, filled from JSON under the keys in its SerializedName tags. It has getters for the
 * image, the Serbian text and the action, but none for textEn, which only equals, hashCode and
 * toString read.
 */
package dashboard.promo;

import textutil.StringBuilders;

import stringutil.BuilderEnds;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Image promo slot with Serbian and English texts, each field keyed by its SerializedName name.
 */
public final class DashboardPromoImage {
    /**
     * The JSON key promoImage differs from the field name, so renaming the field does not change
     * which key Gson reads.
     */
    @SerializedName("promoImage")
    private final String image;
    @SerializedName("promoText_SR")
    private final String textSr;
    @SerializedName("promoText_EN")
    private final String textEn;
    @SerializedName("action")
    private final String action;

    @Override
    public final String toString() {
        String image = this.image;
        String textSr = this.textSr;
        String textEn = this.textEn;
        String action = this.action;
        // The labels say textSR and textEN, with upper-case suffixes unlike the field names.
        StringBuilder builder = StringBuilders.create("DashboardPromoImage(image=", image, ", textSR=", textSr, ", textEN=");
        return BuilderEnds.finish(builder, textEn, ", action=", action, ")");
    }

    /**
     * Every field starts as an empty string; with no setters, other values can only be written by
     * reflection, as Gson does when it deserializes.
     */
    public DashboardPromoImage() {
        this.image = "";
        this.textSr = "";
        this.textEn = "";
        this.action = "";
    }

    
    public final String getAction() {
        return this.action;
    }

    
    public final String getImage() {
        return this.image;
    }

    
    public final String getTextSr() {
        return this.textSr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DashboardPromoImage)) {
            return false;
        }
        DashboardPromoImage dashboardPromoImage = (DashboardPromoImage) obj;
        // The fields are compared in declaration order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.image, dashboardPromoImage.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textSr, dashboardPromoImage.textSr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textEn, dashboardPromoImage.textEn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, dashboardPromoImage.action)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String image = this.image;
        int actionHash = 0;
        // Fold: ((image*31 + textSr)*31 + textEn)*31 + action, with a null field counting as 0.
        int withImage = (image == null ? 0 : image.hashCode()) * 31;
        String textSr = this.textSr;
        int withTextSr = (withImage + (textSr == null ? 0 : textSr.hashCode())) * 31;
        String textEn = this.textEn;
        int withTextEn = (withTextSr + (textEn == null ? 0 : textEn.hashCode())) * 31;
        String action = this.action;
        if (action != null) {
            actionHash = action.hashCode();
        }
        return withTextEn + actionHash;
    }
}
