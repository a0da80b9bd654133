/*
 * Lets the user browse skin types in a ViewPager and apply one. onCreate reads the applied skin
 * id. initWidgets then places the pager and the indicator on that skin, links them, and registers
 * a page listener. That listener tracks currentPosition, recolors the indicator and refreshes the
 * bottom button. The button shows its checked state only while the shown page is the applied skin.
 * Clicking it applies the shown skin if it differs, notifies through EventBus, and reports the
 * choice.
 */
package com.wellatro.news.ui.skin.presentation;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.skin.indicator.SkinLoadIndicatorView;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import org.greenrobot.eventbus.EventBus;

import unnamed.EventTracker;
import unnamed.SkinPagerAdapter;
import unnamed.SkinType;
import unnamed.ThemeManager;
import unnamed.AppConfig2;
import unnamed.SkinChangedEvent;
import unnamed.AppSettings;
import unnamed.DrawableUtils;
import unnamed.ClickUtil;
import unnamed.SkinPageTransformer;
import unnamed.AppContext;
import unnamed.ReportEvent;
import unnamed.SkinManager;
import unnamed.ToastUtil;
import unnamed.SkinTypeHelper;

/**
 * Registered with ARouter, so the screen can be opened by this path.
 */
@Route(path = "/m/skin_loader")

public class SkinLoaderActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    private Context mContext;

    private ViewPager mViewPager;
    private SkinLoadIndicatorView skinLoadIndicatorView;
    private YdRelativeLayout skinCheck;
    private TextView skinCheckText;
    private TextView skinCheckedText;

    /**
     * The applied skin id, which is compared with the shown page; it changes only after a
     * successful apply in onClick.
     */
    private String mCurrentSkinTypeId;

    /**
     * The page currently shown, which is the skin that onClick applies.
     */
    private int currentPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        setContentView(2131560034);
        setToolbarTitleText(getString(2131822015));
        setSwipeBackEnable(false);

        // Must run before initWidgets, which looks up the skin type and position from this id.
        initDatas();
        initWidgets();
    }


    private void initDatas() {
        mCurrentSkinTypeId = SkinManager.getInstance().getCurrentSkinTypeId();
    }

    private void initWidgets() {
        mViewPager = (ViewPager) findViewById(2131365374);
        skinLoadIndicatorView = (SkinLoadIndicatorView) findViewById(2131365375);
        skinCheck = findViewById(2131365371);
        skinCheckText = findViewById(2131365372);
        skinCheckedText = findViewById(2131365373);
        SkinType curSkinType = SkinTypeHelper.getSkinType(mCurrentSkinTypeId);
        // Set directly because both page listeners are registered only after setCurrentItem, so
        // neither receives a selection event for the initial page.
        skinLoadIndicatorView.setSelectColor(curSkinType.getColor());
        int curSelectPosition = SkinTypeHelper.getPosition(mCurrentSkinTypeId);
        currentPosition = curSelectPosition;
        skinLoadIndicatorView.setSelectPosition(curSelectPosition);
        mViewPager.setAdapter(new SkinPagerAdapter(SkinTypeHelper.getSkinTypes()));
        mViewPager.setPageTransformer(true, new SkinPageTransformer());
        mViewPager.setCurrentItem(curSelectPosition);
        // Runs after setAdapter, because the indicator reads the adapter's count to size itself.
        skinLoadIndicatorView.setUpWithViewPager(mViewPager);
        // The initial button state is set by hand for the same reason: the listener below is added
        // after the pager is positioned.
        updateSkinCheck(mCurrentSkinTypeId);
        ClickUtil.setClickListener(skinCheck, this);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                String pid = SkinTypeHelper.getSkinTypeIdByPosition(position);
                updateSkinCheck(pid);
                SkinType curSkinType = SkinTypeHelper.getSkinType(pid);
                skinLoadIndicatorView.setSelectColor(curSkinType.getColor());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 设置底部皮肤切换check状态
     */
    private void setSkinCheckImageColor() {
        Drawable[] drawables = skinCheckedText.getCompoundDrawables();
        // Index 0 is the left compound drawable, the only one that gets tinted.
        if (drawables.length > 0) {
            Drawable d = drawables[0];
            ColorStateList colorStateList = ThemeManager.getInstance().isNightMode()
                    ? getResources().getColorStateList(2131100727)
                    : getResources().getColorStateList(2131100726);
            DrawableUtils.setTintList(d, colorStateList);
        }
    }

    private void updateSkinCheck(@NonNull String pid) {
        // The comparison ignores case, so ids that differ only in letter case count as the applied
        // skin.
        if (pid.equalsIgnoreCase(mCurrentSkinTypeId)) {
            skinCheck.setBackgroundResource(2131231553);
            setSkinCheckImageColor();
            skinCheckText.setVisibility(View.INVISIBLE);
            skinCheckedText.setVisibility(View.VISIBLE);
        } else {
            skinCheck.setBackgroundResource(2131231552);
            skinCheckText.setVisibility(View.VISIBLE);
            skinCheckedText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // No enter animation is used, only the given exit animation.
        overridePendingTransition(0, 2130772041);
    }

    @Override
    public void onClick(View view) {
        // The only view registered with this listener.
        if (view.getId() == 2131365371) {
            String pid = SkinTypeHelper.getSkinTypeIdByPosition(currentPosition);
            // Picking a skin by hand turns off automatic skin switching whenever a custom skin
            // exists.
            if (SkinManager.getInstance().hasCustomSkin()) {
                AppSettings.getInstance().setAutoSkinEnabled(false);
            }
            AppSettings.getInstance().setSkinTypeId(mCurrentSkinTypeId);
            if (!pid.equalsIgnoreCase(mCurrentSkinTypeId)) {
                SkinManager.getInstance().setSkinType(pid);
                // The id is read back from SkinManager rather than copied from pid, so the button
                // and later comparisons follow what the manager actually applied.
                mCurrentSkinTypeId = SkinManager.getInstance().getCurrentSkinTypeId();
                updateSkinCheck(pid);
                ToastUtil.showToast(getString(2131820780), true);
                AppConfig2.getInstance().apply();
                EventBus.getDefault().post(new SkinChangedEvent());
            }
            // Reporting and tracking run on every click, even when the shown skin was already
            // applied.
            ContentValues values = new ContentValues();
            values.put("skinid", pid);
            new ReportEvent.Builder(3140).setValues(values).report();
            EventTracker.track(AppContext.getContext(), "ManualChangedSkinId", pid);
        }
    }
}
