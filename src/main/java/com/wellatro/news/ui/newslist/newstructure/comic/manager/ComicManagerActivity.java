/*
 * Hosts a pager of comic manage pages under a toolbar with edit, select-all and delete controls,
 * and acts as the view for whichever page's presenter is current. setCurrentFragment picks that
 * presenter from the page shown and binds this activity to it. The edit button toggles edit mode,
 * which shows the bottom container and passes the mode to the presenter. Select-all and delete
 * clicks go to the presenter, which calls back setIsDeletable as its selection changes. onCreate
 * looks up the toolbar views before adding the content page, because setIsInEditMode and
 * setCurrentFragment use them without null checks.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.manager;

import com.wellatro.news.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicUtils;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicViewPagerFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryFragment;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ThemeManager;

public class ComicManagerActivity extends HipuBaseAppCompatActivity implements
        IComicManagePresenter.IView,
        View.OnClickListener {

    public TextWithImageView deleteBtn;
    public TextWithImageView selectAllBtn;
    public YdTextView editBtn;
    public ConstraintLayout editContainer;
    public ComicViewPagerFragment contentFragment;
    /**
     * Presenter of the page now shown; null until setCurrentFragment sees a favorite or
     * reading-history page, and left unchanged when another kind of fragment is passed.
     */
    private IComicManagePresenter<?> comicManagePresenter;
    private Toolbar mToolbar;

    /**
     * Starts the screen with no extras; the content page built in onCreate decides what is listed.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ComicManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean allowSwipeEdge() {
        return true;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.comic_manager_top_toolbar_custom_layout;
    }

    private void initContentFragment() {
        contentFragment = ComicViewPagerFragment.createManagePage();
        // commitAllowingStateLoss lets the add go through even after the activity state was saved,
        // at the cost of the change being lost if that state is restored.
        getSupportFragmentManager().beginTransaction().add(R.id.content, contentFragment).commitAllowingStateLoss();

    }

    private void initEditFragment() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack(v);
            }
        });
        deleteBtn = (TextWithImageView) findViewById(R.id.deleteBtn);
        deleteBtn.setOnClickListener(this);

        selectAllBtn = (TextWithImageView) findViewById(R.id.selectAllBtn);
        selectAllBtn.setOnClickListener(this);

        editBtn = (YdTextView) findViewById(R.id.edit);
        editContainer = (ConstraintLayout) findViewById(R.id.editContainer);
        // Puts the controls into their non-edit state and installs the edit button's first click
        // listener; without this call the edit button would do nothing when tapped.
        setIsInEditMode(false);

    }

    @Override

    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // While editing, back only leaves edit mode, so a second back press is needed to close the
        // screen.
        if (comicManagePresenter != null && comicManagePresenter.isInEditMode()) {
            setIsInEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectAllBtn:
                // The button's selected flag is flipped first and then read back, so the branch
                // acts on the new state: tapping an unselected button marks it selected and calls
                // selectAll.
                setIsSelectAll(!selectAllBtn.isSelected());
                if (!selectAllBtn.isSelected()) {
                    if (comicManagePresenter != null) {
                        comicManagePresenter.deselectAll();
                    }
                } else {
                    if (comicManagePresenter != null) {
                        comicManagePresenter.selectAll();
                    }
                }
                break;
            case R.id.deleteBtn:
                if (comicManagePresenter != null) {
                    comicManagePresenter.delete();
                }
                break;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comic_manager_layout);
        initEditFragment();
        initContentFragment();

        ComicUtils.umengReport(this, "ComicManager");

    }

    //根据fragment注册相应的presenter
    public void setCurrentFragment(Fragment fragment) {
        // The old presenter is told to leave edit mode before the switch, which clears its
        // selection if it was editing, and the new page starts outside edit mode.
        setIsInEditMode(false);
        if (fragment instanceof ComicFavoriteFragment) {
            comicManagePresenter = ((ComicFavoriteFragment) fragment).getManagePresenter();
        } else if (fragment instanceof ComicReadingHistoryFragment) {
            comicManagePresenter = ((ComicReadingHistoryFragment) fragment).getManagePresenter();
        }

        if (comicManagePresenter != null) {
            // 绑定管理视图
            comicManagePresenter.setComicManageView(this);
            // The edit button follows the new presenter's enabled flag.
            editBtn.setEnabled(comicManagePresenter.isEditModeEnabled());
        }
    }

    @Override
    public void setEditModeEnabled(IComicManagePresenter<?> presenter, boolean enable) {
        // Calls from a presenter that is no longer current are ignored, so a page in the
        // background cannot change the toolbar.
        if (comicManagePresenter != presenter){
            return;
        }

        editBtn.setEnabled(enable);
        // Disabling edit while editing also leaves edit mode.
        if (!enable) {
            setIsInEditMode(false);
        }
    }

    @Override
    public void setIsDeletable(boolean deletable) {
        // The night or day icon is chosen at call time; clickability and the label's enabled state
        // follow the deletable flag.
        if (deletable) {
            deleteBtn.setImageResource(ThemeManager.getInstance().isNightMode() ? R.drawable.ic_icon_management_delete_fill_blue_night : R.drawable.ic_icon_management_delete_fill_blue);
            deleteBtn.setClickable(true);
            deleteBtn.getTextView().setEnabled(true);
        } else {
            deleteBtn.setImageResource(ThemeManager.getInstance().isNightMode() ? R.drawable.ic_icon_management_delete_fill_blue_night_gray : R.drawable.ic_icon_management_delete_fill_blue_gray);
            deleteBtn.setClickable(false);
            deleteBtn.getTextView().setEnabled(false);
        }
    }

    @Override
    public void setIsInEditMode(boolean isInEdit) {
        // Each call replaces the edit button's listener, so the next tap always switches to the
        // opposite mode.
        if (isInEdit) {
            editContainer.setVisibility(View.VISIBLE);
            editBtn.setText(R.string.bookshelf_finish_management);
            if (comicManagePresenter != null) {
                comicManagePresenter.setInEditMode(true);
            }
            editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIsInEditMode(false);
                }
            });
            // Delete starts disabled, matching the empty selection that setInEditMode leaves.
            setIsDeletable(false);
        } else {
            // Select-all is reset so that entering edit mode again does not show a stale selected
            // state.
            setIsSelectAll(false);
            editContainer.setVisibility(View.GONE);
            editBtn.setText(R.string.bookshelf_manage);
            if (comicManagePresenter != null) {
                comicManagePresenter.setInEditMode(false);
            }
            editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIsInEditMode(true);
                }
            });

        }

    }

    @Override
    public void setIsSelectAll(boolean selected) {
        // The selected flag set here is what onClick reads to choose between selectAll and
        // deselectAll.
        if (selected) {
            selectAllBtn.setImageResource(ThemeManager.getInstance().isNightMode() ? R.drawable.ic_icon_management_select_highlight_night : R.drawable.ic_icon_management_select_highlight);
            selectAllBtn.setSelected(true);
        } else {
            selectAllBtn.setImageResource(ThemeManager.getInstance().isNightMode() ? R.drawable.ic_icon_management_select_all_night : R.drawable.ic_icon_management_select_all);
            selectAllBtn.setSelected(false);
        }
    }

}
