/*
 * Shows card turnover items in a RecyclerView, one row per entry of items. onCreateViewHolder
 * inflates the row layout and looks up each required child view, then builds a
 * CardTurnoverItemBinding or throws with the ID of the first absent view. onBindViewHolder fills
 * the row from the item at its position: the description, a day, month and year split out of the
 * reformatted value date, a signed amount styled by its sign, and a currency code looked up in
 * currencies. Each holder remembers its bound item, so a row click reports that item to
 * itemClickListener.
 */
package app.cards.turnover;

import androidx.viewbinding.ViewBindings;
import parcel.ParcelWriter;

import app.barcode.ViewInflater;
import app.binding.CardTurnoverItemBinding;
import app.core2.AmountFormatter;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.format.DateFormats;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardTurnoverItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCurrencyCodeCodebookResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CardTurnoverAdapter extends RecyclerView.Adapter
{
	public final List<CardTurnoverItem> items;
	public final List<GetCurrencyCodeCodebookResponse> currencies;
	public final Function2<View, CardTurnoverItem, Unit> itemClickListener;
	
	public CardTurnoverAdapter(List<CardTurnoverItem>        cardTurnoverItems,
	                           List<GetCurrencyCodeCodebookResponse> currencies,
	                           Function2<View, CardTurnoverItem, Unit> itemClickListener)
	{
		this.items             = cardTurnoverItems;
		this.currencies        = currencies;
		this.itemClickListener = itemClickListener;
	}
	
	@Override
	public final int
	getItemCount()
	{
		final int count = items.size();
		
		return count;
	}
	
	@Override
	public final RecyclerView.ViewHolder
	onCreateViewHolder(ViewGroup parent, int viewType)
	{
		Intrinsics.checkNotNullParameter(parent, "parent");
		int            layoutResId  = R.layout.card_turnover_item_layout;
		View           layoutView   = ViewInflater.inflate(parent, layoutResId, parent, false);
		// missingId is moved to each ID just before that view is looked up, so when a lookup fails
		// the ID still names the view that was absent.
		int            missingId    = R.id.amount;
		StyleableTextView amountView = (StyleableTextView) ViewBindings.findChildViewById(layoutView, R.id.amount);
		
		if (amountView != null)
		{
			missingId = R.id.currency;
			StyleableTextView currencyView = (StyleableTextView) ViewBindings.findChildViewById(layoutView, R.id.currency);
			
			if (currencyView != null)
			{
				missingId = R.id.date_icon;
				
				// date_icon is only checked for presence; it is not passed to the binding.
				if ((ConstraintLayout) ViewBindings.findChildViewById(layoutView, R.id.date_icon) != null)
				{
					missingId = R.id.date_icon_day;
					StyleableTextView dayView = (StyleableTextView) ViewBindings.findChildViewById(layoutView, R.id.date_icon_day);
					
					if (dayView != null)
					{
						missingId = R.id.date_icon_month;
						StyleableTextView monthView = (StyleableTextView) ViewBindings.findChildViewById(layoutView, R.id.date_icon_month);
						
						if (monthView != null)
						{
							missingId = R.id.date_icon_year;
							StyleableTextView yearView = (StyleableTextView) ViewBindings.findChildViewById(layoutView, R.id.date_icon_year);
							
							if (yearView != null)
							{
								missingId = R.id.description;
								StyleableTextView descriptionView = (StyleableTextView) ViewBindings.findChildViewById(layoutView, R.id.description);
								
								if (descriptionView != null)
								{
									// The inflated root must be a ConstraintLayout, or this cast
									// throws.
									ConstraintLayout rootLayout = (ConstraintLayout) layoutView;
									CardTurnoverItemBinding binding = new CardTurnoverItemBinding(rootLayout,
									                                                              amountView,
									                                                              currencyView,
									                                                              dayView,
									                                                              monthView,
									                                                              yearView,
									                                                              descriptionView,
									                                                              0);
									
									return new CardTurnoverViewHolder(binding);
								}
							}
						}
					}
				}
			}
		}
		
		// Reached only when a lookup returned null; the resource name of that ID goes into the
		// message.
		String message = "Missing required view with ID: ".concat(layoutView.getResources().getResourceName(missingId));
		throw new NullPointerException(message);
	}
	
	@Override
	public final void
	onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		CardTurnoverViewHolder cardTurnoverViewHolder = (CardTurnoverViewHolder) holder;
		Intrinsics.checkNotNullParameter(cardTurnoverViewHolder, "holder");
		CardTurnoverItem cardTurnoverItem = items.get(position);
		Intrinsics.checkNotNullParameter(cardTurnoverItem, "item");
		// Holders are reused across positions, so the item is replaced on every bind to keep the
		// click listener reporting the row now shown.
		cardTurnoverViewHolder.item = cardTurnoverItem;
		StyleableTextView descriptionTextView = cardTurnoverViewHolder.binding.description;
		descriptionTextView.setText(cardTurnoverItem.getDescription());
		String valueDate           = cardTurnoverItem.getValueDate();
		String reformattedDate     = StringExtKt.reformatDate(valueDate, DateFormats.dateTimeFormat, DateFormats.dateFormat);
		String[] dateComponents    = new String[] {"."};
		// The reformatted date must hold at least three parts separated by '.'. Part 0 is the day,
		// part 1 is the month, which is passed to monthAbbreviation, and part 2 is the year. Fewer
		// parts throw IndexOutOfBoundsException. The same split is repeated below for the month
		// and the year.
		List<String> dateParts     = StringsKt.split(reformattedDate, dateComponents, false, 0);
		int day = 0;
		String dayOfMonth = dateParts.get(day);
		cardTurnoverViewHolder.binding.dateIconDay.setText(dayOfMonth);
		StyleableTextView monthTextView = cardTurnoverViewHolder.binding.dateIconMonth;
		int month = 1;
		String monthPart = StringsKt.split(reformattedDate,
		                       dateComponents, false, 0)
		   .get(month);
		String formattedMonth = StringExtKt.monthAbbreviation(monthPart);
		monthTextView.setText(formattedMonth);
		StyleableTextView yearTextView = cardTurnoverViewHolder.binding.dateIconYear;
		int year = 2;
		String yearPart = StringsKt.split(reformattedDate,
		                       dateComponents, false, 0)
		   .get(year);
		yearTextView.setText(yearPart);
		StyleableTextView amountTextView  = cardTurnoverViewHolder.binding.amount;
		Double debitAmount    = cardTurnoverItem.getDebitAmount();
		Double creditAmount   = cardTurnoverItem.getCreditAmount();
		// A debit counts as zero only when it is present and exactly 0.0. In that case the credit
		// amount is shown without a sign; otherwise the debit is shown with a leading minus. For
		// example, debit 0.0 with credit 12.5 shows the formatted 12.5, while debit 7.0 shows '-'
		// before the formatted 7.0.
		boolean isDebitZero   = debitAmount != null && debitAmount == 0.0;
		String formattedAmount;
		
		if (isDebitZero)
		{
			formattedAmount = AmountFormatter.formatAmount(creditAmount);
		}
		else
		{
			String negativeSign = "-";
			formattedAmount = ParcelWriter.concat(negativeSign,
			                                       AmountFormatter.formatAmount(debitAmount));
		}
		
		amountTextView.setText(formattedAmount);
		// The style is chosen from the text just set, not from the amounts: text starting with '-'
		// gets CardTurnoverAmountTextStyle, and anything else gets the income style.
		boolean startsWithNegative = StringsKt.startsWith(cardTurnoverViewHolder.binding.amount.getText(), "-", false);
		StyleableTextView amountViewToStyle = cardTurnoverViewHolder.binding.amount;
		String style;
		
		if (startsWithNegative)
		{
			style = "StyleableTextView.CardTurnoverAmountTextStyle";
		}
		else
		{
			style = "StyleableTextView.CardTurnoverIncomeAmountTextStyle";
		}
		
		amountViewToStyle.setStyle(style);
		StyleableTextView currencyTextView = cardTurnoverViewHolder.binding.currency;
		CardTurnoverItem turnoverItem = cardTurnoverViewHolder.item;
		
		// item was assigned earlier in this same call, so this branch only guards the field read.
		if (turnoverItem == null)
		{
			Intrinsics.throwUninitializedPropertyAccessException("cardTurnoverItem");
			throw null;
		}
		
		Integer currencyCode          = null;
		String currencyCodeString = turnoverItem.getCurrencyCode();
		
		if (currencyCodeString != null)
		{
			// A non-numeric currency code makes parseInt throw NumberFormatException.
			currencyCode = Integer.parseInt(currencyCodeString);
		}
		
		List<GetCurrencyCodeCodebookResponse> currencyList = currencies;
		GetCurrencyCodeCodebookResponse matchingCurrency = null;
		
		// The first currency whose numeric code equals the parsed code as text wins. When the item
		// has no code, the text compared is "null".
		for (GetCurrencyCodeCodebookResponse currency : currencyList)
		{
			String numericCode = currency.getCurrencyCodeNumeric();
			String codeString        = String.valueOf(currencyCode);
			boolean isMatch    = Intrinsics.areEqual(numericCode, codeString);
			
			if (isMatch)
			{
				matchingCurrency = currency;
				break;
			}
		}
		
		String currencyCodeText;
		
		// If there is no match, or the match's getCurrencyCode is null, the currency view is set
		// to an empty string.
		if (matchingCurrency != null && matchingCurrency.getCurrencyCode() != null)
		{
			currencyCodeText = matchingCurrency.getCurrencyCode();
		}
		else
		{
			currencyCodeText = "";
		}
		
		currencyTextView.setText(currencyCodeText);
	}
	
	/**
	 * Holds the views of one card turnover row.
	 */
	public final
	class CardTurnoverViewHolder extends RecyclerView.ViewHolder
	{
		
		public final CardTurnoverItemBinding binding;
		
		public static final int DEFAULT_VIEW_TYPE = 0;
		
		/**
		 * Item currently bound to this holder.
		 */
		public CardTurnoverItem item;
		
		/**
		 * The click listener is set once per holder and reads item at click time, so it reports
		 * whatever was bound last; a click before any bind passes null.
		 */
		public CardTurnoverViewHolder(CardTurnoverItemBinding binding)
		{
			super(binding.getRoot());
			this.binding = binding;
			itemView.setOnClickListener(v -> CardTurnoverAdapter.this.itemClickListener.invoke(this.itemView, this.item));
		}
		
		
	}
	
}
