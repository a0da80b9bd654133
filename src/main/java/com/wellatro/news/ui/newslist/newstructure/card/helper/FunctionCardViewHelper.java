/*
 * Routes taps on the header and footer of various feed cards to a target screen, and logs
 * analytics for each tap. handleCommonHeader picks a branch first by the card's cType, then by an
 * fm_rank_ or fm_category actionType, and otherwise falls through to a dispatch on
 * mDisplayInfo.actionType. handleCommonFooter dispatches only by actionType, plus cType for
 * qalist. Both use the context, refreshData and adapter kept by the base helper. Refresh actions
 * go through mPresenter, which is read from the adapter in the three-argument constructor or in
 * updateRelatedData, so one of those must run before any refresh path is used.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.data.XiMaFMCard;
import com.wellatro.news.ui.newslist.data.XiMaFMHotBoutiqueAudiosCard;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.XimaLeaderBoardDataHelper;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import unnamed.AnalyticsReporter;
import unnamed.AppContext;
import unnamed.CardLogIdGenerator;
import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.MediaReportFactory;
import unnamed.PageEnumProvider;
import unnamed.ReportEvent;
import unnamed.StringUtil;

/*
 * Feature :  一些卡片的点击操作封装
 */
public class FunctionCardViewHelper<GenericCard extends Card> extends BaseCardViewActionHelper<GenericCard> {
    /**
     * Presenter of the list this helper serves; it stays null after the no-argument constructor
     * until updateRelatedData runs.
     */
    private IRefreshPagePresenter<GenericCard> mPresenter;

    /**
     * Returns an unbound helper, which needs updateRelatedData before it can use the presenter,
     * context or refresh data.
     */
    public static FunctionCardViewHelper createFrom() {
        return new FunctionCardViewHelper();
    }

    /**
     * Reads the presenter from adapter after the base update, so mPresenter comes from the same
     * adapter the base class now holds.
     */
    @Override
    public void updateRelatedData(ActionHelperRelatedData data) {
        super.updateRelatedData(data);
        mPresenter = adapter.getPresenter();
    }

    public FunctionCardViewHelper() {}

    public FunctionCardViewHelper(INewsAdapter adapter, Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
        mPresenter = adapter.getPresenter();
    }

    /**
     * Builds the itemid extras needed by some reports, but only for the newslist and
     * governAffair_newslist cTypes; every other cType gets null. For example, a newslist card with
     * id x yields {itemid: x}, while a baike card yields null and the fallback branches then skip
     * their reports.
     */
    private ContentValues getParams(GenericCard card) {
        ContentValues contentValues = null;
        if ("newslist".equals(card.cType) || "governAffair_newslist".equals(card.cType)) {
            contentValues = new ContentValues();
            contentValues.put("itemid", card.id);
        }
        return contentValues;
    }

    /**
     * Sends a 'more' event on page enum 203, with card id 1205 for a hot-boutique audio card, 1206
     * for a plain audio card and 0 otherwise. The boutique check runs first, so a card that
     * matches both types is logged as 1205. The header name is added only when display info
     * exists.
     */
    private static void reportXimaFm(Card card) {
        int cType = 0;
        if (card instanceof XiMaFMHotBoutiqueAudiosCard) {
            cType = 1205;
        } else if (card instanceof XiMaFMCard) {
            cType = 1206;
        }
        ContentValues pos = new ContentValues();
        CardDisplayInfo displayInfo = card.mDisplayInfo;
        if (null != displayInfo) {
            pos.put("head_name", displayInfo.headerName);
        }
        new ReportEvent.Builder(801)
                .pageEnum(203)
                .actionName("more")
                .cardId(cType)
                .extras(pos)
                .pageId(card.pageId)
                .send();
    }

    /**
     * Acts only when the presenter is the hot-channel presenter: it flags the next refresh as
     * editor news and then triggers it. For any other presenter the call does nothing.
     */
    public void refreshEditorNews() {
        if (mPresenter instanceof HotChannelPresenter) {
            ((HotChannelPresenter) mPresenter).setEditorNews(true);
            mPresenter.clickRefresh();
        }
    }

