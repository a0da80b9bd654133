/*
 * Builds the whole picker in the constructor: an optional custom layout on top, then a row of
 * three NumberPicker wheels for year, month and day. Only indexes 0 to 2 of the builder's type and
 * labels arrays are read. updateDays narrows the month and day ranges whenever the year or month
 * changes. returnData turns the three values into a Date at midnight and passes it to the listener
 * together with the root view.
 */
package unnamed;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker of year, month and day wheels (those TimePickerBuilder.setType turned on), kept
 * within the builder's range; returnData() hands the picked date to the listener.
 */
public class TimePickerView {
    /**
     * The builder is kept because updateDays reads its start and end, and returnData reads its
     * listener.
     */
    private final TimePickerBuilder options;
    private final LinearLayout root;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    TimePickerView(TimePickerBuilder options) {
        this.options = options;
        root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.backgroundColor);
        // A customLayout of 0 means there is no custom layout. If inflating throws
        // NotFoundException, the catch below leaves the wheels alone, and customListener is never
        // called.
        if (options.customLayout != 0) {
            try {
                View custom = LayoutInflater.from(options.context).inflate(options.customLayout, root, false);
                root.addView(custom);
                if (options.customListener != null) {
                    options.customListener.customLayout(custom);
                }
            } catch (Resources.NotFoundException e) {
                // no such layout: the wheels alone
            }
        }
        // The wheel row keeps LinearLayout's default horizontal orientation, which puts the wheels
        // side by side.
        LinearLayout wheels = new LinearLayout(options.context);
        root.addView(wheels);
        year = wheel(wheels, 0);
        month = wheel(wheels, 1);
        day = wheel(wheels, 2);
        // A missing start or end falls back to now. With neither set, the year wheel offers only
        // the current year.
        Calendar start = options.start != null ? options.start : Calendar.getInstance();
        Calendar end = options.end != null ? options.end : Calendar.getInstance();
        year.setMinValue(start.get(Calendar.YEAR));
        year.setMaxValue(end.get(Calendar.YEAR));
        // These are the full month bounds; updateDays narrows them for the start and end years.
        month.setMinValue(1);
        month.setMaxValue(12);
        // A single listener on the year and month wheels recomputes the month and day bounds. The
        // day wheel needs no listener, because its value limits nothing else.
        NumberPicker.OnValueChangeListener refresh = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        year.setOnValueChangedListener(refresh);
        month.setOnValueChangedListener(refresh);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        // NumberPicker.setValue does not notify the change listener, so updateDays is called
        // explicitly below. An out-of-range value is clamped to the wheel's bounds.
        year.setValue(date.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, while the wheel shows 1 to 12.
        month.setValue(date.get(Calendar.MONTH) + 1);
        updateDays();
        // The day is set after updateDays so that it is clamped to that month's real length. For
        // example, a 31 in a 30-day month becomes 30.
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
    }

    private NumberPicker wheel(LinearLayout parent, final int field) {
        NumberPicker picker = new NumberPicker(options.context);
        // Each value gets its label as a suffix. A missing or null label becomes empty; for
        // example, 7 with the label "m" shows "7m".
        final String label = options.labels.length > field && options.labels[field] != null ? options.labels[field] : "";
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + label;
            }
        });
        // Wrapping is off, so a wheel stops at its range ends instead of cycling past them.
        picker.setWrapSelectorWheel(false);
        // A hidden wheel still holds a value, and returnData still uses it.
        picker.setVisibility(options.type.length > field && options.type[field] ? View.VISIBLE : View.GONE);
        // A width of 0 with weight 1 splits the row equally among the three wheels.
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Months of the picked year and days of the picked month, kept within the range. */
    private void updateDays() {
        // In the start year, months before the start month are excluded. For example, with a start
        // of March 2020 and the year at 2020, the month minimum is 3.
        month.setMinValue(options.start != null && year.getValue() == options.start.get(Calendar.YEAR)
                ? options.start.get(Calendar.MONTH) + 1 : 1);
        month.setMaxValue(options.end != null && year.getValue() == options.end.get(Calendar.YEAR)
                ? options.end.get(Calendar.MONTH) + 1 : 12);
        // clear() drops the current time fields. The 1st of the month is used to read that month's
        // real length, for example 29 for February 2024.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int min = 1;
        // In the end month of the end year, the last selectable day is capped at the end date's
        // day.
        if (options.end != null && year.getValue() == options.end.get(Calendar.YEAR)
                && month.getValue() == options.end.get(Calendar.MONTH) + 1) {
            max = Math.min(max, options.end.get(Calendar.DAY_OF_MONTH));
        }
        // In the start month of the start year, the first selectable day is the start date's day.
        // For example, with a start of 2020-03-15, March 2020 offers days 15 to 31.
        if (options.start != null && year.getValue() == options.start.get(Calendar.YEAR)
                && month.getValue() == options.start.get(Calendar.MONTH) + 1) {
            min = options.start.get(Calendar.DAY_OF_MONTH);
        }
        // When the bounds shrink, NumberPicker clamps the current day value into the new range.
        day.setMinValue(min);
        day.setMaxValue(max);
    }

    /** Whether the back key may close the picker. */
    public void setKeyBackCancelable(boolean cancelable) {
        root.setFocusableInTouchMode(cancelable);
    }

    /** Shows the picker in the builder's view. */
    public void show() {
        // The parent check stops a second show() from adding root again. Android throws if a view
        // that already has a parent is added. Without a decorView, nothing is shown.
        if (options.decorView != null && root.getParent() == null) {
            options.decorView.addView(root, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Hands the picked date to the listener. */
    public void returnData() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the time fields, so the picked Date is local midnight of the chosen day.
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getValue());
        Date picked = c.getTime();
        if (options.listener != null) {
            // The root view is passed to the listener along with the date.
            options.listener.onTimeSelect(picked, root);
        }
    }
}
