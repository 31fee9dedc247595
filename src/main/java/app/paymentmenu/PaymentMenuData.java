/*
 * Value type pairing a layout Page with a mainOption flag, with equality, hash and string form
 * written like a Kotlin data class. The constructor always sets mainOption to true, so two
 * instances differ only by their page.
 */
package app.paymentmenu;

import com.seldedex.holos.data.model.response.layout.Page;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PaymentMenuData {

    @NotNull
    public final Page page;
    public final boolean mainOption;

    public PaymentMenuData(@NotNull Page page) {
        Intrinsics.checkNotNullParameter(page, "page");

        this.page = page;
        this.mainOption = true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof PaymentMenuData)) return false;

        PaymentMenuData paymentMenuData = (PaymentMenuData) o;

        // Page equality goes through a null-tolerant comparison that defers to Page.equals.
        if (!Intrinsics.areEqual(this.page, paymentMenuData.page)) return false;

        if (this.mainOption != paymentMenuData.mainOption) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combine: the page hash times 31, plus 1 when mainOption is
        // true; for example, a page hash of 5 gives 156.
        int result = this.page.hashCode();
        int result2 = result * 31;

        int mainOptionHash = (this.mainOption ? 1 : 0);

        if (mainOptionHash != 0) { mainOptionHash = 1; }

        result = result2 + mainOptionHash;

        return result;
    }

    @NotNull
    @Override
    public String toString() {
        Page page = this.page;

        boolean mainOption = this.mainOption;

        String s = "PaymentMenuData(page=" + page + ", mainOption=" + mainOption + ")";

        return s;
    }
}
