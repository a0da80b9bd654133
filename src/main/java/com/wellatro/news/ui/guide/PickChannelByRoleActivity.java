/*
 * Lets the user pick an interest group by role card. A RoleChannelLoader fetches role sections,
 * later sections with a repeated id are dropped, and the gallery shows one card for each remaining
 * section, up to six. Flipping cards updates currentIndex, which indexes both the four resource
 * arrays and roleChannels. Confirm drops channels the user already has and sends the rest to
 * ChannelManager2 with a RoleSaveCallback, and onRoleSaveFailed re-enables the button. A loading
 * view covers each request, and the confirm button stays hidden until sections arrive.
 */
package com.wellatro.news.ui.guide;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.widgets.IndicatorView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.AccountManager;
import unnamed.Analytics;
import unnamed.ChannelItem;
import unnamed.ChannelManager;
import unnamed.ChannelManager2;
import unnamed.ChannelSectionItem;
import unnamed.CommentCallback;
import unnamed.DeviceUtils;
import unnamed.RoleChannelLoader;
import unnamed.RoleLoaderListener;
import unnamed.RoleSaveCallback;
import unnamed.RoleSwitchListener;
import unnamed.ToastUtils;

public class PickChannelByRoleActivity extends HipuBaseActivity implements View.OnClickListener, RoleSwitchListener {
    private static final String TAG = PickChannelByRoleActivity.class.getSimpleName();
    /**
     * Four parallel six-entry arrays in the same role order; roleCount must not exceed their
     * length.
     */
    private final int[] roleIcons = {R.drawable.samebike, R.drawable.cat_icons_happy, R.drawable.cat_icons_cool, R.drawable.cat_icons_handsome, R.drawable.cat_icons_beauty, R.drawable.cat_icons_flower};
    private final int[] roleTitles = {R.string.role_title_office, R.string.role_title_girl, R.string.role_title_cool, R.string.role_title_handsome, R.string.role_title_funny, R.string.role_title_bright};
    private final int[] roleDescriptions = {R.string.role_desc_office, R.string.role_desc_girl, R.string.role_desc_cool, R.string.role_desc_handsome, R.string.role_desc_funny, R.string.role_desc_bright};
    private final int[] roleColors = {R.color.role_office, R.color.role_girl, R.color.role_cool, R.color.role_handsome, R.color.role_funny, R.color.role_bright};
    private boolean compatMode;
    private ImageButton backButton = null;
    private TextView titleView = null;
    private TextView descView = null;
    private RoleGallery roleGallery = null;
    private IndicatorView indicatorView = null;
    private Button confirmButton = null;
    private View loadingView = null;
    private int currentIndex = 0;
    /**
     * Starts at the arrays' length and is lowered to the section count on load; it is also the
     * modulus for gallery positions.
     */
    private int roleCount = 6;
    private List<ChannelSectionItem> roleChannels = null;
    private RoleChannelLoader channelLoader = null;
    private CommentCallback loaderListener = new RoleLoaderListener(this);

