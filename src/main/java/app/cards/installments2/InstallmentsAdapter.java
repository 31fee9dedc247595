/*
 * Lists the installments of a card installment payment in a RecyclerView, one row per
 * PayCardInstallmentSuccessModel. onCreateViewHolder inflates the row layout and binds its twelve
 * text views into InstallmentItemBinding, throwing if any one is missing; onBindViewHolder fills
 * number, amount, fee, due date and status from the item at that position. The adapter also
 * implements KoinComponent, so it can reach the Koin container through getKoin. The list is held
 * by reference and read afresh on each bind.
 */
package app.cards.installments2;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import formatting.DateFormats;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.pay.model.PayCardInstallmentSuccessModel;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.List;

import app.binding.InstallmentItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class InstallmentsAdapter extends RecyclerView.Adapter implements org.koin.core.component.KoinComponent {
    /**
     * Rows in display order, held as passed; its size is the row count.
     */
    public final List<PayCardInstallmentSuccessModel> installments;

    public InstallmentsAdapter(List<PayCardInstallmentSuccessModel> installments) {
        this.installments = installments;
    }

    @Override
    public final org.koin.core.Koin getKoin() {
        // Relies on the default implementation that KoinComponent supplies instead of keeping its
        // own container.
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final int getItemCount() {
        return this.installments.size();
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to the enclosing adapter.
     */
    public final class InstallmentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the row's views, found once in onCreateViewHolder so that binding does no view
         * lookups.
         */
        public final InstallmentItemBinding binding;

        public InstallmentViewHolder(InstallmentItemBinding installmentItemBinding) {
            super(installmentItemBinding.rootView);
            this.binding = installmentItemBinding;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = ViewInflater.inflate(parent, R.layout.pay_card_installment_success_item, parent, false);
        // The cast comes before any lookup: a root that is not a ConstraintLayout fails with
        // ClassCastException rather than the missing-view exception below.
        ConstraintLayout layout = (ConstraintLayout) itemView;
        // Binds the row by hand; the id of the first missing child ends up in the exception.
        int missingId = R.id.pay_card_installment_success_installment_amount_currency;
        StyleableTextView amountCurrency = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.pay_card_installment_success_installment_amount_currency);
        if (amountCurrency != null) {
            missingId = R.id.pay_card_installment_success_installment_amount_text;
            StyleableTextView amountText = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.pay_card_installment_success_installment_amount_text);
            if (amountText != null) {
                missingId = R.id.pay_card_installment_success_installment_amount_value;
                StyleableTextView amountValue = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.pay_card_installment_success_installment_amount_value);
                if (amountValue != null) {
                    missingId = R.id.pay_card_installment_success_installment_date_text;
                    StyleableTextView dateText = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.pay_card_installment_success_installment_date_text);
                    if (dateText != null) {
                        missingId = R.id.pay_card_installment_success_installment_date_value;
                        StyleableTextView dateValue = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.pay_card_installment_success_installment_date_value);
                        if (dateValue != null) {
                            missingId = R.id.pay_card_installment_success_installment_fee_currency;
                            StyleableTextView feeCurrency = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.pay_card_installment_success_installment_fee_currency);
                            if (feeCurrency != null) {
                                missingId = R.id.pay_card_installment_success_installment_fee_text;
                                StyleableTextView feeText = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.pay_card_installment_success_installment_fee_text);
                                if (feeText != null) {
                                    missingId = R.id.pay_card_installment_success_installment_fee_value;
                                    StyleableTextView feeValue = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.pay_card_installment_success_installment_fee_value);
                                    if (feeValue != null) {
                                        missingId = R.id.pay_card_installment_success_installment_number_text;
                                        StyleableTextView numberText = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.pay_card_installment_success_installment_number_text);
                                        if (numberText != null) {
                                            missingId = R.id.pay_card_installment_success_installment_number_value;
                                            StyleableTextView numberValue = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.pay_card_installment_success_installment_number_value);
                                            if (numberValue != null) {
                                                missingId = R.id.pay_card_installment_success_installment_status_text;
                                                StyleableTextView statusText = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.pay_card_installment_success_installment_status_text);
                                                if (statusText != null) {
                                                    missingId = R.id.pay_card_installment_success_installment_status_value;
                                                    StyleableTextView statusValue = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.pay_card_installment_success_installment_status_value);
                                                    if (statusValue != null) {
                                                        // The binding constructor receives the same
                                                        // ConstraintLayout as both of its first two
                                                        // arguments, followed by the twelve text views in
                                                        // the order they were looked up.
                                                        InstallmentItemBinding installmentItemBinding = new InstallmentItemBinding(layout, layout, amountCurrency, amountText, amountValue, dateText, dateValue, feeCurrency, feeText, feeValue, numberText, numberValue, statusText, statusValue);
                                                        return new InstallmentViewHolder(installmentItemBinding);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the last id tried into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        InstallmentViewHolder installmentViewHolder = (InstallmentViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(installmentViewHolder, "holder");
        PayCardInstallmentSuccessModel payCardInstallmentSuccessModel = this.installments.get(position);
        Intrinsics.checkNotNullParameter(payCardInstallmentSuccessModel, "item");
        InstallmentItemBinding binding = installmentViewHolder.binding;
        // String.valueOf turns the installment number into the text the view shows.
        binding.payCardInstallmentSuccessInstallmentNumberValue.setText(String.valueOf(payCardInstallmentSuccessModel.getInstallmentNumber()));
        String installmentAmount = payCardInstallmentSuccessModel.getInstallmentAmount();
        // An amount goes through formatAmount only when present; a null amount clears the view, so
        // a recycled row keeps no earlier value.
        binding.payCardInstallmentSuccessInstallmentAmountValue.setText(installmentAmount != null ? StringExtKt.formatAmount(installmentAmount) : null);
        binding.payCardInstallmentSuccessInstallmentAmountCurrency.setText(payCardInstallmentSuccessModel.getCurrency());
        String feeAmount = payCardInstallmentSuccessModel.getFeeAmount();
        binding.payCardInstallmentSuccessInstallmentFeeValue.setText(feeAmount != null ? StringExtKt.formatAmount(feeAmount) : null);
        // Fee and installment amount both show the model's single currency.
        binding.payCardInstallmentSuccessInstallmentFeeCurrency.setText(payCardInstallmentSuccessModel.getCurrency());
        String installmentDueDate = payCardInstallmentSuccessModel.getInstallmentDueDate();
        // The due date is reformatted from the ISO date-time pattern in DateFormats to its
        // dot-separated date pattern; a null date leaves the field empty.
        binding.payCardInstallmentSuccessInstallmentDateValue.setText(installmentDueDate != null ? StringExtKt.reformatDate(installmentDueDate, DateFormats.isoDateTimeFormat, DateFormats.dotDateFormat) : null);
        // Every field is written on each bind, nulls included, so nothing from a recycled row's
        // previous item survives.
        binding.payCardInstallmentSuccessInstallmentStatusValue.setText(payCardInstallmentSuccessModel.getStatusDescription());
    }
}
