package unnamed;

import android.view.View;

/** Sets up the views of a time picker's custom layout (see lg.h) once it is inflated. */
public interface ng {
    void a(View v);
}
