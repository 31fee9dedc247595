/*
 * Renders sales invoices as list rows. Each row shows the issue date split into day, month
 * abbreviation and year, plus the buyer name, a localized status, a formatted numeric amount, the
 * currency and a colored paid or unpaid label. Status and payment texts come from languageApi
 * lookups keyed by section and key. Each holder sets one row click listener when created, and it
 * hands the holder's current invoice to onInvoiceClick, so onBindViewHolder must set
 * holder.invoice before the row reports the right item.
 */
package app.ui.adapters;

import app.barcode.ViewFinder;
import app.binding.InvoiceItemBinding;
import app.core2.AmountFormatter;
import storage.SecureStorage;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.GetListSalesInvoicesResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SalesInvoiceAdapter extends RecyclerView.Adapter {
	public static final SimpleDateFormat apiDateFormat;
	public static final SimpleDateFormat displayDateFormat;
	public final List<GetListSalesInvoicesResponse> invoices;
	public final SecureStorage languageApi;
	public final Function1<GetListSalesInvoicesResponse, Unit> onInvoiceClick;

	static {
		// A fixed US locale keeps parsing and the written digits independent of the device
		// language. apiDateFormat reads the month-first form with time, and displayDateFormat
		// writes day.month.year. ending in a dot.
		Locale locale = Locale.US;
		apiDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", locale);
		displayDateFormat = new SimpleDateFormat("dd.MM.yyyy.", locale);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		SalesInvoiceViewHolder holder = (SalesInvoiceViewHolder) viewHolder;
		Intrinsics.checkNotNullParameter(holder, "holder");
		GetListSalesInvoicesResponse response = SalesInvoiceAdapter.this.invoices.get(position);
		Intrinsics.checkNotNullParameter(response, "item");
		holder.invoice = response;
		String issueDate = response.getIssueDate();
		// The date views are filled from the issue date when present and cleared otherwise.
		if (issueDate != null) {
			// The reformatted text splits on dots into day, month and year at indices 0, 1 and 2,
			// plus an unused empty piece after the final dot. Only the month goes through
			// monthAbbreviation.
			String formatted = StringExtKt.reformatDate(issueDate, apiDateFormat, displayDateFormat);
			holder.binding.dayText.setText((CharSequence) StringsKt.split(formatted, new String[]{"."}, false, 0).get(0));
			((StyleableTextView) holder.binding.monthText).setText(StringExtKt.monthAbbreviation(StringsKt.split(formatted, new String[]{"."}, false, 0).get(1)));
			((StyleableTextView) holder.binding.yearText).setText((CharSequence) StringsKt.split(formatted, new String[]{"."}, false, 0).get(2));
		} else {
			// Holders are recycled, so without this clearing a row with no issue date would show
			// the date of the invoice bound before it.
			holder.binding.dayText.setText("");
			((StyleableTextView) holder.binding.monthText).setText("");
			((StyleableTextView) holder.binding.yearText).setText("");
		}
		TextView description = (StyleableTextView) holder.binding.descriptionText;
		GetListSalesInvoicesResponse invoice = holder.invoice;
		if (invoice == null) {
			Intrinsics.throwUninitializedPropertyAccessException("invoice");
			throw null;
		}
		description.setText(invoice.getBuyerName());
		TextView statusView = (StyleableTextView) holder.binding.numberText;
		GetListSalesInvoicesResponse statusInvoice = holder.invoice;
		if (statusInvoice == null) {
			Intrinsics.throwUninitializedPropertyAccessException("invoice");
			throw null;
		}
		String status = statusInvoice.getStatus();
		// Locale.ROOT lowercasing keeps the status key identical on every device locale. A missing
		// status looks up an empty key.
		statusView.setText(SalesInvoiceAdapter.this.languageApi.getText("Invoice.Statuses", status != null ? status.toLowerCase(Locale.ROOT) : ""));
		TextView amountView = (StyleableTextView) holder.binding.amountText;
		GetListSalesInvoicesResponse amountInvoice = holder.invoice;
		if (amountInvoice == null) {
			Intrinsics.throwUninitializedPropertyAccessException("invoice");
			throw null;
		}
		Double amount = amountInvoice.getAmount();
		// The amount arrives as a Double and goes through AmountFormatter. A null amount sets null
		// text, so the view is emptied rather than left stale.
		amountView.setText(amount != null ? AmountFormatter.format(amount) : null);
		TextView currencyView = (StyleableTextView) holder.binding.currencyText;
		GetListSalesInvoicesResponse currencyInvoice = holder.invoice;
		if (currencyInvoice == null) {
			Intrinsics.throwUninitializedPropertyAccessException("invoice");
			throw null;
		}
		currencyView.setText(currencyInvoice.getCurrency());
		TextView paymentStatus = (StyleableTextView) holder.binding.statusText;
		GetListSalesInvoicesResponse paidInvoice = holder.invoice;
		if (paidInvoice == null) {
			Intrinsics.throwUninitializedPropertyAccessException("invoice");
			throw null;
		}
		String colorHex;
		// Only a paid flag equal to true counts as paid; false and null both take the unpaid text
		// and color.
		if (Intrinsics.areEqual(paidInvoice.getPaid(), (Object) true)) {
			paymentStatus.setText(SalesInvoiceAdapter.this.languageApi.getText("Invoice.PaymentStatuses", "paid"));
			colorHex = "#52AE30";
		} else {
			paymentStatus.setText(SalesInvoiceAdapter.this.languageApi.getText("Invoice.PaymentStatuses", "unpaid"));
			colorHex = "#FF6600";
		}
		ViewFinder.applyColor(paymentStatus, colorHex);
	}

	public SalesInvoiceAdapter(SecureStorage languageApi, List<GetListSalesInvoicesResponse> invoices, Function1<GetListSalesInvoicesResponse, Unit> onInvoiceClick) {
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
		return new SalesInvoiceViewHolder(InvoiceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
	}

	public final class SalesInvoiceViewHolder extends RecyclerView.ViewHolder {
		public static final int defaultValue;
		public final InvoiceItemBinding binding;
		public GetListSalesInvoicesResponse invoice;

		static {
			defaultValue = 0;
		}

		public SalesInvoiceViewHolder(InvoiceItemBinding binding) {
			super(binding.getRootLayout());
			this.binding = binding;
			// The listener reads this.invoice at tap time, so it reports whatever onBindViewHolder
			// stored last for this holder.
			this.itemView.setOnClickListener(v -> SalesInvoiceAdapter.this.onInvoiceClick.invoke(this.invoice));
		}
	}
}
