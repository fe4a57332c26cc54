/*
 * Builds a bottom dialog with a year wheel and a month wheel, both bounded by the start and end
 * dates given to the constructor, and reports the chosen period through ResultHandler. The
 * constructor parses both dates and seeds selectedYear and selectedMonth from the end date. show()
 * builds the dialog on its first call, refills the year wheel and then calls loadMonths(). A
 * release on the year wheel stores its text and refills the month wheel, a release on the month
 * wheel stores its text, and confirm joins the two fields, which are the state shared by wheels,
 * listeners and button.
 */
package com.example.timeselector;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.timeselector.Util.DateUtil;
import com.example.timeselector.Util.ScreenUtil;
import com.example.timeselector.view.PickerView;
import com.zenvanor.zenvanor.android.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Bottom dialog for picking a period between startDate and endDate ("yyyy-MM-dd HH:mm").
 * In MODE.YM it has a year wheel and a month wheel; the month wheel starts with "全年" (the whole
 * year). 确定 hands "yyyy-MM" (or "yyyy" for the whole year) to the ResultHandler. The first
 * showing selects endDate's month; later showings keep the last position.
 */
public class DateSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    public enum MODE {
        /** Year and month. */
        YM
    }

    private static final String WHOLE_YEAR = "全年";

    private Context context;
    private ResultHandler handler;
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();

    private Dialog selectorDialog;
    private PickerView yearPicker;
    private PickerView monthPicker;
    private ArrayList<String> years = new ArrayList<>();
    private ArrayList<String> months = new ArrayList<>();
    /**
     * These hold the texts of the wheels, not indexes: a year such as "2020", and a month as two
     * digits or WHOLE_YEAR.
     */
    private String selectedYear;
    private String selectedMonth;

    public DateSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        // Only the year and month of each parsed date are read afterwards.
        startCalendar.setTime(DateUtil.parse(startDate, "yyyy-MM-dd HH:mm"));
        endCalendar.setTime(DateUtil.parse(endDate, "yyyy-MM-dd HH:mm"));
        selectedYear = String.valueOf(endCalendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so adding 1 turns May (4) into "05".
        selectedMonth = twoDigits(endCalendar.get(Calendar.MONTH) + 1);
    }

    /** YM is the only mode. */
    public void setMode(MODE mode) {
    }

    public void show() {
        // The dialog, the wheels and their listeners are built on the first call only and are
        // reused by later calls.
        if (selectorDialog == null) {
            initDialog();
        }
        years.clear();
        // One entry per year, both ends inclusive; a range from 2019 to 2020 gives ["2019",
        // "2020"]. The list is rebuilt on every showing.
        for (int y = startCalendar.get(Calendar.YEAR); y <= endCalendar.get(Calendar.YEAR); y++) {
            years.add(String.valueOf(y));
        }
        // setData resets the selection to index 0, so setSelected must come after it.
        yearPicker.setData(years);
        yearPicker.setSelected(years.indexOf(selectedYear));
        // With a single year the wheel ignores drags.
        yearPicker.setCanScroll(years.size() > 1);
        // Runs after the year is selected, because the months are bounded by selectedYear.
        loadMonths();
        selectorDialog.show();
    }

    /** Fills the month wheel for the selected year, within the range's first and last month. */
    private void loadMonths() {
        int year = Integer.parseInt(selectedYear);
        // Only the start year is cut at the start month and only the end year at the end month;
        // for 2019-03 to 2020-05, year 2019 gives 03 to 12 and year 2020 gives 01 to 05. A range
        // inside one year is cut at both ends.
        int first = year == startCalendar.get(Calendar.YEAR) ? startCalendar.get(Calendar.MONTH) + 1 : 1;
        int last = year == endCalendar.get(Calendar.YEAR) ? endCalendar.get(Calendar.MONTH) + 1 : 12;
        months.clear();
        // WHOLE_YEAR always comes first, so the list is never empty.
        months.add(WHOLE_YEAR);
        for (int m = first; m <= last; m++) {
            months.add(twoDigits(m));
        }
        // A month the new year lacks falls back to the last listed month: going from 2019 with
        // "08" to 2020 selects "05". WHOLE_YEAR stays selected, as every list holds it.
        if (!months.contains(selectedMonth)) {
            selectedMonth = months.get(months.size() - 1);
        }
        // As in show(), data is set before the selection because setData resets it to 0.
        monthPicker.setData(months);
        monthPicker.setSelected(months.indexOf(selectedMonth));
    }

    private void initDialog() {
        selectorDialog = new Dialog(context);
        selectorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = barButton("取消", Color.GRAY);
        TextView select = barButton("确定", Color.parseColor("#FF9E2E"));
        View space = new View(context);
        bar.addView(cancel);
        // Zero width with weight 1 lets the spacer take the free width, pushing cancel to the left
        // edge and confirm to the right.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(select);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        yearPicker = new PickerView(context);
        monthPicker = new PickerView(context);
        yearPicker.setIsLoop(false);
        monthPicker.setIsLoop(false);
        wheels.addView(yearPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        wheels.addView(monthPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // The wheels row is 220 dp high; each wheel takes half the width and splits its height
        // into seven rows.
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) Utils.dp2px(context.getResources(), 220)));

        selectorDialog.setContentView(root);
        Window window = selectorDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width in pixels, so the dialog spans the bottom edge.
        lp.width = ScreenUtil.getInstance(context).getScreenWidth();
        window.setAttributes(lp);

        yearPicker.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedYear = text;
                // Refills the month wheel for the new year, which may change selectedMonth.
                loadMonths();
            }
        });
        monthPicker.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedMonth = text;
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectorDialog.dismiss();
            }
        });
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives "2020" when WHOLE_YEAR is selected, otherwise a form such as "2020-05".
                handler.handle(WHOLE_YEAR.equals(selectedMonth) ? selectedYear : selectedYear + "-" + selectedMonth);
                selectorDialog.dismiss();
            }
        });
    }

    private TextView barButton(String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) Utils.dp2px(context.getResources(), 15);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    private static String twoDigits(int value) {
        // Pads to two digits: 7 gives "07", 12 gives "12"; here the values are months 1 to 12.
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
