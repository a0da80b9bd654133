package unnamed;

import android.view.View;

/** Sets up the views of a time picker's custom layout (see TimePickerBuilder.setLayoutRes) once it is inflated. */
public interface CustomListener {
    void customLayout(View v);
}
