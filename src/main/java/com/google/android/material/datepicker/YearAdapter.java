/*
 * Fills a RecyclerView with one clickable year per row for the calendar's year picker, covering
 * the year span of the calendar's constraints. Each position maps to a year by its offset from the
 * constraints' start year. Binding picks a style by precedence: plain first, then the current
 * year, then a year holding a selected day. A click moves the calendar to the same month in the
 * chosen year and switches it back to day selection.
 */
package com.google.android.material.datepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;

import java.util.Calendar;
import java.util.Locale;

public class YearAdapter extends RecyclerView.Adapter<YearAdapter.YearViewHolder> {

    public final MaterialCalendar<?> calendar;

    public YearAdapter(MaterialCalendar<?> materialCalendar) {
        this.calendar = materialCalendar;
    }

    @Override
    public YearViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        TextView textView = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_year, viewGroup, false);
        return new YearViewHolder(textView);

    }

    @Override
    public void onBindViewHolder(YearViewHolder viewHolder, int position) {

        int year = positionToYear(position);
        String descriptionFormat = viewHolder.yearText.getContext().getString(R.string.mtrl_picker_navigate_to_year_description);
        viewHolder.yearText.setText(String.format(Locale.getDefault(), "%d", year));
        viewHolder.yearText.setContentDescription(String.format(descriptionFormat, year));

        CalendarStyle dayStyles = calendar.getCalendarStyle();
        // This calendar is reused below as scratch for the selected days, so the today check must
        // run before the loop overwrites its time.
        Calendar today = UtcDates.getTodayCalendar();
        CalendarItemStyle styleToUse = dayStyles.year;
        if (today.get(Calendar.YEAR) == year) {
            styleToUse = dayStyles.todayYear;

        }
        // A year holding a selected day takes the selected style
        for (Long selectedDay : calendar.getDateSelector().getSelectedDays()) {
            today.setTimeInMillis(selectedDay);
            if (today.get(Calendar.YEAR) == year) {
                // This overrides the today style, so a current year that holds a selected day
                // shows as selected.
                styleToUse = dayStyles.selectedYear;
            }
        }
        styleToUse.styleItem(viewHolder.yearText);
        viewHolder.yearText.setOnClickListener(createClickListener(year));

    }

    @Override
    public int getItemCount() {
        // There is one row per year in the span, so this count and positionToYear together fix the
        // last year shown.
        return calendar.getCalendarConstraints().getYearSpan();
    }

    public final View.OnClickListener createClickListener(final int year) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This keeps the current month of the year but moves it to the chosen year, held
                // within the constraints, then returns to the day grid.
                Month month = Month.create(year, calendar.getCurrentMonth().month);
                CalendarConstraints constraints = calendar.getCalendarConstraints();
                // Example: if the calendar is on March and the range starts in June of the first
                // year, picking that first year lands on the June start month.
                if (month.compareTo(constraints.getStart()) < 0) {
                    month = constraints.getStart();
                } else if (month.compareTo(constraints.getEnd()) > 0) {
                    month = constraints.getEnd();
                }
                calendar.setCurrentMonth(month);
                calendar.setSelector(MaterialCalendar.CalendarSelector.DAY);
            }
        };

    }


    public int yearToPosition(int year) {
        return year - calendar.getCalendarConstraints().getStart().year;
    }

    /**
     * Example: with constraints starting at year Y, position 7 shows Y + 7, and yearToPosition(Y +
     * 7) returns 7.
     */
    public int positionToYear(int position) {
        return calendar.getCalendarConstraints().getStart().year + position;
    }

    public static class YearViewHolder extends RecyclerView.ViewHolder {
        public final TextView yearText;

        public YearViewHolder(TextView textView) {

            super(textView);
            this.yearText = textView;

        }
    }
}
