/*
 * Turns a type/value pair into a navigation target and then opens it from the home activity.
 * resolve must run first. It fills one of the group, document id, channel id or channel-name
 * fallback, and navigate acts on the first one set, in that order. getTemplate and getChannel read
 * type and value directly and do not need resolve.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.util.List;

public class NavTarget extends InterestItem {
	public String type;
	public String value;
	
	ChannelGroup app;
	String channelId;
	String channelFallback;
	String docId;
	public String extra;
	public boolean requiresLogin;
	public String keyword;
	public String verticalName;
	
	public NavTarget(String t, String v, String extra) {
		this.type = t;
		this.value = v;
		this.extra = extra;
	}
	/**
	 * resolve target with type and value
	 * @return true if it's successfully decoded, false when type is not supported or decode fails.
	 */
	public boolean resolve() {
		// Rejects any type other than app, channel or doc (case ignored), and any null or empty
		// value, before the branches below run.
		if (!("app".equalsIgnoreCase(type) || "channel".equalsIgnoreCase(type) || "doc".equalsIgnoreCase(type))
				|| TextUtils.isEmpty(value)) {
			return false;
		}
		
		if ("app".equalsIgnoreCase(type)) {
			this.app = UserManager.getInstance().getChannelGroup().findGroup(value);
			return app != null;
		} else if ("channel".equalsIgnoreCase(type)) {
			// values starting with u/U are not resolved
			if (value.startsWith("u") || value.startsWith("U")) {
				return false;
			}
			
			// Matches by channel name, ignoring case, within the current group's channel list. The
			// first match supplies the id.
			List<Channel> chList = ChannelManager.getInstance().getChannelList(HipuApplication.getInstance().currentGroupId);
			if (chList != null && chList.size() >= 1) {
				for (int i = 0; i < chList.size(); i++) {
					Channel ch = chList.get(i);
					if (ch != null && value.equalsIgnoreCase(ch.name)) {
						channelId = ch.id;
						break;
					}
				}
			}
			// An unmatched name still counts as resolved. With value "sports" and no channel of
			// that name, channelFallback becomes "sports", and navigate later searches in a
			// channel built with that name.
			if (TextUtils.isEmpty(channelId)) {
				channelFallback = value;
			}
			return true;
		} else if ("doc".equalsIgnoreCase(type)) {
			this.docId = value;
			return true;
		}
		return false;
	}
	
	/**
	 * Use this in NavibarHomeActivity only
	 */
	public void navigate(Context c) {
		// Any other context does nothing, since the launches below take the home activity or cast
		// to Activity.
		if (!(c instanceof NavibarHomeActivity)) {
			return;
		}
		
		if (this.app != null) {
			NavibarHomeActivity.launchToGroup((NavibarHomeActivity)c, app.groupId, null, false);
		} else if (!TextUtils.isEmpty(this.docId)) {
			NewsActivity.startNews((Activity) c, docId, 0, 0, null, null, null,null, null, NewsItem.PageType.News, -1);
			RealtimeLog log = new RealtimeLog(null);
            log.reportCardClick(docId, "bigPic" , " ", " ");
            log.send();
		} else if (!TextUtils.isEmpty(channelId)) {
			// fromPush2 is the primary flag when that flag is unhandled and set. Otherwise it is
			// the secondary flag when that one is unhandled. For example, a handled primary and an
			// unhandled, true secondary give true.
			boolean fromPush = false;
			if (HipuApplication.getInstance().primaryFlagHandled) {
				fromPush = false;
			} else {
				fromPush = HipuApplication.getInstance().primaryFlag;
			}
			boolean fromPush2 = false;
			if (fromPush) {
				fromPush2 = true;
			} else if (HipuApplication.getInstance().secondaryFlagHandled) {
				fromPush2 = false;
			} else {
				fromPush2 = HipuApplication.getInstance().secondaryFlag;
			}
			NavibarHomeActivity.launchWithFlags((Activity)c, channelId, false, false, false, fromPush2);
		} else if (!TextUtils.isEmpty(this.channelFallback)) {
			Channel ch = new Channel();
			ch.name = channelFallback;
			ContentListActivity.searchInChannel((Activity)c, ch, 3, ch.name, true);
		}
	}
	/** The column template that the type names ("doc"/"docid", "url", "channel", "vertical", navigation levels). */
	public ColumnItem.ColumnTemplate getTemplate() {
		if ("doc".equalsIgnoreCase(type)) {
			return ColumnItem.ColumnTemplate.DOC;
		}
		ColumnItem.ColumnTemplate template = ColumnItem.ColumnTemplate.fromLabel(type);
		return template != null ? template : ColumnItem.ColumnTemplate.DIVIDER;
	}

	/** The target channel (by id, or by name when the id is unknown). */
	public Channel getChannel() {
		if (TextUtils.isEmpty(value)) {
			return null;
		}
		Channel ch = new Channel();
		// The id falls back to the raw value when resolve found no channel id. The name falls back
		// to the value when the inherited name is empty.
		ch.id = TextUtils.isEmpty(channelId) ? value : channelId;
		ch.name = TextUtils.isEmpty(name) ? value : name;
		return ch;
	}
}
