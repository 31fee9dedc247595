/*
 * Fills the inflow details screen and reacts to document uploads by observing two OperationResult
 * streams, chosen by the kind given to the constructor. Kind 0 takes a list of inflow responses
 * and writes the first entry's amounts, parties, dates, reference and description into the screen
 * binding. It turns every entry into a statistics row for a RecyclerView, then asks the view model
 * for the documents already uploaded for the inflow. Any other kind reacts to a document upload
 * with a success dialog. Both branches show the spinner on Loading and hide it on Success.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.details;

import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.inflow.InflowDetailsArgs;
import app.core2.AmountFormatter;
import app.core2.OperationResult;
import app.binding.InflowDetailsBinding;
import dialogs.DialogHelper;
import statistics.adapter.StatisticsAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.barcode.ViewInflater;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.statistics.model.StatisticsModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.UploadDocumentsV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.response.GetInflowResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.ArrayList;
import java.util.List;

public final class InflowDetailsDataObserver implements Observer {
    /**
     * Picks the branch in onChanged. Each instance must be built with the kind that matches the
     * stream it observes, because each branch casts the value to a different type.
     */
    public final int kind;
    public final InflowDetailsFragment fragment;

    public InflowDetailsDataObserver(InflowDetailsFragment inflowDetailsFragment, int kind) {
        this.kind = kind;
        this.fragment = inflowDetailsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // 0: inflow details loaded, otherwise: documents uploaded
        switch (this.kind) {
            case 0:
                {
                    InflowDetailsFragment inflowDetailsFragment = this.fragment;
                    OperationResult operationResult = (OperationResult) obj;
                    Intrinsics.checkNotNullParameter(inflowDetailsFragment, "this$0");
                    if (operationResult instanceof OperationResult.Success) {
                        List inflows = (List) ((OperationResult.Success) operationResult).value;
                        // Loading is hidden before the list is checked, so an empty or null list
                        // still removes the spinner.
                        inflowDetailsFragment.hideLoading();
                        if (inflows != null && !inflows.isEmpty()) {
                            // Header fields come only from the first entry, and every entry
                            // including the first becomes a statistics row. An empty list leaves
                            // the content hidden. A null first entry skips the whole fill, including the
                            // statistics and the document load.
                            GetInflowResponse response = (GetInflowResponse) inflows.get(0);
                            if (response != null) {
                                // The binding is read again before each write. If it is null, an
                                // UninitializedPropertyAccessException is thrown and the rest of
                                // the fill, the statistics and the document request are skipped.
                                InflowDetailsBinding binding = inflowDetailsFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // The content is made visible only here, that is, only for a
                                // non-null first entry.
                                ViewExtensionsKt.makeVisible(binding.contentContainer);
                                InflowDetailsBinding amountWholeBinding = inflowDetailsFragment.binding;
                                if (amountWholeBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // The amount is shown in two ways: split into whole and decimal
                                // parts in this line and the next, and as one formatted amount
                                // with its currency code in amountText below.
                                amountWholeBinding.amountWholeText.setText(AmountFormatter.formatWholePart((Double) response.getAmount()));
                                InflowDetailsBinding amountDecimalBinding = inflowDetailsFragment.binding;
                                if (amountDecimalBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                amountDecimalBinding.amountDecimalText.setText(AmountFormatter.formatDecimalPart((Double) response.getAmount()));
                                InflowDetailsBinding currencyBinding = inflowDetailsFragment.binding;
                                if (currencyBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                currencyBinding.currencyText.setText(response.getCurrencyCode());
                                InflowDetailsBinding payerNameBinding = inflowDetailsFragment.binding;
                                if (payerNameBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                payerNameBinding.payerNameText.setText(response.getDebtorName());
                                InflowDetailsBinding payerAccountBinding = inflowDetailsFragment.binding;
                                if (payerAccountBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                payerAccountBinding.payerAccountText.setText(response.getDebtor());
                                InflowDetailsBinding amountBinding = inflowDetailsFragment.binding;
                                if (amountBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                StyleableTextView amountText = amountBinding.amountText;
                                // setJoinedText gets the formatted amount, a single space and the
                                // currency code, in that order.
                                ViewInflater.setJoinedText(AmountFormatter.formatAmount((Double) response.getAmount()), " ", response.getCurrencyCode(), amountText);
                                InflowDetailsBinding feeBinding = inflowDetailsFragment.binding;
                                if (feeBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                StyleableTextView feeAmountText = feeBinding.feeAmountText;
                                // The fee comes from foreign expenses and the net amount from the
                                // approved amount. Both use the inflow's own currency code.
                                ViewInflater.setJoinedText(AmountFormatter.formatAmount(response.getForeignExpenses()), " ", response.getCurrencyCode(), feeAmountText);
                                InflowDetailsBinding netAmountBinding = inflowDetailsFragment.binding;
                                if (netAmountBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                StyleableTextView netAmountText = netAmountBinding.netAmountText;
                                ViewInflater.setJoinedText(AmountFormatter.formatAmount(response.getApprovedAmount()), " ", response.getCurrencyCode(), netAmountText);
                                InflowDetailsBinding valueDateBinding = inflowDetailsFragment.binding;
                                if (valueDateBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                TextView valueDateText = valueDateBinding.valueDateText;
                                String valueDate = response.getValueDate();
                                // Each date is converted from the fragment's date-time format to
                                // its date format. A null date sets null text and does not call
                                // reformatDate.
                                valueDateText.setText(valueDate != null
                                        ? StringExtKt.reformatDate(valueDate, InflowDetailsFragment.Companion.getDateTimeFormat(), InflowDetailsFragment.Companion.getDateFormat()) : null);
                                InflowDetailsBinding bookingDateBinding = inflowDetailsFragment.binding;
                                if (bookingDateBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                TextView bookingDateText = bookingDateBinding.bookingDateText;
                                String bookingDate = response.getProcessedDate();
                                bookingDateText.setText(bookingDate != null
                                        ? StringExtKt.reformatDate(bookingDate, InflowDetailsFragment.Companion.getDateTimeFormat(), InflowDetailsFragment.Companion.getDateFormat()) : null);
                                InflowDetailsBinding referenceBinding = inflowDetailsFragment.binding;
                                if (referenceBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                referenceBinding.referenceText.setText(response.getReference());
                                InflowDetailsBinding purposeBinding = inflowDetailsFragment.binding;
                                if (purposeBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                purposeBinding.purposeText.setText(response.getDebtorMessage());
                                InflowDetailsBinding statusBinding = inflowDetailsFragment.binding;
                                if (statusBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // statusText is filled from the payment instrument.
                                statusBinding.statusText.setText(response.getPaymentInstrument());
                                InflowDetailsBinding transactionNumberBinding = inflowDetailsFragment.binding;
                                if (transactionNumberBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // a missing value turns into the text "null"
                                transactionNumberBinding.transactionNumberText.setText(Intrinsics.areEqual(String.valueOf(response.getId()), "null") ? ""
                                        : String.valueOf(response.getId()));
                                InflowDetailsBinding descriptionBinding = inflowDetailsFragment.binding;
                                if (descriptionBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                descriptionBinding.descriptionText.setText(response.getPaymentCodeDescription());
                                // This loop only appends to the fragment's statistics list;
                                // nothing here clears the list first.
                                for (GetInflowResponse item : (List<GetInflowResponse>) inflows) {
                                    ArrayList statisticsList = inflowDetailsFragment.getStatisticsList();
                                    // A payment code whose text form is "null" is shown as "/";
                                    // e.g. a code of 289 shows as "289".
                                    String statisticsCode = Intrinsics.areEqual(String.valueOf(item.getPaymentCode()), "null") ? "/"
                                            : String.valueOf(item.getPaymentCode());
                                    // The contract number and the contract year go through
                                    // String.valueOf with no null check, so a null value shows as
                                    // the text "null" in its row.
                                    String statisticsAmount = String.valueOf(item.getContractNumber());
                                    String statisticsCountry = String.valueOf(item.getContractYear());
                                    String description = item.getPaymentCodeDescription();
                                    // A null description becomes an empty string. The fifth model
                                    // field is always an empty string here.
                                    String statisticsDescription = description == null ? "" : description;
                                    statisticsList.add(new StatisticsModel(statisticsCode, statisticsAmount, statisticsCountry, statisticsDescription, ""));
                                }
                                InflowDetailsBinding statisticsBinding = inflowDetailsFragment.binding;
                                if (statisticsBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                RecyclerView statisticsRecycler = statisticsBinding.statisticsRecycler;
                                ArrayList statisticsList = inflowDetailsFragment.getStatisticsList();
                                // The adapter gets the fragment's own list, after all rows have
                                // been added to it.
                                statisticsRecycler.setAdapter(new StatisticsAdapter(statisticsList));
                                statisticsRecycler.setLayoutManager(new LinearLayoutManager(statisticsRecycler.getContext()));
                                // setHasFixedSize tells the RecyclerView that changes to its items
                                // do not change its own size.
                                statisticsRecycler.setHasFixedSize(true);
                                // The uploaded documents are requested only after a non-null first
                                // entry has been shown, using the inflow id from the navigation
                                // arguments.
                                inflowDetailsFragment.getQuariTiaOrdersViewModel().getUploadedOrderDocuments(inflowDetailsFragment.getNavArgs().inflowId);
                            }
                        }
                    } else if (operationResult instanceof OperationResult.Error) {
                        // A failed details load goes to the fragment's error dialog.
                        inflowDetailsFragment.showErrorDialog(((OperationResult.Error) operationResult).error);
                    } else if (operationResult instanceof OperationResult.Loading) {
                        inflowDetailsFragment.showLoading();
                    }
                    return;
                }
            default:
                {
                    InflowDetailsFragment inflowDetailsFragment = this.fragment;
                    OperationResult operationResult = (OperationResult) obj;
                    Intrinsics.checkNotNullParameter(inflowDetailsFragment, "this$0");
                    if (operationResult instanceof OperationResult.Success) {
                        UploadDocumentsV4Response uploadResponse = (UploadDocumentsV4Response) ((OperationResult.Success) operationResult).value;
                        inflowDetailsFragment.hideLoading();
                        // The title and text come from the Inflows.Details section. Confirming the
                        // dialog runs an UploadDocumentsSuccessAction built with this fragment.
                        DialogHelper.showSuccessDialog(inflowDetailsFragment, inflowDetailsFragment.translate("Inflows.Details", "successTitle"),
                                inflowDetailsFragment.translate("Inflows.Details", "successText"),
                                inflowDetailsFragment.translate("General", "ok"), new UploadDocumentsSuccessAction(inflowDetailsFragment));
                    } else if (operationResult instanceof OperationResult.Error) {
                        // An upload error is shown with showServerError, the same call
                        // InflowDetailsCallbacks uses for a failed XML generation.
                        inflowDetailsFragment.showServerError(((OperationResult.Error) operationResult).error);
                    } else if (operationResult instanceof OperationResult.Loading) {
                        inflowDetailsFragment.showLoading();
                    }
                    return;
                }
        }
    }
}