    /**
     * Needs mPresenter set by the constructor or by updateRelatedData, because it is dereferenced
     * without a check.
     */
    public void refreshNews() {
        mPresenter.clickRefresh();
    }

    public void deleteCurrentRow(View view, GenericCard card) {
        deleteItem(view, card);
    }

    public Channel getCurrentChannel() {
        return refreshData.channel;
    }

    /**
     * A null card is ignored. special topic and yes/no question cards return without doing
     * anything. The hot book list, itinerary, baike, qalist, music card and audio list cTypes each
     * open their own screen. After those, the actionType decides.
     */
    public void handleCommonHeader(GenericCard card) {
        if (null == card) {
            return;
        }
        // pageId stays 0 unless the host context supplies its page enum; it tags the reports in
        // the branches below.
        int pageId = 0;
        if (context instanceof PageEnumProvider) {
            pageId = ((PageEnumProvider) context).getPageEnumId();
        }

        if ("specialTopic_newslist".equals(card.cType)) {
            return;
        } else if ("hot_book_list".equals(card.cType)) {
            // Logs the book-list click with fixed channel ids and card id 93, then opens the
            // channel search route for a fixed novel address; the cast needs the context to be an
            // Activity.
            new ReportEvent.Builder(300)
                    .channelId("u32999")
                    .channelFromId("u32999")
                    .cardId(93)
                    .pageEnum(17)
                    .impId(card.impId)
                    .send();
            Channel c = new Channel();
            c.url = "http://m.news-app.example/hybrid/app/novel";
            ChannelRouter.searchChannel((Activity) context, c);
            return;
        } else if ("itinerary".equals(card.cType)) {
            // Opens the display action as a web page, then reports a title click under card id 42.
            Intent intent = new Intent(context, HipuWebViewActivity.class);
            intent.putExtra("url", card.mDisplayInfo.action);
            context.startActivity(intent);
            AnalyticsReporter.reportCardClick(pageId, 42,
                    card, ChannelState.getInstance().channelId,
                    ChannelState.getInstance().channelName,
                    "title");
            return;
        } else if ("baike".equals(card.cType)) {
            // Baike cards take their target from card.url, not from the display action; an empty
            // url ends the method silently.
            String targetUrl = card.url;
            if (StringUtil.isEmpty(targetUrl)) {
                return;
            }
            final String lowerCaseUrl = targetUrl.toLowerCase();
            final String url = (lowerCaseUrl.startsWith("http://") || lowerCaseUrl.startsWith("https://")) ?
                    targetUrl : "http://" + targetUrl;

            // If no activity resolves the intent, the method returns before any report is sent.
            try {
                Intent intent = new Intent(AppContext.getContext(), HipuWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("impid", card.impId);
                intent.putExtra("logmeta", card.log_meta);
                // The application context is not an Activity, so startActivity from it requires
                // NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                return;
            }
            ContentValues contentValues = new ContentValues();
            if (!StringUtil.isEmpty(card.log_meta)) {
                contentValues.put("logmeta", card.log_meta);
            }
            if (!StringUtil.isEmpty(card.impId)) {
                contentValues.put("impid", card.impId);
            }
            contentValues.put("itemid", card.id);
            // Reports the title click under card id 25, then logs the clickBaike event.
            AnalyticsReporter.reportCardClick(pageId, 25,
                    card, ChannelState.getInstance().channelId,
                    ChannelState.getInstance().channelName,
                    "title");
            EventTracker.track(context, "clickBaike");
        } else if ("qalist".equals(card.cType)) {
            // The vertical channel is titled with the footer title when it has one, otherwise with
            // the header name; the click is reported under card id 32.
            if (!StringUtil.isEmpty(card.mDisplayInfo.footerTitle))
                ChannelRouter.launchVerticalChannel((Activity) context, "", card.mDisplayInfo.action, card.mDisplayInfo.footerTitle);
            else
                ChannelRouter.launchVerticalChannel((Activity) context, "", card.mDisplayInfo.action, card.mDisplayInfo.headerName);
            AnalyticsReporter.reportCardClick(pageId, 32,
                    card, ChannelState.getInstance().channelId,
                    ChannelState.getInstance().channelName,
                    "title");
            return;
        } else if ("yesnoquestion".equals(card.cType)) {
            return;
        } else if ("music_card".equals(card.cType)) {
            // Only a url action with a non-empty target opens a web page and is reported, under
            // card id 48; any other music card tap does nothing.
            if ("url".equals(card.mDisplayInfo.actionType) && !StringUtil.isEmpty(card.mDisplayInfo.action)) {
                HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(context)
                        .url(card.mDisplayInfo.action));
                AnalyticsReporter.reportCardClick(pageId, 48, card
                        , ChannelState.getInstance().channelId
                        , ChannelState.getInstance().channelName
                        , "title");
                ContentValues contentValues = new ContentValues();
                contentValues.put("pos", "header");
                EventTracker.track(context, "clickMusicCard");
            }
            return;
        } else if ("audiolist".equals(card.cType)) {
            // Builds a probe channel from the action id to test the subscription, then looks up
            // the stored channel with the same id.
            Channel channel = new Channel();
            channel.fromId = channel.id = card.mDisplayInfo.action;
            channel.name = card.mDisplayInfo.targetName;
            boolean subscribed = ChannelManager.getInstance().isChannelSubscribed(channel);
            Channel realChannel = ChannelManager.getInstance()
                    .findChannelById(card.mDisplayInfo.action);
            String realChannelId = realChannel != null ? realChannel.id : null;
            // finishOld is true when the channel is not subscribed or when no stored channel id
            // was found.
            boolean finishOld = !subscribed || StringUtil.isEmpty(realChannelId);
            // The sum is 0 only when finishOld is false and the host is the navibar home. For
            // example, subscribed with a stored id but in another activity gives 0+2=2, so the
            // channel-page path below runs instead.
            if ((finishOld ? 1 : 0) + (!(context instanceof NavibarHomeActivity) ? 2 : 0) == 0) {
                // Switches the home screen to the subscribed channel's tab, reports under card id
                // 76 with the stored channel, then stops.
                NavibarHomeActivity
                        .launchToChannel(((Activity) context),
                                realChannelId, false);
                AnalyticsReporter.reportChannelClick(pageId,
                        76,
                        ChannelManager.getInstance().findChannelById(card.mDisplayInfo.action),
                        card, null, null,
                        ChannelState.getInstance().channelId,
                        ChannelState.getInstance().channelName, null);
                return;
            }
            // Otherwise a channel page is opened when the context is an Activity, and the report
            // carries a channel filled with id, name and image from the display info.
            Channel normalChannel = new Channel();
            normalChannel.fromId = normalChannel.id = card.mDisplayInfo.action;
            normalChannel.name = card.mDisplayInfo.targetName;
            normalChannel.image = card.mDisplayInfo.targetImageUrl;
            if (context instanceof Activity) {
                ChannelRouter.launchNormalChannel((Activity) context, channel, "");
            }
            AnalyticsReporter.reportChannelClick(pageId,
                    76,
                    normalChannel,
                    card, null, null,
                    ChannelState.getInstance().channelId,
                    ChannelState.getInstance().channelName, null);
        } else if (card.mDisplayInfo.actionType.startsWith("fm_rank_")) {
            // Reports the 'more' tap first. The leaderboard position comes from the actionType,
            // and the action must parse as an integer; a parse or launch failure is only logged,
            // after the report has already been sent.
            reportXimaFm(card);

            try {
                XimaRouterActivity
                        .launchToLeaderboardPage(context,
                                XimaLeaderBoardDataHelper.getInstance().getPosition(card.mDisplayInfo.actionType),
                                Integer.valueOf(card.mDisplayInfo.action),
                                MediaReportFactory.createReportElement(card, refreshData));
            } catch (Exception e) {
                Logger2.logError(e);
            }
        } else if ("fm_category".equalsIgnoreCase(card.mDisplayInfo.actionType)) {
            // Category audio cards send the same 'more' report, then open an album list titled
            // with the header name.
            reportXimaFm(card);
            MediaReportElement reportElement = MediaReportFactory.createReportElement(card, refreshData);
            XimaRouterActivity
                    .launchToAlbumListPage(context, card.mDisplayInfo.action, card.mDisplayInfo.headerName, reportElement);
        } else {
            // This fallback dispatches on actionType, and an empty action ends it. contentValues
            // is null unless getParams recognised the cType, and each branch below reports only
            // when it is non-null.
            if (StringUtil.isEmpty(card.mDisplayInfo.action)) {
                return;
            }
            ContentValues contentValues = getParams(card);

            // governAffair_newslist cards also record the current list's channel fromId, when
            // refreshData has a channel.
            if ("governAffair_newslist".equalsIgnoreCase(card.cType)) {
                Channel ch = refreshData.channel;
                if (ch != null) {
                    contentValues.put("env_channel_id", ch.fromId);
                }
            }
            // Opens the article page by doc id; the video_live extra tells it whether the card is
            // a live-video card.
            if ("article".equals(card.mDisplayInfo.actionType)) {
                Intent intent = new Intent(context, NewsActivity.class);
                intent.putExtra("docid", card.mDisplayInfo.action);
                intent.putExtra("impid", card.impId);
                intent.putExtra("logmeta", card.log_meta);
                intent.putExtra("video_live", card instanceof VideoLiveCard);
                context.startActivity(intent);

                if (contentValues != null) {
                    AnalyticsReporter.reportVideoEvent(pageId, card, refreshData.sourceType, contentValues,
                            ChannelState.getInstance().channelId, ChannelState.getInstance().channelName);
                }
            } else if ("channel".equals(card.mDisplayInfo.actionType)
                    || "channelId".equals(card.mDisplayInfo.actionType)) {
                // Uses the stored channel with that id when there is one; otherwise it builds a
                // channel from the display info's id, name and image.
                Channel c = ChannelManager.getInstance().findChannelById(card.mDisplayInfo.action);
                if (c == null) {
                    c = new Channel();
                    c.fromId = c.id = card.mDisplayInfo.action;
                    c.name = card.mDisplayInfo.targetName;
                    c.image = card.mDisplayInfo.targetImageUrl;
                }
                if (context instanceof Activity) {
                    ChannelRouter.launchNormalChannel((Activity) context, c, "");
                }
                if (contentValues != null) {
                    // The card id for the report comes from CardLogIdGenerator rather than a fixed
                    // number.
                    AnalyticsReporter.reportChannelClick(pageId, CardLogIdGenerator.generate(card), c, card, null, null,
                            ChannelState.getInstance().channelId, ChannelState.getInstance().channelName, contentValues);
                }
            } else if ("url".equals(card.mDisplayInfo.actionType)) {
                // handle url
                Intent intent = new Intent(context, HipuWebViewActivity.class);
                intent.putExtra("url", card.mDisplayInfo.action);
                intent.putExtra("impid", card.impId);
                intent.putExtra("logmeta", card.log_meta);
                context.startActivity(intent);
                // Sends a 'more' event that carries the target url, the source channel and the
                // generated card id.
                if (contentValues != null) {
                    new ReportEvent.Builder(701)
                            .sourceChannelId(ChannelState.getInstance().channelId)
                            .sourceChannelName(ChannelState.getInstance().channelName)
                            .url(card.mDisplayInfo.action)
                            .actionName("more")
                            .pageId(card.pageId)
                            .pageEnum(pageId)
                            .cardId(CardLogIdGenerator.generate(card))
                            .extras(contentValues)
                            .impId(card.impId)
                            .send();
                }

            } else if ("anti-ambi-channel".equals(card.mDisplayInfo.actionType)) {
                // 刷新
                mPresenter.clickRefresh();
            } else if ("guessmore".equals(card.mDisplayInfo.actionType)) {
                // Opens a circle channel whose id is the action and whose name is a fixed label,
                // then logs clickGuessMore.
                Channel c = new Channel();
                c.id = card.mDisplayInfo.action;
                c.name = "\u731C\u4F60\u559C\u6B22";
                ChannelRouter.launchCircleChannel((Activity) context, c);
                ContentValues params = new ContentValues();
                if (!StringUtil.isEmpty(card.log_meta)) {
                    params.put("logmeta", card.log_meta);
                }
                if (!StringUtil.isEmpty(card.impId)) {
                    params.put("impid", card.impId);
                }
                params.put("itemid", card.id);
                EventTracker.track(context, "clickGuessMore");
            }
        }

    }

