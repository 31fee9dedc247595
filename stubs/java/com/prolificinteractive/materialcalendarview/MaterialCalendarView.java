// Stand-in for material-calendarview's MaterialCalendarView (the 2.x API; no registry serves it):
// a plain renderer that lays out the current month as rows of day cells under the week-day labels,
// selects the day tapped (within the minimum and maximum dates) and applies the decorators to the
// cells. Only the members the app calls.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MaterialCalendarView extends LinearLayout {
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private WeekDayFormatter weekDayFormatter;
    private OnDateSelectedListener listener;
    private CalendarDay currentDate;
    private CalendarDay selectedDate;
    private CalendarDay minimumDate;
    private CalendarDay maximumDate;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar today = Calendar.getInstance();
        currentDate = CalendarDay.from(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, 1);
        render();
    }

    /**
     * This stub has no title bar or arrows, so the call does nothing, while the library shows or
     * hides its month title and arrows.
     */
    public void setTopbarVisible(boolean visible) { }

    /**
     * This stub shows one month and never pages, while the library turns swiping between months on
     * or off.
     */
    public void setPagingEnabled(boolean enabled) { }

    public void setWeekDayFormatter(WeekDayFormatter formatter) {
        weekDayFormatter = formatter;
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public StateBuilder state() {
        return new StateBuilder();
    }

    public void setCurrentDate(CalendarDay day) {
        currentDate = CalendarDay.from(day.getYear(), day.getMonth(), 1);
        render();
    }

    public CalendarDay getCurrentDate() { return currentDate; }

    public CalendarDay getSelectedDate() { return selectedDate; }

    public void setSelectedDate(CalendarDay day) {
        selectedDate = day;
        render();
    }

    public void setDateSelected(CalendarDay day, boolean selected) {
        if (selected) selectedDate = day;
        else if (day != null && day.equals(selectedDate)) selectedDate = null;
        render();
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        render();
    }

    public void removeDecorators() {
        decorators.clear();
        render();
    }

    private boolean enabled(CalendarDay day) {
        return (minimumDate == null || key(day) >= key(minimumDate)) && (maximumDate == null || key(day) <= key(maximumDate));
    }

    private static int key(CalendarDay d) { return (d.getYear() * 100 + d.getMonth()) * 100 + d.getDay(); }

    /** One row of week-day labels (Monday first), then the month's weeks. */
    private void render() {
        removeAllViews();
        LinearLayout header = new LinearLayout(getContext());
        // With no formatter, this stub leaves the labels empty, while the library shows short
        // week-day names by default.
        for (int i = 0; i < 7; i++) header.addView(cell(weekDayFormatter == null ? "" : weekDayFormatter.format(i)));
        addView(header);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(currentDate.getYear(), currentDate.getMonth() - 1, 1);
        // This stub always puts Monday in column 0: Sunday (1) gives (1 + 5) % 7 = 6, the last
        // column. The library starts the week on the locale's first day unless one is set.
        int offset = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int i = 0; i < offset + days; i++) {
            if (i % 7 == 0) { row = new LinearLayout(getContext()); addView(row); }
            if (i < offset) { row.addView(cell("")); continue; }
            final CalendarDay day = CalendarDay.from(currentDate.getYear(), currentDate.getMonth(), i - offset + 1);
            TextView view = cell(String.valueOf(day.getDay()));
            view.setSelected(day.equals(selectedDate));
            view.setEnabled(enabled(day));
            decorate(view, day);
            view.setOnClickListener(v -> {
                if (!enabled(day)) return;
                selectedDate = day;
                render();
                if (listener != null) listener.onDateSelected(this, day, true);
            });
            row.addView(view);
        }
    }

    private void decorate(TextView view, CalendarDay day) {
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) decorator.decorate(facade);
        }
        if (facade.getBackgroundDrawable() != null) view.setBackground(facade.getBackgroundDrawable());
        if (!facade.getSpans().isEmpty()) {
            SpannableString text = new SpannableString(view.getText());
            for (Object span : facade.getSpans()) text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(text);
        }
    }

    private TextView cell(CharSequence text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return view;
    }

    /** The bounds of the selectable dates. */
    public class StateBuilder {
        private CalendarDay min = minimumDate;
        private CalendarDay max = maximumDate;

        public StateBuilder edit() { return this; }

        public StateBuilder setMinimumDate(CalendarDay day) { min = day; return this; }

        public StateBuilder setMaximumDate(CalendarDay day) { max = day; return this; }

        public void commit() {
            minimumDate = min;
            maximumDate = max;
            render();
        }
    }
}
