/*
 * Collects the fields of one media play report through chained setters and card-copying methods,
 * then sends them as a single action-log event in report(). An instance is filled from a card
 * (fromVideoCard, fromAudioCard, fromJikeCard) or from another element, and setters can then
 * override single fields because each returns this. fromVideoCard also turns the card's string
 * labels for play type, action source, play method and play mode into the integer codes that
 * report() sends. report() reads the fields as they stand when it is called, so every setter must
 * run before it.
 */
package com.wellatro.news.report;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.newslist.data.QuickNewsTagBeanManager;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import java.io.Serializable;

import unnamed.ActionLogger;

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta;
import wellatro.data.rawlog.online.nano.OnlineEntity;
import wellatro.data.rawlog.online.nano.OnlinePushInfo;
import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

public class MediaReportElement implements Serializable {
    public static final String MEDIA_REPORT_ELEMENT = "media_report_element";
    private static final long serialVersionUID = 1;
    private String channelFromId;

    private String channelId;
    private String docId;

    private String groupFromId;

    private String groupId;

    private String impId;
    private String cType;
    private int dType;
    private String srcId;
    private String transInfo;
    private long totalLength;
    private long completeLength;
    private double completeRate;
    private int actionSrc;
    private int page;
    private String doubleTitle;

    /**
     * Integer codes filled by fromVideoCard and fromJikeCard; 0 is the starting value for all
     * three, and the playMethod codes follow the playMethod setter's javadoc.
     */
    private int playType = 0;
    private int playMethod = 0;
    private int playMode = 0; // 0: normal, 1: silent
    private String srcType;

    private PushMeta pushMeta;
    private String pageId;
    /**
     * Set only from a video card; when true, report() marks the user action as general.
     */
    private boolean isGeneralAction = false;

    public String presetId;
    public int sourceType;

    public static MediaReportElement newInstance() {
        return new MediaReportElement();
    }

    public MediaReportElement actionSrc(int actionSrc) {
        this.actionSrc = actionSrc;
        return this;
    }

    public MediaReportElement channelFromId(String fromId) {
        this.channelFromId = fromId;
        return this;
    }

    public MediaReportElement channelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public MediaReportElement completeInfo(long totalLength, long completeLength, double completeRate) {
        this.totalLength = totalLength;
        this.completeLength = completeLength;
        this.completeRate = completeRate;
        return this;
    }

    public MediaReportElement docId(String docId) {
        this.docId = docId;
        return this;
    }

    public MediaReportElement fromAudioCard(Card card) {
        // cType is set before the null check, so even a null card yields an audio-typed element;
        // docId and srcId are not taken from the card.
        cType = "audio";
        if (card == null) {
            return this;
        }
        this.impId = card.impId;
        this.dType = card.displayType;
        this.pageId = card.pageId;
        this.transInfo = card.transInfo;
        this.groupFromId = card.groupFromId;
        this.groupId = card.groupId;
        this.channelFromId = card.channelFromId;
        this.channelId = card.channelId;
        this.doubleTitle = String.valueOf(card.title_sn);
        return this;
    }

    public MediaReportElement fromJikeCard(Card card) {
        // Same copy as fromAudioCard but with its own content type and playType forced to 6; a
        // null card still sets cType.
        cType = "duanneirong";
        if (card == null) {
            return this;
        }
        this.impId = card.impId;
        this.dType = card.displayType;
        this.pageId = card.pageId;
        this.transInfo = card.transInfo;
        this.groupFromId = card.groupFromId;
        this.groupId = card.groupId;
        this.channelFromId = card.channelFromId;
        this.channelId = card.channelId;

        this.playType = 6;
        this.doubleTitle = String.valueOf(card.title_sn);
        return this;
    }

