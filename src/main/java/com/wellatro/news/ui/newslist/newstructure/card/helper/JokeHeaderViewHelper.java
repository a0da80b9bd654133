/*
 * Handles the two header buttons of the joke feed: opening the UGC page and publishing a joke.
 * Each first reports event 801, with action id 86 for UGC and 85 for publishing. An isHgUser
 * account then reports g181 with the channel's fromId and is sent to login; other accounts go
 * straight to the target activity. Context and refreshData come from the two-argument constructor
 * or updateRelatedData and must be bound before either action runs.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.JokeTitleCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCActivity;
import com.wellatro.news.ui.publishjoke.JokePublishActivity;

import unnamed.AccountManager;
import unnamed.AccountManager2;
import unnamed.LoginCallback;
import unnamed.ReportEvent;
import unnamed.ServiceLocator;
import unnamed.StatsTracker;
import unnamed.ToastUtil;

public class JokeHeaderViewHelper implements IActionHelper<JokeTitleCard> {

    private Context mContext;
    private RefreshData refreshData;

    /**
     * Leaves context and refreshData null until updateRelatedData binds them.
     */
    public JokeHeaderViewHelper() {

    }

    public JokeHeaderViewHelper(RefreshData refreshData, Context context) {
        this.refreshData = refreshData;
        this.mContext = context;
    }

    public static JokeHeaderViewHelper createFrom() {
        return new JokeHeaderViewHelper();
    }

    public void launchUGC() {
        new ReportEvent.Builder(801)
                .setScene(17)
                .setActionId(86)
                .report();
        // After a successful login only a toast appears, and the UGC page is not opened by this
        // call.
        if (AccountManager2.getInstance().getAccount().isHgUser()) {
            StatsTracker.getInstance().reportEvent("g181", refreshData.channel.fromId);
            ServiceLocator.get(AccountManager.class).login(mContext, new LoginCallback() {
                @Override
                public void onLoginSuccess(Intent data) {
                    ToastUtil.showToastRes(2131821307, true);
                }

                @Override
                public void onLoginCancel() {
                }
            }, 0, NormalLoginPosition.JOKE_VIEW);
        } else {
            Intent intent = new Intent(mContext, UGCActivity.class);
            // The UGC page receives the current channel's id and fromId as extras.
            intent.putExtra("channelid", refreshData.channel.id);
            intent.putExtra("from_id", refreshData.channel.fromId);
            mContext.startActivity(intent);
        }
    }

    public void publishJoke() {
        new ReportEvent.Builder(801)
                .setScene(17)
                .setActionId(85)
                .report();
        if (AccountManager2.getInstance().getAccount().isHgUser()) {
            StatsTracker.getInstance().reportEvent("g181", refreshData.channel.fromId);
            ServiceLocator.get(AccountManager.class).login(mContext, new LoginCallback() {
                @Override
                public void onLoginSuccess(Intent data) {

                    // mContext is read when the login completes, so it is checked again here.
                    if (mContext == null) {
                        return;
                    }

                    mContext.startActivity(new Intent(mContext, JokePublishActivity.class));
                    // On this path g181 is reported twice: once before login and again after a
                    // successful login opens the publish page.
                    StatsTracker.getInstance().reportEvent("g181", refreshData.channel.fromId);
                }

                @Override
                public void onLoginCancel() {
                }
            }, 0, NormalLoginPosition.JOKE_PUBLISH);
        } else {
            mContext.startActivity(new Intent(mContext, JokePublishActivity.class));
        }
    }

    @Override
    public void updateRelatedData(ActionHelperRelatedData data) {
        this.refreshData = data.refreshData;
        this.mContext = data.context;
    }
}
