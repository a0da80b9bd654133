/*
 * Parses one hot-point item into a video live card. fromJSON runs videoLiveCardparseCardFields,
 * which layers the base video fields with the hot-point title and summary, a nested VideoLiveCard,
 * related item cards, best comments, shortened bullet comments, media author info and
 * video-collection ids and docs. It then applies a display-type check and reads the video type.
 * createFrom and the one-argument fromJSON both build a new card instead of filling the receiver,
 * and HotpointLargeCard uses fromJSON for each of its items.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotpointCard extends BaseVideoLiveCard {

    /**
     * Document ids from "vc_ids"; stays null when that key is absent or not an array.
     */
    private List<String> videoCollection;
    /**
     * Details for the collection from "vc_docs"; null unless that array is present.
     */
    public List<VideoCollectionDocs> videoCollectionDocs;
    private String videoCollectionTitle;
    private int videoCollectionCount;
    /**
     * Bullet comment texts, each cut to at most 12 characters plus an ellipsis.
     */
    public List<String> danmakuList;
    public List<Comment> commentList;
    /**
     * Child cards built from "items" through ComplexCardParseHelper; null when that array is
     * absent.
     */
    public ArrayList<Card> reViewSmallCards;
    public WeMediaInfoBean weMediaInfoBean;
    public VideoLiveCard videoCard;
    public String boilPointTitle;
    public String boilPointContent;


    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return fromJSON(object);
    }

    @Nullable
    public static HotpointCard fromJSON(HotpointCard newCard, JSONObject object) {
        if (object == null) return null;
        videoLiveCardparseCardFields(object, newCard);
        // For display type 25, a card without a positive picHeight or a cover picture is rejected
        // with null, and a display mode of 0 is replaced by 1. These checks run after all fields
        // are parsed.
        if (newCard.displayType == 25) {
            if (newCard.picHeight <= 0 || TextUtils.isEmpty(newCard.mCoverPicture)) {
                return null;
            }
            if (newCard.mDisplayMode == 0) {
                newCard.mDisplayMode = 1;
            }
        }
        newCard.videoType = object.optString("video_type");

        return newCard;
    }

    @Nullable
    public static HotpointCard fromJSON(JSONObject object) {
        if (object == null) return null;
        return fromJSON(new HotpointCard(), object);
    }

    public VideoLiveCard getVideoCard() {
        return videoCard;
    }

    public void setVideoCard(VideoLiveCard videoCard) {
        this.videoCard = videoCard;
    }

    /**
     * Always returns a bean: when "wemedia_info" is missing or not an object, the bean is returned
     * without any setter called, so callers need not null-check it.
     */
    public static WeMediaInfoBean parseWeMiaInfo(JSONObject jsonObject) {
        WeMediaInfoBean infoBean = new WeMediaInfoBean();
        JSONObject object = jsonObject.optJSONObject("wemedia_info");
        if (object != null) {
            infoBean.setImage(object.optString("image"));
            infoBean.setName(object.optString("name"));
            infoBean.setChannelId(object.optString("channel_id"));
            infoBean.setSummary(object.optString("summary"));
            infoBean.setMediaDomain(object.optString("media_domain"));
            infoBean.setSourceType(object.optInt("source_type"));
            infoBean.setPlusV(object.optInt("plus_v"));
            infoBean.setPostcount(object.optInt("postcount"));
            infoBean.setAuthentication(object.optString("authentication"));
            infoBean.setSunnyplan_mark(object.optInt("sunnyplan_mark"));
            infoBean.setSunnyplan_snnum(object.optString("sunnyplan_snnum"));
            infoBean.setCopy_right_mark(object.optInt("copy_right_mark"));
            infoBean.setSunnyplan_certlevel(object.optString("sunnyplan_certlevel"));
            infoBean.setIs_changfeng(object.optInt("is_changfeng"));
            infoBean.setAccount_click(object.optInt("account_click"));
            infoBean.setUserid(object.optInt("userid"));
            infoBean.setRank(object.optInt("rank"));
            infoBean.setFromId(object.optString("fromId"));
            infoBean.setType(object.optString("type"));
        }

        return infoBean;
    }

    public static void videoLiveCardparseCardFields(JSONObject object, HotpointCard hotpointCard) {
        // Base fields are parsed first; the assignments below run afterwards, so id and image come
        // from topitem_id and topitem_image even if the base parse set them.
        BaseVideoLiveCard.parseCardFields(object, hotpointCard);
        hotpointCard.id = object.optString("topitem_id");
        hotpointCard.boilPointTitle = object.optString("title");
        hotpointCard.boilPointContent = object.optString("summary");
        // The same JSON object is parsed again as a VideoLiveCard and kept as the nested video
        // card.
        hotpointCard.videoCard = VideoLiveCard.fromJSON(object);
        hotpointCard.image = object.optString("topitem_image");

        JSONArray jsonArray = object.optJSONArray("items");
        if (jsonArray != null) {
            hotpointCard.reViewSmallCards = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject itemObject = jsonArray.optJSONObject(i);
                // Entries for which ComplexCardParseHelper.createFrom returns null are skipped;
                // the same rule applies to comments that Comment.fromJSON rejects below.
                Card card = ComplexCardParseHelper.createFrom(itemObject);
                if (card != null) {
                    hotpointCard.reViewSmallCards.add(card);
                }
            }
        }
        JSONArray commentArray = object.optJSONArray("best_comments");
        if (commentArray != null) {
            hotpointCard.commentList = new ArrayList<>();
            for (int i = 0; i < commentArray.length(); i++) {
                JSONObject commentObject = commentArray.optJSONObject(i);
                Comment comment = Comment.fromJSON(commentObject);
                if (comment != null) {
                    hotpointCard.commentList.add(comment);
                }
            }
        }
        JSONArray danmakuArray = object.optJSONArray("bullet_comments");
        if (danmakuArray != null) {
            hotpointCard.danmakuList = new ArrayList<>();
            for (int i = 0; i < danmakuArray.length(); i++) {
                JSONObject danmakuJson = danmakuArray.optJSONObject(i);
                if (danmakuJson == null) {
                    continue;
                }
                String danmakuObject = danmakuJson.optString("comment");
                // Example: a 20-character comment keeps its first 12 characters and gains "...",
                // giving 15; a comment of 12 or fewer characters is kept whole, and a missing one
                // is added as an empty string.
                if (danmakuObject.length() > 12) {
                    danmakuObject = danmakuObject.substring(0, 12) + "...";
                }

                hotpointCard.danmakuList.add(danmakuObject);
            }
        }
        hotpointCard.weMediaInfoBean = parseWeMiaInfo(object);

        if (object.has("vc_ids")) {
            JSONArray vcIds = object.optJSONArray("vc_ids");
            if (vcIds != null) {
                hotpointCard.videoCollection = new ArrayList<>();
                for (int i = 0; i < vcIds.length(); i++) {
                    hotpointCard.videoCollection.add(vcIds.optString(i));
                }
            }
        }
        // getJSONObject throws JSONException when a vc_docs element is not an object; the catch is
        // outside the loop, so parsing stops at that element while the docs already added stay in
        // the list.
        try {
            if (object.has("vc_docs")) {
                JSONArray vcDocs = object.optJSONArray("vc_docs");
                if (vcDocs != null) {
                    hotpointCard.videoCollectionDocs = new ArrayList<>();
                    for (int j = 0; j < vcDocs.length(); j++) {
                        HotpointCard.VideoCollectionDocs vcDocsItem = new HotpointCard.VideoCollectionDocs();
                        JSONObject doc = vcDocs.getJSONObject(j);
                        vcDocsItem.setDocid(doc.optString("docid"));
                        vcDocsItem.setTitle(doc.optString("title"));
                        vcDocsItem.setImage(doc.optString("image"));
                        // Read as an int, defaulting to 0 when absent or not numeric.
                        vcDocsItem.setCVcDocIds(doc.optInt("c_vc_doc_ids"));
                        hotpointCard.videoCollectionDocs.add(vcDocsItem);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializable holder for one video-collection document, filled field by field through its
     * setters during parsing.
     */
    public static class VideoCollectionDocs implements Serializable {
        private String docid;
        private String title;
        private int c_vc_doc_ids;
        private String image;

        public String getDocid() {
            return docid;
        }

        public void setDocid(String docid) {
            this.docid = docid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCVcDocIds() {
            return c_vc_doc_ids;
        }

        public void setCVcDocIds(int c_vc_docIds) {
            this.c_vc_doc_ids = c_vc_docIds;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
