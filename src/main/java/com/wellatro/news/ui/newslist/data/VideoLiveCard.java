/*
 * Parses a short-video card that can belong to a video collection, an insight collection and a
 * media account. The static fromJSON pair builds or fills a card, runs parseCardFields and then
 * applies a display-type 25 check that can reject the card; parseCardFields is public so
 * subclasses reuse it without that check. VideoCollectionCard also sets collection title, count
 * and embedded position from outside through the setters. getCollectionId decides which collection
 * id the card reports, preferring the insight one.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.CollectionInfo;
import com.wellatro.yd_annotations.card.CreateByFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.IInsightThemeProvider;

@CreateByFactory(contentType = "video_live", createBy = "CardFactoryForVideoLive")
public class VideoLiveCard extends BaseVideoLiveCard implements IInsightThemeProvider, ICollectionInfo, IAdmirable {

    private static final long serialVersionUID = 4781829633441504241L;
    public WeMediaInfoBean weMediaInfoBean;
    public List<VideoCollectionDocs> videoCollectionDocs;
    public String episode;
    private String videoCollectionTitle;
    private String bgmName;
    /**
     * Stays 0 unless a containing collection card sets it.
     */
    private int videoCollectionCount = 0;
    /**
     * Ids from "vc_ids"; null when the key is absent or not an array, which makes
     * isVideoCollection false.
     */
    private List<String> videoCollection;
    /**
     * -1 means the card was not placed inside a collection card; otherwise its position there.
     */
    private int embeddedVideoCollectionPos = -1;
    private int insightCollectionId = 0;
    /**
     * Set once "insight_collections" has at least one element; getCollectionId checks it before
     * the id.
     */
    private boolean isInsightCollectionValid = false;
    private CollectionInfo collectionInfo;

    @Nullable
    public static VideoLiveCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        VideoLiveCard card = new VideoLiveCard();
        return fromJSON(card, json);
    }

    /**
     * Fills the given card and returns it, or null when json is null or a display-type 25 card
     * lacks a positive picture height or a cover picture, so callers must use the return value.
     * For an accepted type 25 card a display mode of 0 becomes 1. "video_type" is read only on
     * success.
     */
    @Nullable
    public static VideoLiveCard fromJSON(VideoLiveCard card, JSONObject json) {
        if (json == null) {
            return null;
        }

        parseCardFields(json, card);
        if (card.displayType == 25) {
            if (card.picHeight <= 0 || TextUtils.isEmpty(card.mCoverPicture)) {
                return null;
            }
            if (card.mDisplayMode == 0) {
                card.mDisplayMode = 1;
            }
        }
        card.videoType = json.optString("video_type");
        return card;
    }

    public static void parseCardFields(JSONObject json, VideoLiveCard card) {
        BaseVideoLiveCard.parseCardFields(json, card);
        card.bgmName = json.optString("ugc_bgm_name");
        card.weMediaInfoBean = parseWeMiaInfo(json);

        if (json.has("vc_ids")) {
            // A "vc_ids" value that is not an array yields null and leaves videoCollection as it
            // was; elements are read with optString, so a number such as 12 is stored as "12".
            JSONArray vcIds = json.optJSONArray("vc_ids");
            if (vcIds != null) {
                card.videoCollection = new ArrayList<>();
                for (int i = 0; i < vcIds.length(); i++) {
                    card.videoCollection.add(vcIds.optString(i));
                }
            }
        }
        // getJSONObject throws when an element is not an object; the catch sits outside the loop,
        // so docs read before that element stay in the list and the rest are dropped.
        try {
            if (json.has("vc_docs")) {
                JSONArray vcDocs = json.optJSONArray("vc_docs");
                if (vcDocs != null) {
                    card.videoCollectionDocs = new ArrayList<>();
                    for (int i = 0; i < vcDocs.length(); i++) {
                        VideoCollectionDocs videoCollectionDoc = new VideoCollectionDocs();
                        JSONObject jsonObject = vcDocs.getJSONObject(i);
                        videoCollectionDoc.docid = jsonObject.optString("docid");
                        videoCollectionDoc.title = jsonObject.optString("title");
                        videoCollectionDoc.image = jsonObject.optString("image");
                        // A missing "c_vc_doc_ids" reads as 0.
                        videoCollectionDoc.c_vc_doc_ids = jsonObject.optInt("c_vc_doc_ids");
                        card.videoCollectionDocs.add(videoCollectionDoc);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only the first element is used, e.g. [42, 7] gives id 42; an empty or missing array
        // leaves both insight fields unchanged.
        JSONArray insightCollection = json.optJSONArray("insight_collections");
        if (null != insightCollection && insightCollection.length() > 0) {

            try {
                card.isInsightCollectionValid = true;
                card.insightCollectionId = insightCollection.getInt(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        card.episode = json.optString("episode");
        parseCollectionInfo(card, json);
    }

    /**
     * Fills collectionInfo only when "collection_info" is an object; otherwise the field keeps its
     * current value, null on a new card.
     */
    private static void parseCollectionInfo(VideoLiveCard card, JSONObject json) {
        JSONObject json1 = json.optJSONObject("collection_info");
        if (json1 != null) {
            CollectionInfo collectionInfo = new CollectionInfo();
            collectionInfo.setAuthor(json1.optString("author"));
            collectionInfo.setProfile(json1.optString("profile"));
            card.collectionInfo = collectionInfo;
        }
    }

    /**
     * Always returns a bean; without a "wemedia_info" object every field keeps its Java default,
     * null or 0, and missing keys inside it read as "" or 0.
     */
    public static WeMediaInfoBean parseWeMiaInfo(JSONObject json) {
        WeMediaInfoBean weMediaInfoBean = new WeMediaInfoBean();
        JSONObject jsonObject = json.optJSONObject("wemedia_info");
        if (jsonObject != null) {
            weMediaInfoBean.setImage(jsonObject.optString("image"));
            weMediaInfoBean.setName(jsonObject.optString("name"));
            weMediaInfoBean.setChannelId(jsonObject.optString("channel_id"));
            weMediaInfoBean.setSummary(jsonObject.optString("summary"));
            weMediaInfoBean.setMediaDomain(jsonObject.optString("media_domain"));
            weMediaInfoBean.setSourceType(jsonObject.optInt("source_type"));
            weMediaInfoBean.setPlusV(jsonObject.optInt("plus_v"));
            weMediaInfoBean.setPostcount(jsonObject.optInt("postcount"));
            weMediaInfoBean.setAuthentication(jsonObject.optString("authentication"));
            weMediaInfoBean.setSunnyplan_mark(jsonObject.optInt("sunnyplan_mark"));
            weMediaInfoBean.setSunnyplan_snnum(jsonObject.optString("sunnyplan_snnum"));
            weMediaInfoBean.setCopy_right_mark(jsonObject.optInt("copy_right_mark"));
            weMediaInfoBean.setSunnyplan_certlevel(jsonObject.optString("sunnyplan_certlevel"));
            weMediaInfoBean.setIs_changfeng(jsonObject.optInt("is_changfeng"));
            weMediaInfoBean.setAccount_click(jsonObject.optInt("account_click"));
            weMediaInfoBean.setUserid(jsonObject.optInt("userid"));
            weMediaInfoBean.setRank(jsonObject.optInt("rank"));
            weMediaInfoBean.setFromId(jsonObject.optString("fromId"));
            weMediaInfoBean.setType(jsonObject.optString("type"));
        }
        return weMediaInfoBean;
    }

    /**
     * After the parent copy, only bgmName is taken over, and only from another VideoLiveCard;
     * collection and insight fields are not copied here.
     */
    @Override
    public void copyContent(Card card, boolean copyId) {
        super.copyContent(card, copyId);
        if (!(card instanceof VideoLiveCard)) {
            return;
        }
        VideoLiveCard videoLiveCard = (VideoLiveCard) card;
        bgmName = videoLiveCard.bgmName;
    }

    @Override
    public Card createFrom(@NonNull JSONObject cardJson) {
        return fromJSON(cardJson);
    }

    /**
     * Valid when the url field is non-empty.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(this.url);
    }

    public int getVideoCollectionCount() {
        return videoCollectionCount;
    }

    public void setVideoCollectionCount(int videoCollectionCount) {
        this.videoCollectionCount = videoCollectionCount;
    }

    public void setVideoCollection(List<String> videoCollection) {
        this.videoCollection = videoCollection;
    }

    public List<String> getVideoCollection() {
        return videoCollection;
    }

    public String getVideoCollectionTitle() {
        return videoCollectionTitle;
    }

    public void setVideoCollectionTitle(String videoCollectionTitle) {
        this.videoCollectionTitle = videoCollectionTitle;
    }

    public int getEmbeddedVideoCollectionPos() {
        return embeddedVideoCollectionPos;
    }

    public void setEmbeddedVideoCollectionPos(int embeddedVideoCollectionPos) {
        this.embeddedVideoCollectionPos = embeddedVideoCollectionPos;
    }

    public String getBgmName() {
        return bgmName;
    }

    public boolean isVideoCollection() {
        return videoCollection != null && !videoCollection.isEmpty();
    }

    /**
     * First vc_ids entry, or "" when there is none.
     */
    public String getVideoCollectionId() {
        return videoCollection != null && !videoCollection.isEmpty() ? videoCollection.get(0) :
                "";
    }

    public void setInsightCollectionId(int insightCollectionId) {
        this.insightCollectionId = insightCollectionId;
    }

    /**
     * An insight collection wins even when vc_ids are present, e.g. insight id 42 gives "42";
     * otherwise the first vc_ids entry or "".
     */
    public String getCollectionId() {
        if (isInsightVideoCollection()) {
            return String.valueOf(insightCollectionId);
        }
        return getVideoCollectionId();
    }

    public boolean isInsightVideoCollection() {
        return isInsightCollectionValid;
    }

    /**
     * Gives "0" when the id was never set, since it starts at 0.
     */
    public String getInsightCollectionStringId() {
        return String.valueOf(insightCollectionId);
    }

    @Override
    public InsightThemeBean getInsightThemeInfo() {
        return insightThemeBean;
    }

    @Override
    public CollectionInfo getCollectionInfo() {
        return collectionInfo;
    }

    /**
     * One entry of "vc_docs"; parseCardFields writes its fields directly, so that parse does not
     * go through the setters.
     */
    public static class VideoCollectionDocs implements Serializable {
        private int c_vc_doc_ids;
        private String docid;
        private String image;
        private String title;

        public int getCVcDocIds() {
            return c_vc_doc_ids;
        }

        public void setCVcDocIds(int c_vc_doc_ids) {
            this.c_vc_doc_ids = c_vc_doc_ids;
        }

        public String getDocid() {
            return docid;
        }

        public void setDocid(String docid) {
            this.docid = docid;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
