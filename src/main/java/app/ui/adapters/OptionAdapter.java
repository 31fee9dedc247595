/*
 * Shows invoice options, each row loading the option's image into an icon button and its name into
 * a title view. Each holder installs one click listener when it is created, and that listener
 * passes the holder's current option to onOptionClick. onBindViewHolder keeps that option current
 * as rows are recycled.
 */
package app.ui.adapters;

import app.binding.AccountSystemParams;
import invoice.model.InvoiceOptionItem;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OptionAdapter extends RecyclerView.Adapter {
	public final List<InvoiceOptionItem> options;
	public final Function1<InvoiceOptionItem, Unit> onOptionClick;

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		OptionViewHolder holder = (OptionViewHolder) viewHolder;
		Intrinsics.checkNotNullParameter(holder, "holder");
		InvoiceOptionItem option = OptionAdapter.this.options.get(position);
		Intrinsics.checkNotNullParameter(option, "item");
		// Setting holder.item here makes a later tap report this option rather than the one the
		// recycled row showed before.
		holder.item = option;
		((StyleableImageButton) holder.binding.iconButton).loadImage(option.image);
		TextView label = (StyleableTextView) holder.binding.titleView;
		InvoiceOptionItem item = holder.item;
		if (item == null) {
			Intrinsics.throwUninitializedPropertyAccessException("option");
			throw null;
		}
		label.setText(item.name);
	}

	/**
	 * The list is kept as given and is read on every bind and every size query.
	 */
	public OptionAdapter(List<InvoiceOptionItem> options, Function1<InvoiceOptionItem, Unit> onOptionClick) {
		this.options = options;
		this.onOptionClick = onOptionClick;
	}

	@Override
	public final int getItemCount() {
		return this.options.size();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		return new OptionViewHolder(AccountSystemParams.inflate(LayoutInflater.from(parent.getContext()), parent));
	}

	public final class OptionViewHolder extends RecyclerView.ViewHolder {
		public static final int defaultValue;
		public final AccountSystemParams binding;
		public InvoiceOptionItem item;

		static {
			defaultValue = 0;
		}

		public OptionViewHolder(AccountSystemParams binding) {
			super(binding.getRoot());
			this.binding = binding;
			// The lambda reads this.item when tapped, not when the listener is made, so it follows
			// each rebinding of the holder.
			this.itemView.setOnClickListener(v -> OptionAdapter.this.onOptionClick.invoke(this.item));
		}
	}
}
