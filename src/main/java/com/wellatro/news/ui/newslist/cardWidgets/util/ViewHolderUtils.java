package com.wellatro.news.ui.newslist.cardWidgets.util;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.util.SchemeUtil;

import unnamed.AppContext;
import unnamed.AppInstallUtil;
import unnamed.InsightConfig;
import unnamed.KeyboardUtils;
import unnamed.LocalConfig;
import unnamed.LocalPlugin;
import unnamed.PluginManager;

public class ViewHolderUtils {

    /**
     * 点击导流阅读
     */
    public static boolean launchDaoliuLocalApp(Card card){
        // This applies only to local docs when the local plugin is disabled and the
        // com.wellatro.local app is installed. In every other case it returns false.
        if (card.isLocalDoc && !PluginManager.getInstance().getPlugin(LocalPlugin.class).isEnabled()
                && AppInstallUtil.isInstalled("com.wellatro.local")) {
            // 导流次数达到上限时不再导流
            if(InsightConfig.getInstance().getCount() >= LocalConfig.getInstance().getLimit()) {
                return false;
            } else {
                KeyboardUtils.clear("");
                String docId = card.docid;
                // It falls back to card.id when docid is empty. card must be non-null.
                if (TextUtils.isEmpty(docId)) {
                    docId = card.id;
                }
                SchemeUtil.open(AppContext.getContext(), docId);
                // The count is reset only after a successful open, so the limit counts again from
                // zero.
                InsightConfig.getInstance().reset();
                return true;
            }
        }
        return false;
    }
}
