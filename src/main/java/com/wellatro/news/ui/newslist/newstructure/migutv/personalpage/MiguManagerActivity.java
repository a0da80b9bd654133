/*
 * Screen that hosts the favorite or history lists, chosen by the page_type extra, and owns their
 * edit toolbar. Launch helpers pack the page type ordinal and a starting tab index into the
 * intent; onCreate passes those extras to a MiguViewPagerFragment and sets the title from the
 * type. The edit container, the edit/cancel label and the select-all and delete buttons reflect
 * state the presenter reports through the contract view methods, while button clicks are forwarded
 * back to the presenter. Presenter calls are skipped while no presenter has been set.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage;

import com.wellatro.news.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.ui.newslist.newstructure.channelpage.BaseRefreshPageActivity;

import unnamed.Logger2;
import unnamed.ThemeManager;

/**
 * 收藏历史管理页：历史页面，收藏页面
 */
public class MiguManagerActivity extends BaseRefreshPageActivity implements View.OnClickListener, MiguManagerContract.View<MiguManagerContract.Presenter> {
    /**
     * Intent extra key holding a PageType ordinal; also read by MiguViewPagerFragment to pick its
     * tabs.
     */
    public static final String PAGE_TYPE = "page_type";
    private Toolbar mToolbar;
    private TextView mTitleView;
    private ConstraintLayout editContainer;
    private TextView mEditOrCancel;
    private TextWithImageView deleteBtn;
    private TextWithImageView selectAllBtn;

    /**
     * Set through setPresenter and may still be null, which every call site here checks.
     */
    private MiguManagerContract.Presenter mPresenter;
    private Bundle mBundle;

    private void initView() {
        mToolbar = findViewById(R.id.migu_manager_toolbar);
        mTitleView = findViewById(R.id.tv_title);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mEditOrCancel = (TextView) findViewById(R.id.tv_edit_or_cancel);
        deleteBtn = findViewById(R.id.tv_delete);
        deleteBtn.setOnClickListener(this);
        selectAllBtn = findViewById(R.id.tv_select_all);
        selectAllBtn.setOnClickListener(this);
        editContainer = findViewById(R.id.cl_edit_container);
        // Starts out of edit mode, which also installs the listener that turns edit mode on; the
        // presenter call is skipped if none is set yet.
        setIsInEditMode(false);
    }

    public static void launchToMyFavoritePage(Context context) {
        launchToMyFavoritePage(context, 0);
    }

    /**
     * position is the tab index the pager opens on; the overload without it passes 0, the first
     * tab.
     */
    public static void launchToMyFavoritePage(Context context, int position) {
        Intent intent = new Intent(context, MiguManagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_TYPE, PageType.FAVORITE_PAGE.ordinal());
        bundle.putInt(MiguViewPagerFragment.POSITION, position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void launchToMyHistoryPage(Context context) {
        launchToMyHistoryPage(context, 0);
    }

    public static void launchToMyHistoryPage(Context context, int position) {
        Intent intent = new Intent(context, MiguManagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_TYPE, PageType.HISTORY_PAGE.ordinal());
        bundle.putInt(MiguViewPagerFragment.POSITION, position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // While editing, Back only leaves edit mode instead of closing the screen.
        if (editContainer.getVisibility() == View.VISIBLE) {
            setIsInEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_all:
                // Flips the button's own selected state first, then reads the new state to tell
                // the presenter, e.g. an unselected button becomes selected and the presenter gets
                // true.
                setIsSelectAll(!selectAllBtn.isSelected());
                if (!selectAllBtn.isSelected()) {
                    if (mPresenter != null) {
                        mPresenter.setIsSelectAll(false);
                    }
                } else {
                    if (mPresenter != null) {
                        mPresenter.setIsSelectAll(true);
                    }
                }
                break;
            case R.id.tv_delete:
                if (mPresenter != null) {
                    mPresenter.delete();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_migu_manager);
        initView();
        mBundle = getIntent().getExtras();
        // Without extras no pager fragment is added and the title stays unset.
        if (mBundle == null) {
            return;
        }
        try {
            MiguViewPagerFragment viewPagerFragment = MiguViewPagerFragment.newInstance(mBundle);
            // Adds the pager only if the container is empty, so an activity recreated with its
            // fragment restored does not get a second one; the new instance is simply dropped
            // then.
            if (getSupportFragmentManager().findFragmentById(R.id.fl_viewpager_container) == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.fl_viewpager_container, viewPagerFragment).commitAllowingStateLoss();
            }
            if (mBundle.getInt(PAGE_TYPE) == PageType.FAVORITE_PAGE.ordinal()) {
                mTitleView.setText("我的收藏");
            } else if (mBundle.getInt(PAGE_TYPE) == PageType.HISTORY_PAGE.ordinal()) {
                mTitleView.setText("历史记录");
            }
        } catch (Exception exception) {
            Logger2.logException(exception);
        }
    }

    @Override
    public void setEditModeEnabled(boolean isEnabled) {
        mEditOrCancel.setEnabled(isEnabled);
    }

    @Override
    public void setIsDeletable(boolean isDeleteable) {
        if (isDeleteable) {
            deleteBtn.setImageResource(R.drawable.ic_delet_active);
            deleteBtn.setClickable(true);
            deleteBtn.getTextView().setEnabled(true);
        } else {
            deleteBtn.setImageResource(ThemeManager.getInstance().isNightMode()?R.drawable.ic_delete_inactive_dark: R.drawable.ic_delete_inactive);
            deleteBtn.setClickable(false);
            deleteBtn.getTextView().setEnabled(false);
        }
    }

    @Override
    public void setIsInEditMode(boolean isEdit) {
        // Entering edit mode starts with delete disabled; leaving it resets the select-all button
        // and tells the presenter, which in MiguBasePresenter clears its selection. The
        // edit/cancel listener is replaced each time so one view toggles between the two modes.
        if (isEdit) {
            editContainer.setVisibility(View.VISIBLE);
            mEditOrCancel.setText(R.string.migu_cancel);
            if (mPresenter != null) {
                mPresenter.setInEditMode(true);
            }
            mEditOrCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIsInEditMode(false);
                }
            });
            setIsDeletable(false);
        } else {
            setIsSelectAll(false);
            editContainer.setVisibility(View.GONE);
            mEditOrCancel.setText(R.string.migu_edit);
            if (mPresenter != null) {
                mPresenter.setInEditMode(false);
            }
            mEditOrCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIsInEditMode(true);
                }
            });
        }
    }

    @Override
    public void setIsSelectAll(boolean isSelected) {
        if (isSelected) {
            selectAllBtn.setImageResource(ThemeManager.getInstance().isNightMode()?R.drawable.ic_select_all_active_dark: R.drawable.ic_select_all_active);
            selectAllBtn.setSelected(true);
        } else {
            selectAllBtn.setImageResource(ThemeManager.getInstance().isNightMode()?R.drawable.ic_select_all_dark:R.drawable.ic_select_all);
            selectAllBtn.setSelected(false);
        }
    }

    @Override
    public void setPresenter(MiguManagerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.layout_migu_manager_toolbar;
    }

    public enum PageType {
        FAVORITE_PAGE, HISTORY_PAGE;
        /**
         * Cached copy of values(), indexable by the ordinals stored in the bundle.
         */
        public static final PageType[] values = PageType.values();
    }
}
