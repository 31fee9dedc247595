/*
 * Holds the current LayoutType, which starts as ANONYMOUS.
 */
package app.core2;

import com.seldedex.holos.data.common.LayoutType;

/**
 * Contains information relevant to view layout.
 */
public final class LayoutState {
    public LayoutType layoutType;

    /**
     * The flags argument is ignored; every instance starts ANONYMOUS whatever value is passed.
     */
    public LayoutState(int flags) {
        this.layoutType = LayoutType.ANONYMOUS;
    }

    public LayoutState() {
        this(0);
    }

    /**
     * True only for CORPORATE_AUTHORIZED.
     */
    public final boolean isCorporateAuthorized() {
        return this.layoutType == LayoutType.CORPORATE_AUTHORIZED;
    }
}