    /**
     * Copies the identity and play fields of another element, including its pushMeta, but leaves
     * channelId, srcType, playMode, isGeneralAction and the completion figures as they were here;
     * a null source changes nothing.
     */
    public MediaReportElement fromMediaReportElement(MediaReportElement element) {
        if (element == null) {
            return this;
        }

        this.docId = element.docId;
        this.impId = element.impId;
        this.channelFromId = element.channelFromId;
        this.groupFromId = element.groupFromId;
        this.groupId = element.groupId;
        this.cType = element.cType;
        this.dType = element.dType;
        this.srcId = element.srcId;
        this.transInfo = element.transInfo;
        this.pushMeta = element.pushMeta;
        this.pageId = element.pageId;
        this.actionSrc = element.actionSrc;
        this.page = element.page;
        this.playType = element.playType;
        this.playMethod = element.playMethod;
        this.doubleTitle = element.doubleTitle;
        return this;
    }

    /**
     * Overwrites almost every field from a video card and then derives the integer codes; a null
     * card leaves the element unchanged.
     */
    public MediaReportElement fromVideoCard(VideoLiveCard card) {
        if (card == null) {
            return this;
        }
        this.isGeneralAction = card.isGeneralAction;
        this.docId = card.id;
        this.impId = card.impId;
        this.channelFromId = card.channelFromId;
        this.channelId = card.channelId;
        this.groupFromId = card.groupFromId;
        this.groupId = card.groupId;
        this.cType = card.cType;
        this.dType = card.displayType;
        this.srcId = card.srcDocId;
        this.transInfo = card.transInfo;
        this.pushMeta = card.pushMeta;
        this.pageId = card.pageId;
        // card.onlineReportData is dereferenced without a check here and below, so the card must
        // carry it.
        this.srcType = card.onlineReportData.srcType;
        this.doubleTitle = String.valueOf(card.title_sn);

        // A source id equal to the document id is blanked, e.g. srcId "v1" with docId "v1" becomes
        // srcId "".
        if (TextUtils.equals(this.srcId, this.docId)) {
            this.srcId = "";
        }

        // Collection cards replace srcType and srcId with the collection's own and skip the
        // play-type mapping, so playType keeps whatever value it had before this call.
        if (card.isInsightVideoCollection()) {
            this.srcType = "insight_collections";
            this.srcId = card.getInsightCollectionStringId();
        } else if (card.isVideoCollection()) {
            this.srcType = "video_collection";
            this.srcId = card.getVideoCollectionId();
        } else {
            if ("immersive".equals(card.playType)) {
                this.playType = 2;
            } else if ("inline".equals(card.playType)) {
                this.playType = 1;
            } else if ("inpage".equals(card.playType)) {
                this.playType = 3;
            } else if ("full_screen_immersive".equals(card.playType)) {
                this.playType = 4;
            } else {
                this.playType = 0;
            }
        }

        // Each known action-source label maps to a fixed code; an unrecognised or null label falls
        // through to 0, since the literal's equals accepts null.
        if ("fromPush".equals(card.onlineReportData.actionSrc)) {
            this.actionSrc = 7;
        } else if ("relatedVideos".equals(card.onlineReportData.actionSrc)) {
            this.actionSrc = 5;
        } else if ("search_page".equals(card.onlineReportData.actionSrc)) {
            this.actionSrc = 8;
        } else if ("topNewsListView".equals(card.onlineReportData.actionSrc)) {
            this.actionSrc = 3;
        } else if ("newsListView".equals(card.onlineReportData.actionSrc)) {
            this.actionSrc = 4;
        } else if ("relatedNews".equals(card.onlineReportData.actionSrc)) {
            this.actionSrc = 6;
        } else if ("HotListView".equals(card.onlineReportData.actionSrc)) {
            this.actionSrc = 15;
        } else if ("insightListView".equals(card.onlineReportData.actionSrc)) {
            this.actionSrc = 25;
        } else if ("themeListView".equals(card.onlineReportData.actionSrc)) {
            this.actionSrc = 24;
        } else if ("insight_collection_page".equals(card.onlineReportData.actionSrc)) {
            this.actionSrc = 27;
        } else {
            this.actionSrc = 0;
        }

        // Codes 3, 4 and 0 are then settled by the channel alone: channelFromId "-999" gives 3,
        // any other value including null gives 4. So "newsListView" on channel "-999" ends as 3,
        // an unknown label ends as 3 or 4 and never 0, while "relatedVideos" keeps 5.
        if (actionSrc == 3 || actionSrc == 4 || actionSrc == 0) {
            if ("-999".equals(channelFromId)) {
                this.actionSrc = 3;
            } else {
                this.actionSrc = 4;
            }
        }

        // Any label other than the two automatic ones, including null, becomes code 2, which the
        // playMethod setter's javadoc calls manual.
        if ("auto_repeat".equals(card.onlineReportData.playMethod)) {
            this.playMethod = 3;
        } else if ("auto_switch".equals(card.onlineReportData.playMethod)) {
            this.playMethod = 1;
        } else {
            this.playMethod = 2;
        }
        // Compared ignoring case, so "Silent" also selects code 1.
        if ("silent".equalsIgnoreCase(card.onlineReportData.playMode)) {
            this.playMode = 1;
        } else {
            this.playMode = 0;
        }
        return this;
    }

