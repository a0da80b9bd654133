/*
 * Base for share adapters. getShareData maps each social medium to one of ten abstract payload
 * getters; WEIXIN and PENGYOUQUAN share the WeChat getter, which receives the medium so it can
 * tell them apart. The class also supplies the metadata read through IShareDataAdapter and
 * ShareSource, and these members default to null, zero or false so subclasses override only what
 * they have. A dialog title and an action method are held as mutable state that can be set after
 * construction.
 */
package com.wellatro.news.ui.share2.business.adapter;

import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.share2.IShareDataAdapter;
import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.sharedata.BaseShareData;
import com.wellatro.share2.sharedata.CopyShareData;
import com.wellatro.share2.sharedata.DingDingShareData;
import com.wellatro.share2.sharedata.IShareData;
import com.wellatro.share2.sharedata.MailShareData;
import com.wellatro.share2.sharedata.QQShareData;
import com.wellatro.share2.sharedata.QZoneShareData;
import com.wellatro.share2.sharedata.SinaWeiboShareData;
import com.wellatro.share2.sharedata.SmsShareData;
import com.wellatro.share2.sharedata.SysShareData;
import com.wellatro.share2.sharedata.WeiXinShareData;
import com.wellatro.share2.sharedata.XinMeiTongShareData;

import unnamed.AccountManager2;
import unnamed.ResourceUtils;
import unnamed.ShareSource;

public abstract class BaseShareDataAdapter implements IShareDataAdapter, ShareSource {
    private static final long serialVersionUID = -2127308686850737901L;

    /**
     * The dialog title defaults to a string resource resolved at construction.
     * BaseCardShareDataAdapter passes it as the system-share title.
     */
    private String dialogTitle = ResourceUtils.getString(2131822030);
    /**
     * Zero unless set by the int constructor or by setActionMethod.
     */
    private int actionMethod = 0;

    private boolean isFromPush;

    /**
     * Static, so the result depends only on the current account, not on the adapter. It reads the
     * third-party token at index 0 and returns its access token, or null when there is no such
     * token.
     */
    @Nullable
    public static String getSinaWeiboToken() {
        HipuAccount account = AccountManager2.getInstance().getAccount();
        HipuAccount.ThirdPartyToken tpt = account.getThirdPartyToken(0);
        return tpt != null ? tpt.access_token : null;
    }

    public BaseShareDataAdapter() {
    }

    public BaseShareDataAdapter(int actionMethod) {
        this.actionMethod = actionMethod;
    }

    @Override
    public int getPage() {
        return 0;
    }

    @Nullable
    public String getPageId() {
        return null;
    }

    @Override
    @Nullable
    public String getChannelId() {
        return null;
    }

    @Override
    @Nullable
    public String getId() {
        return null;
    }

    @Override
    @Nullable
    public String getImpId() {
        return null;
    }

    @Nullable
    public String getLogMeta() {
        return null;
    }

    @Override
    @Nullable
    public Channel getChannel() {
        return null;
    }

    @Override
    public String getDoubleTitle() {
        return null;
    }

    public boolean isYidianhao() {
        return false;
    }

    @Override
    public int getActionMethod() {
        return actionMethod;
    }

    public void setActionMethod(int actionMethod) {
        this.actionMethod = actionMethod;
    }

    public boolean isFromPush() {
        return isFromPush;
    }

    public void setFromPush(boolean fromPush) {
        isFromPush = fromPush;
    }

    @Nullable
    @Override
    public IShareData getShareData(YdSocialMedia socialMedia) {
        // A null medium returns early; a switch on a null enum would otherwise throw
        // NullPointerException.
        if (socialMedia == null) {
            return null;
        }
        BaseShareData shareData = null;
        // A medium not listed here leaves shareData null, and any getter may itself return null,
        // so callers must handle a null result.
        switch (socialMedia) {
            case WEIXIN:
            case PENGYOUQUAN:
                shareData = getWeiXinShareData(socialMedia);
                break;
            case MAIL:
                shareData = getMailShareData();
                break;
            case SMS:
                shareData = getSmsShareData();
                break;
            case QQ:
                shareData = getQQShareData();
                break;
            case QZONE:
                shareData = getQZoneShareData();
                break;
            case COPY_TO_CLIPBOARD:
                shareData = getCopyShareData();
                break;
            case SYS_SHARE:
                shareData = getSysShareData();
                break;
            case XINMEITONG:
                shareData = getXinMeiTongShareData();
                break;
            case DINGDING:
                shareData = getDingDingShareData();
                break;
            case SINA_WEIBO:
                shareData = getSinaWeiboShareData();
                break;
        }
        return shareData;
    }

    public abstract QQShareData getQQShareData();

    public abstract QZoneShareData getQZoneShareData();

    public abstract WeiXinShareData getWeiXinShareData(YdSocialMedia social);

    public abstract MailShareData getMailShareData();

    public abstract SmsShareData getSmsShareData();

    public abstract SinaWeiboShareData getSinaWeiboShareData();

    public abstract XinMeiTongShareData getXinMeiTongShareData();

    public abstract SysShareData getSysShareData();

    public abstract DingDingShareData getDingDingShareData();

    public abstract CopyShareData getCopyShareData();


    /**
     * Returns the default resource string unless setDialogTitle has replaced it.
     */
    public String getDialogTitle() {
        return dialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }
}
