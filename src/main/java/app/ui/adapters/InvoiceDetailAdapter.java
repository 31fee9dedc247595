/*
 * Lists invoice details, one row per InvoiceDetailItem, with its label in the title view and its
 * value in the subtitle view. The rows have no click handling. The list starts empty and is
 * replaced from outside through the public items field.
 */
package app.ui.adapters;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;
import app.binding.ButtonPanelBinding;
import invoice.model.InvoiceDetailItem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class InvoiceDetailAdapter extends RecyclerView.Adapter {
	/**
	 * Assigning a new list does not redraw anything by itself. RecyclerView picks up the new size
	 * and contents only after a notify call on the adapter.
	 */
	public List<InvoiceDetailItem> items = EmptyList.INSTANCE;

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		DetailViewHolder holder = (DetailViewHolder) viewHolder;
		Intrinsics.checkNotNullParameter(holder, "holder");
		InvoiceDetailItem item = this.items.get(position);
		Intrinsics.checkNotNullParameter(item, "item");
		// The item is stored on the holder first, and the subtitle value is then read back from
		// the holder rather than from the local item.
		holder.item = item;
		holder.binding.titleView.setText(item.label);
		TextView subtitle = holder.binding.subtitleView;
		InvoiceDetailItem detail = holder.item;
		if (detail == null) {
			Intrinsics.throwUninitializedPropertyAccessException("detail");
			throw null;
		}
		subtitle.setText(detail.value);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		View view = ViewInflater.inflate(parent, R.layout.invoice_detail_item, parent, false);
		// The three children are checked in the order action icon, label, value. missingId is
		// moved ahead of each lookup, so the exception names the first one that is absent.
		int missingId = R.id.action_icon;
		StyleableImageButton navigationPanel = (StyleableImageButton) ViewBindings.findChildViewById(view, R.id.action_icon);
		if (navigationPanel != null) {
			missingId = R.id.label;
			StyleableTextView buttonPanel = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.label);
			if (buttonPanel != null) {
				missingId = R.id.value;
				StyleableTextView indicatorPanel = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.value);
				if (indicatorPanel != null) {
					ConstraintLayout layout = (ConstraintLayout) view;
					ButtonPanelBinding binding = new ButtonPanelBinding(layout, navigationPanel, buttonPanel, indicatorPanel, 1);
					return new DetailViewHolder(binding);
				}
			}
		}
		String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
		throw new NullPointerException(message);
	}

	@Override
	public final int getItemCount() {
		return this.items.size();
	}

	public final class DetailViewHolder extends RecyclerView.ViewHolder {
		public final ButtonPanelBinding binding;
		public InvoiceDetailItem item;

		public DetailViewHolder(ButtonPanelBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
}
