/*
 * Holds two display flags for the user profile widget, mapped through Gson annotations to JSON
 * keys of the same names. Equality, hashing and the text form are all based on both flags.
 */
package app.profile;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileWidgetState {
    @SerializedName("showCasTab")
    private final boolean showCasTab;
    @SerializedName("showRecommendApp")
    private final Boolean showRecommendApp;

    /**
     * Defaults are showCasTab true and showRecommendApp false; Gson uses the no-argument
     * constructor, so a key missing from the JSON keeps its default.
     */
    public UserProfileWidgetState(int i) {
        this.showCasTab = true;
        this.showRecommendApp = Boolean.FALSE;
    }

    public final boolean getShowCasTab() {
        return this.showCasTab;
    }

    public final Boolean getShowRecommendApp() {
        return this.showRecommendApp;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserProfileWidgetState)) {
            return false;
        }
        UserProfileWidgetState userProfileWidgetState = (UserProfileWidgetState) obj;
        if (this.showCasTab != userProfileWidgetState.showCasTab) {
            return false;
        }
        return Intrinsics.areEqual(this.showRecommendApp, userProfileWidgetState.showRecommendApp);
    }

    /**
     * Mirrors equals: the first flag counts 1 or 0, times 31, plus the Boolean's hash, or 0 if
     * null; true and FALSE give 31 + 1237 = 1268.
     */
    public final int hashCode() {
        boolean casTab = this.showCasTab;
        boolean flag = true;
        if (!casTab) {
            flag = casTab;
        }
        int result = (flag ? 1 : 0) * 31;
        Boolean bool = this.showRecommendApp;
        if (bool == null) {
            return result + 0;
        }
        return result + bool.hashCode();
    }

    public final String toString() {
        return "UserProfileWidgetState(showCasTab=" + this.showCasTab + ", showRecommendApp=" + this.showRecommendApp + ")";
    }

    public UserProfileWidgetState() {
        this(0);
    }
}
