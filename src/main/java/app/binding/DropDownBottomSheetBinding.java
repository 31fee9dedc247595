/*
 * Inflates a bottom sheet layout and binds its text input, the TextInputLayout around it and a
 * RecyclerView into one holder, failing at once if any required view is absent.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

public final class DropDownBottomSheetBinding {
  public final CoordinatorLayout rootView;

  public final TextInputEditText etSearch;

  public final RecyclerView recyclerView;

  public final TextInputLayout searchLayout;

  public DropDownBottomSheetBinding(CoordinatorLayout rootView,
      TextInputEditText etSearch, RecyclerView recyclerView,
      TextInputLayout searchLayout) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
  }

  public static DropDownBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Passing false keeps the view detached, so parent only supplies layout parameters and the
    // caller decides where the sheet is attached.
    View rootView = inflater.inflate(R.layout.outline_drop_down_bottom_sheet_dialog, parent, false);
    int id;
    // Each step assigns id before its lookup, so breaking out of this block leaves id on the first
    // missing view, which the exception below then names.
    missingId: {
      // This view must be present, but it is not kept in the binding.
      id = R.id.bottomSheet;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root class throws
      // ClassCastException.
      return new DropDownBottomSheetBinding((CoordinatorLayout) rootView, etSearch, recyclerView,
          searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
