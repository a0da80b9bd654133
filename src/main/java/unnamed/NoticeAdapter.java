/*
 * Binds rows of a notices cursor to list items; each row carries a JSON notice in its "notice"
 * column. newView inflates a day or night layout, chosen once at construction, and caches the
 * child views in a ViewHolder. bindView parses the JSON and fills those views. It also stores a
 * Notice built from the action fields under the R.id.notice tag, for the click handler to read.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeAdapter extends CursorAdapter {
    /**
     * Read once in the constructor, so a new adapter is needed before rows use the other layout
     * after night mode changes.
     */
    boolean nightMode = false;

    class ViewHolder {
        TextView timeView, actionView, nicknameView, contentView;
        LinearLayout actionImageLayout;
    }

    public NoticeAdapter(Context context, Cursor c, Boolean autoRequery) {
        super(context, c, autoRequery);
        nightMode = NightModeSettings.getInstance().isNightMode();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view;
        // A view is inflated for every row, even when the notice fails to parse; bindView then
        // clears it.
        // Day and night use separate layouts; both must contain the ids looked up below.
        if (nightMode) {
            view = LayoutInflater.from(context).inflate(R.layout.message_center_notice_item_night, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.message_center_notice_item, parent, false);
        }

        ViewHolder holder = new ViewHolder();
        holder.actionView = (TextView) view.findViewById(R.id.action);
        holder.nicknameView = (TextView) view.findViewById(R.id.usernickname);
        holder.contentView = (TextView) view.findViewById(R.id.notice);
        holder.timeView = (TextView) view.findViewById(R.id.time);
        holder.actionImageLayout = (LinearLayout) view.findViewById(R.id.action_with_img);
        // The holder goes in the plain tag slot, while bindView stores the Notice under the keyed
        // R.id.notice slot, so neither overwrites the other.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        if (view != null) {
            String noticeString = cursor.getString(cursor.getColumnIndex("notice"));
            JSONObject noticeJo = null;
            try {
                noticeJo = new JSONObject(noticeString);
            } catch (JSONException e) {
            }
            ViewHolder holder = (ViewHolder) view.getTag();
            if (noticeJo != null) {
                // The "date" field is formatted with the locale held by the user manager.
                String time = TimeUtil.formatDate(JsonUtils.getJsonString(noticeJo, "date"), context, UserManager.getInstance().locale);
                String action = JsonUtils.getJsonString(noticeJo, "action");
                String actionParam = JsonUtils.getJsonString(noticeJo, "actionParam");
                Notice notice = new Notice.Builder(action).setActionParam(actionParam).build();
                view.setTag(R.id.notice, notice);
                String content = JsonUtils.getJsonString(noticeJo, "content");
                String nickname = JsonUtils.getJsonString(noticeJo, "nickname");
                holder.timeView.setText(time);
                holder.nicknameView.setText(nickname);
                // The action row shows only when both action and actionName are non-empty.
                // Otherwise it is hidden, so a recycled view can't keep a stale action.
                if(TextUtils.isEmpty(action))
                    holder.actionImageLayout.setVisibility(View.GONE);
                else {
                    String actionName = JsonUtils.getJsonString(noticeJo, "actionName");
                    if(TextUtils.isEmpty(actionName)) {
                        holder.actionImageLayout.setVisibility(View.GONE);
                    }
                    else {
                        holder.actionImageLayout.setVisibility(View.VISIBLE);
                        holder.actionView.setText(actionName);
                    }
                }
                holder.contentView.setText(content);
            } else {
                // Clearing the tag means a click on an unparsed row hands the listener a null
                // notice.
                view.setTag(R.id.notice, null);
                holder.timeView.setText("");
                holder.nicknameView.setText("");
                holder.actionImageLayout.setVisibility(View.GONE);
                holder.contentView.setText("");
            }
        }
    }

}
