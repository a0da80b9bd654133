/*
 * Base card for templates. It holds the fields every template shares and the action names an
 * action field may carry. It also has static helpers that map a template id to its nesting depth.
 * parseCommonInfo fills the shared Card fields first, then the template fields. The subclasses
 * call it, directly or through fromJson, before reading their own keys. Identity rests on itemid:
 * equals, hashCode and getUniqueIdentify all use it, and contentEquals adds that check to the
 * parent's content comparison.
 */
package com.wellatro.news.ui.newslist.data.template;

import android.text.TextUtils;

import androidx.annotation.StringDef;

import com.wellatro.news.data.card.Card;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模板类Card，用于框架模板
 */
public class BaseTemplate extends Card {
    private static final long serialVersionUID = 1L;
    /**
     * Template ids compared against the parsed template_id; the layer helpers below group some of
     * them by nesting depth.
     */
    public static final int TEMPLATE_1 = 1;
    public static final int TEMPLATE_2 = 2;
    public static final int TEMPLATE_3 = 3;
    public static final int TEMPLATE_3001 = 3001;
    public static final int TEMPLATE_3002 = 3002;
    public static final int TEMPLATE_3003 = 3003;
    public static final int TEMPLATE_3004 = 3004;
    public static final int TEMPLATE_3005 = 3005;
    public static final int TEMPLATE_3006 = 3006;
    public static final int TEMPLATE_3007 = 3007;
    public static final int TEMPLATE_1004 = 1004;
    public static final int TEMPLATE_1002 = 1002;
    public static final int TEMPLATE_1003 = 1003;
    public static final int TEMPLATE_2004 = 2004;
    public static final int TEMPLATE_2002 = 2002;
    public static final int TEMPLATE_2003 = 2003;
    public static final int TEMPLATE_2005 = 2005;
    public static final int TEMPLATE_2007 = 2007;
    public static final int TEMPLATE_2008 = 2008;

    public static final String ACTION_URL = "url";//打开新闻页面
    public static final String ACTION_PROFILE = "profile";//打开个人空间
    public static final String ACTION_CHANNEL = "channel";//跳转频道
    public static final String ACTION_TV = "tv";//跳转到电视直播播放页
    public static final String ACTION_PUSH = "push";//通知推送跳转link
    public static final String ACTION_TALK = "talk";//跳转到评论页
    public static final String ACTION_CLOSE = "close";//跳转关闭本地通知
    public static final String ACTION_UPGRADE = "upgrade";//跳转升级页
    public static final String ACTION_DOWNLOAD = "download";//包流失 下载
    public static final String ACTION_APP = "app";//跳转新闻其他app页面
    public static final String ACTION_IMAGE = "image";//跳转新闻图集
    public static final String ACTION_BOTTOM_TAB = "bottom_tab";//跳底部tab
    public static final String ACTION_DUANNEIRONG = "duanneirong";//跳段内容
    public static final String ACTION_VIDEO = "video";//跳视频
    public static final String ACTION_TOPIC = "topic"; // 跳Topic
    public static final String ACTION_SYSTEM = "system"; // 跳系统界面设置应用未知来源安装权限选项
    public static final String ACTION_AUDIO_ALBUM = "audio"; // 跳app接口能力已有音频专辑页面
    public static final String ACTION_COMIC = "comic";
    public static final String ACTION_GALLERY = "gallery";
    public static final String ACTION_NOVEL = "novel";//外链小说
    public static final String ACTION_RANK_LIST = "rank_list";//榜单
    public static final String ACTION_WEMEDIA_CENTER = "wemedia_center";//自媒体中心
    public static final String ACTION_LIVE_VIDEO = "live_video";//点亮视频
    public static final String ACTION_TV_JUMP_CHANNEL = "tv_jump_channel";//电视小视频跳转频道
    public static final String ACTION_JIFEN_CENTER = "jifen_center";//积分中心
    public static final String ACTION_TASK_CENTER = "task_center";//积分任务中心
    public static final String ACTION_TV_STATION = "tv_station";
    public static final String ACTION_JOKE = "joke";  // 笑话跳转入口
    public static final String ACTION_DAILY_THEME = "daily_theme";
    public static final String ACTION_DOC = "doc";


