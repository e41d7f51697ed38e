/*
 * Shows a month grid that starts at January 2022 by giving a CalendarAdapter month 0 and year
 * 2022, and writes the adapter's month title above it. The adapter holds the shown month: the
 * previous and next buttons turn it there and then rewrite the title from it, so the title and the
 * grid stay on the same month.
 */
package com.daltevio.panjika;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The 2022 tab: a month grid that opens on January 2022, with buttons for the months around it.
 */
public class c2022Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_c2022, container, false);
        TextView titleText = view.findViewById(R.id.tittile);
        GridView calendarGridView = view.findViewById(R.id.calendarGridView);
        // Month 0 is January, the same numbering DateManager takes.
        CalendarAdapter mCalendarAdapter = new CalendarAdapter(getContext(), 0, 2022);
        calendarGridView.setAdapter(mCalendarAdapter);
        titleText.setText(mCalendarAdapter.getTitlemonth());

        view.findViewById(R.id.prevButton).setOnClickListener(v -> {
            mCalendarAdapter.prevMonth();
            titleText.setText(mCalendarAdapter.getTitlemonth());
        });
        view.findViewById(R.id.nextButton).setOnClickListener(v -> {
            mCalendarAdapter.nextMonth();
            titleText.setText(mCalendarAdapter.getTitlemonth());
        });
        return view;
    }
}
