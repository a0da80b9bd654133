/*
 * Shows a reminder banner with a background image, a title and an action button, each configured
 * from ReminderCard fields. onBindViewHolder sets isLocation, stores the card, looks up the views
 * and applies the data in that order. On a button tap, click() either starts a native login or,
 * for a location reminder whose fine-location permission is not granted, opens this app's system
 * settings page. After that it notifies the optional OnRemindButtonClickListener. Night mode is
 * read once, when the holder is built.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.newslist.data.ReminderCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.AccountManager;
import unnamed.AnalyticsReporter;
import unnamed.DensityUtils;
import unnamed.ServiceLocator;
import unnamed.ThemeManager;

public class ReminderViewHolder extends BaseViewHolder<ReminderCard> implements View.OnClickListener {
    private YdNetworkImageView mRemind_background, mRemind_button_bg;
    private FrameLayout mRemind_button;
    private TextView mRemind_txt;
    private TextView mRemind_button_txt;
    /**
     * Snapshot taken by init() in the constructor; binding does not refresh it.
     */
    public boolean mbNightMode;
    private ReminderCard mReminderCard;
    private OnRemindButtonClickListener onRemindButtonClickListener;
    /**
     * True when the bound card's button action equals "location_permission", ignoring case. It is
     * recomputed on every bind.
     */
    private boolean isLocation;

    public ReminderViewHolder(ViewGroup parentView) {
        super(parentView, 2131559030);
        init();
    }

    /**
     * The login branch needs both action "login" and action type "native", ignoring case. The
     * settings branch runs only for a location reminder whose permission is still missing. In
     * every other case nothing happens here.
     */
    private void click() {
        if ("login".equalsIgnoreCase(mReminderCard.remind_btn_action) && "native".equalsIgnoreCase(mReminderCard.remind_btn_actionType)) {
            AnalyticsReporter.report(803, 0, 68);
            AccountManager accountManager = ServiceLocator.getService(AccountManager.class);
            accountManager.login(getContext(), NormalLoginPosition.LOGIN_CARD_HOME, false);
        } else if (isLocation && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The "package:" URI selects this app's details page, where the user can grant the
            // permission.
            intent.setData(Uri.parse("package:" + getContext().getPackageName()));
            // NEW_TASK lets the activity start from a non-Activity context. NO_HISTORY and
            // EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack and the recents
            // list.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            getContext().startActivity(intent);
        }
    }

    private void init() {
        mbNightMode = ThemeManager.getInstance().isNightMode();
    }

    /**
     * Called on every bind, so the views are looked up again and this holder is attached as the
     * button's listener each time.
     */
    private void initWidgets() {
        mRemind_background = (YdNetworkImageView) findViewById(2131365096);
        mRemind_button_bg = (YdNetworkImageView) findViewById(2131365098);
        mRemind_button = (FrameLayout) findViewById(2131365097);
        mRemind_button.setOnClickListener(this);
        mRemind_txt = (TextView) findViewById(2131365101);
        mRemind_button_txt = (TextView) findViewById(2131365099);
    }

    private void showItemData() {
        // Reuses the title's existing params. Vertically centered wrap-content params are built
        // only when none exist.
        RelativeLayout.LayoutParams lllp = (RelativeLayout.LayoutParams) mRemind_txt.getLayoutParams();
        if (lllp == null) {
            lllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lllp.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        // Location reminders get margins of 85dp left and 97dp right. Other reminders get 47dp
        // left and no right margin.
        if ("location_permission".equalsIgnoreCase(mReminderCard.remind_btn_action)) {
            lllp.leftMargin = DensityUtils.toPx(85);
            lllp.rightMargin = DensityUtils.toPx(97);
        } else {
            lllp.leftMargin = DensityUtils.toPx(47);
            lllp.rightMargin = 0;
        }
        mRemind_txt.setLayoutParams(lllp);

        // The background is hidden when there is neither a URL nor a resource. A nonzero resource
        // wins over a URL, and the URL is used only when the resource is 0.
        if (TextUtils.isEmpty(mReminderCard.remind_bg_url) && 0 == mReminderCard.remind_bg_res) {
            mRemind_background.setVisibility(View.GONE);
        } else if (0 != mReminderCard.remind_bg_res) {
            mRemind_background.setVisibility(View.VISIBLE);
            mRemind_background.setImageResource(mReminderCard.remind_bg_res);
        } else {
            mRemind_background.setVisibility(View.VISIBLE);
            mRemind_background.setImageUrl(mReminderCard.remind_bg_url, 0, true);
        }

        if (TextUtils.isEmpty(mReminderCard.remind_title)) {
            mRemind_txt.setVisibility(View.GONE);
        } else {
            mRemind_txt.setVisibility(View.VISIBLE);
            mRemind_txt.setText(mReminderCard.remind_title);
            // A color is applied only when a string is given; otherwise the view keeps its current
            // color. If the string cannot be parsed, Color.parseColor throws and default_color is
            // used instead.
            if (!TextUtils.isEmpty(mReminderCard.remind_title_color)) {
                try {
                    mRemind_txt.setTextColor(Color.parseColor(mReminderCard.remind_title_color));
                } catch (Exception e) {
                    mRemind_txt.setTextColor(Color.parseColor(mReminderCard.default_color));
                }
            }
        }

        if (TextUtils.isEmpty(mReminderCard.remind_btn_title)) {
            mRemind_button_txt.setVisibility(View.GONE);
        } else {
            mRemind_button_txt.setVisibility(View.VISIBLE);
            mRemind_button_txt.setText(mReminderCard.remind_btn_title);
            // Same color rule as the title: only a non-empty string is applied, with default_color
            // when parsing fails.
            if (!TextUtils.isEmpty(mReminderCard.remind_btn_title_color)) {
                try {
                    mRemind_button_txt.setTextColor(Color.parseColor(mReminderCard.remind_btn_title_color));
                } catch (Exception e) {
                    mRemind_button_txt.setTextColor(Color.parseColor(mReminderCard.default_color));
                }
            }
        }

        // The remote button image is used only for the "icon" style with a non-empty URL.
        // Otherwise a fixed drawable is shown.
        if ("icon".equalsIgnoreCase(mReminderCard.btn_style) && !TextUtils.isEmpty(mReminderCard.remind_btn_bg_url)) {
            mRemind_button_bg.setImageUrl(mReminderCard.remind_btn_bg_url, 4, false);
        } else {
            mRemind_button_bg.setImageResource(2131233118);
        }
    }

    @Override
    public void onBindViewHolder(ReminderCard item) {
        // Set first so that a later click() judges the current card.
        isLocation = "location_permission".equalsIgnoreCase(item.remind_btn_action);
        mReminderCard = item;
        initWidgets();
        showItemData();
    }

    public boolean isLocation() {
        return isLocation;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == 2131365097) {
            // click() runs before the external listener, and the listener is notified even when
            // click() took no action.
            click();
            if (onRemindButtonClickListener != null) {
                onRemindButtonClickListener.onRemindButtonClick();
            }
        }
    }

    public interface OnRemindButtonClickListener {
        void onRemindButtonClick();
    }

    public void setOnRemindButtonClickListener(OnRemindButtonClickListener onRemindButtonClickListener) {
        this.onRemindButtonClickListener = onRemindButtonClickListener;
    }
}
