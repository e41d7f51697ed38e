/*
 * Shows one month of 2023 as a grid. The int extra "key" is taken as the month and passed, with
 * the fixed year 2023, into a CalendarAdapter. That adapter both fills the grid cells and supplies
 * the header text. Taps on a cell are handed back to the adapter's getdate by position.
 */
package com.daltevio.panjika;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Calendar2023 extends AppCompatActivity {

    private GridView calendarGridView;

    /**
     * カレンダー用アダプター
     */
    private CalendarAdapter mCalendarAdapter;
    private TextView titleText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar2023);

        // FLAG_SECURE keeps this window's content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        titleText = findViewById(R.id.tittile);
        int key=getIntent().getExtras().getInt("key");

        calendarGridView = findViewById(R.id.calendarGridView);

        mCalendarAdapter = new CalendarAdapter(Calendar2023.this,key,2023);

        calendarGridView.setAdapter(mCalendarAdapter);

        // This has to run after the adapter is built, because the title is read from the adapter's
        // month state.
        titleText.setText(mCalendarAdapter.getTitlemonth());

        calendarGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCalendarAdapter.getdate(position);
            }
        });
    }
}
