package unnamed;

import android.view.View;
import java.util.Date;

/** Told the date picked in a time picker (wg) when it is submitted. */
public interface rg {
    void a(Date date, View v);
}
