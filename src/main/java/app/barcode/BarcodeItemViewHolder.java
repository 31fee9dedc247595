/*
 * Holds six untyped slots whose contents depend on the variant number set at construction. inflate
 * builds a variant 7 holder from a freshly inflated self_administration_item row. bind builds a
 * variant 0 holder from a statement row that is already inflated. The six-argument constructor
 * fills variant 8 with a reflected class, a Koin qualifier, two Function0 callbacks, a
 * ViewModelStore and a SavedStateRegistryOwner. getRoot reads only the rootView slot, while
 * BarcodeTimestamps reads all six slots as Long values, so a holder passed there must carry Longs.
 */
package app.barcode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelStore;

import androidx.viewbinding.ViewBindings;
import app.reflect.types.ReflectProperty;
import androidx.savedstate.SavedStateRegistryOwner;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class BarcodeItemViewHolder {
	// Selects what the six slots hold: bound views or view-model parameters.
	public final int variant;
	/**
	 * The six slots are public and mutable; the int constructor leaves them all null for callers
	 * to fill.
	 */
	public java.lang.Object icon;
	public java.lang.Object isOwner;
	public java.lang.Object itemName;
	public java.lang.Object itemNumber;
	public java.lang.Object itemSwitch;
	public java.lang.Object rootView;

	public BarcodeItemViewHolder(ReflectProperty clazz, Qualifier qualifier, Function0 isOwner, Function0 itemName, ViewModelStore viewModelStore, SavedStateRegistryOwner owner) {
		this.variant = 8;
		// Only clazz and viewModelStore are checked; a null in either throws NullPointerException
		// naming the parameter, while qualifier, both callbacks and owner may be null.
		Intrinsics.checkNotNullParameter(clazz, "clazz");
		Intrinsics.checkNotNullParameter(viewModelStore, "viewModelStore");
		this.rootView = clazz;
		this.icon = qualifier;
		this.isOwner = isOwner;
		this.itemName = itemName;
		// viewModelStore goes into itemNumber and owner into itemSwitch, so readers must follow
		// this mapping rather than the slot names.
		this.itemNumber = viewModelStore;
		this.itemSwitch = owner;
	}

	public BarcodeItemViewHolder(int variant) {
		this.variant = variant;
	}

	public static BarcodeItemViewHolder inflate(LayoutInflater inflater, ViewGroup parent) {
		// attachToRoot is false, so the row takes layout params from parent but the caller must
		// add it to a parent itself.
		final View itemView = inflater.inflate(R.layout.self_administration_item, parent, false);
		// viewId always holds the ID being looked up, so the exception below names the first
		// missing view; the icon ID comes from the library R class, the rest from the app's.
		int viewId = com.karumi.dexter.R.id.icon;
		StyleableImageView icon = (StyleableImageView) ViewBindings.findChildViewById(itemView, com.karumi.dexter.R.id.icon);
		if (icon != null) {
			viewId = R.id.is_owner;
			StyleableTextView isOwner = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.is_owner);
			if (isOwner != null) {
				viewId = R.id.item_name;
				StyleableTextView itemName = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.item_name);
				if (itemName != null) {
					viewId = R.id.item_number;
					StyleableTextView itemNumber = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.item_number);
					if (itemNumber != null) {
						viewId = R.id.item_switch;
						SwitchCompat itemSwitch = (SwitchCompat) ViewBindings.findChildViewById(itemView, R.id.item_switch);
						if (itemSwitch != null) {
							return new BarcodeItemViewHolder((ConstraintLayout) itemView, icon, isOwner, itemName, itemNumber, itemSwitch, 7);
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(viewId)));
	}

	/**
	 * All three branches return the same cast of rootView, so the variant does not change the
	 * result.
	 */
	public final ConstraintLayout getRoot() {
		switch (this.variant) {
			case 2:
				return (ConstraintLayout) this.rootView;
			case 3:
				return (ConstraintLayout) this.rootView;
			default:
				return (ConstraintLayout) this.rootView;
		}
	}

	public BarcodeItemViewHolder(ViewGroup rootView, View icon, View isOwner, View itemName, View itemNumber, View itemSwitch, int variant) {
		this.variant = variant;
		this.rootView = rootView;
		this.icon = icon;
		this.isOwner = isOwner;
		this.itemName = itemName;
		this.itemNumber = itemNumber;
		this.itemSwitch = itemSwitch;
	}
	/** Binds account_statements_item_layout: the statement's number label, account and date in itemSwitch, itemNumber and itemName. */
	public static BarcodeItemViewHolder bind(View itemView) {
		int viewId = R.id.account_statements_item_number_label;
		StyleableTextView numberLabel = (StyleableTextView) ViewBindings.findChildViewById(itemView, viewId);
		if (numberLabel != null) {
			viewId = R.id.account_statements_item_account;
			StyleableTextView account = (StyleableTextView) ViewBindings.findChildViewById(itemView, viewId);
			if (account != null) {
				viewId = R.id.account_statements_item_date;
				StyleableTextView date = (StyleableTextView) ViewBindings.findChildViewById(itemView, viewId);
				if (date != null) {
					// icon and isOwner stay null, and itemView is cast to ConstraintLayout, so a
					// layout with a different root type throws ClassCastException.
					return new BarcodeItemViewHolder((ConstraintLayout) itemView, null, null, date, account, numberLabel, 0);
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(viewId)));
	}
}
