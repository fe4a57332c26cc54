/* Stand-in for pickerview's MixedTimePicker (org.jaaksi.pickerview.picker), not served by any
 * registry (JCenter only): written from the app's calls. A dialog with a top bar (cancel, title,
 * confirm) over two PickerView columns: the days of the range (type 1) and the times of the chosen
 * day every timeMinuteOffset minutes (type 2), limited to the range [start, end) or [start, end]
 * with setContainsEndDate(true). The app uses the mixed type 3 (both columns), which is what this
 * shows. Confirm calls onTimeSelect with the chosen date and time, then closes the dialog. */
package org.jaaksi.pickerview.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jaaksi.pickerview.util.DateUtil;
import org.jaaksi.pickerview.widget.PickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MixedTimePicker {
    public static final int TYPE_DATE = 1;
    public static final int TYPE_TIME = 2;

    public interface OnTimeSelectListener {
        void onTimeSelect(MixedTimePicker picker, Date date);
    }

    public interface Formatter {
        CharSequence format(MixedTimePicker picker, int type, Date date, int position);
    }

    public static class DefaultFormatter implements Formatter {
        @Override
        public CharSequence format(MixedTimePicker picker, int type, Date date, int position) {
            return new SimpleDateFormat(type == TYPE_DATE ? "yyyy-MM-dd" : "HH:mm", Locale.getDefault()).format(date);
        }
    }

    public static class TopBar extends LinearLayout {
        private final TextView titleView;

        TopBar(Context context, final MixedTimePicker picker) {
            super(context);
            TextView cancel = new TextView(context);
            cancel.setText("取消");
            cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    picker.dialog.dismiss();
                }
            });
            titleView = new TextView(context);
            titleView.setGravity(Gravity.CENTER);
            TextView confirm = new TextView(context);
            confirm.setText("确定");
            confirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    picker.confirm();
                }
            });
            addView(cancel);
            addView(titleView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            addView(confirm);
        }

        public TextView getTitleView() {
            return titleView;
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean containsEndDate;
        private int timeMinuteOffset = 1;
        private long start;
        private long end;
        private Formatter formatter = new DefaultFormatter();

        /**
         * The type argument is ignored in this stub, which always builds both the day column and
         * the time column; in pickerview, type chooses which of the two columns the picker shows.
         */
        public Builder(Context context, int type, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setContainsEndDate(boolean containsEndDate) {
            this.containsEndDate = containsEndDate;
            return this;
        }

        public Builder setTimeMinuteOffset(int minutes) {
            timeMinuteOffset = minutes;
            return this;
        }

        public Builder setRangDate(long start, long end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setFormatter(Formatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public MixedTimePicker create() {
            return new MixedTimePicker(this);
        }
    }

    private final Builder builder;
    private final Dialog dialog;
    private final TopBar topBar;
    private final PickerView datePicker;
    private final PickerView timePicker;
    private final List<Long> days = new ArrayList<>();
    private final List<Long> times = new ArrayList<>();

    private MixedTimePicker(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        for (long day = DateUtil.getStartOfDay(builder.start); day <= builder.end; day = nextDay(day)) {
            if (!slotsOf(day).isEmpty()) {
                days.add(day);
            }
        }
        datePicker = new PickerView(context);
        timePicker = new PickerView(context);
        List<CharSequence> labels = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            labels.add(builder.formatter.format(this, TYPE_DATE, new Date(days.get(i)), i));
        }
        datePicker.setItems(labels, 0);
        datePicker.setOnSelectedListener(new PickerView.OnSelectedListener() {
            @Override
            public void onSelected(PickerView pickerView, int position) {
                showTimes(timeOfDay());
            }
        });
        showTimes(0);
        topBar = new TopBar(context, this);
        LinearLayout columns = new LinearLayout(context);
        columns.addView(datePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        columns.addView(timePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(topBar);
        content.addView(columns);
        dialog = new Dialog(context);
        dialog.setContentView(content);
    }

    private static long nextDay(long day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(day);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /** The selectable times of a day, inside the range. */
    private List<Long> slotsOf(long day) {
        List<Long> slots = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int minute = 0; minute < 24 * 60; minute += builder.timeMinuteOffset) {
            calendar.setTimeInMillis(day);
            calendar.set(Calendar.HOUR_OF_DAY, minute / 60);
            calendar.set(Calendar.MINUTE, minute % 60);
            long time = calendar.getTimeInMillis();
            if (time >= builder.start && (builder.containsEndDate ? time <= builder.end : time < builder.end)) {
                slots.add(time);
            }
        }
        return slots;
    }

    /** Milliseconds since midnight of the time now selected. */
    private long timeOfDay() {
        return times.isEmpty() ? 0 : times.get(timePicker.getSelectedPosition()) - DateUtil.getStartOfDay(times.get(0));
    }

    /** Fills the time column for the selected day and selects the first time at or after timeOfDay. */
    private void showTimes(long timeOfDay) {
        times.clear();
        if (!days.isEmpty()) {
            times.addAll(slotsOf(days.get(datePicker.getSelectedPosition())));
        }
        List<CharSequence> labels = new ArrayList<>();
        int selected = -1;
        for (int i = 0; i < times.size(); i++) {
            labels.add(builder.formatter.format(this, TYPE_TIME, new Date(times.get(i)), i));
            if (selected < 0 && times.get(i) - DateUtil.getStartOfDay(times.get(i)) >= timeOfDay) {
                selected = i;
            }
        }
        timePicker.setItems(labels, selected < 0 ? times.size() - 1 : selected);
    }

    private void confirm() {
        dialog.dismiss();
        if (!times.isEmpty()) {
            builder.listener.onTimeSelect(this, new Date(times.get(timePicker.getSelectedPosition())));
        }
    }

    /** Selects the day of date (or the nearest day of the range) and the first time at or after it. */
    public void setSelectedDate(long date) {
        int position = 0;
        while (position < days.size() - 1 && days.get(position + 1) <= date) {
            position++;
        }
        datePicker.setSelectedPosition(position);
        showTimes(date - DateUtil.getStartOfDay(date));
    }

    public void show() {
        dialog.show();
    }

    public Dialog getPickerDialog() {
        return dialog;
    }

    public TopBar getTopBar() {
        return topBar;
    }
}
