/*
 * Holds three related lists, products, budget categories and diagram responses, in final fields.
 * It gives value equality, hashing and a text form over all three lists.
 */
package valnevio;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.DiagramResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Product;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ValneVioData {
    public final List<Product> products;
    public final List<BudgetCategory> categories;
    public final List<DiagramResponse> diagrams;

    public ValneVioData(List<Product> products, List<BudgetCategory> categories, List<DiagramResponse> diagrams) {
        this.products = products;
        this.categories = categories;
        this.diagrams = diagrams;
    }

    @Override
    public boolean equals(Object other) {
        // The identity check skips the field comparisons when both sides are the same instance.
        if(this == other) {
            return true;
        }
        // instanceof also returns false for null, and the class is final, so no subclass can
        // compare as equal.
        if(!(other instanceof ValneVioData)) {
            return false;
        }
        // areEqual is null-safe: two null lists compare equal, and non-null lists compare element
        // by element through List.equals.
        if(!Intrinsics.areEqual(this.products, ((ValneVioData)other).products)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.categories, ((ValneVioData)other).categories)) {
            return false;
        }
        return Intrinsics.areEqual(this.diagrams, ((ValneVioData)other).diagrams);
    }

    @Override
    public int hashCode() {
        // A null list hashes as 0, which keeps hashing consistent with equals treating two nulls
        // as equal.
        int v = this.products == null ? 0 : this.products.hashCode();
        int v1 = this.categories == null ? 0 : this.categories.hashCode();
        int v2 = this.diagrams == null ? 0 : this.diagrams.hashCode();
        // Combines the three hashes with multiplier 31; for example, hashes 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026.
        return (v * 0x1F + v1) * 0x1F + v2;
    }

    @Override
    public String toString() {
        // String concatenation prints a null list as null, so this never throws on null fields.
        return "ValneVioData(products=" + this.products + ", categories=" + this.categories + ", diagram=" + this.diagrams + ")";
    }
}
