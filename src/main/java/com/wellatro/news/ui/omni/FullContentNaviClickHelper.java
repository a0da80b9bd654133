/*
 * Handles clicks on navigation items in a full-screen waterfall feed. Each click is first reported
 * according to the item's template, then routed to a channel, a document, a web page, a vertical
 * channel, a category page, an audio or comic page, or a bottom tab. clickItem stores the context,
 * item, position and click type in fields. The login callback and openBottomTab read those fields
 * later, so a newer click replaces what a pending login will open. When an item needs verification
 * and the account type is 0, the click is reported with state 0 and navigation waits for the login
 * callback; otherwise it is reported with state 1 and navigation follows at once.
 */
package com.wellatro.news.ui.omni;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.movie.detail.NaviChannelActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.newstructure.card.helper.MiguTvCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.BottomTabAction;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.newslist.newstructure.comic.ComicRouter;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.XimaLeaderBoardDataHelper;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.AccountManager;
import unnamed.AccountManager2;
import unnamed.AnalyticsReporter;
import unnamed.AppContext;
import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.ClickUtil2;
import unnamed.EventTracker;
import unnamed.LoginCallback;
import unnamed.MediaReportFactory;
import unnamed.PageEnumProvider;
import unnamed.ReportEvent;
import unnamed.ServiceLocator;
import unnamed.StatReporter;
import unnamed.StringUtil;
import unnamed.UserManager;

/**
 * 全屏瀑布流导航卡片上的点击处理
 */
public class FullContentNaviClickHelper {
    /**
     * Chosen per click. MOVIE sends CHANNEL items to NaviChannelActivity by channel id and takes
     * precedence over the admin-navi route; NORMAL uses the usual channel routing.
     */
    public enum ClickType {
        NORMAL,
        MOVIE
    }

    /**
     * Passed to the StatReporter and action reports for DOC, URL, VERTICAL and NAVI clicks, so
     * each helper instance reports under its own tag.
     */
    public final String sourceTag;
    /**
     * Written by clickItem and read by loginListener and openBottomTab. They hold the most recent
     * click, not the one that started a pending login.
     */
    public Context currentContext;
    public FullContentNaviItem currentItem;
    /**
     * Most methods take a parameter with the same name that shadows this field; only loginListener
     * reads the field itself.
     */
    public int position;
    /**
     * Read by navigateByTemplate. After login, dispatchItem uses the value stored by the last
     * clickItem call.
     */
    public ClickType clickType = ClickType.NORMAL;

