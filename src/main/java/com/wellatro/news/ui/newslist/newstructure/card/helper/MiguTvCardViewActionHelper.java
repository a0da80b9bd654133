/*
 * Routes the opening of TV cards and fills their live-status views. openDoc dispatches on the
 * card's type string to a document, a category channel, a web page, the TV player, a channel or a
 * movie page. reportOpenDoc sends action 2502 for the docid, url and tvchannel types, while the
 * channel type is reported inside gotoMiguChannel once the target channel is known. The
 * processMigu methods set background, logo, viewer count, play time and status text from
 * liveStatus "tv_end", "tv_ing" or "tv_pre". All of these share the context field; most routes
 * cast it to Activity, which openDoc checks first.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.data.MiguTvCard;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguBundleParams;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguNormalChannelActivity;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguJumpManager;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListCardActionHelper;
import com.wellatro.news.ui.newsmain.NewsActivity;

import java.text.DecimalFormat;

import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.ChannelSwitcher;
import unnamed.ClickUtil2;
import unnamed.EventTracker;
import unnamed.GroupRepository;
import unnamed.ReportEvent;

public class MiguTvCardViewActionHelper<GenericCard extends Card> extends NewsBaseCardViewHelper<GenericCard> {
    private static final String MIGU_CHANNEL_NAME = "看电视";

    public MiguTvCardViewActionHelper(INewsAdapter adapter, Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
    }

    public MiguTvCardViewActionHelper() {
    }

    /**
     * Create form migu tv card view action helper.
     *
     * @return the migu tv card view action helper
     */
    public static MiguTvCardViewActionHelper createFrom() {
        // Uses the no-arg constructor; setContext is how this class gives such an instance a
        // context.
        return new MiguTvCardViewActionHelper();
    }

    /**
     * Opens the channel activity for the fixed channel "t2214612", with value as the classify id;
     * this is the same id gotoMiguChannel falls back to.
     */
    private void gotoCategory(final String value) {
        Channel channel = new Channel();
        channel.fromId = "t2214612";
        gotoMiguChannelActivity(context, channel, value);
    }

    /**
     * Opens the document page with value as the "docid" extra; the 2502 report for this type comes
     * from reportOpenDoc, not from here.
     */
    private void gotoDoc(final String value) {
        EventTracker.onEvent(context, "openMiguDocId");
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("docid", value);
        context.startActivity(intent);
    }

    /**
     * An empty doc id opens nothing; otherwise the category id is read from MiguJumpManager when
     * the card is opened, not taken from the card.
     */
    private void gotoMovieDetail(String docId) {
        if (TextUtils.isEmpty(docId)) {
            return;
        }
        MiguTvChannelListCardActionHelper miguTvChannelListCardActionHelper = new MiguTvChannelListCardActionHelper();
        MiguBundleParams params = new MiguBundleParams();
        params.docid = docId;
        params.categoryId = MiguJumpManager.newInstance().currentCategoryId;

        // The cast relies on openDoc having already checked that the context is an Activity.
        miguTvChannelListCardActionHelper.startMiguMovieActivity((Activity) context, params);
    }

    private void gotoPlugin(MiguTvCard card) {
        // Passes the whole card, not its value, to the player activity.
        new MiguTvChannelListCardActionHelper().startMiguTvActivity((Activity) context, card);
    }

    private void gotoWebLandingPage(final String value) {
        EventTracker.onEvent(context, "openMiguUrl");
        YdWebViewActivity.launchActivity((Activity) context, null, true, value);
    }

    /**
     * Formats a viewer count: negatives become 0 and counts below 10000 print whole. Larger counts
     * are divided by 10000 and shown with two decimals and the 万 suffix, e.g. 25000 gives
     * "2.50万人参与" and 9999 gives "9999人参与".
     */
    private String handleLivePeople(long linePeople) {
        if (linePeople < 0) {
            linePeople = 0;
        }
        StringBuilder sb = new StringBuilder();
        if (linePeople < 10000) {
            sb.append(linePeople);
            sb.append("人参与");
        } else {
            String result = new DecimalFormat("0.00").format((float) linePeople / 10000.0f);
            sb.append(result).append("万人参与");
        }
        return sb.toString();
    }

    /**
     * 跳转到咪咕频道，不在咪咕群组时打开搜索结果频道
     */
    public void gotoMiguChannel(MiguTvCard card, String fromId) {
        // An empty fromId falls back to channel "t2214612".
        if (TextUtils.isEmpty(fromId)) {
            fromId = "t2214612";
        }
        // Looks up the group that owns fromId; only when it is the currently selected group does
        // the code navigate inside it, otherwise it opens the search-result channel.
        Group group = GroupRepository.getGroupByFromId(fromId);
        // Compares the text, so this branch is taken only when both sides hold equal text
        // or both are null.
        if (group != null && TextUtils.equals(group.fromId, ChannelState.getInstance().groupFromId)) {
            //跳转到新闻清单，判断再在首页还是搜索结果页
            Channel current = ChannelManager.getInstance().getChannelByFromId(fromId);
            if (current == null) {
                launchSearchResultChannel(fromId);
                return;
            }
            // Outside the home activity the home screen is launched on the channel. Inside it, the
            // switch happens in place only on the home tab; other tabs open the search-result
            // channel.
            if (!(context instanceof NavibarHomeActivity)) {
                NavibarHomeActivity.launchToChannel((Activity) context, current.id, false);
            } else {
                if (((NavibarHomeActivity) context).getBottomTabController().getCurrentTabType() == BottomTabType.HOME_PAGE) {
                    ChannelSwitcher.getInstance().switchToChannel(group.fromId, fromId);
                    ChannelSwitcher.getInstance().switchToGroup(ChannelState.getInstance().groupFromId);
                } else {
                    launchSearchResultChannel(fromId);
                }
            }
            // The tracking event and the report run on every in-group path above, including the
            // search-result fallback on a non-home tab.
            EventTracker.onEvent(context, "openMiguChannel");
            // current is dereferenced for the report and the launch above; a channel id missing
            // from ChannelManager opens the search-result channel instead.
            if (card != null) {
                // The report carries the card's own channel id but the name of the channel looked
                // up from fromId.
                new ReportEvent.Builder(2502)
                        .page(17)
                        .card(1500)
                        .channelId(card.channelId)
                        .channelName(current.name)
                        .addParam("cardType", "channel")
                        .addIntParam("dtype", card.displayType)
                        .addParam("itemid", card.id)
                        .send();
            }
        } else {
            launchSearchResultChannel(fromId);
        }
    }

    /**
     * Builds channel data from the currently selected group with source "Tab" and passes classid
     * as the classify id; a non-Activity context makes this a no-op.
     */
    public void gotoMiguChannelActivity(Context context, Channel channel, String classid) {
        ChannelData.Builder builder = ChannelData.newBuilder()
                .groupFromId(ChannelState.getInstance().groupFromId)
                .groupId(ChannelState.getInstance().groupId)
                .sourceFrom("Tab")
                .channel(channel);
        MiguClassify cf = new MiguClassify();
        cf.classifyId = classid;
        if (context instanceof Activity)
            MiguNormalChannelActivity.launchChannelActivity((Activity) context, builder.build(), cf);
    }

    /**
     * Returns "start-end" with both times formatted by ClickUtil2.TIME_FORMAT. Returns an empty
     * string when the card is not a TV card or either time is not positive.
     */
    public String handlePlayTime(Card card) {
        if (card instanceof MiguTvCard) {
            MiguTvCard miguTvCard = (MiguTvCard) card;
            long startPlayTime = miguTvCard.startPlayTime;
            long endPlayTime = miguTvCard.endPlayTime;
            if (startPlayTime > 0 && endPlayTime > 0) {
                String startTxt = ClickUtil2.TIME_FORMAT.format(startPlayTime);
                String endTxt = ClickUtil2.TIME_FORMAT.format(endPlayTime);
                if (!TextUtils.isEmpty(startTxt) && !TextUtils.isEmpty(endTxt)) {
                    return startTxt + "-" + endTxt;
                }
            }
        }
        return "";
    }

    /**
     * Any id other than the one below is launched with only fromId set on a new channel.
     */
    public void launchSearchResultChannel(String fromId) {
        Channel channel = new Channel();
        channel.fromId = fromId;
        //搜索结果的小视频流单独设置名称和类型
        if (TextUtils.equals("v33616", fromId)) {
            channel.name = "小视频";
            channel.type = "video_waterfall";
            channel.setCanSubscribe();
        }
        ChannelRouter.launchNormalChannel((Activity) context, channel, "");
    }

    @Override
    public void openDoc(GenericCard card) {
        // Does not call the base openDoc; each type below does its own navigation, and an unknown
        // type does nothing.
        if (card == null || !(context instanceof Activity) || !(card instanceof MiguTvCard)) {
            return;
        }
        final MiguTvCard tvCard = (MiguTvCard) card;
        final String type = tvCard.type;
        final String value = tvCard.value;
        // A card with type "channel" and value "x" goes to gotoMiguChannel with fromId "x";
        // "tvchannel" passes the whole card instead of the value.
        switch (type) {
            case "docid":
                gotoDoc(value);
                break;
            case "category":
                gotoCategory(value);
                break;
            case "url":
                gotoWebLandingPage(value);
                break;
            case "tvchannel":
                gotoPlugin(tvCard);
                break;
            case "channel":
                gotoMiguChannel(tvCard, value);
                break;
            case "movie":
                gotoMovieDetail(value);
                break;
        }
    }

    /**
     * Shows the badge background for the three known statuses; any other status leaves the view's
     * visibility and background as they were.
     */
    public void processMiguBg(View view, GenericCard card) {
        if (!(card instanceof MiguTvCard)) {
            return;
        }
        MiguTvCard miguTvCard = (MiguTvCard) card;
        switch (miguTvCard.liveStatus) {
            case "tv_end":
                view.setVisibility(View.VISIBLE);
                view.setBackgroundResource(R.drawable.bg_migu_livestatus_end);
                break;
            case "tv_ing":
                view.setVisibility(View.VISIBLE);
                view.setBackgroundResource(R.drawable.bg_migu_livestatus_ing);
                break;
            case "tv_pre":
                view.setVisibility(View.VISIBLE);
                view.setBackgroundResource(R.drawable.bg_migu_livestatus_pre);
                break;
        }
    }

    /**
     * Only a live card shows the logo: display type 122 gets the small icon, other types the
     * regular one. Unknown statuses leave the view untouched.
     */
    public void processMiguLogo(YdNetworkImageView ydImage, GenericCard card) {
        if (!(card instanceof MiguTvCard)) {
            return;
        }
        MiguTvCard miguTvCard = (MiguTvCard) card;
        switch (miguTvCard.liveStatus) {
            case "tv_end":
                ydImage.setVisibility(View.GONE);
                break;
            case "tv_ing":
                ydImage.setVisibility(View.VISIBLE);
                if (122 == card.displayType) {
                    ydImage.withStrokeWidth_2(0).withLocalDrawable_2(R.drawable.icon_migu_state_small).build();
                } else {
                    ydImage.withStrokeWidth_2(0).withLocalDrawable_2(R.drawable.icon_migu_state).build();
                }
                break;
            case "tv_pre":
                ydImage.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the viewer count only while live and above zero, formatted by handleLivePeople, so its
     * clamping of negatives is never reached from here.
     */
    public void processMiguOnlinePeople(TextView textView, GenericCard card) {
        if (!(card instanceof MiguTvCard)) {
            return;
        }
        MiguTvCard miguTvCard = (MiguTvCard) card;
        switch (miguTvCard.liveStatus) {
            case "tv_end":
                textView.setVisibility(View.GONE);
                break;
            case "tv_ing":
                if (miguTvCard.onLinePeople <= 0) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(handleLivePeople(miguTvCard.onLinePeople));
                }
                break;
            case "tv_pre":
                textView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The play-time range is shown only for an upcoming broadcast; handlePlayTime runs twice, once
     * to test the range and once to set the text.
     */
    public void processMiguPlayTime(TextView textView, GenericCard card) {
        if (!(card instanceof MiguTvCard)) {
            return;
        }
        MiguTvCard miguTvCard = (MiguTvCard) card;
        switch (miguTvCard.liveStatus) {
            case "tv_end":
                textView.setVisibility(View.GONE);
                break;
            case "tv_ing":
                textView.setVisibility(View.GONE);
                break;
            case "tv_pre":
                if (!TextUtils.isEmpty(handlePlayTime(card))) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(handlePlayTime(card));
                } else {
                    textView.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Sets only the text; visibility is not changed.
     */
    public void processMiguStatusTxt(TextView textView, GenericCard card) {
        if (!(card instanceof MiguTvCard)) {
            return;
        }
        MiguTvCard miguTvCard = (MiguTvCard) card;
        switch (miguTvCard.liveStatus) {
            case "tv_end":
                textView.setText("直播结束");
                break;
            case "tv_ing":
                textView.setText("直播中");
                break;
            case "tv_pre":
                textView.setText("直播预告");
                break;
        }
    }

    @Override
    public void reportOpenDoc(GenericCard card) {
        // The base report runs for every card before the TV-specific report below.
        super.reportOpenDoc(card);

        if (card == null || !(context instanceof Activity) || !(card instanceof MiguTvCard)) {
            return;
        }
        final MiguTvCard tvCard = (MiguTvCard) card;
        final String type = tvCard.type;
        final String value = tvCard.value;
        // Only docid, url and tvchannel are reported here. Channel is reported in gotoMiguChannel,
        // and category and movie openings send no 2502 from this class.
        switch (type) {
            case "docid":
                new ReportEvent.Builder(2502)
                        .page(17)
                        .card(1500)
                        .docId(value)
                        .addParam("cardType", type)
                        .addIntParam("dtype", card.displayType)
                        .addParam("itemid", card.id)
                        .send();
                break;
            case "url":
                new ReportEvent.Builder(2502)
                        .page(17)
                        .card(1500)
                        .addParam("cardType", type)
                        .addIntParam("dtype", card.displayType)
                        .addParam("itemid", card.id)
                        .send();

                break;
            case "tvchannel":
                // For tvchannel the card's value is sent as the channel name.
                new ReportEvent.Builder(2502)
                        .page(17)
                        .card(1500)
                        .channelId(card.channelId)
                        .channelName(value)
                        .addParam("cardType", type)
                        .addIntParam("dtype", card.displayType)
                        .addParam("itemid", card.id)
                        .send();
                break;
        }
    }

    /**
     * Replaces the context used by every route and view method, giving instances from createFrom
     * one to work with.
     */
    public void setContext(Context context) {
        this.context = context;
    }
}
