/*
 * Holds the page URL for the update-app widget as a Gson-mapped value with value-based equality.
 * Both constructors leave pageUrl empty, so a real URL only arrives when Gson fills the field from
 * the JSON key pageurl.
 */
package app.html;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashUtils;

public final class UpdateAppWidgetState {
    @SerializedName("pageurl")
    private final String pageUrl;

    public UpdateAppWidgetState(int i) {
        this.pageUrl = "";
    }

    public UpdateAppWidgetState() {
        this(0);
    }

    @Override
    public final String toString() {
        return HashUtils.concat("UpdateAppFragmentWidgetState(pageurl=", this.pageUrl, ")");
    }

    public final String getPageUrl() {
        return this.pageUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateAppWidgetState)) {
            return false;
        }
        return Intrinsics.areEqual(this.pageUrl, ((UpdateAppWidgetState) obj).pageUrl);
    }

    @Override
    public final int hashCode() {
        String str = this.pageUrl;
        // A null URL hashes to 0, which stays consistent with equals, since areEqual treats two
        // nulls as equal.
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }
}
