/*
 * Shows invoice documents one per row, with the document name as the row text. isWebUrl decides
 * how a row behaves. If the name is an http or https address, the name view gets an
 * ActionClickListener of kind 0 that opens the address. Otherwise the name is drawn in a
 * theme-dependent plain color, and taps on the row go to the onItemClick callback. Because one
 * test drives both paths, a row acts either as a link or as a callback trigger.
 */
package app.ui.adapters;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;
import app.binding.InvoiceDocumentItemBinding;
import invoice.model.InvoiceDocumentItem;

import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DocumentAdapter extends RecyclerView.Adapter {
	public final List<InvoiceDocumentItem> items;
	public final Context context;
	public final boolean darkTheme;
	public final Function2<View, InvoiceDocumentItem, Unit> onItemClick;

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		DocumentViewHolder holder = (DocumentViewHolder) viewHolder;
		Intrinsics.checkNotNullParameter(holder, "holder");
		// The bound document is kept on the holder because the row click listener is created once
		// per holder and must read whichever document the row shows now.
		InvoiceDocumentItem document = this.items.get(position);
		Intrinsics.checkNotNullParameter(document, "item");
		holder.item = document;
		((StyleableTextView) holder.binding.second).setText(document.name);
		StyleableTextView nameView = (StyleableTextView) holder.binding.second;
		InvoiceDocumentItem item = holder.item;
		ActionClickListener listener = null;
		if (item == null) {
			Intrinsics.throwUninitializedPropertyAccessException("document");
			throw null;
		}
		String url = item.name;
		Context context = DocumentAdapter.this.context;
		boolean isUrl = DocumentViewHolder.isWebUrl(url);
		nameView.setText(url);
		if (isUrl) {
			nameView.getPaint().setUnderlineText(false);
			listener = new ActionClickListener(context, url, 0);
		} else {
			// As ARGB ints, -1 is opaque white, used for the dark theme, and -16777216 is opaque
			// black.
			nameView.setTextColor(DocumentAdapter.this.darkTheme ? -1 : -16777216);
			nameView.getPaint().setUnderlineText(false);
		}
		// The listener is set on every bind, and it is null for plain names. Without this, a
		// recycled row that last showed a link would keep opening the old address.
		nameView.setOnClickListener(listener);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		// missingId is moved ahead before each child lookup, so the thrown message names the first
		// required child missing from the inflated layout.
		View view = ViewInflater.inflate(parent, R.layout.invoice_document_item, parent, false);
		int missingId = R.id.document_name;
		StyleableTextView name = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.document_name);
		if (name != null) {
			missingId = R.id.order_item_icon;
			StyleableImageButton firstPanel = (StyleableImageButton) ViewBindings.findChildViewById(view, R.id.order_item_icon);
			if (firstPanel != null) {
				ConstraintLayout layout = (ConstraintLayout) view;
				InvoiceDocumentItemBinding binding = new InvoiceDocumentItemBinding(layout, name, firstPanel, 7);
				return new DocumentViewHolder(binding);
			}
		}
		String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
		throw new NullPointerException(message);
	}

	/**
	 * The list is stored as given, not copied. Later changes to it reach the screen only after the
	 * adapter is notified.
	 */
	public DocumentAdapter(ArrayList<InvoiceDocumentItem> items, Context context, boolean darkTheme, Function2<View, InvoiceDocumentItem, Unit> onItemClick) {
		Intrinsics.checkNotNullParameter(context, "context");
		this.items = items;
		this.context = context;
		this.darkTheme = darkTheme;
		this.onItemClick = onItemClick;
	}

	@Override
	public final int getItemCount() {
		return this.items.size();
	}

	public final class DocumentViewHolder extends RecyclerView.ViewHolder {
		public static final int defaultValue;
		public final InvoiceDocumentItemBinding binding;
		public InvoiceDocumentItem item;

		static {
			defaultValue = 0;
		}

		public DocumentViewHolder(InvoiceDocumentItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
			this.itemView.setOnClickListener(v -> {
				// Documents whose name is a web address are not handed to the listener.
				if (!isWebUrl(this.item.name)) {
					DocumentAdapter.this.onItemClick.invoke(this.itemView, this.item);
				}
			});
		}

		public static boolean isWebUrl(String url) {
			return Patterns.WEB_URL.matcher(url).matches() &&
					(StringsKt.startsWith(url, "http://", false) || StringsKt.startsWith(url, "https://", false));
		}
	}
}
