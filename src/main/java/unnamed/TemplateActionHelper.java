package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TemplateProcessor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs a template action on a card through the action processors: the processor for the action
 * name, with its data parsed from the action's JSON parameters.
 */
public class TemplateActionHelper {
    public static void perform(Context context, Card card, String action, String actionParams) {
        JSONObject params;
        try {
            params = new JSONObject(actionParams);
        } catch (JSONException e) {
            params = new JSONObject();
        }
        new TemplateProcessor().actionProcessor(action).dataParser(card, params).updateContext(context).processAction();
    }
}
