/*
 * Renders purchase invoices as list rows. Each row shows the issue date split into day, month
 * abbreviation and year, plus the supplier name, a localized status, a formatted amount, the
 * currency and a colored paid or unpaid label. Status and payment texts come from languageApi
 * lookups keyed by section name and key. Each holder registers one row click listener at creation,
 * which passes the holder's current invoice to onInvoiceClick. For a tap to report the right item,
 * binding must set holder.invoice first.
 */
package app.ui.adapters;

import app.barcode.ViewFinder;
import app.binding.InvoiceItemBinding;
import storage.SecureStorage;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.GetListPurchaseInvoicesResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PurchaseInvoiceAdapter extends RecyclerView.Adapter {
	public static final SimpleDateFormat apiDateFormat;
	public static final SimpleDateFormat displayDateFormat;
	public final List<GetListPurchaseInvoicesResponse> invoices;
	public final SecureStorage languageApi;
	public final Function1<GetListPurchaseInvoicesResponse, Unit> onInvoiceClick;

	static {
		// Both formats use a fixed US locale, so parsing and the written digits do not depend on
		// the device language. apiDateFormat reads the month-first form with a time part.
		// displayDateFormat writes day.month.year. with a trailing dot.
		Locale locale = Locale.US;
		apiDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", locale);
		displayDateFormat = new SimpleDateFormat("dd.MM.yyyy.", locale);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		PurchaseInvoiceViewHolder holder = (PurchaseInvoiceViewHolder) viewHolder;
		Intrinsics.checkNotNullParameter(holder, "holder");
		GetListPurchaseInvoicesResponse response = PurchaseInvoiceAdapter.this.invoices.get(position);
		Intrinsics.checkNotNullParameter(response, "item");
		holder.invoice = response;
		String issueDate = response.getIssueDate();
		// The date views are written when an issue date is present and cleared otherwise.
		if (issueDate != null) {
			// Splitting the reformatted text on dots gives day, month and year at indices 0, 1 and
			// 2. The final dot adds an empty trailing piece that is never read. The month number
			// is passed to monthAbbreviation instead of being shown as digits.
			String formatted = StringExtKt.reformatDate(issueDate, apiDateFormat, displayDateFormat);
			holder.binding.dayText.setText((CharSequence) StringsKt.split(formatted, new String[]{"."}, false, 0).get(0));
			((StyleableTextView) holder.binding.monthText).setText(StringExtKt.monthAbbreviation(StringsKt.split(formatted, new String[]{"."}, false, 0).get(1)));
			((StyleableTextView) holder.binding.yearText).setText((CharSequence) StringsKt.split(formatted, new String[]{"."}, false, 0).get(2));
		} else {
			// Clearing is needed because holders are reused. Without it, a row whose invoice has
			// no issue date would keep the previous invoice's date.
			holder.binding.dayText.setText("");
			((StyleableTextView) holder.binding.monthText).setText("");
			((StyleableTextView) holder.binding.yearText).setText("");
		}
		TextView description = (StyleableTextView) holder.binding.descriptionText;
		GetListPurchaseInvoicesResponse invoice = holder.invoice;
		if (invoice == null) {
			Intrinsics.throwUninitializedPropertyAccessException("invoice");
			throw null;
		}
		description.setText(invoice.getSupplierName());
		TextView statusView = (StyleableTextView) holder.binding.numberText;
		GetListPurchaseInvoicesResponse statusInvoice = holder.invoice;
		if (statusInvoice == null) {
			Intrinsics.throwUninitializedPropertyAccessException("invoice");
			throw null;
		}
		String status = statusInvoice.getStatus();
		// Status is lowercased with Locale.ROOT, so the lookup key is the same on every device
		// locale. A null status looks up an empty key.
		statusView.setText(PurchaseInvoiceAdapter.this.languageApi.getText("Invoice.Statuses", status != null ? status.toLowerCase(Locale.ROOT) : ""));
		TextView amountView = (StyleableTextView) holder.binding.amountText;
		GetListPurchaseInvoicesResponse amountInvoice = holder.invoice;
		if (amountInvoice == null) {
			Intrinsics.throwUninitializedPropertyAccessException("invoice");
			throw null;
		}
		String amount = amountInvoice.getAmount();
		// A null amount sets null text, which leaves the view empty instead of keeping a value
		// from a previously bound invoice.
		amountView.setText(amount != null ? StringExtKt.formatAmount(amount) : null);
		TextView currencyView = (StyleableTextView) holder.binding.currencyText;
		GetListPurchaseInvoicesResponse currencyInvoice = holder.invoice;
		if (currencyInvoice == null) {
			Intrinsics.throwUninitializedPropertyAccessException("invoice");
			throw null;
		}
		currencyView.setText(currencyInvoice.getCurrency());
		TextView paymentStatus = (StyleableTextView) holder.binding.statusText;
		GetListPurchaseInvoicesResponse paidInvoice = holder.invoice;
		if (paidInvoice == null) {
			Intrinsics.throwUninitializedPropertyAccessException("invoice");
			throw null;
		}
		String colorHex;
		// areEqual against true means a false flag and a null paid flag both take the unpaid
		// branch.
		if (Intrinsics.areEqual(paidInvoice.getPaid(), (Object) true)) {
			paymentStatus.setText(PurchaseInvoiceAdapter.this.languageApi.getText("Invoice.PaymentStatuses", "paid"));
			colorHex = "#52AE30";
		} else {
			paymentStatus.setText(PurchaseInvoiceAdapter.this.languageApi.getText("Invoice.PaymentStatuses", "unpaid"));
			colorHex = "#FF6600";
		}
		// The color is applied after the text in both branches, with one value for paid and
		// another for unpaid.
		ViewFinder.applyColor(paymentStatus, colorHex);
	}

	public PurchaseInvoiceAdapter(SecureStorage languageApi, List<GetListPurchaseInvoicesResponse> invoices, Function1<GetListPurchaseInvoicesResponse, Unit> onInvoiceClick) {
		Intrinsics.checkNotNullParameter(languageApi, "languageApi");
		this.invoices = invoices;
		this.languageApi = languageApi;
		this.onInvoiceClick = onInvoiceClick;
	}

	@Override
	public final int getItemCount() {
		return this.invoices.size();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		return new PurchaseInvoiceViewHolder(InvoiceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
	}

	public final class PurchaseInvoiceViewHolder extends RecyclerView.ViewHolder {
		public static final int defaultValue;
		public final InvoiceItemBinding binding;
		public GetListPurchaseInvoicesResponse invoice;

		static {
			defaultValue = 0;
		}

		public PurchaseInvoiceViewHolder(InvoiceItemBinding binding) {
			super(binding.getRootLayout());
			this.binding = binding;
			this.itemView.setOnClickListener(v -> PurchaseInvoiceAdapter.this.onInvoiceClick.invoke(this.invoice));
		}
	}
}
