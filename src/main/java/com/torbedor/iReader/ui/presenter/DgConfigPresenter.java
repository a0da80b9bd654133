package com.torbedor.iReader.ui.presenter;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.AppSettings;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.ui.fragment.DgConfigFragment;

import java.util.HashMap;

/**
 * The debug (DG) environment page: which server kind the reader uses (1 gray, 2 simulation with its
 * channel number, 3 formal), a custom host, and the channel and inner version the requests carry
 * (p2, p3). Saved in the reader settings; the channel and version apply at once.
 */
public class DgConfigPresenter extends FragmentPresenter<DgConfigFragment> {
    private static final String KEY = "dg_config_";

    public final HashMap<Integer, String> urlTypeNames = new HashMap<Integer, String>();
    public String phpBase = URL.URL_BASE_PHP;
    public String channel = Device.CHANNEL_ID;
    public String innerVersion = Device.APP_UPDATE_VERSION;
    public int urlType;
    public String simulateChannel;
    public int checkTopicType = AppSettings.checkTopicType;

    public DgConfigPresenter(DgConfigFragment view) {
        super(view);
        urlTypeNames.put(1, "灰度");
        urlTypeNames.put(2, "仿真");
        urlTypeNames.put(3, "正式");
        urlType = SPHelper.getInstance().getInt(KEY + "url_type", 3);
        simulateChannel = SPHelper.getInstance().getString(KEY + "simulate_channel", "");
    }

    /** Empty fields keep what was set before. */
    public void saveConfig(String simulate, String channelId, String version, String customHost) {
        SPHelper.getInstance().setInt(KEY + "url_type", urlType);
        if (!TextUtils.isEmpty(simulate)) {
            SPHelper.getInstance().setString(KEY + "simulate_channel", simulate);
        }
        if (!TextUtils.isEmpty(customHost)) {
            SPHelper.getInstance().setString(KEY + "custom_host", customHost);
        }
        if (!TextUtils.isEmpty(channelId)) {
            Device.CHANNEL_ID = channelId;
        }
        if (!TextUtils.isEmpty(version)) {
            Device.APP_UPDATE_VERSION = version;
        }
        AppSettings.checkTopicType = checkTopicType;
    }

    /** Back to the formal server, with no custom host. */
    public void resetConfig() {
        SPHelper.getInstance().remove(KEY + "url_type");
        SPHelper.getInstance().remove(KEY + "simulate_channel");
        SPHelper.getInstance().remove(KEY + "custom_host");
        AppSettings.checkTopicType = 3;
        urlType = 3;
        checkTopicType = 3;
    }
}