    public String getChannelFromId() {
        return channelFromId;
    }

    public String getChannelId() {
        return channelId;
    }

    public MediaReportElement groupFromId(String groupFromId) {
        this.groupFromId = groupFromId;
        return this;
    }

    public MediaReportElement groupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    /**
     * Set play method.
     * 1: auto_switch; 2: manual; 3: auto_repeat;
     */
    public MediaReportElement playMethod(int playMethod) {
        this.playMethod = playMethod;
        return this;
    }

    public MediaReportElement page(int page) {
        this.page = page;
        return this;
    }

    /**
     * Set pre-set id.
     */
    public MediaReportElement presetId(String presetId) {
        this.presetId = presetId;
        return this;
    }

    public MediaReportElement pushMeta(PushMeta pushMeta) {
        this.pushMeta = pushMeta;
        return this;
    }

    /**
     * Builds the push info, the algorithm metadata and the entity extra from the current fields,
     * then sends one event through ActionLogger.
     */
    public void report() {
        OnlinePushInfo pushInfo = null;
        // A push meta forces actionSrc to 7 and writes it back to the field, so a later report()
        // or a copy taken afterwards through fromMediaReportElement also carries 7.
        if (pushMeta != null) {
            pushInfo = new ActionLogger.PushInfoBuilder().pid(pushMeta.pid)
                    .rsType(pushMeta.rstype)
                    .rType(pushMeta.rtype)
                    .extra("push_log", pushMeta.pushLog).build();
            actionSrc = 7;
        }
        // transInfo is passed on as one string under the jsonstring key, without being parsed
        // here.
        OnlineAlgoMeta algoMeta = new ActionLogger.AlgoMetaBuilder().put("jsonstring", transInfo).build();
        // The document id goes in through setField(1, ...) rather than a named builder method, and
        // dType is sent as its decimal string.
        OnlineEntity extra = new ActionLogger.LogExtraBuilder()
                .setField(1, docId)
                .impId(impId)
                .pageId(pageId)
                .cType(cType)
                .dType(String.valueOf(dType))
                .srcId(srcId)
                .algoMeta(algoMeta)
                .playType(playType)
                .playMethod(playMethod)
                .playMode(playMode)
                .srcType(srcType)
                .totalLength(totalLength)
                .completeLength(completeLength)
                .completeRate(completeRate)
                .doubleTitle(doubleTitle)
                .build();

        OnlineUserActionReport userActionReport = new OnlineUserActionReport();
        // generalAction keeps its default unless the video card marked the action as general.
        if (isGeneralAction) {
            userActionReport.generalAction = "yes";
        }
        ActionLogger.event(24).userAction(userActionReport)
                .logExtra(extra)
                .channelFromId(channelFromId)
                .channelId(channelId)
                .groupFromId(groupFromId)
                .groupId(groupId)
                .actionSrc(actionSrc)
                .page(page)
                .currentFromId(TextUtils.equals("t2433472", channelFromId)?
                               QuickNewsTagBeanManager.getInstance().getCurrentFromId():"")
                .pushInfo(pushInfo)
                .send();
    }

    public MediaReportElement sourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public MediaReportElement srcId(String srcId) {
        this.srcId = srcId;
        return this;
    }
}
