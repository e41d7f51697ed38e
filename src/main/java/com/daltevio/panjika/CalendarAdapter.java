/*
 * Backs a month grid. The constructor asks a DateManager for the Dates to show; getCount uses the
 * size of that list, and getView turns each Date into a cell. For each cell, getView looks the day
 * up in the bundled SQLite database through SqlLiteDbHelper to get the text for dateText.
 * nextMonth and prevMonth move the same DateManager and reload the list before notifying the grid,
 * so getView, getdate and both title methods read one shared month state. getTitlemonth turns that
 * month into a two-line heading in Bengali script.
 */
package com.daltevio.panjika;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * カレンダーの１ページは全て含めるアダプター
 */
public class CalendarAdapter extends BaseAdapter{

    /**
     * コンテキスト
     */
    private Context mContext;

    /**
     * LayoutInflater
     */
    private LayoutInflater mLayoutInflater;

    /**
     * 表示する年月の情報を保持するDateManager
     */
    private DateManager mDateManager;
    /**
     * Holds the cells in grid order. The position argument of getView and getdate indexes this
     * list, and its size is the cell count.
     */
    private List<Date> dateArray = new ArrayList<Date>();
    private SqlLiteDbHelper mdHelper;
    /**
     * Holds the rows from the most recent getListPanchang call; only element 0 is read.
     */
    private List<panchangmodel> panchanglist;


    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param month 表示する月
     * @param year 表示する年
     */
    public CalendarAdapter(Context context, int month, int year){
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        // month and year go straight to DateManager; Calendar2023 passes the month from its intent
        // extra and the year 2023.
        mDateManager = new DateManager(month,year);
        dateArray = mDateManager.getDays();

    }

    @Override
    public int getCount() {
        return dateArray.size();
    }

