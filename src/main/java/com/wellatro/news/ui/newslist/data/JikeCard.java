/*
 * Parses a short content card and its author data from JSON. parseCardFields fills the shared
 * content fields through ContentCard.fromJSON and then adds the Jike-specific data: videos,
 * locations, per-image info, the media channel, highlighted comments, author details, the fee and
 * an optional store card. fromJson then validates the result with checkCardInfo and returns null
 * for a card that fails, and isIntegral applies the same check later. Video parsing must come
 * before image parsing, because the picture type array is sized from both lists.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.profile.data.ProfileInfo;
import com.wellatro.yd_annotations.card.CreateByFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger2;
import unnamed.ProfileInfoParser;

// 即刻消息源
@CreateByFactory(contentType = "duanneirong", createBy = "CardFactoryForJike")
public class JikeCard extends ContentCard implements IWeMediaInfo, IAdmirable {

    public int certification;

    // 即刻消息源的摸写信息
    public String weMediaAuthentication;

    /**
     * Fold levels: fold defaults to FOLD_2 both here and when "fold" is absent from the JSON, and
     * isOneFold tests for FOLD_1.
     */
    public static final int FOLD_1 = 1;
    public static final int FOLD_2 = 2;
    public static final int FOLD_3 = 3;

    // 即刻 折叠：默认值2
    public int fold = FOLD_2;

    // 即刻 图片类型
    public int[] picTypeArray;

    // 即刻图片 包含尺寸和Gif、longPic标识
    public List<JikeImgItemInfo> jikeImgItemInfos = new ArrayList<>();

    // 即刻视频 包含 url 视频大小 尺寸
    public List<JikeVideoItemInfo> jikeVideoUrls = new ArrayList<>();

    // 即刻位置
    public List<String> jikeLocation = new ArrayList<>();

    // 即刻点金必读评论
    public List<Comment> amazingComments;

    // 即刻微媒体账号
    public Channel weMediaChannel;

    // 即刻app卡片
    public JikeAppStoreInfo appStoreInfo;

    // 即刻新增原始日期
    public String publishDate;

    // 即刻原始链接
    public String originalDocUrl;

    // 即刻原始作者id
    public String ugcId;

    // 即刻点金打赏金额
    public int docFee;

    // 分享详情入口文案
    public String cardTitle;

    public int walletState;

    public int adoptState;

    public int qualityState;

    public int safetyState;

    public ProfileInfo profileInfo;

    public String from;

    /**
     * Filled by Gson from "author_info"; it stays null when that object is absent.
     */
    public UgcInfo mAuthorInfo;
    private static final long serialVersionUID = 4L;

    /**
     * Requires the media channel to have a name and a fromId. With no image URLs the summary must
     * then be non-empty, so a card needs either pictures or text. weMediaChannel is dereferenced
     * directly, relying on parseWeMediaInfo assigning it on every path.
     */
    private boolean checkCardInfo() {
        if (TextUtils.isEmpty(weMediaChannel.name) || TextUtils.isEmpty(weMediaChannel.fromId)) {
            return false;
        }
        if (imageUrls == null || imageUrls.isEmpty()) {
            return !TextUtils.isEmpty(summary);
        }

        return true;
    }

    @Nullable
    public static JikeCard fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        JikeCard card = new JikeCard();
        fromJson(card, jsonObject);

        return card;
    }

    /**
     * Fills the given card in place and returns it, or returns null when checkCardInfo rejects it;
     * the card object is changed either way.
     */
    public static JikeCard fromJson(JikeCard card, JSONObject jsonObject) {
        parseCardFields(jsonObject, card);

        if (!card.checkCardInfo()) {
            return null;
        }
        return card;
    }

    private static void parseAmazingComment(JikeCard card, JSONObject jsonObject) {

        // amazingComments stays null when the array is missing or empty; otherwise it holds only
        // the entries that Comment.fromJSON parsed to non-null.
        JSONArray array = jsonObject.optJSONArray("amazing_comments");
        if (array != null) {
            int count = array.length();
            if (count > 0) {
                card.amazingComments = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    JSONObject object = array.optJSONObject(i);
                    if (object != null) {
                        Comment comment = Comment.fromJSON(object);
                        if (comment != null) {
                            card.amazingComments.add(comment);
                        }
                    }
                }
            }
        }
    }

    private static void parseAuthorInfo(JSONObject extData, JikeCard card) {
        JSONObject authorDoc = extData.optJSONObject("author_info");
        if (authorDoc != null) {
            String authorJson = authorDoc.toString();
            if (!TextUtils.isEmpty(authorJson)) {
                // The author object is turned back into JSON text and handed to Gson, which builds
                // the UgcInfo from it.
                card.mAuthorInfo = new Gson().fromJson(authorJson, UgcInfo.class);
            }
        }
    }

    public static void parseCardFields(JSONObject jsonObject, JikeCard card) {
        if (jsonObject == null) {
            return;
        }

        ContentCard.fromJSON(card, jsonObject);

        card.originalDocUrl = jsonObject.optString("inlink", "");


        card.publishDate = jsonObject.optString("publish_date", "");


        card.fold = jsonObject.optInt("fold", FOLD_2);


        // optString turns a JSON array value into its JSON text, so both an array and a string
        // holding array text reach parseVideoUrls, which parses the text again.
        String videoSize = jsonObject.optString("video_sizes");
        if (!TextUtils.isEmpty(videoSize)) {
            parseVideoUrls(card, jsonObject.optString("video_sizes"));
        }

        String locationString = jsonObject.optString("writer_location");
        if (!TextUtils.isEmpty(locationString)) {
            parseLocation(card, jsonObject.optString("writer_location"));
        }

        // This must run after parseVideoUrls, because picTypeArray is sized from imageUrls plus
        // jikeVideoUrls and the video count has to be known.
        parseJikeContentPic(card, jsonObject);

        parseWeMediaInfo(card, jsonObject);

        parseAmazingComment(card, jsonObject);

        parseAuthorInfo(jsonObject, card);

        card.ugcId = jsonObject.optString("ugc_id");


        // Overwrites any id set by the shared parse with "docid".
        card.id = jsonObject.optString("docid");


        card.cardTitle = jsonObject.optString("card_title");

        card.from = jsonObject.optString("from");

        // Integer division: 250 becomes 2, and values below 100 become 0.
        card.docFee = jsonObject.optInt("account_doc_fee", 0) / 100;

        card.appStoreInfo = JikeAppStoreInfo.fromJSON(jsonObject);

        card.profileInfo = ProfileInfoParser.parse(card, jsonObject);
    }

    private static void parseJikeContentPic(JikeCard card, JSONObject jsonObject) {
        if (card.imageUrls.isEmpty()) {
            return;
        }
        JSONObject imgScores = jsonObject.optJSONObject("img_scores");
        for (int i = 0; i < card.imageUrls.size(); i++) {

            String key = card.imageUrls.get(i);
            JikeImgItemInfo jikeImgItemInfo = new JikeImgItemInfo();
            // One item is added per URL before any check, so jikeImgItemInfos lines up index by
            // index with imageUrls even when size data is missing.
            card.jikeImgItemInfos.add(jikeImgItemInfo);

            jikeImgItemInfo.originalUrl = key;
            // Skipped items keep only originalUrl, the default TYPE_IMG type and a null size.
            if (TextUtils.isEmpty(key) || imgScores == null) {
                continue;
            }
            JSONObject picInfo = imgScores.optJSONObject(key);
            if (picInfo == null) {
                continue;
            }
            PictureSize size = new PictureSize();
            size.height = picInfo.optInt("h");
            size.width = picInfo.optInt("w");

            // A missing "format" gives "", which counts as not GIF.
            if (picInfo.optString("format").equalsIgnoreCase("GIF")) {
                size.type = 1;
            } else {
                size.type = 0;
            }

            // A zero width or height means no usable size: the item gets no size and no
            // picTypeArray entry.
            if (size.width == 0 || size.height == 0) {
                continue;
            }
            jikeImgItemInfo.size = size;

            // GIF takes precedence over long-image detection; otherwise isNeedCut picks type 2
            // (long image) or 0.
            jikeImgItemInfo.type = (size.type == 1) ? 1 : (size.isNeedCut() ? 2 : 0);

            // Created on the first image with a usable size. Example: 3 images and 1 video give
            // length 4; only indices 0 to 2 are ever written, and skipped images keep 0. It stores
            // size.type, which is 0 or 1, not the item type.
            if (card.picTypeArray == null) {
                card.picTypeArray = new int[card.imageUrls.size() + card.jikeVideoUrls.size()];
            }
            card.picTypeArray[i] = size.type;
        }
    }

    /**
     * Parses the "writer_location" text as a JSON array and adds each element's string form to
     * jikeLocation; text that cannot be parsed is logged and leaves the list empty.
     */
    private static void parseLocation(JikeCard card, String videoSizeStr) {
        try {
            JSONArray videoSizeArray = new JSONArray(videoSizeStr);
            if (videoSizeArray.length() > 0) {
                for (int i = 0; i < videoSizeArray.length(); i++) {
                    card.jikeLocation.add(videoSizeArray.get(i).toString());
                }
            }
        } catch (JSONException e) {
            Logger2.log(e);
        }
    }

    private static void parseVideoUrls(JikeCard card, String videoSizeStr) {
        try {
            JSONArray videoSizeArray = new JSONArray(videoSizeStr);
            if (videoSizeArray.length() > 0) {
                JSONObject videoJSONObject;
                JikeVideoItemInfo jikeVideoItem;
                // Each video object gives a url and a size, plus its cover image and image id
                // arrays as string lists when those are present.
                for (int i = 0; i < videoSizeArray.length(); i++) {
                    jikeVideoItem = new JikeVideoItemInfo();
                    videoJSONObject = (JSONObject) videoSizeArray.get(i);
                    jikeVideoItem.setUrl(videoJSONObject.optString("url"));
                    jikeVideoItem.setSize(videoJSONObject.optInt("size"));

                    if (!TextUtils.isEmpty(videoJSONObject.optString("cover_images"))) {

                        List<String> cover_images = new ArrayList<String>();
                        JSONArray a = new JSONArray(videoJSONObject.optString("cover_images"));
                        if (a.length() > 0) {
                            for (int j = 0; j < a.length(); j++) {
                                cover_images.add(a.get(j).toString());
                            }
                        }
                        jikeVideoItem.setCover_images(cover_images);
                    }

                    if (!TextUtils.isEmpty(videoJSONObject.optString("image_ids"))) {

                        List<String> image_ids = new ArrayList<String>();
                        JSONArray a = new JSONArray(videoJSONObject.optString("image_ids"));
                        if (a.length() > 0) {
                            for (int j = 0; j < a.length(); j++) {
                                image_ids.add(a.get(j).toString());
                            }
                        }
                        jikeVideoItem.setImage_ids(image_ids);
                    }

                    // A video is added only after both of its inner arrays parse. A JSONException
                    // stops the loop, keeping the earlier videos and dropping the current one and
                    // any after it.
                    card.jikeVideoUrls.add(jikeVideoItem);
                }
            }
        } catch (JSONException e) {
            Logger2.log(e);
        }
    }

    private static void parseWeMediaInfo(JikeCard card, JSONObject jsonObject) {
        JSONObject weMediaInfo = jsonObject.optJSONObject("wemedia_info");
        if (weMediaInfo == null) {
            weMediaInfo = jsonObject.optJSONObject("related_wemedia");
        }
        if (weMediaInfo != null) {
            card.weMediaChannel = Channel.fromJSON(weMediaInfo);
            // media_pic and media_name fill the image and name only when Channel.fromJSON left
            // them empty.
            if (TextUtils.isEmpty(card.weMediaChannel.image)) {
                card.weMediaChannel.image = weMediaInfo.optString("media_pic");
            }
            if (TextUtils.isEmpty(card.weMediaChannel.name)) {
                card.weMediaChannel.name = weMediaInfo.optString("media_name");
            }
            if (TextUtils.isEmpty(card.weMediaAuthentication)) {
                card.weMediaAuthentication = weMediaInfo.optString("authentication");
            }
            // category is always taken from "media_domain", with "即刻" as the fallback when that is
            // empty.
            card.weMediaChannel.category = weMediaInfo.optString("media_domain");
            if (TextUtils.isEmpty(card.weMediaChannel.category)) {
                card.weMediaChannel.category = "即刻";
            }
        } else {
            // An empty Channel rather than null, so checkCardInfo can read it without a null
            // check.
            card.weMediaChannel = new Channel();
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }

    public ProfileInfo getProfileInfo() {
        return profileInfo;
    }

    @Override
    public Channel getWeMediaChannel() {
        return weMediaChannel;
    }

    @Override
    public boolean isIntegral() {
        // Re-runs the parse-time check against the current field values.
        return checkCardInfo();
    }

    public String getUgcId() {
        return ugcId;
    }

    public boolean isOneFold() {
        return fold == FOLD_1;
    }
}
