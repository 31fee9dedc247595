/*
 * Models the states of the categories chart load as subclasses: a shared Loading instance, an
 * Error that carries the NetworkError, and a Success that carries the diagrams together with the
 * parent category and transaction type they belong to. Only Success defines value equality, while
 * Error instances compare by identity.
 */
package app.pfm.categories;

import app.network.NetworkError;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.DiagramResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class CategoriesChartState {

    public static final class CategoriesChartError extends CategoriesChartState {
        public final NetworkError error;

        public CategoriesChartError(NetworkError error) {
            this.error = error;
        }
    }

    public static final class CategoriesChartLoading extends CategoriesChartState {
        /**
         * Loading carries no data, so one shared instance serves every use.
         */
        public static final CategoriesChartLoading INSTANCE = new CategoriesChartLoading();
    }

    public static final class CategoriesChartSuccess extends CategoriesChartState {
        public final List<DiagramResponse> diagrams;
        /**
         * Any of the three fields may be null; in equals, null matches only null, and it adds 0 to
         * hashCode.
         */
        public final String parentCategoryId;
        public final Integer transactionTypeId;

        public CategoriesChartSuccess(List<DiagramResponse> diagrams, String parentCategoryId, Integer transactionTypeId) {
            this.diagrams = diagrams;
            this.parentCategoryId = parentCategoryId;
            this.transactionTypeId = transactionTypeId;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CategoriesChartSuccess)) {
                return false;
            }
            CategoriesChartSuccess categoriesChartSuccess = (CategoriesChartSuccess) other;
            return Intrinsics.areEqual(this.diagrams, categoriesChartSuccess.diagrams) && Intrinsics.areEqual(this.parentCategoryId, categoriesChartSuccess.parentCategoryId) && Intrinsics.areEqual(this.transactionTypeId, categoriesChartSuccess.transactionTypeId);
        }

        /**
         * Folds the three fields with multiplier 31 as (h(diagrams)*31 + h(parent))*31 + h(type);
         * when all three are null the result is 0.
         */
        public final int hashCode() {
            List<DiagramResponse> diagrams = this.diagrams;
            int diagramsHash = (diagrams == null ? 0 : diagrams.hashCode()) * 31;
            String parentCategoryId = this.parentCategoryId;
            int withParentHash = (diagramsHash + (parentCategoryId == null ? 0 : parentCategoryId.hashCode())) * 31;
            Integer transactionTypeId = this.transactionTypeId;
            return withParentHash + (transactionTypeId != null ? transactionTypeId.hashCode() : 0);
        }

        public final String toString() {
            List<DiagramResponse> diagrams = this.diagrams;
            String parentCategoryId = this.parentCategoryId;
            Integer transactionTypeId = this.transactionTypeId;
            // The text is labelled Success(value=...) rather than with the class name, and the
            // diagram list is printed under value.
            return "Success(value=" + diagrams + ", parentCategoryId=" + parentCategoryId + ", transactionTypeId=" + transactionTypeId + ")";
        }
    }
}
