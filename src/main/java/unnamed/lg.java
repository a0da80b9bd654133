package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Calendar;

/**
 * Builder of a time picker (wg): which fields show (year, month, day, hour, minute, second), their
 * labels, colours and text size, the date range and the starting date, and the view it is shown in.
 */
public class lg {
    final Context context;
    final rg listener;
    int customLayout;
    ng customListener;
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

    public lg(Context context, rg listener) {
        this.context = context;
        this.listener = listener;
    }

    /** A custom layout shown above the wheels; the listener sets up its views. */
    public lg h(int layoutRes, ng listener) {
        customLayout = layoutRes;
        customListener = listener;
        return this;
    }

    public lg m(boolean[] type) {
        this.type = type;
        return this;
    }

    public lg g(String year, String month, String day, String hour, String minute, String second) {
        labels = new String[]{year, month, day, hour, minute, second};
        return this;
    }

    /** Text colour of the wheels. */
    public lg f(int color) {
        textColor = color;
        return this;
    }

    /** Text size of the wheels, in sp. */
    public lg c(int size) {
        textSize = size;
        return this;
    }

    public lg k(int color) {
        titleColor = color;
        return this;
    }

    public lg l(int color) {
        dividerColor = color;
        return this;
    }

    public lg d(Calendar date) {
        this.date = date;
        return this;
    }

    /** The view the picker is added to. */
    public lg e(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    public lg b(int color) {
        backgroundColor = color;
        return this;
    }

    /** Whether the labels are shown only on the selected row (true) or on every row. */
    public lg i(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    public lg j(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public wg a() {
        return new wg(this);
    }
}
