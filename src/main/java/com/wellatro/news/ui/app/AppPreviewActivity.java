/*
 * Hosts an AppGroupCommonFragment for one channel group in a bare FrameLayout page. The static
 * launchers pass the group ids as Intent extras, and launch also passes a source type and flag;
 * onCreate reads them back, falls back to the from-id when group_id is empty, and adds the
 * fragment once. BottomBarHost is answered with no bar.
 */
package com.wellatro.news.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.navibar.appfragments.AppBaseFragment;
import com.wellatro.news.ui.navibar.appfragments.AppGroupCommonFragment;

/**
 * Shows one app (a channel group) on its own page, for groups that are not on the home screen:
 * the group's channel pager, with no bottom bar. A web app opens its url instead.
 */
public class AppPreviewActivity extends HipuBaseAppCompatActivity implements AppBaseFragment.BottomBarHost {

    public static void launch(Activity activity, int sourceType, int flag, String groupId, String groupFromId) {
        Intent intent = new Intent(activity, AppPreviewActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_from_id", groupFromId);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("flag", flag);
        activity.startActivity(intent);
    }

    public static void launchActivity(Context context, Group group) {
        Intent intent = new Intent(context, AppPreviewActivity.class);
        intent.putExtra("group_id", group.id);
        intent.putExtra("group_from_id", group.fromId);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, so it is added only then.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens HipuWebViewActivity on the url instead of this page.
     */
    public static void launchWebApp(Activity activity, int sourceType, String fromId, String url) {
        Intent intent = new Intent(activity, HipuWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("group_from_id", fromId);
        intent.putExtra("source_type", sourceType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String groupId = intent.getStringExtra("group_id");
        String groupFromId = intent.getStringExtra("group_from_id");
        sourceType = intent.getIntExtra("source_type", 0);
        // A group reached only by its from-id still gets an id for the fragment, e.g. group_id
        // null and group_from_id "g1" load "g1".
        if (TextUtils.isEmpty(groupId)) {
            groupId = groupFromId;
        }
        FrameLayout container = new FrameLayout(this);
        // The container needs an id for the fragment transaction to target it, and for a restored
        // fragment to find its place again.
        container.setId(R.id.fragment_container);
        setContentView(container);
        // On recreation the fragment manager restores the fragment itself, so adding one here too
        // would stack a second copy.
        if (savedInstanceState == null) {
            AppGroupCommonFragment fragment = new AppGroupCommonFragment();
            fragment.updateData(groupId, groupFromId);
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }

    @Override
    public void showBottomBar(boolean animation) {
        // No bottom bar on this page.
    }

    @Override
    public View getBottomBarAsView() {
        return null;
    }
}
