/*
 * Declares the loan data source as Kotlin suspend functions in compiled form: each takes a request
 * object and a Continuation and returns Object, which is either the DataResource result or the
 * coroutine suspension marker. Results cover an annuity plan, the plan in a PDF request form, all
 * loans, product details and payment history.
 */
package app.loans3;

import com.seldedex.holos.data.common.DataResource;

import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanAnnuityPlanItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanHistoryItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetAllLoansWithCustomName;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetLoanAnnuityPlan;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetLoanAnnuityPlan4Pdf;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetLoanPayments;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.LoanDetailsOTPV4;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface LoanRepository {
    Object getLoanAnnuityPlan(GetLoanAnnuityPlan getLoanAnnuityPlan, Continuation<? super DataResource<? extends List<LoanAnnuityPlanItem>>> continuation);

    /**
     * The PDF variant yields a list of strings rather than plan items.
     */
    Object getLoanAnnuityPlanPdf(GetLoanAnnuityPlan4Pdf getLoanAnnuityPlan4Pdf, Continuation<? super DataResource<? extends List<String>>> continuation);

    Object getAllLoans(GetAllLoansWithCustomName getAllLoansWithCustomName, Continuation<? super DataResource<? extends List<LoanItem>>> continuation);

    /**
     * Product details come back as a list of lists of ProductDetails.
     */
    Object getLoanProductDetails(LoanDetailsOTPV4 loanDetailsOTPV4, Continuation<? super DataResource<? extends List<? extends List<ProductDetails>>>> continuation);

    /**
     * Payment history is delivered as LoanHistoryItem entries.
     */
    Object getLoanPayments(GetLoanPayments getLoanPayments, Continuation<? super DataResource<? extends List<LoanHistoryItem>>> continuation);
}
