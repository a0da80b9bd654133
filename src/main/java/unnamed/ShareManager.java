package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.share2.IShareDataAdapter;
import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.sharedata.IShareData;
import com.wellatro.share2.sharedata.SysShareData;

/**
 * Shares content to a platform. The platform SDKs (WeChat, QQ, Weibo...) are not part of this
 * build: content meant for the system share sheet is handed to it; any other platform reports a
 * failure to the listener.
 */
public class ShareManager {
    private static final ShareManager instance = new ShareManager();
    private ShareInfo shareInfo;

    public static ShareManager getInstance() {
        return instance;
    }

    /** What is being shared at the moment (null before anything was). */
    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void share(Activity activity, IShareDataAdapter adapter, YdSocialMedia media, ShareListener listener) {
        shareWithData(activity, adapter == null ? null : adapter.getShareData(media), media, listener);
    }

    public void shareWithData(Activity activity, IShareData data, YdSocialMedia media, ShareListener listener) {
        if (listener != null) {
            listener.onShareStart(media);
        }
        if (!(data instanceof SysShareData)) {
            if (listener != null) {
                listener.onShareFailed(media, "unsupported platform");
            }
            return;
        }
        SysShareData sys = (SysShareData) data;
        String text = TextUtils.isEmpty(sys.getTargetUrl()) ? sys.getText() : sys.getText() + " " + sys.getTargetUrl();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, sys.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, sys.getTitle()));
        if (listener != null) {
            listener.onShareSuccess(media);
        }
    }
}
