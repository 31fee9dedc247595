/*
 * Holds the state for the saving-goals list and its standing-orders request.
 * digitalBranchStandingOrdersListOTPV4 wraps this view model and the request in a
 * PfmSolteTecViewModel$digitalBranchStandingOrdersListOTPV4$1 object. It passes that object to
 * AmountFormatter.J0 together with the view model scope, the main dispatcher and 2.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec;

import androidx.lifecycle.ViewModelKt;
import app.core2.AmountFormatter;
import app.core2.AppDispatchers;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model.SavingsConfirmArgs;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DigitalBranchStandingOrdersListOTPV4Request;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.DigitalBranchStandingOrdersListOTPV4Response;

import java.util.List;


import pfm.api.MyFinancesRepository;

import app.viewmodel.ResourceViewModel;

/**
 * The type argument fixes the resource type as a list of standing-order responses.
 */
public final class PfmSolteTecViewModel extends ResourceViewModel<List<? extends DigitalBranchStandingOrdersListOTPV4Response>> {

    /**
     * Holds per-selection data. SavingGoalOptionSelectionHandler sets it to null each time an
     * option is picked, so values from an earlier goal do not carry over.
     */
    public SavingsConfirmArgs confirmArgs;
    public final AppDispatchers dispatchers;
    public final MyFinancesRepository repository;

    public PfmSolteTecViewModel(MyFinancesRepository myFinancesRepository, AppDispatchers appDispatchers) {
        this.repository = myFinancesRepository;
        this.dispatchers = appDispatchers;
    }

    public final void digitalBranchStandingOrdersListOTPV4(DigitalBranchStandingOrdersListOTPV4Request digitalBranchStandingOrdersListOTPV4Request) {
        PfmSolteTecViewModel$digitalBranchStandingOrdersListOTPV4$1 pfmSolteTecViewModel$digitalBranchStandingOrdersListOTPV4$1 = new PfmSolteTecViewModel$digitalBranchStandingOrdersListOTPV4$1(this, digitalBranchStandingOrdersListOTPV4Request, null);
        AmountFormatter.J0(ViewModelKt.getViewModelScope(this), this.dispatchers.mainDispatcher, null, pfmSolteTecViewModel$digitalBranchStandingOrdersListOTPV4$1, 2);
    }
}
