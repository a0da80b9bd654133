package unnamed;

import android.content.Context;
import android.view.View;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;

import org.json.JSONObject;

/**
 * Makes the view of a chameleon card template and binds a card's JSON to it. Of the template
 * engine the app holds the view and layout parsers (com.wellatro.chameleon.parser, local.widget and
 * the night-mode views of nightmode_widget, with the value parsers and registries they use), but
 * not the template store, the loader that reads a template into XmlElements, nor the index of the
 * parsers by view name: createView answers null for every template id, so a wrapper row shows no
 * template, as it does for an unknown one.
 */
public class ChameleonParser {
    private final Context context;
    private JSONObject actionParams;
    private View boundView;
    private JSONObject boundData;

    public ChameleonParser(Context context) {
        this.context = context;
    }

    /** The view for templateId, or null when no such template is known. */
    public View createView(String templateId) {
        return null;
    }

    /** Parameters the template's actions are sent with (the card's unique id keys). */
    public void setActionParams(JSONObject params) {
        actionParams = params;
    }

    /** Binds data to a view createView made; the view keeps the data as its tag. */
    public void bind(View view, JSONObject data, ActionHelperRelatedData relatedData) {
        if (view == null) {
            return;
        }
        boundView = view;
        boundData = data;
        view.setTag(data);
    }

    /** Drops the bound view, data and action parameters. */
    public void release() {
        if (boundView != null) {
            boundView.setTag(null);
        }
        boundView = null;
        boundData = null;
        actionParams = null;
    }
}
