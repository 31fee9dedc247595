/*
 * Extends ResourceViewModel, typed to a list of ProductDetails, and keeps the LoanRepository it is
 * given. The constructor rejects a null repository right away.
 */
package productdetails.viewmodel;

import app.loans3.LoanRepository;
import app.viewmodel.ResourceViewModel;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailsViewModel extends ResourceViewModel<List<? extends ProductDetails>> {
    public final LoanRepository repository;

    public ProductDetailsViewModel(LoanRepository loanRepository) {
        super();
        Intrinsics.checkNotNullParameter(loanRepository, "repository");
        this.repository = loanRepository;
    }
}
