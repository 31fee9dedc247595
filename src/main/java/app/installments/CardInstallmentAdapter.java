/*
 * Shows a list of card installments in a RecyclerView, one row per item. onCreateViewHolder
 * inflates the row layout and looks up each required child view in a fixed order; it builds an
 * InvoiceItemBinding, or throws naming the first missing ID. onBindViewHolder fills the binding's
 * views from the installment at that position: location, installment number over total,
 * reformatted due date, negated amount, currency, and a status text and style. A row click passes
 * the row view and the installment currently bound to its holder to onItemClick.
 */
package app.installments;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;
import app.binding.InvoiceItemBinding;
import bundles.BundleUtils;
import app.core2.AmountFormatter;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import storage.SecureStorage;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardInstallment;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import utils.DimensionUtils;

import java.util.Date;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class CardInstallmentAdapter extends RecyclerView.Adapter {
    /**
     * Stored by reference, not copied; count and rows reflect what the list holds when
     * RecyclerView asks.
     */
    public final List<CardInstallment> installments;
    /**
     * Used here only to look up status text in the "CardInstallments" group.
     */
    public final SecureStorage resourceManager;
    /**
     * Receives the clicked row view and the installment bound to it.
     */
    public final Function2<View, CardInstallment, Unit> onItemClick;

    public final class InstallmentViewHolder extends RecyclerView.ViewHolder {
        public static final int STABILITY = 0;
        /**
         * Reassigned on every bind, so after recycling the click listener reports the row's
         * current item; null before the first bind.
         */
        public CardInstallment installment;
        public final InvoiceItemBinding binding;

        public InstallmentViewHolder(InvoiceItemBinding invoiceItemBinding) {
            super(invoiceItemBinding.getRootLayout());
            this.binding = invoiceItemBinding;
            // The lambda reads this.installment at click time, not when the holder is built, so
            // one listener serves every item the holder shows.
            this.itemView.setOnClickListener(v -> CardInstallmentAdapter.this.onItemClick.invoke(this.itemView, this.installment));
        }
    }

    public CardInstallmentAdapter(SecureStorage resourceManager, List cardInstallments, Function2 onItemClick) {
        // Raw List and Function2 parameters reach the typed fields through unchecked assignment;
        // onItemClick is not checked here.
        Intrinsics.checkNotNullParameter(cardInstallments, "cardInstallments");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        this.installments = cardInstallments;
        this.resourceManager = resourceManager;
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return this.installments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns InstallmentViewHolder
        // instances.
        InstallmentViewHolder holder = (InstallmentViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        CardInstallment cardInstallment = this.installments.get(position);
        Intrinsics.checkNotNullParameter(cardInstallment, "item");
        // Stored before the views are filled, so a click on this row reports this item.
        holder.installment = cardInstallment;
        ((StyleableTextView) holder.binding.amountText).setText(cardInstallment.getCardTransactionLocation());
        ViewInflater.setJoinedText(cardInstallment.getInstallmentNumber(), "/", cardInstallment.getInstallmentsTotalNumber(), (StyleableTextView) holder.binding.currencyText);
        StyleableTextView dateView = (StyleableTextView) holder.binding.yearText;
        String installmentDueDate = cardInstallment.getInstallmentDueDate();
        String statusText = null;
        // A null due-date string skips parsing, and a null Date leaves the date view's text null.
        Date dueDate = installmentDueDate != null ? StringExtKt.toDate(installmentDueDate, "yyyy-MM-dd'T'HH:mm:ss") : null;
        // The parsed timestamp is shown with day, month and year only, in dd.MM.yyyy form.
        dateView.setText(dueDate != null ? BundleUtils.formatDate(dueDate, "dd.MM.yyyy") : null);
        Double installmentAmount = cardInstallment.getInstallmentAmount();
        // A minus sign is prefixed to the formatted amount in every row.
        holder.binding.dayText.setText("-" + (installmentAmount != null ? AmountFormatter.formatAmount(installmentAmount) : null));
        ((StyleableTextView) holder.binding.monthText).setText(cardInstallment.getCurrency());
        StyleableTextView statusView = (StyleableTextView) holder.binding.descriptionText;
        String status = cardInstallment.getStatus();
        if (status != null) {
            // The raw status is the lookup key; a null status leaves statusText null, which clears
            // the view.
            statusText = CardInstallmentAdapter.this.resourceManager.getText("CardInstallments", status);
        }
        statusView.setText(statusText);
        ((StyleableTextView) holder.binding.descriptionText).setStyle(DimensionUtils.styleForStatus(cardInstallment.getStatus()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = ViewInflater.inflate(parent, R.layout.card_installment_item_layout, parent, false);
        // id always holds the ID currently being looked up, so the exception below names the first
        // view that was not found.
        int id = R.id.amount;
        StyleableTextView amount = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.amount);
        if (amount != null) {
            id = R.id.currency;
            StyleableTextView currency = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.currency);
            if (currency != null) {
                id = R.id.date;
                StyleableTextView date = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.date);
                if (date != null) {
                    id = R.id.date_circle;
                    View dateCircle = ViewBindings.findChildViewById(view, R.id.date_circle);
                    if (dateCircle != null) {
                        id = R.id.description;
                        StyleableTextView description = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.description);
                        if (description != null) {
                            // The icon ID is taken from the com.karumi.dexter R class, not the
                            // app's R.
                            id = com.karumi.dexter.R.id.icon;
                            StyleableImageView icon = (StyleableImageView) ViewBindings.findChildViewById(view, com.karumi.dexter.R.id.icon);
                            if (icon != null) {
                                id = R.id.installment_no;
                                StyleableTextView installmentNo = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.installment_no);
                                if (installmentNo != null) {
                                    id = R.id.installment_no_circle;
                                    View installmentNoCircle = ViewBindings.findChildViewById(view, R.id.installment_no_circle);
                                    if (installmentNoCircle != null) {
                                        id = R.id.status;
                                        StyleableTextView status = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.status);
                                        if (status != null) {
                                            // Reached only when all nine child views were found;
                                            // the inflated root is cast to ConstraintLayout.
                                            InvoiceItemBinding invoiceItemBinding = new InvoiceItemBinding((ConstraintLayout) view, amount, currency, date, dateCircle, description, icon, installmentNo, installmentNoCircle, status);
                                            return new InstallmentViewHolder(invoiceItemBinding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the date view is absent, the chain stops with id equal to R.id.date, and
        // the message shows that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
