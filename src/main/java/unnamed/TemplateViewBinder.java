package unnamed;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

/**
 * Makes a chameleon template's view by its name and binds data to it, for the template widgets'
 * cells (see ChameleonParser, which does the work).
 */
public class TemplateViewBinder extends ChameleonParser {

    public TemplateViewBinder(Context context) {
        super(context);
    }

    public void bind(View view, JSONObject data) {
        bind(view, data, null);
    }

    /** Drops the bound data. */
    public void reset() {
        release();
    }
}
