/*
 * Builds launch intents and starts the channel, keyword, FM, Migu, stock, vertical, profile, web
 * and search screens, and adds channels to a group's channel order. Most launchers wrap the
 * Channel in a ChannelData or KeywordData together with the groupId and groupFromId read from the
 * shared ChannelState singleton, plus a fixed sourceType for each entry point. launchNormalChannel
 * checks, in order, for a keyword channel (neither id nor fromId), the FM id, the Migu id, and
 * otherwise opens the normal page. The Hot and WithSourceFrom variants skip the Migu step.
 * gotoHomeChannel and preBookChannel fall back to a createChannel network request, and when it
 * returns channels they add the channel to the group order and notify ChannelManager.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.apidatasource.api.channel.request.CreateChannelRequest;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguNormalChannelActivity;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaFmActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import unnamed.AccountManager2;
import unnamed.ApiFactory;
import unnamed.ChannelApi;
import unnamed.ChannelListResponse;
import unnamed.ChannelManager;
import unnamed.ChannelOrderManager;
import unnamed.ChannelState;
import unnamed.GroupLookup;
import unnamed.ResponseMappers;
import unnamed.RxTransformers;
import unnamed.StringUtil;

@SuppressWarnings("unused")
public class ChannelRouter {
    /**
     * Returns an intent without starting it, so the caller decides how to launch it. A fromId
     * starting with "m" opens the profile feed with source_type 35. Any other id, including null
     * or empty, opens a push channel page that carries a ChannelData with sourceType 26.
     */
    public static Intent generateLaunchIntentForPushChannel(Context context, String fromId,
                                                            String name, PushMeta pushMeta) {
        Intent intent;
        // The empty check comes first, so startsWith is never called on a null fromId.
        if (!TextUtils.isEmpty(fromId) && fromId.startsWith("m")) {
            intent = new Intent(context, ProfileFeedActivityV2.class);
            intent.putExtra("source_type", 35);
            ProfileFeedActivityV2.encapsulateDataIntoLaunchIntent(intent, fromId);
        } else {
            String groupFrom = ChannelState.getInstance().groupFromId;
            // ChannelState is seeded only when both groupId and groupFromId are null, and then
            // both are set to "g181". If just one of them is null, nothing changes and that null
            // is passed into the ChannelData below.
            if (ChannelState.getInstance().groupId == null && groupFrom == null) {
                groupFrom = "g181";
                ChannelState.getInstance().groupFromId = groupFrom;
                ChannelState.getInstance().groupId = groupFrom;
            }
            // "t2214612" is the same id that shouldLaunchMiguChannel matches, so pushes for it
            // open the Migu variant of the push page.
            if (TextUtils.equals("t2214612", fromId)) {
                intent = new Intent(context, PushMiguChannelPageActivity.class);
            } else {
                intent = new Intent(context, PushChannelPageActivity.class);
            }

            // Only fromId, id and name are set. fromId is copied into both fromId and id.
            Channel channel = new Channel();
            channel.fromId = fromId;
            channel.id = fromId;
            channel.name = name;
            ChannelData channelData = ChannelData.newBuilder()
                    .channel(channel)
                    .pushMeta(pushMeta)
                    .groupId(ChannelState.getInstance().groupId)
                    .groupFromId(ChannelState.getInstance().groupFromId)
                    .sourceType(26)
                    .build();
            intent.putExtra("channel_data", channelData);
        }
        return intent;
    }

    /**
     * Topic pushes open a news list page with source_type 11, and the list data carries fromId,
     * name and pushMeta.
     */
    public static Intent generateLaunchIntentForPushTopic(Context context, String fromId,
                                                          String name, PushMeta pushMeta) {
        PushNewsListData pushNewsListData = new PushNewsListData(fromId, name, pushMeta);
        Intent intent = new Intent(context, PushNewsListPageActivity.class);
        intent.putExtra("push_news_list_data", pushNewsListData);
        intent.putExtra("source_type", 11);
        return intent;
    }

    /**
     * An empty channelFromId makes this a no-op. The local path below is taken only when
     * groupFromId is non-empty and the channel is already in that group.
     */
    public static void gotoHomeChannel(final String groupFromId, final String channelFromId) {
        if (StringUtil.isEmpty(channelFromId)) {
            return;
        }

        //订阅的频道就在当前group里，直接切换即可
        if (!StringUtil.isEmpty(groupFromId) && ChannelManager.getInstance().findChannelInGroup(channelFromId, groupFromId) != null) {
            // The local path runs only when the display count is under 3. For example, a count of
            // 2 adds the channel to the order, refreshes the group and returns. A count of 3 or
            // more falls through to the network request below, even though the channel is in the
            // group.
            if (ChannelManager.getInstance().getChannelDisplayCount(groupFromId, channelFromId) < 3) {
                ChannelOrderManager.getInstance().addChannel(groupFromId, channelFromId);
                ChannelOrderManager.getInstance().refreshGroup(groupFromId);
                return;
            }
        }

        //订阅的频道不在当前group里，需要从网络拉取，并保存在缓存中
        Group group = null;
        if (!StringUtil.isEmpty(groupFromId)) {
            // groupFromId is resolved through the account's group cache to get the group's id.
            group = AccountManager2.getInstance().getGroupCache().getGroupById(groupFromId);
        }

        final String groupId = group != null ? group.id : null;
        // When the cache gives no id, the current ChannelState groupId is used instead. For
        // example, an uncached groupFromId "gx" sends ChannelState.groupId. This id value is what
        // setGroupFromId receives.
        final String tmpGroupId = StringUtil.isEmpty(groupId) ? ChannelState.getInstance().groupId : groupId;

        // The request names exactly this one channel, with type 1, offset 0 and count 0.
        String[] channelIds = new String[1];
        channelIds[0] = channelFromId;

        CreateChannelRequest request = CreateChannelRequest.newBuilder()
                .setType(1)
                .setOffset(0)
                .setCount(0)
                .setChannelIds(channelIds)
                .setSource("channel_news_list")
                .setGroupFromId(tmpGroupId)
                .build();

        // The Disposable is not kept, and of the observer callbacks only onNext does any work.
        ApiFactory.create(ChannelApi.class).createChannel(request)
                .compose(RxTransformers.io())
                .compose(RxTransformers.main())
                .map(ResponseMappers.extractData())
                .subscribe(new Observer<ChannelListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ChannelListResponse response) {
                        List<?> channels = response.channels;
                        // A null or empty channel list leaves the order untouched. Otherwise the
                        // channel goes under groupFromId, or under "g181" when groupFromId is
                        // empty, which can differ from the id sent in the request.
                        if (channels != null && !channels.isEmpty()) {
                            ChannelOrderManager.getInstance().addChannel(StringUtil.isEmpty(groupFromId) ? "g181" : groupFromId, channelFromId);
                            ChannelManager.getInstance().notifyChannelsChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The ad, FM, Oppo and news test lists all delegate to TestChannelPageActivity.
     */
    public static void launchAdTestList(Activity activity) {
        TestChannelPageActivity.launchAdList(activity);
    }

    /**
     * FM channels open XimaFmActivity with sourceType 1 and the given sourceFrom.
     */
    public static void launchFmChannelPageActivity(Activity activity,
                                                   Channel channel,
                                                   String actionSrc,
                                                   String sourceFrom) {
        // An empty actionSrc from the search result screen becomes "searchResultView". A non-empty
        // value, or any other activity, is kept as is.
        if (StringUtil.isEmpty(actionSrc) && activity instanceof SearchResultPageActivity) {
            actionSrc = "searchResultView";
        }
        ChannelData channelData = ChannelData.newBuilder()
                .channel(channel)
                .groupId(ChannelState.getInstance().groupId)
                .groupFromId(ChannelState.getInstance().groupFromId)
                .actionSource(actionSrc)
                .sourceType(1)
                .sourceFrom(sourceFrom)
                .build();

        XimaFmActivity.launchChannelActivity(activity, channelData);
    }

    public static void launchFmTestList(Activity activity) {
        TestChannelPageActivity.launchFmList(activity);
    }

    /**
     * The keyword shown is taken from channel.name and the channelId from channel.id. channelFrom
     * becomes cType and dataType becomes keywordType, with sourceType 4.
     */
    public static void launchKeywordChannel(Activity activity, String keyword,
                                            Channel channel, String channelFrom,
                                            final String actionSrc,
                                            final String dataType) {
        KeywordData leadItemData = KeywordData.newBuilder()
                .keyword(channel.name)
                .channelId(channel.id)
                .keywordType(dataType)
                .cType(channelFrom)
                .actionSource(actionSrc)
                .groupId(ChannelState.getInstance().groupId)
                .groupFromId(ChannelState.getInstance().groupFromId)
                .sourceType(4)
                .build();
        KeywordPageActivity.launch(activity, leadItemData);
    }

    /**
     * Same as the FM launcher, but the target is MiguNormalChannelActivity.
     */
    public static void launchMiguChannelPageActivity(Activity activity,
                                                     Channel channel,
                                                     String actionSrc,
                                                     String sourceFrom) {
        if (StringUtil.isEmpty(actionSrc) && activity instanceof SearchResultPageActivity) {
            actionSrc = "searchResultView";
        }
        ChannelData channelData = ChannelData.newBuilder()
                .channel(channel)
                .groupId(ChannelState.getInstance().groupId)
                .groupFromId(ChannelState.getInstance().groupFromId)
                .actionSource(actionSrc)
                .sourceType(1)
                .sourceFrom(sourceFrom)
                .build();

        MiguNormalChannelActivity.launchChannelActivity(activity, channelData);
    }

    /**
     * A null channel is ignored. The first matching check wins, so a channel with empty id and
     * fromId never reaches the FM or Migu id comparisons.
     */
    public static void launchNormalChannel(Activity activity, Channel channel,
                                           String srcAction) {

        if (channel == null) {
            return;
        }
        if (shouldLaunchKeyword(channel)) {
            // The keyword path gets srcAction before the "searchResultView" substitution below,
            // and launchKeywordChannel does not apply it itself.
            launchKeywordChannel(activity, channel.name, channel, "", srcAction, "token");
            return;
        }
        if (shouldLaunchFmChannel(channel)) {
            launchFmChannelPageActivity(activity, channel, srcAction, "Tab");
            return;
        }

        if (shouldLaunchMiguChannel(channel)) {
            launchMiguChannelPageActivity(activity, channel, srcAction, "Tab");
            return;
        }

        // The FM and Migu launchers apply this substitution on their own. Here it covers only the
        // normal page.
        if (StringUtil.isEmpty(srcAction) && activity instanceof SearchResultPageActivity) {
            srcAction = "searchResultView";
        }
        ChannelData channelData = ChannelData.newBuilder()
                .channel(channel)
                .groupId(ChannelState.getInstance().groupId)
                .groupFromId(ChannelState.getInstance().groupFromId)
                .actionSource(srcAction)
                .sourceType(1)
                .build();
        SingleNormalChannelPageActivity.launchNormalChannelActivity(activity, channelData);
    }

    /**
     * There is no Migu check here, so "t2214612" opens the normal page. The ChannelData is marked
     * isFromHot and carries no actionSource or sourceFrom.
     */
    public static void launchNormalChannelFromHot(Activity activity, Channel channel) {
        if (channel == null) {
            return;
        }
        if (shouldLaunchKeyword(channel)) {
            launchKeywordChannel(activity, channel.name, channel, "", "", "token");
            return;
        }

        if (shouldLaunchFmChannel(channel)) {
            launchFmChannelPageActivity(activity, channel, "", "Tab");
            return;
        }

        ChannelData channelData = ChannelData.newBuilder()
                .channel(channel)
                .groupId(ChannelState.getInstance().groupId)
                .groupFromId(ChannelState.getInstance().groupFromId)
                .isFromHot(true)
                .sourceType(1)
                .build();

        SingleNormalChannelPageActivity.launchNormalChannelActivity(activity, channelData);
    }

    /**
     * channel must be non-null, because channel.id is read before any check. If a group holds the
     * channel, the home screen opens on that group and channel. Otherwise the standalone normal
     * page opens with an empty srcAction.
     */
    public static void launchNormalChannelInGroup(Activity activity, Channel channel) {
        Group group = ChannelManager.getInstance().findGroupByChannelId(channel.id);
        if (group != null) {
            NavibarHomeActivity.launchToGroup(activity, group.fromId, channel.fromId, false);
        } else {
            launchNormalChannel(activity, channel, "");
        }
    }

    /**
     * Same dispatch as launchNormalChannel minus the Migu step. sourceFrom reaches both the FM
     * page and the normal page's ChannelData.
     */
    public static void launchNormalChannelWithSourceFrom(Activity activity, Channel channel,
                                                         String srcAction, String sourceFrom) {
        if (channel == null) {
            return;
        }
        if (shouldLaunchKeyword(channel)) {
            launchKeywordChannel(activity, channel.name, channel, "", srcAction, "token");
            return;
        }

        if (shouldLaunchFmChannel(channel)) {
            launchFmChannelPageActivity(activity, channel, srcAction, sourceFrom);
            return;
        }

        if (StringUtil.isEmpty(srcAction) && activity instanceof SearchResultPageActivity) {
            srcAction = "searchResultView";
        }
        ChannelData channelData = ChannelData.newBuilder()
                .channel(channel)
                .groupId(ChannelState.getInstance().groupId)
                .groupFromId(ChannelState.getInstance().groupFromId)
                .actionSource(srcAction)
                .sourceType(1)
                .sourceFrom(sourceFrom)
                .build();

        SingleNormalChannelPageActivity.launchNormalChannelActivity(activity, channelData);
    }

    public static void launchOppoTestList(Activity activity) {
        TestChannelPageActivity.launchOppoList(activity);
    }

    /**
     * Stock channels skip the dispatch checks and use sourceType 29 with the bookable flag.
     */
    public static void launchStockChannel(Activity activity, Channel channel,
                                          boolean bookable) {
        ChannelData channelData = ChannelData.newBuilder()
                .channel(channel)
                .groupId(ChannelState.getInstance().groupId)
                .groupFromId(ChannelState.getInstance().groupFromId)
                .sourceType(29)
                .bookable(bookable)
                .build();
        SingleStockChannelPageActivity.launch(activity, channelData);
    }

    public static void launchTestNewsList(Activity activity) {
        TestChannelPageActivity.launchNewsList(activity);
    }

    public static void launchVerticalChannel(Activity activity,
                                             String templateKey,
                                             String verticalId,
                                             String nameKey) {
        // Vertical pages take only groupFromId from ChannelState, not groupId.
        VerticalData data = VerticalData.newBuilder()
                .verticalTemplate(templateKey)
                .verticalId(verticalId)
                .verticalName(nameKey)
                .groupFromId(ChannelState.getInstance().groupFromId)
                .build();
        VerticalPageActivity.launch(activity, data);
    }

    public static void launchWeMedia(Activity activity, Channel channel) {
        // Nothing happens unless the channel is a we-media channel.
        if (Channel.isWeMediaChannel(channel)) {
            ProfileFeedActivityV2.launchActivity(activity, channel.fromId);
        }
    }

    /**
     * A request is sent only when no group is found for the channel. The cached group for
     * groupFromId is tried first, then a lookup by channel id, and finding either returns early.
     * Unlike gotoHomeChannel, the request always uses ChannelState's groupId.
     */
    public static void preBookChannel(final String groupFromId, final String channelFromId) {

        if (StringUtil.isEmpty(channelFromId)) {
            return;
        }

        //订阅的频道不在当前group里，需要从网络拉取，并保存在缓存中
        Group group = null;
        if (!StringUtil.isEmpty(groupFromId)) {
            group = AccountManager2.getInstance().getGroupCache().getGroupById(groupFromId);
        }

        if (group == null) {
            group = GroupLookup.findByChannelId(channelFromId);
        }

        if (group != null) {
            return;
        }

        final String groupId = ChannelState.getInstance().groupId;

        String[] channelIds = new String[1];
        channelIds[0] = channelFromId;

        CreateChannelRequest request = CreateChannelRequest.newBuilder()
                .setType(1)
                .setOffset(0)
                .setCount(0)
                .setChannelIds(channelIds)
                .setSource("channel_news_list")
                .setGroupFromId(groupId)
                .build();

        ApiFactory.create(ChannelApi.class).createChannel(request)
                .compose(RxTransformers.io())
                .compose(RxTransformers.main())
                .map(ResponseMappers.extractData())
                .subscribe(new Observer<ChannelListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ChannelListResponse response) {
                        List<?> channels = response.channels;
                        // Handled as in gotoHomeChannel: a non-empty result adds the channel under
                        // groupFromId, or under "g181" when groupFromId is empty, then notifies
                        // ChannelManager.
                        if (channels != null && !channels.isEmpty()) {
                            ChannelOrderManager.getInstance().addChannel(StringUtil.isEmpty(groupFromId) ? "g181" : groupFromId, channelFromId);
                            ChannelManager.getInstance().notifyChannelsChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The interceptors run first. A channel with neither fromId nor id is searched with type 4,
     * otherwise with type 1.
     */
    public static void searchChannel(Activity activity, Channel channel) {
        if (interceptSearch(activity, channel, false, "")) return;
        if (StringUtil.isEmpty(channel.fromId) && StringUtil.isEmpty(channel.id)) {
            SearchResultPageActivity.launchForSearch(activity, channel, 4, channel.name);
        } else {
            SearchResultPageActivity.launchForSearch(activity, channel, 1, channel.name);
        }
    }

    /**
     * After interception, deep-share searches always use type 1. The deep-link flag and source
     * reach only the web view path.
     */
    public static void searchDeepShareChannel(Activity activity, Channel channel,
                                              boolean isFromDeepLinkedAndClipboard, String from) {
        if (interceptSearch(activity, channel, isFromDeepLinkedAndClipboard, from)) return;
        SearchResultPageActivity.launchForSearch(activity, channel, 1, channel.name);
    }

    /**
     * Returns true once it has launched a screen. The checks run in order: a url opens the web
     * view; a we-media channel not flagged isOnKeywordSearch opens its profile; while the current
     * group is the video group, any channel opens the keyword page.
     */
    private static boolean interceptSearch(Activity activity, Channel channel, boolean isFromDeepLinkedAndClipboard, String from) {
        if (!StringUtil.isEmpty(channel.url)) {
            String linkUrl = channel.url;
            // header=2 is appended with the right separator. For example, "a?x=1" becomes
            // "a?x=1&header=2" and "a" becomes "a?header=2".
            if (linkUrl.contains("?")) {
                linkUrl += "&header=2";
            } else {
                linkUrl += "?header=2";
            }
            HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(activity)
                    .setUrl(linkUrl).
                    setTitleBarStyle("transparent")
                    .setFromDeepShare(isFromDeepLinkedAndClipboard)
                    .setSource(from));
            return true;
        }

        if (Channel.isWeMediaChannel(channel) && !channel.isOnKeywordSearch) {
            ProfileFeedActivityV2.launchActivity(activity, channel.fromId);
            return true;
        }

        if (Group.FROMID_VIDEO.equals(ChannelState.getInstance().groupFromId)) {
            launchKeywordChannel(activity, channel.name, channel, "", "", "token");
            return true;
        }

        return false;
    }

    public static void launchCircleChannel(Activity activity, Channel channel) {
    }

    private static boolean shouldLaunchFmChannel(Channel channel) {
        return StringUtil.equals(channel.fromId, "t19189");
    }

    private static boolean shouldLaunchMiguChannel(Channel channel) {
        return StringUtil.equals(channel.fromId, "t2214612");
    }

    /**
     * A channel with neither id nor fromId is treated as a keyword rather than a channel.
     */
    private static boolean shouldLaunchKeyword(Channel channel) {
        return StringUtil.isEmpty(channel.id) && StringUtil.isEmpty(channel.fromId);
    }
}
