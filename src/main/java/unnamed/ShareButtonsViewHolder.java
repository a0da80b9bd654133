/*
 * Shows four share buttons for a news item and shares the item to the chosen target when one is
 * tapped. setShareItem must be called before a tap so that shareTo has an item. shareTo builds the
 * share content and takes a page id and source type from the hosting activity. It then calls the
 * matching ShareUtils method, reports the share, and sends a realtime log.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.NewsActivity;

public class ShareButtonsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public View momentsButton, wechatButton, qqButton, qqZoneButton;
    public NewsItem shareItem;

    public ShareButtonsViewHolder(View view) {
        super(view);
        momentsButton = view.findViewById(R.id.btnPengyouquan);
        momentsButton.setOnClickListener(this);
        wechatButton = view.findViewById(R.id.btnWechatFriends);
        wechatButton.setOnClickListener(this);
        qqButton = view.findViewById(R.id.btnQQFriends);
        qqButton.setOnClickListener(this);
        qqZoneButton = view.findViewById(R.id.btnQQZone);
        qqZoneButton.setOnClickListener(this);
    }

    public void setShareItem(NewsItem news) {
        shareItem = news;
    }

    public void shareTo(ShareAction action) {
        Context context = itemView.getContext();
        // Sharing needs an Activity, so any other context ends the tap without doing anything.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        NewsItem news = shareItem;
        ShareInfo shareInfo = ShareTextUtil.createShareContent(news);
        ShareInfo info = shareInfo;
        int pageEnumId = 0;
        if (activity instanceof HipuBaseActivity) {
            pageEnumId = ((HipuBaseActivity) activity).getPageEnumId();
        }
        // Checked after the other base type, so if both checks match, the AppCompat value wins.
        if (activity instanceof HipuBaseAppCompatActivity) {
            pageEnumId = ((HipuBaseAppCompatActivity) activity).getPageEnumId();
        }
        // Stays -1 outside NewsActivity, and that value also goes into the realtime log.
        int sourceType = -1;

        if (activity instanceof NewsActivity) {
            sourceType = ((NewsActivity) activity).getSourceType();
        }

        // Only source types 10, 15 and 16 turn the banner on.
        if (sourceType == 10 || sourceType == 16 ||
                sourceType == 15) {
            info.setShowBanner(true);
        }

        switch (action) {
            case MOMENTS:
                // The boolean selects Moments (true) rather than the chat share (false); each case
                // then reports with its own channel code.
                ShareUtils.shareToWeixin(activity, info, true);
                ActionReporter.reportShareAction(info.getShareId(), 9, pageEnumId, 115);
                break;

            case WECHAT:
                ShareUtils.shareToWeixin(activity, info, false);

                ActionReporter.reportShareAction(info.getShareId(), 1, pageEnumId, 115);
                break;

            case QQ:
                ShareUtils.shareToQq(activity, info);
                ActionReporter.reportShareAction(info.getShareId(), 2, pageEnumId, 115);
                break;

            case QQ_ZONE:
                ShareUtils.shareToQzone2(activity, info);
                ActionReporter.reportShareAction(info.getShareId(), 3, pageEnumId, 115);
                break;
        }

        RealtimeLog realtimeLog = new RealtimeLog(null);
        // Sent for every action after the share call, with the action's channelKey.
        realtimeLog.reportShareDoc(info.getLinkUrl(), info, sourceType, "newsContentView", action.channelKey);
        realtimeLog.send();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPengyouquan:
                shareTo(ShareAction.MOMENTS);
                break;

            case R.id.btnWechatFriends:
                shareTo(ShareAction.WECHAT);
                break;

            case R.id.btnQQFriends:
                shareTo(ShareAction.QQ);
                break;

            case R.id.btnQQZone:
                shareTo(ShareAction.QQ_ZONE);
                break;
        }
    }
}
