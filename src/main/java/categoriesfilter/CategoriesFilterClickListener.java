/*
 * Handles a click in the categories filter dialog. Action 0 only closes the dialog; any other
 * action checks the chosen date span against the dialog's month limit. If the span fits, the
 * dialog's own CategoriesFilter is changed in place, passed to the optional onFilterApplied
 * callback, and the dialog is dismissed. If it does not fit, a translated error message is shown
 * and the dialog stays open.
 */
package categoriesfilter;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.binding.CategoriesFilterDialogBinding;
import kotlin.collections.CollectionsKt;

import pfm.views.CategoryItem;

import dialogs.DialogHelper;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.dialog.CategoriesFilterDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model.CategoriesFilter;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.LocalDateTime;
import org.joda.time.Months;

import kotlin.Unit;

public final class CategoriesFilterClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 closes the dialog, and any other value validates and applies
     * the filter.
     */
    public final int action;
    public final CategoriesFilterDialog dialog;

    public CategoriesFilterClickListener(CategoriesFilterDialog categoriesFilterDialog, int action) {
        this.action = action;
        this.dialog = categoriesFilterDialog;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            // dismissAllowingStateLoss lets the close go through even after the host's state has
            // been saved, where a plain dismiss would throw.
            dialog.dismissAllowingStateLoss();
            return;
        }
        CategoriesFilterDialog filterDialog = dialog;
        Calendar fromCalendar = filterDialog.getFromDateCalendar();
        CategoriesFilterDialogBinding binding = filterDialog.getBinding();
        // If the end field cannot be parsed, instance keeps the current time, so the check runs
        // against today.
        Date toDate = StringExtKt.toDate(binding.toDateField.getText(), "dd/MM/yyyy");
        Calendar instance = Calendar.getInstance();
        if (toDate != null) {
            instance.setTime(toDate);
        }
        // Calendar fields 1, 2 and 5 are year, zero-based month (hence the +1) and day of month.
        // Both ends get the same 09:00 time, so only whole calendar months are counted.
        int months = Months.monthsBetween(LocalDateTime.parse(fromCalendar.get(1) + "-" + (fromCalendar.get(2) + 1) + "-" + fromCalendar.get(5) + "T09:00:00"), LocalDateTime.parse(instance.get(1) + "-" + (instance.get(2) + 1) + "-" + instance.get(5) + "T09:00:00")).getMonths();
        // At the month limit, an end day later in the month than the start day counts as one more month
        boolean withinLimit = months + (months == filterDialog.getData().getMaxMonthDifference() && fromCalendar.get(5) - instance.get(5) < 0 ? 1 : 0) <= filterDialog.getData().getMaxMonthDifference();
        // Example with a limit of 3: 10 Jan to 15 Apr gives 3 months plus 1 for the later day, so
        // 4, which fails. 10 Jan to 10 Apr stays at 3 and passes.
        if (withinLimit) {
            // The stored start date comes from the text field, while the check above used
            // getFromDateCalendar. A field that cannot be parsed leaves the previous date in
            // place.
            Date fromDate = StringExtKt.toDate(filterDialog.getBinding().fromDateField.getText(), "dd/MM/yyyy");
            if (fromDate != null) {
                filterDialog.getData().setFromDate(fromDate);
            }
            Date selectedToDate = StringExtKt.toDate(filterDialog.getBinding().toDateField.getText(), "dd/MM/yyyy");
            if (selectedToDate != null) {
                filterDialog.getData().setToDate(selectedToDate);
            }
            CategoriesFilter categoriesFilter = filterDialog.getData();
            ArrayList<CategoryItem> categoryItems = filterDialog.getCategoryItems();
            ArrayList<CategoryItem> selectedItems = new ArrayList<>();
            for (CategoryItem item : categoryItems) {
                if (item.binding.switchButton.isChecked()) {
                    selectedItems.add(item);
                }
            }
            // The capacity equals the number of checked items. A missing product id becomes -1,
            // and a non-numeric one makes parseInt throw.
            ArrayList<Integer> categoryIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedItems, 10));
            for (CategoryItem item : selectedItems) {
                String id = item.getData().getProductID();
                categoryIds.add(Integer.valueOf(id != null ? Integer.parseInt(id) : -1));
            }
            categoriesFilter.setProducts(categoryIds);
            String tagId = "";
            // A tag id of -1 (the hint entry) means no tag, and it is sent as an empty string.
            if (filterDialog.getSelectedTag().getTagId() != -1L) {
                tagId = String.valueOf(filterDialog.getSelectedTag().getTagId());
            }
            filterDialog.getData().setTagId(tagId);
            // The code of the selected transaction type must be numeric text, or parseInt throws
            // before the callback runs.
            filterDialog.getData().setTransactionType(Integer.parseInt(filterDialog.getSelectedTransactionType().code));
            // The filter has already been changed in place, so the callback receives the same
            // object the dialog keeps.
            Function1<CategoriesFilter, Unit> filterChanged = filterDialog.getOnFilterApplied();
            if (filterChanged != null) {
                filterChanged.invoke(filterDialog.getData());
            }
            filterDialog.dismiss();
        } else {
            // The one-element array is the varargs argument of String.format, which fills the
            // month limit into the message.
            DialogHelper.showMessage(filterDialog, filterDialog.getSecureStorage().translate("PfmCategories", "filterMaxDateDifferenceMessageTitle"), String.format(filterDialog.getSecureStorage().translate("TransactionFilter", "maxMonthDifferenceErrorMessage"), Arrays.copyOf(new Object[]{Integer.valueOf(filterDialog.getData().getMaxMonthDifference())}, 1)), filterDialog.getSecureStorage().translate("General", "ok"));
        }
    }
}