    /**
     * Gives one icon id per card, taken in order from roleIcons for the first roleCount roles.
     */
    private List<Integer> buildRoleIconIds() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < roleCount; i++) {
            arrayList.add(roleIcons[i]);
        }
        return arrayList;
    }

    /**
     * Keeps the first section for each id and removes later ones in place, e.g. ids a, b, a become
     * a, b; a null or empty list is left alone.
     */
    private void removeDuplicateChannels() {
        if (roleChannels == null || roleChannels.size() == 0) {
            return;
        }
        Set hashSet = new HashSet();
        Iterator<ChannelSectionItem> it = roleChannels.iterator();
        while (it.hasNext()) {
            String str = it.next().id;
            if (hashSet.contains(str)) {
                it.remove();
            } else {
                hashSet.add(str);
            }
        }
    }

    public static void launch(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(new Intent(activity, PickChannelByRoleActivity.class));
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        pageName = "uiSelectRoleInterest";
        // Night mode selects both the window background and the night layout; the background is
        // set only when needWindowBackground allows it.
        if (HipuApplication.getInstance().nightMode) {
            if (HipuApplication.needWindowBackground(this, false)) {
                getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.bg_mode_color_night));
            }
        } else if (HipuApplication.needWindowBackground(this, true)) {
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.bg_mode_color));
        }
        if (HipuApplication.getInstance().nightMode) {
            setContentView(R.layout.activity_pick_channel_by_role_night);
        } else {
            setContentView(R.layout.activity_pick_channel_by_role);
        }
        // On Huawei devices the translucent-status check that takes a context is used instead.
        if (!Build.BRAND.equalsIgnoreCase("huawei")) {
            compatMode = DeviceUtils.supportsTranslucentStatus();
        } else {
            compatMode = DeviceUtils.supportsTranslucentStatus(this);
        }
        backButton = (ImageButton) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        confirmButton = (Button) findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.roleTitle);
        descView = (TextView) findViewById(R.id.roleDesc);
        roleGallery = (RoleGallery) findViewById(R.id.roleGallery);
        roleGallery.setActivity(this);
        roleGallery.setSwitchListener(this);
        loadingView = findViewById(R.id.globalLoadingView);
        indicatorView = (IndicatorView) findViewById(R.id.indicatorView);
        indicatorView.setSize(6, 6);
        indicatorView.setInnerCircleHeight(6);
        indicatorView.setShape(1);
        indicatorView.setPadding(9);
        indicatorView.setColors(getResources().getColor(R.color.weixin_guide_page_shape_color),
                getResources().getColor(R.color.weixin_guide_page_selected_shape_color));
        // Until onRoleChannelsLoaded runs, the loading view shows and confirm stays hidden, so
        // roleChannels is set before any confirm click.
        channelLoader = new RoleChannelLoader(loaderListener);
        channelLoader.prepare();
        channelLoader.send();
        loadingView.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.GONE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirmButton:
                ChannelSectionItem channelSectionItem = roleChannels.get(currentIndex);
                ChannelManager channelManager = AccountManager.getInstance().getChannelManager();
                // The group is refused if its id or its name already matches a channel the user
                // has.
                if (channelManager.findById(channelSectionItem.id) != null || channelManager.findByName(channelSectionItem.name) != null) {
                    ToastUtils.showToast(R.string.delete_current_channel, false);
                    return;
                }
                int i = 0;
                // Removes, in place, each channel that is excluded or already present. The i--
                // cancels the i++ so that the item shifted into slot i is checked next: with x, y,
                // z and y present, y is removed at i = 1, i returns to 1, and z is checked. This
                // changes the loaded section, so a retry after a failed save works on the filtered
                // list.
                while (i < channelSectionItem.channels.size()) {
                    ChannelItem channelItem = channelSectionItem.channels.get(i);
                    if (channelManager.isExcluded(channelItem.name) || channelManager.findByName(channelItem.name) != null) {
                        channelSectionItem.channels.remove(i);
                        i--;
                    }
                    i++;
                }
                if (channelSectionItem.channels == null || channelSectionItem.channels.size() <= 0) {
                    ToastUtils.showToast(R.string.INTERESTS_ALL_CONTAINED, false);
                    return;
                } else {
                    ChannelManager2.getInstance().addChannels(channelSectionItem.name, channelSectionItem.id, channelSectionItem.channels, new RoleSaveCallback(this, channelSectionItem));
                    // Blocks repeat taps while the save runs; onRoleSaveFailed makes the button
                    // clickable again.
                    confirmButton.setClickable(false);
                    loadingView.setVisibility(View.VISIBLE);
                    return;
                }
            case R.id.backButton:
                onBackPressed();
            default:
        }
    }

    public void onDestroy() {
        super.onDestroy();
        if (channelLoader != null) {
            channelLoader.cancel();
        }
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Cancels the section request and logs the card index being left, then finishes; the default
     * back handling is not called.
     */
    public void onBackPressed() {
        cancelChannelLoader();
        ContentValues contentValues = new ContentValues();
        contentValues.put("currentLocation", currentIndex);
        Analytics.onEvent(HipuApplication.getInstance().getBaseContext(), "clickBack", "cardToRole", contentValues);
        finish();
    }

    private void cancelChannelLoader() {
        if (channelLoader != null) {
            channelLoader.cancel();
        }
    }

    /** The role sections arrived: the gallery shows one card a role. */
    public void onRoleChannelsLoaded(List<ChannelSectionItem> sections) {
        roleChannels = sections;
        removeDuplicateChannels();
        // Limits the cards to six and to the section count: 8 sections give 6 and 4 give 4. With
        // no sections, only the loading view is hidden.
        roleCount = Math.min(roleCount, roleChannels.size());
        loadingView.setVisibility(View.GONE);
        if (roleCount > 0) {
            roleGallery.bindRoles(buildRoleIconIds(), false);
            confirmButton.setVisibility(View.VISIBLE);
        }
    }

    /** Saving the group failed: the user may try again. */
    public void onRoleSaveFailed() {
        confirmButton.setClickable(true);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onRoleSwitched(int position) {
        // Folds the gallery position into 0..roleCount-1, e.g. with 6 roles position 13 maps to 1.
        // The analytics event records the index being left.
        int newIndex = position % roleCount;
        if (currentIndex != newIndex) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("currentLocation", currentIndex);
            Analytics.onEvent(HipuApplication.getInstance().getBaseContext(), "flipRoleCard", "cardToRole", contentValues);
            currentIndex = newIndex;
        }
        indicatorView.setCurrentIndex(currentIndex);
        CharSequence string = getString(roleTitles[currentIndex]);
        SpannableString spannableString = new SpannableString(string);
        // Characters from index 3 to the end take the role colour, and the first three keep the
        // default; 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE. Titles need at least three characters.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(roleColors[currentIndex])), 3, string.length(), 18);
        titleView.setText(spannableString);
        descView.setText(getString(roleDescriptions[currentIndex]));
    }
}
