/*
 * Opens the wallet page whose link comes from NaviProfileManager's "wallet" line, asking the user
 * to log in first when needed. The class implements ITemplateAction without a type argument and
 * never reads the parser, so processAction runs the same with a null parser.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.ui.content.RichmanRaceWebActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import unnamed.AccountManager;
import unnamed.AccountManager2;
import unnamed.LoginCallback;
import unnamed.NaviProfileManager;
import unnamed.ReportEvent;
import unnamed.ServiceLocator;

public class JifenCenterAction implements ITemplateAction {
    private Context context;

    @Override
    public void processAction(IActionDataParser parser) {
        NaviProfileLineData starLineData = NaviProfileManager.getInstance().getLine("wallet");
        // Nothing happens when the line is missing or its link is empty.
        if (starLineData != null && !TextUtils.isEmpty(starLineData.getLink())) {
            final String pocketUrl = starLineData.getLink();
            // The login prompt is shown when the account reports isLogin() false; otherwise the
            // page opens directly.
            if (!AccountManager2.getInstance().getAccount().isLogin()) {
                // The page launch is deferred to the login callback, and cancelling login does
                // nothing.
                ServiceLocator.get(AccountManager.class).showLogin(context, new LoginCallback() {
                    @Override
                    public void onLoginSuccess(Intent intent) {
                        // The page opens only if the context is an Activity that is not finishing
                        // by the time login succeeds; any other context gets no page.
                        if (context instanceof Activity && !((Activity) context).isFinishing()) {
                            RichmanRaceWebActivity.launch(context, pocketUrl);
                        }
                    }

                    @Override
                    public void onLoginCancel() {
                    }
                }, 1, NormalLoginPosition.RICH_MAN_RACE);
            } else {
                RichmanRaceWebActivity.launch(context, pocketUrl);
                // A report event is sent only on this direct path, right after the launch. The
                // launch after login sends none.
                new ReportEvent.Builder(3001)
                        .actionSource(105).send();
            }
        }
    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        this.context = context;
    }
}
