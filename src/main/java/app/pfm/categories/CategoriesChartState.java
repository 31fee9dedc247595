package app.pfm.categories;

import app.network.NetworkError;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.DiagramResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Chart state: the shared Loading instance, an Error carrying the network error, or Success with
 * the diagrams and the filter they were loaded for.
 */
public abstract class CategoriesChartState {

    public static final class CategoriesChartError extends CategoriesChartState {
        public final NetworkError error;

        public CategoriesChartError(NetworkError networkError) {
            this.error = networkError;
        }
    }

    public static final class CategoriesChartLoading extends CategoriesChartState {
        /**
         * Single shared instance, so identity comparison is enough.
         */
        public static final CategoriesChartLoading INSTANCE = new CategoriesChartLoading();
    }

    public static final class CategoriesChartSuccess extends CategoriesChartState {
        public final List<DiagramResponse> diagrams;
        public final String parentCategoryId;
        public final Integer transactionTypeId;

        public CategoriesChartSuccess(List<DiagramResponse> list, String str, Integer num) {
            this.diagrams = list;
            this.parentCategoryId = str;
            this.transactionTypeId = num;
        }

        /**
         * Value equality over all three fields, nulls included, so two successes with the same
         * diagrams and filter compare equal.
         */
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CategoriesChartSuccess)) {
                return false;
            }
            CategoriesChartSuccess categoriesChartSuccess = (CategoriesChartSuccess) obj;
            return Intrinsics.areEqual(this.diagrams, categoriesChartSuccess.diagrams) && Intrinsics.areEqual(this.parentCategoryId, categoriesChartSuccess.parentCategoryId) && Intrinsics.areEqual(this.transactionTypeId, categoriesChartSuccess.transactionTypeId);
        }

        public final int hashCode() {
            List<DiagramResponse> list = this.diagrams;
            int iHashCode = (list == null ? 0 : list.hashCode()) * 31;
            String str = this.parentCategoryId;
            int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
            Integer num = this.transactionTypeId;
            return iHashCode2 + (num != null ? num.hashCode() : 0);
        }

        public final String toString() {
            List<DiagramResponse> list = this.diagrams;
            String str = this.parentCategoryId;
            Integer num = this.transactionTypeId;
            return "Success(value=" + list + ", parentCategoryId=" + str + ", transactionTypeId=" + num + ")";
        }
    }
}