    public FullContentNaviClickHelper(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * Optional; when set, its refreshData is attached to audio page reports through
     * getReportElement.
     */
    public ActionHelperRelatedData relatedData;

    public void setRelatedData(ActionHelperRelatedData reportData) {
        this.relatedData = reportData;
    }

    /**
     * Builds a new element on every call, passing relatedData's refreshData when present and null
     * otherwise.
     */
    public final MediaReportElement getReportElement() {
        if (relatedData != null) {
            return MediaReportFactory.create(null, relatedData.refreshData);
        }
        return MediaReportFactory.create(null, null);
    }

    public final void openMiguChannel(Context context, Channel miguMoreChannel, String logMeta) {
        // A fresh helper per call; no state is kept between openings.
        MiguTvCardViewActionHelper<Card> miguTvCardViewActionHelper = new MiguTvCardViewActionHelper();
        miguTvCardViewActionHelper.gotoMiguChannelActivity(context, miguMoreChannel, logMeta);
    }

    /**
     * Targets the FM bottom tab and carries the item's fromId as the channel to open when that tab
     * cannot be shown.
     */
    public final void openAudioTab(FullContentNaviItem itemData) {
        BottomTabAction.Data data = new BottomTabAction.Data();
        data.tab = BottomTabType.FM.getValue();
        data.backupChannelFromId = itemData.fromId;
        openBottomTab(data);
    }

    /**
     * Uses currentContext rather than a parameter, so it depends on clickItem having stored an
     * Activity. The fallback branch casts it to Activity.
     */
    public final void openBottomTab(BottomTabAction.Data data) {
        BottomTabType tab = BottomTabType.fromString(data.tab);
        // Falls back to a channel page when the tab type is NONE or UserManager has no tab of that
        // type.
        if (tab == BottomTabType.NONE || UserManager.getInstance().getBottomTab(tab) == null) {
            Channel backUpChannel = new Channel();
            backUpChannel.fromId = data.backupChannelFromId;
            // The backup channel starts with only a fromId; when the channel manager knows it, the
            // full stored channel replaces the bare one.
            if (ChannelManager.getInstance().containsChannel(backUpChannel)) {
                Channel channelFromLib = ChannelManager.getInstance().getChannelByFromId(backUpChannel.fromId);
                if (channelFromLib != null) {
                    backUpChannel = channelFromLib;
                }
            }
            ChannelRouter.launchNormalChannel((Activity) currentContext, backUpChannel, "");
        } else if (currentContext instanceof NavibarHomeActivity) {
            ((NavibarHomeActivity) currentContext).switchToBottomTabWith(BottomTabType.fromString(data.tab));
        } else if (currentContext instanceof Activity) {
            // Outside the home activity, the home activity is launched on the tab. A context that
            // is not an Activity gets no navigation here.
            NavibarHomeActivity.launchToTab((Activity) currentContext, BottomTabType.fromString(data.tab));
        }
    }

    public final void openCategoryChannel(Context context, FullContentNaviItem itemData) {
        // Below Lollipop, category items do nothing on click.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Looks up the stored channel for this fixed fromId. If none exists, a bare Channel
        // carrying only that fromId is opened instead. In both cases the item's itemId is passed
        // as the log meta.
        Channel miguChannel = ChannelManager.getInstance().getChannelByFromId("t2214612");
        if (miguChannel != null) {
            openMiguChannel(context, miguChannel, itemData.itemId);
        } else {
            miguChannel = new Channel();
            miguChannel.fromId = "t2214612";
            openMiguChannel(context, miguChannel, itemData.itemId);
        }
    }

    public final void handleNativePage(Context context, FullContentNaviItem itemData) {
        // A null context or item, or an empty page name, ends the click with no navigation.
        if (context != null && itemData != null && !StringUtil.isEmpty(itemData.page)) {
            // Repeated taps within the fast-click window are dropped before any page opens.
            if (ClickUtil2.isFastClick()) {
                return;
            }
            String itemId = itemData.itemId;
            String page = itemData.page;
            // Any page name with the "fm_rank_" prefix opens the leaderboard. The leaderboard
            // helper maps the full page name to the position to show.
            if (!TextUtils.isEmpty(page) && page.startsWith("fm_rank_")) {
                int position = XimaLeaderBoardDataHelper.getInstance().getPosition(itemData.page);
                XimaRouterActivity.launchToLeaderboardPage(context, position, getReportElement());
                return;
            }
            // Exact, case-sensitive match on the page name; names not listed here open nothing.
            switch (page) {
                case "fm_category":
                    XimaRouterActivity.launchToAlbumListPage(context, itemId, itemData.title, getReportElement());
                    break;
                case "fm_category_home":
                    XimaRouterActivity.launchToAllCategoryPage(context, getReportElement());
                    break;
                case "fm_mine":
                    XimaRouterActivity.launchToMyAudioPage(context, getReportElement());
                    break;
                case "fm_album":
                    XimaRouterActivity.launchToAlbumDetailPage(context, itemId, "album", null, getReportElement());
                    break;
                case "fm_history":
                    XimaRouterActivity.launchToMyAudioPage(context, 2, getReportElement());
                    break;
                case "comic_rank":
                    ComicRouter.toBoard(context);
                    break;
                case "comic_category_home":
                    ComicRouter.toClassify(context);
                    break;
                case "comic_mine":
                    ComicRouter.toMine(context);
                    break;
            }
        }
    }

    /**
     * Only "audio" and "category" jump types act; other values are ignored.
     */
    public final void handleTabItem(Context context, FullContentNaviItem itemData) {
        switch (itemData.jumpType) {
            case "audio":
                openAudioTab(itemData);
                break;
            case "category":
                openCategoryChannel(context, itemData);
                break;
        }
    }

    /**
     * Plain click: NORMAL type, not from admin navi.
     */
    public void onItemClick(Context context, FullContentNaviItem itemData, int position) {
        clickItem(context, itemData, position, ClickType.NORMAL, false);
    }

    /**
     * Same as onItemClick, but the caller chooses the click type.
     */
    public void onItemClickWithType(Context context,
                                    FullContentNaviItem item,
                                    int position,
                                    ClickType clickType) {
        clickItem(context, item, position, clickType, false);
    }

    /**
     * Stores the click in the shared fields first, because the login path navigates later from
     * them.
     */
    public void clickItem(Context context, FullContentNaviItem item, int position, ClickType clickType,
                          boolean fromAdminNavi) {
        this.currentContext = context;
        this.currentItem = item;
        this.position = position;
        this.clickType = clickType;
        HipuAccount account = AccountManager2.getInstance().getCurrentAccount();
        // Verification is required only when the item asks for it and the current account type is
        // 0. The report's state is 0 on this path and 1 on the direct path; URL reports forward it
        // as the action type.
        if (item.needVerify && account.accountType == 0) {
            reportItemClick(currentContext, currentItem, this.position, 0);
            // Navigation is left to loginListener; nothing opens here.
            ServiceLocator.get(AccountManager.class).startLogin(currentContext,
                    loginListener,
                    -1,
                    NormalLoginPosition.FULL_CONTENT);
        } else {
            reportItemClick(currentContext, currentItem, this.position, 1);
            navigateByTemplate(currentContext, currentItem, this.position, fromAdminNavi);
        }
    }

    /**
     * On success, the stored item is opened through dispatchItem. That path always passes
     * fromAdminNavi as false, even if the original click was from admin navi.
     */
    public final LoginCallback loginListener = new LoginCallback() {
        @Override
        public void onLoginSuccess(Intent data) {
            dispatchItem(currentContext, currentItem, position);
        }

        @Override
        public void onLoginCancel() {
            // After a cancel, the account is checked again 500 ms later, and the item still opens
            // if the account type is no longer 0 by then. new Handler() binds to the calling
            // thread's Looper, so this must run on a thread that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (AccountManager2.getInstance().getCurrentAccount().accountType != 0) {
                        dispatchItem(currentContext, currentItem, position);
                    }
                }
            }, 500);
        }
    };

    /**
     * @param itemData    点击的分类导航数据
     * @param position    Card所在分类导航在列表中的位置
     * @param adminNaviId 是否为管理员导航
     */
    public void clickItemWithFlag(Context context, FullContentNaviItem itemData, int position, boolean adminNaviId) {
        // adminNaviId is forwarded as fromAdminNavi, so only this entry point can take the admin
        // channel route.
        clickItem(context, itemData, position, ClickType.NORMAL, adminNaviId);
    }

    public final void dispatchItem(Context context,
                                   FullContentNaviItem itemData,
                                   int position) {
        // Used after login; it navigates without reporting, since clickItem already sent the
        // report with state 0.
        navigateByTemplate(context, itemData, position, false);
    }

    public final void navigateByTemplate(Context context,
                                         FullContentNaviItem itemData,
                                         int position,
                                         boolean fromAdminNavi) {
        // A null context skips navigation entirely.
        if (context == null) {
            return;
        }
        switch (itemData.template) {
            case CHANNEL:
                // 全屏瀑布流进入频道页的上报
                EventTracker.getInstance().reset();
                EventTracker.getInstance().setSource("channel_navibar_sec");
                Channel tempChannel = itemData.convertToChannel();
                // Items that cannot become a channel open nothing; reportItemClick skips them the
                // same way.
                if (tempChannel == null) {
                    return;
                }
                // Computed before the branches but used only by the normal route below.
                boolean containSubChannel = ChannelManager.getInstance().containsChannel(tempChannel);
                if (ClickType.MOVIE == clickType) {
                    NaviChannelActivity.launchActivity(context, tempChannel.id);
                } else if (fromAdminNavi) {
                    // 如果是管理员导航，就不走之前的逻辑
                    Channel channelFromLib = ChannelManager.getInstance().getChannelByFromId(tempChannel.fromId);
                    ChannelRouter.launchNormalChannelFromHot((Activity) context,
                            channelFromLib != null ? channelFromLib : tempChannel);
                } else {
                    // The normal route also prefers the stored channel when the manager contains
                    // it, then sets the subscribe flags on whichever object it keeps.
                    if (containSubChannel) {
                        Channel channel = ChannelManager.getInstance().getChannelByFromId(tempChannel.fromId);
                        if (channel != null) {
                            tempChannel = channel;
                        }
                    }
                    boolean sideBarSubscribable = itemData.supportBook;
                    // The OR only sets bit 1 when the item does not support booking and never
                    // clears bits. For example, supportBook false with disableSubscribe 0 gives 1;
                    // supportBook true leaves 0 as 0 and 1 as 1.
                    tempChannel.disableSubscribe |= sideBarSubscribable ? 0 : 1;
                    tempChannel.unSubscribable = !sideBarSubscribable;
                    // We-media channels open a profile feed keyed by fromId instead of the channel
                    // page.
                    if (Channel.isWeMediaChannel(tempChannel)) {
                        ProfileFeedActivityV2.launchActivity(context, tempChannel.fromId);
                    } else {
                        ChannelRouter.launchNormalChannel((Activity) context, tempChannel, "");
                    }
                }
                break;
            case DOC:
                // For documents, actionId is the document id.
                Intent intent = new Intent(context, NewsActivity.class);
                intent.putExtra("docid", itemData.actionId);
                context.startActivity(intent);
                break;
            case URL:
                // For URLs, actionId is the page address. Only a URL containing the substring
                // "fullscreenFlag=1" gets the extra source type and toolbar type.
                String pageUrl = itemData.actionId;
                intent = new Intent(context, HipuWebViewActivity.class);
                intent.putExtra("url", pageUrl);
                if (pageUrl.contains("fullscreenFlag=1")) {
                    intent.putExtra("source_type", 10017);
                    intent.putExtra("webview_toolbar_type", "excitation");
                }
                context.startActivity(intent);
                break;
            case VERTICAL:
                // 全屏瀑布流进入频道页的上报
                EventTracker.getInstance().reset();
                EventTracker.getInstance().setSource("channel_navibar_sec");

                // Same tracker reset as CHANNEL. The vertical channel is launched by actionId with
                // an empty first argument.
                ChannelRouter.launchVerticalChannel((Activity) context, "", itemData.actionId, itemData.landingTitle);
                break;
            case NAVI_LEVEL1:
                // Both navi levels use the same call; the level reaches the activity through the
                // template argument.
                NaviCategoryActivity.launchActivity(context, itemData.template, itemData.actionId, itemData.title, itemData.displayStyle);
                break;
            case NAVI_LEVEL2:
                NaviCategoryActivity.launchActivity(context, itemData.template, itemData.actionId, itemData.title, itemData.displayStyle);
                break;
            case NATIVE_PAGE:
                handleNativePage(context, itemData);
                break;
            case TAB:
                handleTabItem(context, itemData);
                break;
            // Other templates do nothing on click.
            default:
                break;
        }
    }

    /**
     * Mirrors navigateByTemplate's switch so each template reports in its own format. A null
     * context sends nothing.
     */
    public final void reportItemClick(Context context,
                                      FullContentNaviItem itemData,
                                      int position,
                                      int state) {
        if (context == null) {
            return;
        }
        int actionType;
        switch (itemData.template) {
            case CHANNEL:
                Channel channel = itemData.convertToChannel();
                if (channel == null) {
                    return;
                }
                // This stat event is sent before the PageEnumProvider check, so it goes out for
                // any context.
                StatReporter.onEvent(AppContext.get(), "clickChannel");
                // The card holds only the group ids from ChannelState, giving the report its group
                // context.
                Card card = new Card();
                card.groupId = ChannelState.getInstance().groupId;
                card.groupFromId = ChannelState.getInstance().groupFromId;
                ContentValues varValues = new ContentValues();
                varValues.put("item_id", itemData.itemId);
                varValues.put("name", itemData.title);
                // The detailed channel report needs a page enum, so it is sent only when the
                // context provides one.
                if (context instanceof PageEnumProvider) {
                    AnalyticsReporter.reportChannelClick(((PageEnumProvider) context).getPageEnumId(), position, channel, card,
                            itemData, null, null, varValues);
                }
                break;
            case DOC:
                card = new Card();
                card.id = itemData.actionId;
                card.log_meta = itemData.log_meta;
                card.pageId = itemData.pageId;
                card.impId = itemData.impId;
                card.groupFromId = ChannelState.getInstance().groupFromId;
                card.groupId = ChannelState.getInstance().groupId;
                // Stays 0 when the context is not a PageEnumProvider. Items whose channelFromId
                // equals the Olympic group id report 6063 in place of the context's value. The doc
                // report is sent in every case.
                int pageEnumId = 0;
                if (context instanceof PageEnumProvider) {
                    if (TextUtils.equals(itemData.channelFromId, Group.FROMID_OLYMPIC)) {
                        pageEnumId = 6063;
                    } else {
                        pageEnumId = ((PageEnumProvider) context).getPageEnumId();
                    }
                }

                ContentValues extraValues = new ContentValues(2);
                extraValues.put("name", itemData.title);
                extraValues.put("item_id", itemData.itemId);
                AnalyticsReporter.reportDocClick(pageEnumId,
                        card,
                        0,
                        null,
                        extraValues,
                        position,
                        ChannelState.getInstance().groupId,
                        ChannelState.getInstance().groupFromId);
                StatReporter.onNaviDocClick(context, sourceTag);
                break;
            case URL:
                // A position of -1 is reported as 0; every other position is kept, and the change
                // stays local to this call.
                if (position == -1) {
                    position = 0;
                }
                card = new Card();
                card.url = itemData.actionId;
                // 0 when login was required first, 1 when the click navigated directly.
                actionType = state;
                if (context instanceof PageEnumProvider) {
                    if (TextUtils.equals(itemData.channelFromId, Group.FROMID_OLYMPIC)) {
                        // pageEnumId is declared in the DOC case, but a switch shares one scope,
                        // so it is visible here and is always assigned before use.
                        pageEnumId = 6063;
                    } else {
                        pageEnumId = ((PageEnumProvider) context).getPageEnumId();
                    }
                    AnalyticsReporter.reportUrlClick(pageEnumId, position,
                            card,
                            ChannelState.getInstance().groupId,
                            ChannelState.getInstance().groupFromId,
                            "navi",
                            itemData,
                            actionType);
                }
                // Both URL counters go out even when the context gives no page enum.
                StatReporter.onEventWithSource(AppContext.get(), "open_url", sourceTag);
                // 普通的导航卡片点击的url上报
                AnalyticsReporter.reportActionWithSource(3070, sourceTag);
                break;
            case VERTICAL:
                // -1 maps to 0, so position -1 reports offset 0 and position 4 reports 4.
                int offset = position == -1 ? 0 : position;
                if (context instanceof PageEnumProvider) {
                    AnalyticsReporter.reportVerticalClick(((PageEnumProvider) context).getPageEnumId(), offset,
                            itemData.actionId,
                            ChannelState.getInstance().groupId,
                            ChannelState.getInstance().groupFromId,
                            itemData);
                }
                StatReporter.onEventWithSource(AppContext.get(), "openVertical", sourceTag);
                break;
            case NAVI_LEVEL1:
                // Reuses the offset variable declared in the VERTICAL case, with the same -1 to 0
                // mapping.
                offset = position == -1 ? 0 : position;
                if (context instanceof PageEnumProvider) {
                    // true marks a first-level navi click; the NAVI_LEVEL2 case passes false.
                    AnalyticsReporter.reportNaviClick(((PageEnumProvider) context).getPageEnumId(), offset,
                            itemData.actionId,
                            ChannelState.getInstance().groupId,
                            ChannelState.getInstance().groupFromId,
                            true,
                            itemData);
                }
                StatReporter.onEventWithSource(AppContext.get(), "openNavi", sourceTag);
                break;
            case NAVI_LEVEL2:
                offset = position == -1 ? 0 : position;
                if (context instanceof PageEnumProvider) {
                    AnalyticsReporter.reportNaviClick(((PageEnumProvider) context).getPageEnumId(), offset,
                            itemData.actionId,
                            ChannelState.getInstance().groupId,
                            ChannelState.getInstance().groupFromId,
                            false,
                            itemData);
                }
                // A separate counter name keeps second-level navi clicks apart from first-level
                // ones.
                StatReporter.onEventWithSource(AppContext.get(), "openNavi2nd", sourceTag);
                break;
            case NATIVE_PAGE:
                // Audio and comic pages report through their own page mapping below.
                reportNativePage(context, itemData, position, state);
                break;
            case TAB:
                // If the context is not a PageEnumProvider, 0 is reported as the page enum.
                new ReportEvent.Builder(801)
                        .setPageId(itemData.pageId)
                        .setPageEnumId(context instanceof PageEnumProvider
                                ? ((PageEnumProvider) context).getPageEnumId() : 0)
                        .addParam("item_id", itemData.itemId)
                        .addParam("name", itemData.title)
                        .setActionSource(35)
                        .send();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same guard as handleNativePage. Names match case-insensitively here. Page names
     * outside these groups send no event, and the position and state arguments are not used.
     */
    public final void reportNativePage(Context context, FullContentNaviItem itemData, int position, int state) {
        if (context == null || itemData == null || StringUtil.isEmpty(itemData.page)) {
            return;
        }
        String page = itemData.page;
        // Rank, mine, category home and category audio pages all report page enum 203 with the
        // title only.
        if ((!TextUtils.isEmpty(page) && page.startsWith("fm_rank_"))
                || "fm_mine".equalsIgnoreCase(page)
                || "fm_category_home".equalsIgnoreCase(page)
                || "fm_category".equalsIgnoreCase(page)) {
            new ReportEvent.Builder(801)
                    .setPageId(itemData.pageId)
                    .setPageEnumId(203)
                    .addParam("name", itemData.title)
                    .setActionSource(35)
                    .send();
        } else if ("fm_album".equalsIgnoreCase(page)) {
            // An album reports page enum 17 and is the only page here that also sends the item id.
            new ReportEvent.Builder(801)
                    .setPageId(itemData.pageId)
                    .setPageEnumId(17)
                    .addParam("item_id", itemData.itemId)
                    .addParam("name", itemData.title)
                    .setActionSource(35)
                    .send();
        } else if ("comic_mine".equalsIgnoreCase(page)
                || "comic_category_home".equalsIgnoreCase(page)
                || "comic_rank".equalsIgnoreCase(page)) {
            // Comic pages report page enum 17 with the title only.
            new ReportEvent.Builder(801)
                    .setPageId(itemData.pageId)
                    .setPageEnumId(17)
                    .addParam("name", itemData.title)
                    .setActionSource(35)
                    .send();
        }
    }

}
