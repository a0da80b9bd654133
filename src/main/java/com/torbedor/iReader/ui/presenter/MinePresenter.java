/*
 * Backs the mine page: each onResume reloads the user's data from the account url, and the parsed
 * MineData is stored and bound on the view's handler. Click handlers either open a store page or
 * only log a behaviour event. The VIP and card entries prefer urls from the loaded data over fixed
 * ones, and two shared-preference flags record whether the card was opened and the guide shown.
 */
package com.torbedor.iReader.ui.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torbedor.iReader.Entrance.OnlineEntrance;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.mine.model.MineData;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.setting.ui.SettingNavigator;
import com.torbedor.iReader.ui.fragment.MineHostFragment;
import com.torbedor.net.HttpChannel;

/**
 * The "mine" page's presenter: loads the user's data (account, VIP, card...) from the book
 * store and opens the pages its entries lead to. Entries without a store page are only counted.
 */
public class MinePresenter extends FragmentPresenter<MineHostFragment> {

    /**
     * Set by showGuide; once true, needShowGuide returns false from then on.
     */
    public static final String KEY_GUIDE_SHOWN = "mine_guide_shown";
    /**
     * Set when the card entry is tapped; from then on it hides the card red point, even for later
     * expiring data.
     */
    public static final String KEY_CARD_SEEN = "mine_card_seen";

    /**
     * Null until the first good answer is bound; loadMineData writes it only inside the runnable
     * it posts.
     */
    public MineData mineData;

    public MinePresenter(MineHostFragment view) {
        super(view);
    }

    public MineData getMineData() {
        return mineData;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMineData();
    }

    /** Asks the store for the user's data; the page shows it when it comes. */
    public void loadMineData() {
        PluginRely.getUrlString(false, URL.appendURLParam(URL.URL_ACCOUNT), new PluginRely.IPluginHttpListener() {
            @Override
            public <T> void onHttpEvent(int eventId, Object param, Object... in) {
                // Only the finish event carries the answer text; other events and a null answer
                // are ignored, so a failed request leaves the page as it was.
                if (eventId != HttpChannel.EVENT_FINISH || param == null) {
                    return;
                }
                try {
                    JSONObject json = JSON.parseObject(param.toString());
                    // The answer must have code 0 and a body object, as in
                    // {"code":0,"body":{...}}; anything else is dropped.
                    if (json.getIntValue("code") != 0 || json.getJSONObject("body") == null) {
                        return;
                    }
                    // parsed from text: fastjson makes MineData's inner (non-static) parts only inside their MineData
                    final MineData data = JSON.parseObject(json.getJSONObject("body").toJSONString(), MineData.class);
                    // With no view or no handler the parsed data is dropped and mineData keeps its
                    // old value.
                    final MineHostFragment view = getView();
                    if (view != null && view.getHandler() != null) {
                        view.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                mineData = data;
                                view.bindMineData(data);
                            }
                        });
                    }
                } catch (Exception e) {
                    // a malformed answer keeps what the page shows
                }
            }
        }, null);
    }

    public void onMineDataBound() {
        BEvent.event("mine_data_show");
    }

    /** Opens a page of the book store (the entry's url). */
    public void openUrl(Object url) {
        // Anything but a non-empty string, such as null from missing data, opens nothing.
        if (url instanceof String && !TextUtils.isEmpty((String) url)) {
            OnlineEntrance.openUrl((String) url, "mine");
        }
    }

    public void onAccountClick() {
        openUrl(URL.URL_ACCOUNT);
    }

    public void onVipClick() {
        // Uses the vip url from the data, else URL_VIP; a null vip url inside loaded data reaches
        // openUrl and opens nothing.
        openUrl(mineData != null && mineData.vip != null ? mineData.vip.url : URL.URL_VIP);
    }

    public void onCardClick() {
        PluginRely.setSPBoolean(KEY_CARD_SEEN, true);
        openUrl(mineData != null && mineData.card != null ? mineData.card.url : URL.URL_CARD);
    }

    public void onStoreClick() {
        openUrl(URL.URL_ONLINE_SHOP_ENTRANCE + Account.getInstance().getUserName());
    }

    public void onCircleClick() {
        openUrl(URL.URL_CLOUD_MY_NOTEBOOK);
    }

    public void onAllBookClick() {
        openUrl(URL.URL_MY_FINDBOOK);
    }

    public void onSettingClick() {
        count("setting");
        if (getView() != null && getView().getActivity() != null) {
            SettingNavigator.openMySetting(getView().getActivity());
        }
    }

    public void onHelpClick() {
        count("help");
    }

    public void onSignClick() {
        count("sign");
    }

    public void onHeadSettingClick() {
        count("head_setting");
    }

    public void onLocalBookClick() {
        count("local_book");
    }

    public void onCollectClick() {
        count("collect");
    }

    public void onReadHistoryClick() {
        count("read_history");
    }

    public void onFeedbackClick() {
        count("feedback");
    }

    public void onOpenDataClick() {
        count("open_data");
    }

    public void onAudioClick() {
        count("audio");
    }

    /**
     * Each entry is logged as mine_click_ plus its name, so count("help") sends mine_click_help.
     */
    public void count(String entry) {
        BEvent.event("mine_click_" + entry);
    }

    /** The card entry has news the user has not opened. */
    public boolean needShowCardRedPoint() {
        // True only with loaded card data whose expiring text is non-empty and a card entry never
        // tapped.
        return mineData != null && mineData.card != null && !TextUtils.isEmpty(mineData.card.expiring)
                && !PluginRely.getSPBoolean(KEY_CARD_SEEN, false);
    }

    public boolean needShowGuide() {
        return !PluginRely.getSPBoolean(KEY_GUIDE_SHOWN, false);
    }

    /** The guide is shown once. */
    public void showGuide() {
        PluginRely.setSPBoolean(KEY_GUIDE_SHOWN, true);
    }
}
