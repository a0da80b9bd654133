package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Calendar;

/**
 * Builder of a time picker (TimePickerView): which fields show (year, month, day, hour, minute, second), their
 * labels, colours and text size, the date range and the starting date, and the view it is shown in.
 */
public class TimePickerBuilder {
    final Context context;
    final OnTimeSelectListener listener;
    int customLayout;
    CustomListener customListener;
    boolean[] type = {true, true, true, false, false, false};
    String[] labels = {"", "", "", "", "", ""};
    int textColor = 0xFF333333;
    int textSize = 18;
    int titleColor;
    int dividerColor;
    int backgroundColor = 0xFFFFFFFF;
    Calendar date;
    Calendar start;
    Calendar end;
    ViewGroup decorView;
    boolean centerLabel = true;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** A custom layout shown above the wheels; the listener sets up its views. */
    public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener listener) {
        customLayout = layoutRes;
        customListener = listener;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hour, String minute, String second) {
        labels = new String[]{year, month, day, hour, minute, second};
        return this;
    }

    /** Text colour of the wheels. */
    public TimePickerBuilder setTextColor(int color) {
        textColor = color;
        return this;
    }

    /** Text size of the wheels, in sp. */
    public TimePickerBuilder setContentTextSize(int size) {
        textSize = size;
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /** The view the picker is added to. */
    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        backgroundColor = color;
        return this;
    }

    /** Whether the labels are shown only on the selected row (true) or on every row. */
    public TimePickerBuilder setCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    public TimePickerBuilder setRangeDate(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
