/*
 * Navigation targets modelled as value objects: an abstract base with two final nested kinds, one
 * aimed at a destination id and one at a page id, each carrying NavigationOptions. Each kind
 * builds its equals, hashCode and toString from both fields, so directions with the same id and
 * equal options compare and hash alike.
 */
package app.nav;

import kotlin.jvm.internal.Intrinsics;

import utils.DimensionUtils;

import navigation2.NavigationOptions;

public abstract class NavDirection {

    public static final class ToDestination extends NavDirection {
        /**
         * Public final fields fixed by the constructor; options may be null, which equals and
         * hashCode both allow for.
         */
        public final int destId;
        public final NavigationOptions navigationOptions;

        public ToDestination(int destId, NavigationOptions navigationOptions) {
            this.destId = destId;
            this.navigationOptions = navigationOptions;
        }

        /**
         * The default options are a new NavigationOptions(). Two directions built this
         * way are equal only if those options compare equal.
         */
        public ToDestination(int destId) {
            this(destId, new NavigationOptions());
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            // The exact-type check means a ToPage never equals a ToDestination, even with the same
            // id and options.
            if (!(other instanceof ToDestination)) return false;
            ToDestination that = (ToDestination) other;
            if (this.destId != that.destId) return false;
            // areEqual treats two null options as equal and otherwise defers to
            // NavigationOptions.equals.
            return Intrinsics.areEqual(this.navigationOptions, that.navigationOptions);
        }

        @Override
        public final int hashCode() {
            int result = this.destId;
            // Null options add 0, so destId 5 with null options hashes to 155.
            result = result * 31 + (this.navigationOptions == null ? 0 : this.navigationOptions.hashCode());
            return result;
        }

        @Override
        public final String toString() {
            return "To(destId=" + this.destId + ", navigationOptions=" + this.navigationOptions + ")";
        }
    }

    public static final class ToPage extends NavDirection {
        public final int pageId;
        public final NavigationOptions navigationOptions;

        public ToPage(int pageId, NavigationOptions navigationOptions) {
            this.pageId = pageId;
            this.navigationOptions = navigationOptions;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ToPage)) return false;
            ToPage that = (ToPage) other;
            if (this.pageId != that.pageId) return false;
            return Intrinsics.areEqual(this.navigationOptions, that.navigationOptions);
        }

        @Override
        public final int hashCode() {
            int result = this.pageId;
            result = result * 31 + (this.navigationOptions == null ? 0 : this.navigationOptions.hashCode());
            return result;
        }

        @Override
        public final String toString() {
            return "ToPage(pageId=" + this.pageId + ", navigationOptions=" + this.navigationOptions + ")";
        }
    }
}
