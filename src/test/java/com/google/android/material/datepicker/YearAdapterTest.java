/*
 * Tests the Material date picker's YearAdapter against a live MaterialCalendar fragment. Setup
 * adds the fragment to a themed FragmentActivity, and each test binds fresh holders straight
 * through the adapter into a detached RecyclerView. The checks cover the year count and labels,
 * the selected year's separate styling, and how clicking a year moves the calendar to that year,
 * clamped to the constraints, and switches it to the day view. Month.create takes zero-based
 * months, so (2003, 1) is February.
 */
package com.google.android.material.datepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class YearAdapterTest {

    private MaterialCalendar<Long> calendar;
    private YearAdapter adapter;
    private RecyclerView parent;

    /** April 2000 to January 2010, open at February 2003, with a day of 2005 selected. */
    @Before
    public void showCalendar() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // Set before setup() so the activity is created with a MaterialComponents theme, which the
        // calendar's views need in order to inflate.
        controller.get().setTheme(R.style.Theme_MaterialComponents_Light);
        FragmentActivity activity = controller.setup().get();
        SingleDateSelector selector = new SingleDateSelector();
        selector.select(Month.create(2005, 2).timeInMillis);
        CalendarConstraints constraints = new CalendarConstraints.Builder()
                .setStart(Month.create(2000, 3).timeInMillis)
                .setEnd(Month.create(2010, 0).timeInMillis)
                .setOpenAt(Month.create(2003, 1).timeInMillis)
                .build();
        calendar = MaterialCalendar.newInstance(selector,
                R.style.ThemeOverlay_MaterialComponents_MaterialCalendar, constraints);
        // commitNow attaches the fragment at once, so its view and context exist before the
        // adapter is built.
        activity.getSupportFragmentManager().beginTransaction().add(calendar, "calendar").commitNow();
        adapter = new YearAdapter(calendar);
        // Serves only as a parent for inflation; it is never attached to a window.
        parent = new RecyclerView(calendar.getContext());
        parent.setLayoutManager(new LinearLayoutManager(calendar.getContext()));
    }

    private YearAdapter.YearViewHolder bind(int position) {
        // Each call makes a new holder with view type 0 and binds it at the given position.
        YearAdapter.YearViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void showsOneYearPerPositionAndStylesTheSelectedYearApart() {
        // One item per year from 2000 to 2010 inclusive: 11 in all.
        assertEquals(11, adapter.getItemCount());
        YearAdapter.YearViewHolder plain = bind(3);
        assertEquals("2003", plain.yearText.getText().toString());
        assertEquals("Navigate to year 2003", plain.yearText.getContentDescription().toString());
        // Position 5 is 2005, the selected year, so its text color differs from that of 2003.
        assertNotEquals(plain.yearText.getCurrentTextColor(), bind(5).yearText.getCurrentTextColor());
    }

    @Test
    public void clickMovesToThatYearInTheSameMonthAndShowsTheDays() {
        // Starting in the year view lets the test observe the switch to the day view at the end.
        calendar.setSelector(MaterialCalendar.CalendarSelector.YEAR);
        bind(7).yearText.performClick();
        // The month, February, is kept while the year changes to 2007.
        assertEquals(Month.create(2007, 1), calendar.getCurrentMonth());
        // February 2000 is before the constraints' start and April 2010 after their end.
        bind(0).yearText.performClick();
        assertEquals(Month.create(2000, 3), calendar.getCurrentMonth());
        bind(10).yearText.performClick();
        assertEquals(Month.create(2010, 0), calendar.getCurrentMonth());
        View view = calendar.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.mtrl_calendar_day_selector_frame).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.mtrl_calendar_year_selector_frame).getVisibility());
    }
}
