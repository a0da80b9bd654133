package unnamed;

import android.view.View;
import java.util.Date;

/** Told the date picked in a time picker (TimePickerView) when it is submitted. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
