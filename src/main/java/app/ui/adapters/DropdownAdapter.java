/*
 * Supplies the rows of a dropdown whose element type depends on mode. Mode 0 shows
 * InvoiceFilterDropdownItem text, 1 shows a PfmTag value, and 2 shows the second element of a
 * Pair. Any other mode shows a TransactionAccount name with an optional sub-name. getView and
 * getDropDownView both delegate to createView, so the closed field and the open list render an
 * entry the same way. The constructor's mode must match the element type in values, because
 * createView casts each element by mode and a mismatch fails with ClassCastException when that row
 * is drawn.
 */
package app.ui.adapters;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;
import app.filter.FilterItemBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter.InvoiceFilterDropdownItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.PfmTag;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.TransactionFilterDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class DropdownAdapter extends ArrayAdapter {
	public final int mode;
	public final List values;

	public DropdownAdapter(Context context, int resource, final List values, final int mode) {
		super(context, resource, values);
		this.mode = mode;
		// Every case stores the same list; only the label in the null check differs. The final
		// field must be assigned on each path, so the assignment sits inside every case.
		switch (mode) {
			case 0: {

				Intrinsics.checkNotNullParameter(context, "ctx");
				Intrinsics.checkNotNullParameter(values, "values");
				this.values = values;
			} break;
			case 1: {

				Intrinsics.checkNotNullParameter(context, "ctx");
				Intrinsics.checkNotNullParameter(values, "values");
				this.values = values;
			} break;
			case 2: {

				Intrinsics.checkNotNullParameter(context, "ctx");
				Intrinsics.checkNotNullParameter(values, "data");
				this.values = values;
			} break;
			default: {

				Intrinsics.checkNotNullParameter(context, "ctx");
				Intrinsics.checkNotNullParameter(values, "values");
				this.values = values;
			}
		}
	}

	public final ConstraintLayout createView(ViewGroup parent, int position) {
		int mode = this.mode;
		switch (mode) {
			case 1: {
				FilterItemBinding binding = FilterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
				Object item = (this.values).get(position);
				PfmTag tag = (PfmTag) item;
				binding.text.setText(tag.getValue());
				ConstraintLayout root = binding.rootLayout;
				return root;
			}
			case 2: {
				View view = ViewInflater.inflate(parent, R.layout.forms_spinner_item_layout, parent, false);
				TextView nameView = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.name);
				// Mode 2 binds its layout by hand. If the name child is missing, the method throws
				// a NullPointerException that names that id.
				if (nameView == null) {
					String resourceName = view.getResources().getResourceName(R.id.name);
					throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
				}
				ConstraintLayout layout = (ConstraintLayout) view;
				Object item = (this.values).get(position);
				// In mode 2 the first element of each Pair is never read; only the second is
				// shown, as a CharSequence.
				nameView.setText((CharSequence) ((Pair) item).getSecond());
				return layout;
			}
			case 0: {
				FilterItemBinding binding = FilterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
				Object item = (this.values).get(position);
				InvoiceFilterDropdownItem dropdownItem = (InvoiceFilterDropdownItem) item;
				binding.text.setText(dropdownItem.getText());
				ConstraintLayout root = binding.rootLayout;
				return root;
			}
			default: {
				FilterItemBinding binding = FilterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
				Object item = (this.values).get(position);
				TransactionFilterDialog.TransactionAccount account = (TransactionFilterDialog.TransactionAccount) item;
				binding.text.setText(account.name);
				binding.subText.setText(account.subName);
				// GONE removes the sub-line from layout, so an account without a sub-name takes
				// one line of height instead of leaving a blank gap.
				binding.subText.setVisibility(account.subName == null ? View.GONE : View.VISIBLE);
				ConstraintLayout root = binding.rootLayout;
				return root;
			}
		}
	}

	@Override
	public final View getDropDownView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored in every mode, so each call inflates a new row rather than
		// reusing the one the list hands back.
		switch (this.mode) {
			case 1: {
				Intrinsics.checkNotNullParameter(parent, "parent");
				return createView(parent, position);
			}
			case 2: {
				Intrinsics.checkNotNullParameter(parent, "parent");
				return createView(parent, position);
			}
			case 0: {
				Intrinsics.checkNotNullParameter(parent, "parent");
				return createView(parent, position);
			}
			default: {
				Intrinsics.checkNotNullParameter(parent, "parent");
				return createView(parent, position);
			}
		}
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		switch (this.mode) {
			case 1: {
				Intrinsics.checkNotNullParameter(parent, "parent");
				return createView(parent, position);
			}
			case 2: {
				Intrinsics.checkNotNullParameter(parent, "parent");
				return createView(parent, position);
			}
			case 0: {
				Intrinsics.checkNotNullParameter(parent, "parent");
				return createView(parent, position);
			}
			default: {
				Intrinsics.checkNotNullParameter(parent, "parent");
				return createView(parent, position);
			}
		}
	}
}
