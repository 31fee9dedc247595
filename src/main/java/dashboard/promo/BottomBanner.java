/*
 * Gson-keyed banner model holding an image, Serbian and English titles and subtitles, and an
 * action, all as strings. equals, hashCode and toString each cover all six fields in declaration
 * order, so two banners are equal only when every field matches.
 */
package dashboard.promo;

import textutil.StringBuilders;

import stringutil.BuilderEnds;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Banner model whose fields are each tagged with a SerializedName key; the no-arg constructor sets
 * every field to an empty string.
 */
public final class BottomBanner {
    /**
     * The fields are private and final with no getters, so they are read only by the methods of
     * this class.
     */
    @SerializedName("image")
    private final String image;
    @SerializedName("title_sr")
    private final String titleSr;
    @SerializedName("title_en")
    private final String titleEn;
    @SerializedName("subtitle_sr")
    private final String subtitleSr;
    @SerializedName("subtitle_en")
    private final String subtitleEn;
    @SerializedName("action")
    private final String action;

    @Override
    public final String toString() {
        String image = this.image;
        String titleSr = this.titleSr;
        String titleEn = this.titleEn;
        String subtitleSr = this.subtitleSr;
        String subtitleEn = this.subtitleEn;
        String action = this.action;
        // Labels and values are passed in alternating order across create, append and finish, and
        // the closing bracket goes to finish last.
        StringBuilder builder = StringBuilders.create("BottomBanner(image=", image, ", titleSr=", titleSr, ", titleEn=");
        StringBuilders.append(builder, titleEn, ", subtitleSr=", subtitleSr, ", subtitleEn=");
        return BuilderEnds.finish(builder, subtitleEn, ", action=", action, ")");
    }

    public BottomBanner() {
        this.image = "";
        this.titleSr = "";
        this.titleEn = "";
        this.subtitleSr = "";
        this.subtitleEn = "";
        this.action = "";
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference gives true at once; null or any other type fails the instanceof check
        // and gives false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BottomBanner)) {
            return false;
        }
        BottomBanner bottomBanner = (BottomBanner) obj;
        // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so a field
        // that is null on both sides still matches.
        if (!Intrinsics.areEqual(this.image, bottomBanner.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleSr, bottomBanner.titleSr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleEn, bottomBanner.titleEn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitleSr, bottomBanner.subtitleSr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitleEn, bottomBanner.subtitleEn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, bottomBanner.action)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String image = this.image;
        int actionHash = 0;
        // Fold: h = ((((image*31 + titleSr)*31 + titleEn)*31 + subtitleSr)*31 + subtitleEn)*31 +
        // action, with a null field counting as 0 and int overflow wrapping.
        int withImage = (image == null ? 0 : image.hashCode()) * 31;
        String titleSr = this.titleSr;
        int withTitleSr = (withImage + (titleSr == null ? 0 : titleSr.hashCode())) * 31;
        String titleEn = this.titleEn;
        int withTitleEn = (withTitleSr + (titleEn == null ? 0 : titleEn.hashCode())) * 31;
        String subtitleSr = this.subtitleSr;
        int withSubtitleSr = (withTitleEn + (subtitleSr == null ? 0 : subtitleSr.hashCode())) * 31;
        String subtitleEn = this.subtitleEn;
        int withSubtitleEn = (withSubtitleSr + (subtitleEn == null ? 0 : subtitleEn.hashCode())) * 31;
        String action = this.action;
        // The last field is added without a trailing multiply by 31.
        if (action != null) {
            actionHash = action.hashCode();
        }
        return withSubtitleEn + actionHash;
    }
}