    public static final String ACTION_DEFAULT = "action_default";  // 频道action文案

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ACTION_URL, ACTION_PROFILE, ACTION_CHANNEL, ACTION_TV, ACTION_PUSH, ACTION_TALK,
            ACTION_CLOSE, ACTION_UPGRADE, ACTION_DOWNLOAD, ACTION_APP, ACTION_IMAGE, ACTION_BOTTOM_TAB,
            ACTION_DUANNEIRONG, ACTION_VIDEO, ACTION_TOPIC,ACTION_SYSTEM,ACTION_AUDIO_ALBUM, ACTION_GALLERY, ACTION_COMIC,
            ACTION_NOVEL, ACTION_WEMEDIA_CENTER, ACTION_RANK_LIST, ACTION_LIVE_VIDEO, ACTION_TV_JUMP_CHANNEL,
            ACTION_JIFEN_CENTER, ACTION_TASK_CENTER, ACTION_TV_STATION, ACTION_JOKE, ACTION_DAILY_THEME, ACTION_DEFAULT})
    public @interface ACTION {
    }

    /**
     * Comes from template_id and is 0 when the key is absent; none of the layer helpers count 0 as
     * a layered template.
     */
    public int template;
    public int ctypeIcon;
    public String action;//action url
    public String actionName; // 文案
    /**
     * Holds the actionParams object serialised back to a JSON string. It stays null when the key
     * is missing or its value is not an object.
     */
    public String actionParams;// actionParams url
    public String operation; //肯定 or 否定
    public String itemid;
    public int image_width;
    public int image_height;

    /**
     * Only forwards to parseCommonInfo, so both entry points parse the same fields.
     */
    public static void fromJson(BaseTemplate template, JSONObject jsonObject) {
        parseCommonInfo(template, jsonObject);
    }

    public static void parseCommonInfo(BaseTemplate template, JSONObject jsonObject) {
        // Null input leaves the template untouched instead of throwing.
        if (template == null || jsonObject == null) {
            return;
        }
        // Runs first so that title and image always come from this object's keys, whatever
        // Card.fromJson assigned to them.
        Card.fromJson(template, jsonObject);
        template.title = jsonObject.optString("title");
        template.image = jsonObject.optString("image");
        template.template = jsonObject.optInt("template_id");
        template.action = jsonObject.optString("action");
        JSONObject jsonActionParams = jsonObject.optJSONObject("actionParams");
        if (jsonActionParams != null) {
            template.actionParams = jsonActionParams.toString();
        }
        template.ctypeIcon = jsonObject.optInt("ctype_icon");
        template.operation = jsonObject.optString("operation");

        template.itemid = jsonObject.optString("itemid");
        template.image_width = jsonObject.optInt("image_width");
        template.image_height = jsonObject.optInt("image_height");
        template.actionName = jsonObject.optString("actionName");
    }


    @Override
    public boolean isTemplate() {
        return true;
    }

    /**
     * 是否带有二级模板
     */
    public static int subTemplateLayerCount(int id) {
        // For example, 2004 gives 2, 2002 gives 1, and 1002 gives 0 here even though
        // complexTemplateLayerCount gives it 2. 3006 and 3007 appear in both tables.
        switch (id) {
            case TEMPLATE_2002:
            case TEMPLATE_2003:
            case TEMPLATE_2005:
            case TEMPLATE_2007:
            case TEMPLATE_2008:
            case TEMPLATE_3006:
            case TEMPLATE_3007:
                return 1;
            case TEMPLATE_2004:
                return 2;
            default:
                return 0;
        }

    }

    /**
     * 是否复杂模板
     */
    public static int complexTemplateLayerCount(int id) {
        // For example, 1003 gives 3 and 1004 gives 2; every id not listed, including 0, gives 0.
        switch (id) {
            case TEMPLATE_1002:
            case TEMPLATE_1004:
            case TEMPLATE_3006:
            case TEMPLATE_3007:
                return 2;
            case TEMPLATE_1003:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * 是否是三级列表嵌套模板
     */
    public static boolean isThreeLayerTemplate(int id) {
        // Only 1003 qualifies, matching the depth of 3 that complexTemplateLayerCount gives it.
        switch (id) {
            case TEMPLATE_1003:
                return true;
            default:
                return false;
        }
    }

    /**
     * 是否是二级列表嵌套模板
     */
    public static boolean isTwoLayerTemplate(int id) {
        // Only 1002 qualifies. 1004, 3006 and 3007 also have depth 2 in complexTemplateLayerCount
        // but return false here.
        switch (id) {
            case TEMPLATE_1002:
                return true;
            default:
                return false;
        }
    }

    /**
     * Parses actionParams on every call and never returns null. An empty or malformed string
     * yields a fresh empty object, so callers can use opt methods directly. Each call returns a
     * new object, so edits to it are not stored back into actionParams.
     */
    public JSONObject getTemplateActionParamJsonObject() {
        if (TextUtils.isEmpty(actionParams)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(actionParams);
        } catch (JSONException e) {

        }
        return new JSONObject();

    }

    @Override
    public boolean contentEquals(Object o) {
        if (!(o instanceof BaseTemplate)) {
            return false;
        }

        // Requires both the parent's content comparison and equal itemid values.
        return super.contentEquals(o) && equals(o);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof BaseTemplate)) {
            return false;
        }

        BaseTemplate template = (BaseTemplate) o;

        String uniqueIdentify = getUniqueIdentify();

        // Two templates whose identifiers are both null count as equal. After parseCommonInfo,
        // itemid is an empty string when the key is missing, so those templates also compare equal
        // to each other.
        return uniqueIdentify != null ? uniqueIdentify.equals(template.getUniqueIdentify()) :
                template.getUniqueIdentify() == null;
    }

    @Override
    public String getUniqueIdentify() {
        return itemid;
    }

    @Override
    public int hashCode() {
        String uniqueIdentify = getUniqueIdentify();
        // Kept consistent with equals: equal itemids give equal hashes, and a null itemid hashes
        // to 0.
        return uniqueIdentify != null ? uniqueIdentify.hashCode() : 0;
    }

    public boolean needWideDivider() {
        // Every other channelFromId, null included, gets a wide divider; only this one literal
        // value turns it off.
        return !TextUtils.equals(channelFromId, "u11848");
    }

}
