package unnamed;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.setting.ui.FragmentMessageNotification;
import com.torbedor.iReader.ui.presenter.BasePresenter;

/**
 * The notification settings page: a switch kept on the server (such as 4, author updates) is sent
 * there with its new state ("open" / "closed").
 */
public class MessageNotificationPresenter extends BasePresenter<FragmentMessageNotification> {
    public static final String URL_SUBMIT = URL.URL_BASE_PHP + "/zybook3/app/app.php?ca=User_Notice.Set";

    public MessageNotificationPresenter(FragmentMessageNotification view) {
        super(view);
    }

    public void submitSetting(int type, String state) {
        PluginRely.getUrlString(false, URL.appendURLParam(URL_SUBMIT + "&type=" + type + "&state=" + state),
                new PluginRely.IPluginHttpListener() {
                    @Override
                    public <T> void onHttpEvent(int eventId, Object param, Object... in) {
                    }
                }, null);
    }
}
