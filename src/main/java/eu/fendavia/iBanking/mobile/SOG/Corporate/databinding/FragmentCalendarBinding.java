/*
 * Binds the calendar screen's layout, which the caller must already have inflated, since only bind
 * is offered. bind looks up eight required ids in order and throws on the first absent one. It
 * then casts each found view to the constructor slot of the same index.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * The views of layout fragment_calendar that PfmCalendarFragment and its month listeners use.
 */
public final class FragmentCalendarBinding {
    public final ConstraintLayout root;
    public final StyleableImageButton backButton;
    public final OutlineRoundedDropDownSpinner yearDropdown;
    public final OutlineRoundedDropDownSpinner monthsDropdown;
    public final MaterialCalendarView calendarView;
    public final ProgressBar progressBar;
    public final ErrorView errorView;
    public final LinearLayout reminders;
    public final StyleableMaterialButton addReminder;

    /**
     * Public and unchecked: each view is stored as passed.
     */
    public FragmentCalendarBinding(ConstraintLayout root, StyleableImageButton backButton, OutlineRoundedDropDownSpinner yearDropdown, OutlineRoundedDropDownSpinner monthsDropdown, MaterialCalendarView calendarView, ProgressBar progressBar, ErrorView errorView, LinearLayout reminders, StyleableMaterialButton addReminder) {
        this.root = root;
        this.backButton = backButton;
        this.yearDropdown = yearDropdown;
        this.monthsDropdown = monthsDropdown;
        this.calendarView = calendarView;
        this.progressBar = progressBar;
        this.errorView = errorView;
        this.reminders = reminders;
        this.addReminder = addReminder;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static FragmentCalendarBinding bind(View root) {
        // Eight ids at indexes 0 to 7. For example, index 3 is calendar_view, read below as the
        // MaterialCalendarView, and index 6 is reminders, a LinearLayout.
        int[] ids = {R.id.back, R.id.year_dropdown, R.id.months_dropdown, R.id.calendar_view, R.id.progress_bar, R.id.error_view, R.id.reminders, R.id.add_reminder};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                // getResourceName puts the id's name in the message, so a layout lacking, say,
                // add_reminder fails with that name instead of leaving the field null.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // Casts run only after every lookup succeeds. A found view of another class throws
        // ClassCastException, and the root must be a ConstraintLayout.
        return new FragmentCalendarBinding((ConstraintLayout) root, (StyleableImageButton) views[0], (OutlineRoundedDropDownSpinner) views[1],
                (OutlineRoundedDropDownSpinner) views[2], (MaterialCalendarView) views[3], (ProgressBar) views[4], (ErrorView) views[5],
                (LinearLayout) views[6], (StyleableMaterialButton) views[7]);
    }
}