    /**
     * Handles a footer tap; a null card, missing display info or empty action does nothing. Unlike
     * the header, an article tap hands over a minimal Card under newsData, and a channel tap goes
     * through the search route without looking up stored channels.
     */
    public void handleCommonFooter(GenericCard card) {

        if (null == card || card.mDisplayInfo == null) {
            return;
        }
        if (StringUtil.isEmpty(card.mDisplayInfo.action)) {
            return;
        }
        if ("article".equals(card.mDisplayInfo.actionType)) {
            // Only the id, impId and log_meta are copied into the card passed to the article page.
            Card newsCard = new Card();
            newsCard.id = card.mDisplayInfo.action;
            newsCard.impId = card.impId;
            newsCard.log_meta = card.log_meta;
            Intent intent = new Intent(context, NewsActivity.class);
            intent.putExtra("newsData", newsCard);
            context.startActivity(intent);
        } else if ("channel".equals(card.mDisplayInfo.actionType)
                || "channelId".equals(card.mDisplayInfo.actionType)) {
            Channel c = new Channel();
            c.fromId = c.id = card.mDisplayInfo.action;
            c.name = card.mDisplayInfo.targetName;
            c.image = card.mDisplayInfo.targetImageUrl;
            if (context instanceof Activity) {
                ChannelRouter.searchChannel((Activity) context, c);
            }
        } else if ("url".equals(card.mDisplayInfo.actionType)) {
            // handle url
            int pageId = 0;
            if (context instanceof PageEnumProvider) {
                pageId = ((PageEnumProvider) context).getPageEnumId();
            }
            // welfare_suicide cards always report page 38, whatever the host context provides.
            if ("welfare_suicide".equals(card.cType)) {
                pageId = 38;
            }
            // The 'more' event is sent before the web page opens.
            new ReportEvent.Builder(801)
                    .pageEnum(pageId)
                    .cardId(CardLogIdGenerator.generate(card))
                    .actionName("more")
                    .impId(card.impId)
                    .send();
            Intent intent = new Intent(context, HipuWebViewActivity.class);
            intent.putExtra("url", card.mDisplayInfo.action);
            intent.putExtra("impid", card.impId);
            intent.putExtra("logmeta", card.log_meta);
            context.startActivity(intent);
        } else if ("anti-ambi-channel".equals(card.mDisplayInfo.actionType)) {
            // 刷新
            mPresenter.clickRefresh();
        } else if ("guessmore".equals(card.mDisplayInfo.actionType)) {
            Channel c = new Channel();
            c.id = card.mDisplayInfo.action;
            c.name = "\u731C\u4F60\u559C\u6B22";
            ChannelRouter.launchCircleChannel((Activity) context, c);
            ContentValues params = new ContentValues();
            if (!StringUtil.isEmpty(card.log_meta)) {
                params.put("logmeta", card.log_meta);
            }
            if (!StringUtil.isEmpty(card.impId)) {
                params.put("impid", card.impId);
            }
            params.put("itemid", card.id);
            EventTracker.track(context, "clickGuessMore");
        } else if ("vertical".equals(card.mDisplayInfo.actionType) && "qalist".equals(card.cType)) {
            // The footer handles qalist cards only when their actionType is vertical. The click is
            // reported under card id 32 with position 'footer', and the report is skipped when the
            // context gives no page enum.
            if (!StringUtil.isEmpty(card.mDisplayInfo.footerTitle))
                ChannelRouter.launchVerticalChannel((Activity) context, "", card.mDisplayInfo.action, card.mDisplayInfo.footerTitle);
            else
                ChannelRouter.launchVerticalChannel((Activity) context, "", card.mDisplayInfo.action, card.mDisplayInfo.headerName);
            if (context instanceof PageEnumProvider) {
                int pageId = ((PageEnumProvider) context).getPageEnumId();
                AnalyticsReporter.reportCardClick(pageId, 32,
                        card, ChannelState.getInstance().channelId,
                        ChannelState.getInstance().channelName,
                        "footer");
            }
        }
    }

}
