/*
 * Shows a web page with two tabs, recommended and ranking, and each tab loads its own hybrid page
 * into the child web fragment. A third button opens the app management screen. onCreateView wires
 * the views, fits the toolbar to the status bar, picks the starting tab from the experiment config
 * and reports a page event named by whether explore runs as an app. When the management screen
 * comes back with a group change flag, the fragment runs a script in the loaded page. A debug-only
 * button switches between local and remote resources and reloads the page.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.app.APPManageActivity;

public class AppManageFragment2 extends PageTrackingFragment implements View.OnClickListener {
    View rootView = null;
    private YdWebViewFragment webFragment;
    /**
     * Starts false, meaning local; each tap of the debug button flips it, passes the new value to
     * RedPacketManager and reloads the page.
     */
    private boolean debugRemote = false;
    TextView debugView;

    TextView manageView;
    TextView rankingView;
    TextView recommendView;

    /**
     * Read in onCreateView before the first selectTab, because highlightTab paints the selected
     * tab with it.
     */
    int greenColor;

    private static final String TAG = AppManageFragment2.class.getSimpleName();
    /**
     * Set to 17 in onCreateView and sent with every click action report.
     */
    int pageId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.pageName = "uiAppManage";
        pageId = 17;

        rootView = inflater.inflate(R.layout.explore_v5_layout, container, false);
        View toolbarContainer = rootView.findViewById(R.id.toolbar_container);

        // On KitKat or later the toolbar container is padded by the status bar height, and a fake
        // status bar is added where dark status bar icons aren't supported; otherwise the icon
        // style follows night mode. Older versions hide the container.
        if (StatusBarUtils.isKitKatOrLater()) {
            toolbarContainer.setPadding(0, HipuApplication.getInstance().getStatusBarHeight(), 0, 0);
            if (!StatusBarUtils.supportsDarkStatusBar()) {
                ViewGroup container1 = (ViewGroup) rootView.findViewById(R.id.base_toolbar_container);
                StatusBarUtils.addFakeStatusBar(container1);
            } else if (NightModeSettings.getInstance().isNightMode()) {
                StatusBarUtils.clearLightStatusBar(getActivity());
            } else {
                StatusBarUtils.setLightStatusBar(getActivity());
            }
        } else {
            toolbarContainer.setVisibility(View.GONE);
        }

        manageView = (TextView) rootView.findViewById(R.id.manage);
        manageView.setOnClickListener(this);
        rankingView = (TextView) rootView.findViewById(R.id.ranking);
        rankingView.setOnClickListener(this);
        recommendView = (TextView) rootView.findViewById(R.id.recommend);
        recommendView.setOnClickListener(this);

        initDebugButton(rootView);
        // The cast needs the inflating container to have produced FrameLayout params, or it
        // throws; the margin lifts the page by the bottom bar height.
        if (ExperimentConfig.getInstance().isHideBottomBar()) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0,
                    (int) getResources().getDimension(R.dimen.bottom_bar_height));
            rootView.setLayoutParams(layoutParams);
        }

        // The web fragment is declared in the layout and found through the child fragment manager;
        // it must exist before selectTab loads a URL into it.
        webFragment = (YdWebViewFragment) getChildFragmentManager().
                findFragmentById(R.id.webFragment);
        webFragment.setActionSource("exploreV5");
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        webFragment.setProgressBar(progressBar);
        greenColor = getResources().getColor(R.color.app_management_green);
        // A true experiment flag starts on ranking, otherwise on recommended.
        selectTab(ExperimentConfig.getInstance().isSowRankingTab());

        AnalyticsReporter.reportEvent(getActivity(),
                ExperimentConfig.getInstance().isExploreAsApp()
                        ? "PageAppGroup"
                        : "PageAppManage");
        return rootView;
    }

    private void initDebugButton(View rootView) {
        debugView = (TextView) rootView.findViewById(R.id.debug);
        if (HipuApplication.getInstance().debugMode) {
            debugView.setVisibility(View.VISIBLE);
            debugView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint("SetTextI18n")
                public void onClick(View v) {
                    // The label and toast show the mode being switched to, which is the opposite
                    // of the flag before it flips below.
                    if (debugRemote) {
                        debugView.setText("local");
                        Toast.makeText(getActivity(),
                                "使用本地资源", Toast.LENGTH_SHORT).show();
                    } else {
                        debugView.setText("remote");
                        Toast.makeText(getActivity(),
                                "使用远程服务器", Toast.LENGTH_SHORT).show();
                    }
                    debugRemote = !debugRemote;
                    RedPacketManager.getInstance().setUseRemote(debugRemote);
                    webFragment.reload();
                }
            });
        } else {
            // Outside debug mode the button is hidden and also made unclickable.
            debugView.setVisibility(View.GONE);
            debugView.setClickable(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        final Activity activity = getActivity();
        // Ignores taps while the host activity is finishing; a null activity does not return here.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        if (resId == R.id.manage) {
            Intent intent = new Intent(activity, APPManageActivity.class);
            ActionReporter.reportWithAction(801,
                    pageId, null, "enter_app_management_app_center", null);
            // Request code 111 is what onActivityResult checks to detect a changed app group.
            this.startActivityForResult(intent, 111);

        } else if (resId == R.id.ranking) {
            showRankingTab();
            ActionReporter.reportWithAction(801,
                    pageId, null, "enter_app_ranking", null);
        } else if (resId == R.id.recommend) {
            showRecommendTab();
            ActionReporter.reportWithAction(801,
                    pageId, null, "enter_app_default", null);
        }

    }

    /**
     * True shows the ranking tab, false the recommended tab; both paths restyle the tabs and load
     * a URL.
     */
    private void selectTab(boolean showRankingTabInArgs) {
        if (showRankingTabInArgs) {
            showRankingTab();
        } else {
            showRecommendTab();
        }
    }

    public void showRecommendTab() {
        highlightTab(recommendView, rankingView);
        webFragment.loadUrl("http://m.news.example/hybrid/app/manage");
    }

    public void showRankingTab() {
        highlightTab(rankingView, recommendView);
        webFragment.loadUrl("http://m.news.example/hybrid/app/manage?rank=1");
    }

    /**
     * The selected tab gets green at 17sp and the other gets the title colour for the current
     * night mode at 16sp, so each call sets both tabs in full.
     */
    private void highlightTab(TextView selected, TextView unselected) {
        int mandatoryTextColor;
        boolean isNightMode = isNightMode();
        if (isNightMode) {
            mandatoryTextColor = getResources().getColor(R.color.title_text_nt);
        } else {
            mandatoryTextColor = getResources().getColor(R.color.title_text);
        }
        selected.setTextColor(greenColor);
        selected.setTextSize(
                TypedValue.COMPLEX_UNIT_SP, 17.0F);
        unselected.setTextColor(mandatoryTextColor);
        unselected.setTextSize(
                TypedValue.COMPLEX_UNIT_SP, 16.0F);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only for request 111 with group_change true in the result; the script checks that
        // the page defines its change handler before calling it, so a page without one is left
        // alone.
        if (requestCode == 111 && data != null && data.getBooleanExtra("group_change", false)) {
            String js = "window.WellatroClientChange && window.WellatroClientChange('app_changed', {});";
            webFragment.runScript(js);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
