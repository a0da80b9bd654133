/*
 * Opens an Android settings screen from a parsed payload. When settingPage is empty it opens the
 * general settings page; otherwise it builds an intent whose action is settingPage and starts it
 * only if it resolves to an activity of a system app. The context comes from
 * updateRefreshDataAndContext.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.text.TextUtils;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class SystemAction implements ITemplateAction<SystemAction.Data> {
    private Context context;

    @Override
    public void processAction(IActionDataParser<Data> parser) {
        if (parser == null) return;
        Data data = parser.parse();
        // Beyond the parser check, a missing context or payload also ends the call silently.
        if (context==null || data==null) return;

        if (TextUtils.isEmpty(data.settingPage))
            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
        else {
            // settingPage is used as the intent's action string, not as a class name or URI.
            Intent intent = new Intent(data.settingPage);
            if (resolvesToNonSystemApp(intent)) return;
            context.startActivity(intent);
        }
    }

    /**
     * Returns true when nothing resolves, so an unresolvable intent is skipped rather than
     * started.
     */
    private boolean resolvesToNonSystemApp(Intent intent) {
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null || info.activityInfo.applicationInfo == null) {
            return true;
        }
        // A clear FLAG_SYSTEM means the resolving app is not a system app, so the caller returns
        // without starting it.
        return (info.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        this.context = context;
    }

    public static class Data implements IActionData{
        public String settingPage;
    }
}
