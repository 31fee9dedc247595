/*
 * Payment menu rows of two kinds: a PaymentOption wraps one PaymentMenuData entry, and a Section
 * carries a name. Each subclass compares, hashes and prints only its single field, so two rows
 * with equal content are equal and share a hash.
 */
package app.paymentmenu;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class PaymentMenuItem {

    /**
     * Row for one menu entry; equality follows PaymentMenuData.equals, so both the page and
     * mainOption count.
     */
    public static final class PaymentOption extends PaymentMenuItem {
        @NotNull
        public final PaymentMenuData item;

        public PaymentOption(@NotNull PaymentMenuData item) {
            this.item = item;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof PaymentMenuItem.PaymentOption)) return false;

            PaymentMenuItem.PaymentOption paymentOption = (PaymentMenuItem.PaymentOption) o;

            // areEqual treats two null items as equal and otherwise defers to
            // PaymentMenuData.equals.
            if (!Intrinsics.areEqual(this.item, paymentOption.item)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = this.item.hashCode();

            return result;
        }

        @NotNull
        @Override
        public String toString() {
            PaymentMenuData item = this.item;

            String s = "PaymentOption(item=" + item + ")";

            return s;
        }
    }

    /**
     * Row holding a name string; equal names give equal sections and equal hashes, because
     * hashCode is the name's String hash.
     */
    public static final class Section extends PaymentMenuItem {
        @NotNull
        public final String name;

        public Section(@NotNull String name) {
            super();

            Intrinsics.checkNotNullParameter(name, "name");

            this.name = name;
        }

        @NotNull
        @Override
        public String toString() {
            String s = HashUtils.concat("Section(name=", this.name, ")");

            return s;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof PaymentMenuItem.Section)) return false;

            PaymentMenuItem.Section section = (PaymentMenuItem.Section) o;

            if (!Intrinsics.areEqual(this.name, section.name)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = this.name.hashCode();

            return result;
        }
    }
}
