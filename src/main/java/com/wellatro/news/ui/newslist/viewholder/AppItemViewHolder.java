/*
 * Fills one recommended-app row in a horizontal list with a background image, an icon, the name, a
 * status text, a description, an action button and a click handler. onBind stores the card in
 * appItemp, and the click handler later reads it through clickButtonProcess, so a row must be
 * bound before it is tapped. The app counts as installed when the account's group manager returns
 * a group for the app id. updateUIButton applies the same label, size, background and green text
 * whatever status it receives.
 */
package com.wellatro.news.ui.newslist.viewholder;

import androidx.media.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.RecommendedAppsInHorizontalItemCard;

import unnamed.AccountManager2;
import unnamed.ChannelSettings;
import unnamed.ToastUtil;

public class AppItemViewHolder extends RecyclerView.ViewHolder {
    private final Context mContext;
    /**
     * Holds the card from the most recent onBind and stays null until then. Both the click path
     * and the installed check read it.
     */
    private RecommendedAppsInHorizontalItemCard appItemp;
    /**
     * Reset to NOT_INSTALLED and recomputed on every bind, so a recycled holder never carries over
     * the previous row's status.
     */
    private AppStatus mAppStatus = AppStatus.NOT_INSTALLED;

    // UI components
    private YdNetworkImageView backImageView;
    private YdRoundedImageView appIconView;

    private TextView button;
    private TextView appNameView;
    private TextView appStatusView;
    private TextView descriptionView;
    private View clickArea;

    public AppItemViewHolder(Context context,
                             View itemView) {
        super(itemView);
        mContext = context;
        backImageView = itemView.findViewById(R.id.backImageView);
        appIconView = itemView.findViewById(R.id.app_iconView);
        appNameView = itemView.findViewById(R.id.app_nameView);
        appStatusView = itemView.findViewById(R.id.app_statusView);
        descriptionView = itemView.findViewById(R.id.descriptionView);
        button = itemView.findViewById(R.id.button);
        clickArea = itemView.findViewById(R.id.click_area);
    }

    /**
     * Marks the card's channel document read before navigating. launchToGroup needs an Activity,
     * so a non-Activity context only gets a toast showing the view string.
     */
    private void clickButtonProcess() {
        ChannelSettings.markRead(appItemp.docIdInChannel);
        if (mContext instanceof Activity) {
            NavibarHomeActivity.launchToGroup((Activity) mContext, appItemp.appId, null, false);
        } else {
            ToastUtil.show(mContext.getString(R.string.view), true);
        }
    }

    private void updateUIButton(AppStatus appStatus) {
        button.setText(R.string.view);
        button.setTextSize(12);
        button.setBackgroundResource(R.drawable.rec_app_green_rect_bg);
        button.setTextColor(Color.parseColor("#00C853"));
    }

    public void onBind(RecommendedAppsInHorizontalItemCard appItem) {
        this.appItemp = appItem;
        // The third argument is whether the URL starts with "http", so both "http:" and "https:"
        // URLs pass true here.
        backImageView.setImageUrl(appItem.backgroundImage, 2, appItem.backgroundImage.startsWith("http"));
        appIconView.setImageUrl(this.appItemp.appIconImage, 4, appItemp.appIconImage.startsWith("http"));

        appNameView.setText(this.appItemp.appName);
        appStatusView.setText(this.appItemp.appStatus);
        descriptionView.setText(this.appItemp.appDescription);

        AppStatus appStatusValue = AppStatus.NOT_INSTALLED;
        mAppStatus = appStatusValue;

        // A non-null group for the app id means INSTALLED. Otherwise the status stays
        // NOT_INSTALLED, and BEING_INSTALLED is never chosen in this method.
        boolean isInstalled = AccountManager2.getInstance().getGroupManager().getGroupById(this.appItemp.appId) != null;
        mAppStatus = isInstalled ? AppStatus.INSTALLED : appStatusValue;
        updateUIButton(mAppStatus);

        // A new listener is set on each bind. It reaches the current card through the appItemp
        // field rather than capturing it.
        clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickButtonProcess();
            }
        });
    }

    public enum AppStatus {
        NOT_INSTALLED,
        BEING_INSTALLED,
        INSTALLED
    }

}
