/*
 * Decides what to show on the first two launches of a guest account: a splash interest screen or a
 * deep link. All three entry points return early for non-guests and for run counts above 2.
 * runSplashInterestOnLaunch loads splash data when the experiment is on, and handleDeepShareLaunch
 * starts a deep share match. loadSplashInterest reads the state kept by SplashInterestUtil and
 * DeepLinkManager and takes at most one path per call.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.SplashInterestActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashInterestLauncher {
    private static final String TAG = SplashInterestLauncher.class.getSimpleName();

    /**
     * 前两次启动并且为游客时, 若试验开启则拉取SplashInterest信息
     */
    public static void runSplashInterestOnLaunch() {
        final int appRunTimes = TipManager.getInstance().getAppRunTimes();
        LogUtils.logVerbose(TAG, "apptimes=" + appRunTimes);
        final boolean guest = UserManager.getInstance().getAccount().isGuest();
        // Run counts of 2 or less pass for guests; anything higher returns without work.
        if (!guest || appRunTimes > 2) {
            return;
        }

        final ExperimentConfig config = ExperimentConfig.getInstance();

        LogUtils.logVerbose(TAG, "getSplashInfo ************1");
        final boolean splashInterestEnable = config.isSplashInterestEnable();
        LogUtils.logVerbose(TAG, "splashInterestEnable=" + splashInterestEnable);
        if (splashInterestEnable) {
            SplashInterestUtil.getInstance().loadSplashInfo();
        }
    }

    public static void handleDeepShareLaunch(Activity context) {
        final int appRunTimes = TipManager.getInstance().getAppRunTimes();
        LogUtils.logVerbose(TAG, "apptimes=" + appRunTimes);
        final boolean guest = UserManager.getInstance().getAccount().isGuest();
        if (!guest || appRunTimes > 2) {
            return;
        }

        final DeepLinkManager deepShareUtil = DeepLinkManager.getInstance();
        deepShareUtil.fetchDeepShareMatch(context);
    }

    public static void loadSplashInterest(Activity activity) {
        LogUtils.logVerbose(TAG, "loadInfo ************1");
        final ExperimentConfig config = ExperimentConfig.getInstance();
        final DeepLinkManager deepShareUtil = DeepLinkManager.getInstance();
        final SplashInterestUtil splashInterestUtil = SplashInterestUtil.getInstance();

        //是否配置的试验进行splashInterest
        final boolean splashInterestEnable = config.isSplashInterestEnable();
        final int appRunTimes = TipManager.getInstance().getAppRunTimes();
        final boolean guest = UserManager.getInstance().getAccount().isGuest();

        if (!guest || appRunTimes > 2) {
            LogUtils.logVerbose(TAG, "App>2 或者不是游客账号");
            return;
        }

        // The count is recorded before the executed check below, so a launch that stops at that
        // check still counts as handled.
        final int appTimes = splashInterestUtil.getAppRunTimes();

        // A stored count equal to the current one means this run count was already handled, so
        // repeated calls exit here.
        if (appTimes == appRunTimes) {
            LogUtils.logVerbose(TAG, "splashInterestUtil.getAppRunTimes()" + splashInterestUtil.getAppRunTimes());
            return;
        }

        //记录本次启动次数,避免再次展示
        splashInterestUtil.setAppRunTimes(appRunTimes);

        //splashInterest 已经执行过了,就不在执行了
        if (splashInterestUtil.hasExecuted()) {
            LogUtils.logVerbose(TAG, "splashInterest 已经执行过了,就不在执行了");
            return;
        }

        // With the experiment off, the deep link manager handles the launch alone and the splash
        // interest screen is not shown.
        if (!splashInterestEnable) {
            deepShareUtil.handleSplashDeepLink(activity);
            return;
        }


        // A pending deep share match takes priority over everything below.
        if (deepShareUtil.loadPendingDeepShare(activity)) {
            LogUtils.logDebug(TAG, "Load From DeepShare *********1");
            return;
        }

        // The local deep message file is tried only on the first run; if it yields a link, the
        // link is marked loaded and nothing else runs.
        if (appRunTimes == 1
                && deepShareUtil.handleMetaInfo(activity, deepShareUtil.readDeepMessageFile()
        )) {
            LogUtils.logDebug(TAG, "执行本地deeplink");
            deepShareUtil.setDeepLinkLoaded();
            return;
        }

        LogUtils.logVerbose(TAG, "deeplinkFirst= " + config.isDeepLinkFirst() + "\n" +
                "!deepShareUtil.hasLoadedDeepLinkInfo()= " + !deepShareUtil.isDeepLinkLoaded());

        final String question = splashInterestUtil.getQuestion();
        final ArrayList<String> answers = splashInterestUtil.getAnswers();
        // True when there is a question and at least one answer.
        final boolean splashInValid = (!TextUtils.isEmpty(question) && answers.size() > 0);

        LogUtils.logVerbose(TAG, "splash_question= " + question + "\n" +
                "splash_answer= " + answers.toString() + "\n" +
                "splash_inValid" + splashInValid + "\n");

        final String info = deepShareUtil.getInfo();
        final String reportString = deepShareUtil.getReportString();
        // Remote deep link info counts only if it parses and a report string exists.
        final boolean deepLinkInfoValid = (deepShareUtil.parseDeepLinkInfo(info) && !TextUtils.isEmpty(reportString));

        LogUtils.logVerbose(TAG, "deepLink_info= " + info + "\n" +
                "deepLink_reportString= " + reportString + "\n" +
                "deepLink_infoValid" + deepLinkInfoValid + "\n");

        // 第一次启动
        if (appRunTimes == 1) {

            // deeplink > splashInterest
            if (config.isDeepLinkFirst() && deepLinkInfoValid && !deepShareUtil.isDeepLinkLoaded()) {
                LogUtils.logVerbose(TAG, "ABTEST 要求 deeplink 优先,并且 deeplink没有执行过");
                LogUtils.logDebug(TAG, "执行远程的deeplink");
                // A report string that fails to parse is printed, and the link is still marked
                // loaded below, so this branch is skipped while isDeepLinkLoaded reports it.
                try {
                    deepShareUtil.handleDeepLinkInfo(activity, new JSONObject(reportString), info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                deepShareUtil.setDeepLinkLoaded();
                return;
            } else if (splashInValid) {
                // Otherwise, on the first run the splash screen slides in from the right and is
                // marked executed.
                activity.startActivity(new Intent(activity, SplashInterestActivity.class));
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
                splashInterestUtil.markExecuted();
            }
        }

        // 第二次用户启动
        if (appRunTimes == 2 && splashInValid && !splashInterestUtil.hasExecuted()) {
            // On the second run the screen shows only if it was not already shown; a run count of
            // 0 reaches neither branch.
            LogUtils.logDebug(TAG, "执行splashInterest,之后就不会在执行任何东西了");
            activity.startActivity(new Intent(activity, SplashInterestActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
            splashInterestUtil.markExecuted();
        }
    }

}
