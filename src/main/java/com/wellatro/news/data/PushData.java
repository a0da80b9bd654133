/*
 * Turns push notifications from several delivery paths (a JSON message, a string map, an Android
 * Bundle or an Intent) into one serializable PushData holding title, text, ids, sound, badge and
 * routing fields. Each static factory fills the common fields first. It then builds a PushMeta
 * from the same input and uses its rstype to read the type-specific ids: a channel name, comment
 * and reply ids, or a source id and content position, with an rtype of theme checked last.
 * toString writes the routed fields back out as JSON, and isSpecialPush flags debug and ping
 * messages.
 */
package com.wellatro.news.data;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.wellatro.news.data.message.PushMeta;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushData implements Serializable {
	/**
	 * Java serialization checks this id when PushData instances are read back.
	 */
	private static final long serialVersionUID = 6L;
	private static final String TAG = "PushData";
	/**
	 * Starts true; the factories that read a sound value (fromJson, fromIntent) clear it only for
	 * the exact string no.sound.
	 */
	public boolean hasSound = true;
	public String content_position;
	public int template;// 模板
	public String desc;
	public String channelName;// 从推送获取的频道名称
	public PushMeta meta;// push新到达消息的元数据
	public String fromId;
	public String rid;
	public String rtype;
	public String img_url;
	public String title;
	public int titleSn;
	public int badge;
	public long pollTime;
	public String commentId; // 评论id，推送类型为comment_reply时设置
	public String replyId;
	public String extra;
	/**
	 * Starts empty, but the map, Bundle and Intent factories overwrite it with the raw lookup,
	 * which is null when PT is absent; fromJson stores an empty string then because it uses
	 * optString.
	 */
	public String pushType="";
	/**
	 * Set from the exact string true in the map, Bundle and Intent factories, and by optBoolean in
	 * fromJson.
	 */
	public boolean pass_through = false;

	/**
	 * Values expected in the template field, as read from aps.template or a template entry.
	 */
	public static final int TEMPLATE_1_PUSH = 1;
	public static final int TEMPLATE_2_PUSH = 2;
	public static final int TEMPLATE_3_PUSH = 3;
	public static final int TEMPLATE_4_PUSH = 4;
	public static final int TEMPLATE_KEEP_ON_PUSH = 5;
	public static final int TEMPLATE_SCREEN_OFF_PUSH = 6;

	/**
	 * Passes no vendor, so payload is read as a nested object rather than a string.
	 */
	public static PushData fromJson(JSONObject json) {
		return fromJson(json, null);
	}

	@Nullable
	public static PushData fromJson(JSONObject json, String vendor) {
		if (json == null) {
			return null;
		}

		PushData data = new PushData();
		try {
			JSONObject payload = null;
			// Huawei delivers payload as a JSON string that needs a second parse; other vendors
			// nest it as an object. A malformed string throws here, and the catch then returns
			// data with only its defaults.
			if (!TextUtils.isEmpty(vendor) && TextUtils.equals(vendor, "huawei")) {
				String payloadStr = json.optString("payload");
				if (!TextUtils.isEmpty(payloadStr)) {
					payload = new JSONObject(payloadStr);
				}
			} else {
				payload = json.optJSONObject("payload");
			}

			data.pollTime = json.optLong("polling_time");

			// Flat messages with no payload wrapper are read from the top level instead.
			if (payload == null) {
				payload = json;
			}
			data.pass_through = payload.optBoolean("pass_through");
			data.extra = payload.optString("extra");
			data.rtype = payload.optString("rtype");
			data.rid = payload.optString("rid");

			// getJSONObject throws when aps is missing, so the catch returns data with pollTime,
			// pass_through, extra, rtype and rid filled and everything else at its defaults.
			JSONObject aps = payload.getJSONObject("aps");
			data.title = aps.optString("title");
			data.desc = aps.optString("alert");
			data.badge = aps.optInt("badge", 0);
			if (TextUtils.equals("no.sound", aps.optString("sound"))) {
				data.hasSound = false;
			}
			data.template = aps.optInt("template");
			data.img_url = aps.optString("img_url");
			data.titleSn = payload.optInt("title_sn");

			// Meta is built from the outer json, not from payload, and is passed the same vendor.
			data.meta = PushMeta.fromJson(json, vendor);

			// Only one branch runs. A recognised meta rstype wins, and rtype theme is consulted
			// only when meta is null or matches none of channel, comment_reply or normal. Example:
			// rstype comment_reply with rtype theme fills commentId and replyId and leaves
			// channelName null.
			if (data.meta != null && "channel".equalsIgnoreCase(data.meta.rstype)) {
				data.channelName = aps.optString("channel_name");
			} else if (data.meta != null && "comment_reply".equalsIgnoreCase(data.meta.rstype)) {
				data.commentId = payload.optString("comment_id");
				data.replyId = payload.optString("reply_id");
			} else if (data.meta != null && "normal".equalsIgnoreCase(data.meta.rstype)) {
				data.fromId = payload.optString("from_id");
				data.content_position = payload.optString("content_position");
			} else if ("theme".equalsIgnoreCase(data.rtype)) {
				data.channelName = aps.optString("channel_name");
			}
			data.pushType = payload.optString("PT");
		} catch (JSONException e) {
			// ignore
		}

		// Returned even after a JSONException, so callers may get a partial object; null comes
		// back only for null json.
		return data;
	}

	/**
	 * Exact, case-sensitive match: debug or ping gives true; Debug, empty or null gives false.
	 */
	public boolean isSpecialPush() {
		if (TextUtils.isEmpty(rtype)) {
			return false;
		}
		return "debug".equals(rtype)
				|| "ping".equals(rtype);
	}


	/**
	 * Reads a flat string map whose type key is lowercase rtype, where fromExtra reads rType. The
	 * body text arrives separately as desc.
	 */
	public static PushData mobTechFromExtra(Map<String, String> map,
										String desc) {
		PushData data = new PushData();
		data.rtype = map.get("rtype");
		// Integer.valueOf throws NumberFormatException, which is not caught here, when template is
		// absent or not numeric.
		data.template = Integer.valueOf(map.get("template"));
		data.img_url = map.get("img_url");
		data.title = map.get("title");
		data.desc = desc;
		data.rid = map.get("docid");
		// An absent title_sn keeps the default 0 and an empty one is mapped to 0 before parsing;
		// any other non-numeric value throws.
		if (map.get("title_sn") != null) {
			data.titleSn = Integer.valueOf((TextUtils
					.isEmpty(map.get("title_sn"))) ? "0" : map.get("title_sn"));
		}
		data.meta = PushMeta.fromExtra(map);
		if ("channel".equalsIgnoreCase(data.meta.rstype)) {
			data.channelName = map.get("channel_name");
		} else if ("comment_reply".equalsIgnoreCase(data.meta.rstype)) {
			data.commentId = map.get("comment_id");
			data.replyId = map.get("reply_id");
		} else if ("normal".equalsIgnoreCase(data.meta.rstype)) {
			data.fromId = map.get("from_id");
			data.content_position = map.get("content_position");
		} else if ("theme".equalsIgnoreCase(data.rtype)) {
			data.channelName = map.get("channel_name");
		}
		data.pushType=map.get("PT");
		if (map.get("extra")!=null) {
			data.extra = map.get("extra");
		}
		// Only the exact string true enables it; True or 1 leave it false.
		data.pass_through=("true").equals(map.get("pass_through"));
		return data;
	}
	/**
	 * Returns null unless vendor is umeng and push is non-empty and not 0. When a meta exists, the
	 * id it ends up with must be non-empty, or the whole push is dropped.
	 */
	@Nullable
	public static PushData fromBundle(Bundle bundle, String vendor) {

		if (bundle == null) {
			return null;
		}

		// 只处理友盟的数据，push字段为空或为"0"时丢弃
		final String umeng = "umeng";
		boolean isNeedCheckData = TextUtils.equals(vendor, umeng);
		String push = bundle.getString("push");
		if (!isNeedCheckData || TextUtils.isEmpty(push) || "0".equals(push)) {
			return null;
		}

		PushData data = new PushData();
		data.rtype = bundle.getString("rType");
		// Throws NumberFormatException on an absent or non-numeric template, as the map factories
		// do.
		data.template = Integer.valueOf(bundle.getString("template"));
		data.img_url = bundle.getString("img_url");
		data.title = bundle.getString("title");
		data.rid = bundle.getString("docid");
		if (bundle.getString("title_sn") != null) {
			data.titleSn = Integer.valueOf((TextUtils
					.isEmpty(bundle.getString("title_sn"))) ? "0" : bundle.getString("title_sn"));
		}
		data.pass_through=("true").equals(bundle.getString("pass_through"));
		data.extra=bundle.getString("extra");
		data.pushType=bundle.getString("PT");
		data.meta = PushMeta.fromBundle(bundle);
		if (data.meta != null) {
			// Seeded with docid. The channel, list and theme branches replace it with their
			// channel id, and that final value decides the empty check below.
			data.meta.rid = bundle.getString("docid");
			if ("normal".equalsIgnoreCase(data.meta.rstype)) {
				// For normal pushes the title doubles as the body text.
				data.desc = bundle.getString("title");
				data.fromId = bundle.getString("from_id");
				data.content_position = bundle.getString("content_position");
			} else if ("channel".equalsIgnoreCase(data.meta.rstype)) {
				data.channelName = bundle.getString("channel_name");
				data.desc = bundle.getString("channel_name");
				data.rid = bundle.getString("channel_id");
				data.meta.rid = bundle.getString("channel_id");
			} else if ("comment_reply".equalsIgnoreCase(data.meta.rstype)) {
				data.commentId = bundle.getString("comment_id");
				data.replyId = bundle.getString("reply_id");
			} else if ("list".equalsIgnoreCase(data.meta.rstype)) {
				// list reads the unseparated keys channelname and channelid, while channel and
				// theme read channel_name and channel_id.
				data.channelName = bundle.getString("channelname");
				data.desc = bundle.getString("channelname");
				data.rid = bundle.getString("channelid");
				data.meta.rid = bundle.getString("channelid");
			} else if ("theme".equalsIgnoreCase(data.rtype)) {
				data.channelName = bundle.getString("channel_name");
				data.desc = bundle.getString("channel_name");
				data.rid = bundle.getString("channel_id");
				data.meta.rid = bundle.getString("channel_id");
			}

			// Example: a channel push with docid set but no channel_id leaves meta.rid null, so
			// null is returned. With meta null this check is skipped and data is returned as is.
			if (TextUtils.isEmpty(data.meta.rid)) {
				return null;
			}
		}

		return data;
	}

	/**
	 * Same mapping as mobTechFromExtra except that the type key is rType.
	 */
	public static PushData fromExtra(Map<String, String> map,
			String desc) {
		PushData data = new PushData();
		data.rtype = map.get("rType");
		data.template = Integer.valueOf(map.get("template"));
		data.img_url = map.get("img_url");
		data.title = map.get("title");
		data.desc = desc;
		data.rid = map.get("docid");
		if (map.get("title_sn") != null) {
			data.titleSn = Integer.valueOf((TextUtils
					.isEmpty(map.get("title_sn"))) ? "0" : map.get("title_sn"));
		}
		data.meta = PushMeta.fromExtra(map);
		if ("channel".equalsIgnoreCase(data.meta.rstype)) {
			data.channelName = map.get("channel_name");
		} else if ("comment_reply".equalsIgnoreCase(data.meta.rstype)) {
			data.commentId = map.get("comment_id");
			data.replyId = map.get("reply_id");
		} else if ("normal".equalsIgnoreCase(data.meta.rstype)) {
			data.fromId = map.get("from_id");
			data.content_position = map.get("content_position");
		} else if ("theme".equalsIgnoreCase(data.rtype)) {
			data.channelName = map.get("channel_name");
		}
		data.pushType=map.get("PT");
		if (map.get("extra")!=null) {
			data.extra = map.get("extra");
		}
		data.pass_through=("true").equals(map.get("pass_through"));
		return data;
	}

	/**
	 * Sets no template, title, image, desc or content_position, so those keep their defaults;
	 * badge defaults to 0 when the extra is absent.
	 */
	@Nullable
	public static PushData fromIntent(Intent intent) {
		if (intent == null) {
			return null;
		}

		PushData data = new PushData();
		data.rtype=intent.getStringExtra("rtype");
		data.rid=intent.getStringExtra("rid");
		data.badge=intent.getIntExtra("badge",0);
		if(TextUtils.equals("no.sound",intent.getStringExtra("sound"))){
			data.hasSound=false;
		}
		data.pushType=intent.getStringExtra("PT");
		data.extra=intent.getStringExtra("extra");
		data.pass_through=("true").equals(intent.getStringExtra("pass_through"));
		data.meta = PushMeta.fromIntent(intent);
		if ("channel".equalsIgnoreCase(data.meta.rstype)) {
			data.channelName = intent.getStringExtra("channel_name");
		} else if ("comment_reply".equalsIgnoreCase(data.meta.rstype)) {
			data.commentId = intent.getStringExtra("comment_id");
			data.replyId = intent.getStringExtra("reply_id");
		} else if ("normal".equalsIgnoreCase(data.meta.rstype)) {
			data.fromId = intent.getStringExtra("from_id");
		} else if ("theme".equalsIgnoreCase(data.rtype)) {
			data.channelName = intent.getStringExtra("channel_name");
		}
		return data;
	}

	/**
	 * Returns an empty string when meta is null, the JSON text otherwise, and null only if
	 * building it throws. JSONObject.put with a null value removes the key, so unset string fields
	 * are absent from the output.
	 */
	@Nullable
	@Override
	public String toString() {
		if (meta == null) {
			return "";
		}

		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("rid", rid);
			jsonObj.put("channel_name", channelName);
			jsonObj.put("from_id", fromId);
			jsonObj.put("comment_id", commentId);
			jsonObj.put("reply_id", replyId);

			jsonObj.put("rtype", rtype);
			jsonObj.put("rstype", meta.rstype);
			jsonObj.put("title", title);
			jsonObj.put("desc", desc);
			jsonObj.put("template", template);
			jsonObj.put("PT", pushType);
			jsonObj.put("extra", extra);
			jsonObj.put("pass_through", pass_through);
			return jsonObj.toString();
		} catch (Exception e) {
			// ignore
		}
		return null;
	}
}
