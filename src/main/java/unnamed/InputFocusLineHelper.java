package unnamed;

import android.animation.TimeInterpolator;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/** An input's focus line: it grows from its pivot while the input has focus and shrinks when it loses it; the clear button shows only on a focused input with text. */
public class InputFocusLineHelper {

    public static void bind(final EditText edit, final View line, final TimeInterpolator interpolator, final View clear) {
        line.setScaleX(edit.hasFocus() ? 1f : 0f);
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                line.animate().scaleX(hasFocus ? 1f : 0f).setInterpolator(interpolator).setDuration(300).start();
                clear.setVisibility(hasFocus && !TextUtils.isEmpty(edit.getText()) ? View.VISIBLE : View.GONE);
            }
        });
    }
}
