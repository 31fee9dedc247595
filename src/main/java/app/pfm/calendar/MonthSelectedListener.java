package app.pfm.calendar;

import android.view.View;
import android.widget.AdapterView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import app.binding.ScreenBinding;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar.PfmCalendarFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineDropDownSpinner;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the month spinner text, the calendar page and the reminders in step each time a month is
 * picked.
 */
public final class MonthSelectedListener extends OutlineDropDownSpinner.OnItemSelectedListenerAdapter {
  public final PfmCalendarFragment calendarFragment;

  public final OutlineRoundedDropDownSpinner monthSpinner;

  public MonthSelectedListener(PfmCalendarFragment pfmCalendarFragment,
      OutlineRoundedDropDownSpinner outlineRoundedDropDownSpinner) {
    calendarFragment = pfmCalendarFragment;
    monthSpinner = outlineRoundedDropDownSpinner;
  }

  @Override
  public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    PfmCalendarFragment calendarFragment = this.calendarFragment;
    int defaultValue = PfmCalendarFragment.DEFAULT_VALUE;
    // The month is stored before getSelectedMonth is read below; the label and the calendar date
    // both come from that getter, not from position.
    calendarFragment.getViewModel().monthState.update(position, "selectedMonth");
    monthSpinner.setText((String) this.calendarFragment.getSelectedMonth().getLabel(), false);
    PfmCalendarFragment fragment = this.calendarFragment;
    ScreenBinding binding = fragment.binding;
    // With no binding the method ends here by throwing, so the calendar is not moved and reminders
    // are not reloaded.
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    ((MaterialCalendarView) binding.stepLayout).setCurrentDate(
        new CalendarDay(Integer.parseInt((String) fragment.getSelectedYear().getLabel()),
            Integer.parseInt((String) this.calendarFragment.getSelectedMonth().getValue()),
            1));
    PfmCalendarFragment.loadReminders(this.calendarFragment);
  }
}