    @Override
    public Object getItem(int position) {
        // Cells are driven by position alone, so no item object or stable id is provided.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and looked up only for a new cell; a recycled view reuses its tagged
        // holder. Every text, colour and visibility set below must therefore be set again for each
        // position.
        if(convertView == null){
            convertView = mLayoutInflater.inflate(R.layout.item_calendar_grid,null);
            holder = new ViewHolder();
            holder.dateText = convertView.findViewById(R.id.dateText);
            holder.text1 = convertView.findViewById(R.id.text1);
            holder.paksh = convertView.findViewById(R.id.newpaksh);
            holder.festival = convertView.findViewById(R.id.festival);
            holder.text2 = convertView.findViewById(R.id.text2);
            holder.ratriyadays = convertView.findViewById(R.id.rastiyaday);
            holder.layoutcontainer = convertView.findViewById(R.id.ll_ad_container);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        //------------
        //セルの設定
        //------------
        int oneDp = (int) mContext.getResources().getDisplayMetrics().density;

        // density is pixels per dp, so oneDp is 1dp in pixels. Width is a seventh of the grid
        // minus 1dp. Height splits the grid over the weeks minus a 1dp gap each. Example:
        // 1080x1500 px, density 3, 6 weeks gives 151 x 247.
        convertView.setLayoutParams(new AbsListView.LayoutParams(parent.getWidth() / 7 - oneDp
                , (parent.getHeight() - (oneDp * mDateManager.getWeeks())) / mDateManager.getWeeks()));
        // Pattern "d" gives the Gregorian day without padding, e.g. 5 for the fifth.
        SimpleDateFormat ft = new SimpleDateFormat ("d", Locale.US);
        holder.ratriyadays.setText(ft.format(dateArray.get(position)));
        // A recycled cell may come from a padding day, which hid this text.
        holder.ratriyadays.setVisibility(View.VISIBLE);
        //日曜・土曜の色分け
        int dayOfWeek = mDateManager.getDayOfWeek(dateArray.get(position));
        // Weekdays stay black, Saturday is blue and Sunday red. The switch compares against
        // Calendar's day constants, so getDayOfWeek must return values in that form for the
        // colours to apply.
        int textColor = Color.BLACK;
        switch (dayOfWeek){
            case Calendar.SATURDAY:
                textColor = Color.BLUE;
                break;
            case Calendar.SUNDAY:
                textColor = Color.RED;
                break;
            default:
                break;
        }
        holder.dateText.setTextColor(textColor);
        // This is the lookup key: day and month unpadded, then a two-digit year. For example, 5
        // March 2023 gives "5-3-23", and it must match the text in the date column exactly.
        SimpleDateFormat dff = new SimpleDateFormat("d-M-yy", Locale.US);
        String dd = dff.format(dateArray.get(position));


        mdHelper = new SqlLiteDbHelper(mContext);
        // Opening once copies the asset when the database file is missing, so the readable
        // database used by getListPanchang exists; the handle is closed straight away.
        mdHelper.openDataBase().close();
        // Any failure, such as no row matching dd, leaves a dash in the cell.
        try {
            panchanglist = mdHelper.getListPanchang(dd);
            holder.dateText.setText(panchanglist.get(0).getOdiadate());
        }catch (Exception e){
            holder.dateText.setText("-");

        }

        // Today's cell gets a red background and white text. Every other cell is reset to white,
        // because a recycled view may still carry the red.
        if (mDateManager.isCurrentday(dateArray.get(position))){
            convertView.setBackgroundColor(Color.RED);
            holder.dateText.setTextColor(Color.WHITE);

            holder.festival.setTextColor(Color.WHITE);
        } else {
            convertView.setBackgroundColor(Color.WHITE);

        }
        // This check comes last so it overrides the today styling: cells outside the DateManager
        // month end up with a white background and no date text.
        if(!mDateManager.isCurrentMonth(dateArray.get(position))){
            convertView.setBackgroundColor(Color.WHITE);
            holder.dateText.setText("");
            holder.ratriyadays.setVisibility(View.GONE);
            holder.ratriyadays.setText("");
        }

        return convertView;
    }
    public String getTitle(){
        // Gives the year and the zero-padded month, e.g. "2023.03".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM", Locale.US);
        return simpleDateFormat.format(mDateManager.mCalendar.getTime());
    }

    public String getTitlemonth(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy", Locale.US);
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("LLLL", Locale.US);
        // Pattern "LLLL" with Locale.US gives the full English month name, e.g. "March". The chain
        // below matches that name and returns the month name in Bengali script with the year, a
        // newline, then a second line. It returns null if no name matches.
        String currentmonth = simpleDateFormat1.format(mDateManager.mCalendar.getTime());
        String currentyear = simpleDateFormat.format(mDateManager.mCalendar.getTime());
        if(currentmonth.equals("January"))
        {
            return "জানুয়ারি "+currentyear+"\n"+"পৌষ - মাঘ";
        } else if (currentmonth.equals("February")) {


            return "ফেব্রুয়ারি "+currentyear+"\n"+"মাঘ- ফাগুন";
        }
        else if (currentmonth.equals("March")) {

            return "মার্চ "+currentyear+"\n"+"ফাগুন- চৈত্র";
        }
        else if (currentmonth.equals("April")) {

            return "এপ্রিল "+currentyear+"\n"+"চৈত্র- বৈশাখ";
        }
        else if (currentmonth.equals("May")) {

            return "মে "+currentyear+"\n"+"বৈশাখ- জ্যৈষ্ঠ";
        }
        else if (currentmonth.equals("June")) {

            return "জুন "+currentyear+"\n"+"জ্যেষ্ঠ - আষাঢ়";
        }
        else if (currentmonth.equals("July")) {

            return "জুলাই "+currentyear+"\n"+"আষাঢ়-শ্রাবণ";
        }
        else if (currentmonth.equals("August")) {

            return "আগস্ট "+currentyear+"\n"+"শ্রাবণ- ভাদ্র";
        }
        else if (currentmonth.equals("September")) {

            return "সেপ্টেম্বর "+currentyear+"\n"+"ভাদ্র - আশ্বিন";
        }
        else if (currentmonth.equals("October")) {

            return "অক্টোবর "+currentyear+"\n"+"অশ্বিন- কার্তিক";
        }
        else if (currentmonth.equals("November")) {

            return "নভেম্বর "+currentyear+"\n"+"কার্তিক - অগ্রহায়ণ";
        }
        else if (currentmonth.equals("December")) {

            return "ডিসেম্বর "+currentyear+"\n"+"অগ্রহায়ণ - পৌষ";
        }


        return null;
    }

    /**
     * Returns the tapped day as d/M/yyyy, e.g. "7/3/2023", or null when the cell lies outside the
     * current month.
     */
    public String getdate(int position){
        String days = null;
        if(mDateManager.isCurrentMonth(dateArray.get(position))){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d/M/yyyy", Locale.US);
            days = simpleDateFormat.format(dateArray.get(position));
        }

        return days;
    }

    /**
     * DateManager moves first and the list is rebuilt from it before notifying, so the redraw that
     * follows reads the new month. prevMonth works the same way.
     */
    public void nextMonth(){
        mDateManager.nextMonth();
        dateArray = mDateManager.getDays();
        notifyDataSetChanged();
    }

    public void prevMonth(){
        mDateManager.prevMonth();
        dateArray = mDateManager.getDays();
        notifyDataSetChanged();
    }

    /**
     * ViewHolder
     */
    private static class ViewHolder {
        public TextView dateText;
        public TextView festival;
        public TextView paksh;
        public TextView text1;
        public TextView text2;
        public TextView ratriyadays;
        public LinearLayout layoutcontainer;

    }
}
