/*
 * Shows a list of loans in a RecyclerView, one card per loan, and reports taps back to a listener.
 * onCreateViewHolder inflates the loan row layout and wraps its binding in a LoanViewHolder, whose
 * click handlers are attached once. onBindViewHolder then fills the row from the loan at that
 * position and stores that loan on the holder, so the handlers report the loan the recycled row
 * was last bound to. The loan list is held as given and read by position, and its size sets the
 * item count.
 */
package app.loans2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LoanListItemBinding;
import listeners.ItemClickListener;
import app.core2.AmountFormatter;
import app.loans.LoanItemActionListener;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.list.view.LoanCustomNameTextView;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.list.view.LoanIcon;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanItem;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LoanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives both card taps and option-button taps; the constructor passes a
     * LoanItemActionListener here, so that type must be an ItemClickListener of LoanItem.
     */
    public final ItemClickListener<LoanItem> listener;

    /**
     * Held as passed in by the constructor; getItemCount and onBindViewHolder read it directly by
     * size and position.
     */
    public final List<LoanItem> loans;

    public final class LoanViewHolder extends RecyclerView.ViewHolder {

        public static final int CLASS_ID = 0;

        public final LoanListItemBinding binding;
        /**
         * Null until the first bind, then replaced on every bind; the click lambdas read it at tap
         * time, not at construction.
         */
        public LoanItem loan;

        public LoanViewHolder(LoanListItemBinding loanListItemBinding) {
            super((StyleableCardView) loanListItemBinding.root);
            this.binding = loanListItemBinding;
            // Card taps go to onItemClick and icon-button taps to onOptionsClick, both with the
            // card view and the holder's current loan.
            this.itemView.setOnClickListener(v -> LoanListAdapter.this.listener.onItemClick(this.itemView, this.loan));
            loanListItemBinding.iconButton.setOnClickListener(v -> LoanListAdapter.this.listener.onOptionsClick(this.itemView, this.loan));
        }
    }

    public LoanListAdapter(List<LoanItem> loans, LoanItemActionListener listener) {
        this.loans = loans;
        this.listener = listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.loans.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final LoanViewHolder holder = (LoanViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        final LoanItem listItem = this.loans.get(position);
        Intrinsics.checkNotNullParameter(listItem, "item");
        holder.loan = listItem;
        ((LoanCustomNameTextView) holder.binding.progressBar).setName(listItem);
        holder.binding.titleText.setText(listItem.getArrangementNumber());
        StyleableTextView amountInteger = (StyleableTextView) holder.binding.detailView;
        // The same amount is formatted twice, its integer part here and its fraction part in the
        // next view.
        amountInteger.setText(AmountFormatter.formatIntegerPart(Double.valueOf(listItem.getAmount())));
        StyleableTextView amountFraction = (StyleableTextView) holder.binding.contentView;
        amountFraction.setText(AmountFormatter.formatFractionPart(Double.valueOf(listItem.getAmount())));
        LoanIcon icon = (LoanIcon) holder.binding.radioGroup;
        // The icon type is fixed to "default" for every loan instead of being taken from the item.
        LoanIcon.Companion.setIconByLoanType(icon, "default");
        holder.binding.labelText.setText(listItem.getCurrencyCode());
        View itemView = holder.itemView;
        LoanItem loan = holder.loan;
        if (loan == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loanListItem");
            throw null;
        }
        // The transition name comes from the loan's history key, so a shared-element transition
        // can match this particular row.
        itemView.setTransitionName(loan.loanHistoryKey());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; viewType is ignored
        // since there is one row kind.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loans_list_item_layout, parent, false);
        return new LoanViewHolder(LoanListItemBinding.bind(itemView));
    }
}
