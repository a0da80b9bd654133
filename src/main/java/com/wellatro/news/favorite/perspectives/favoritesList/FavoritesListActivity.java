/*
 * The main favorites screen: a FavoritesListFragment driven by a FavoritesListPresenter over the
 * remote repository for the current account, with a custom toolbar whose right button switches
 * edit mode. The same fragment also serves as the FavoritesView used to refresh the login tip.
 * System back first leaves edit mode, then leaves the screen. A result for request 1234 reloads
 * the list, and a tag-removal result from FavoritesByGroupActivity deletes that tag through the
 * presenter. showCount sets the button label and may show a one-time guidance popup, which delayed
 * handler tasks time against the visibility flag kept in onResume and onPause.
 */
package com.wellatro.news.favorite.perspectives.favoritesList;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.favorite.content.Tag;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.StaticUiResourceManager;
import com.wellatro.news.util.PopupTipsManager;

import unnamed.AccountManager2;
import unnamed.DensityUtils;
import unnamed.FavoriteListLoader;
import unnamed.FavoritesRepositoryProvider;
import unnamed.FavoritesListPresenter;
import unnamed.FavoritesView;
import unnamed.FavoritesViewModel;
import unnamed.FragmentHelper;
import unnamed.RemoteFavoritesSource;
import unnamed.ReportEvent;
import unnamed.ToastUtil;

public class FavoritesListActivity extends HipuBaseAppCompatActivity implements FavoritesListFragment.FavoritesHost, View.OnClickListener {

    private FavoritesView mView;
    private FavoritesViewModel mFavoritesListVM;
    private FavoritesListPresenter mPresenter;
    private TextView editButton;
    /**
     * At most one popup is referenced. dismissPopupWindow clears the reference, so later dismiss
     * calls do nothing.
     */
    private PopupWindow mPopupWindow;
    /**
     * Written in onResume and onPause and read by the delayed popup task, so the guidance is not
     * shown while the screen is paused.
     */
    private volatile boolean mIsVisible;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1234 reloads whatever the result code is, then refreshes the login tip because
        // the account state may have changed.
        if (requestCode == 1234) {
            mPresenter.reload();
            if (mFavoritesListVM != null && mView != null) {
                mView.configLoginTip(mFavoritesListVM.shouldShowLoginTip());
            }
        }else if(requestCode == FavoritesByGroupActivity.REQUEST_FOR_TAG && resultCode == Activity.RESULT_OK){
            // Rebuilds the removed tag from its id and title in the result so the presenter can
            // drop it from this list.
            String mID = data.getStringExtra(FavoritesByGroupActivity.REMOVED_TAG_ID);
            String title = data.getStringExtra(FavoritesByGroupActivity.REMOVED_TAG_TITLE);
            Tag tag = new Tag(title);
            tag.mID = mID;
            mPresenter.deleteTag(tag);
        }
        // Super is called after the local handling, so results still reach the base class and its
        // fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBack(View view) {
        // Edit mode is cleared first, so the onBackPressed below leaves the screen instead of only
        // ending edit mode.
        mPresenter.setEditMode(false);
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The system back key in edit mode only ends edit mode and keeps the screen open.
        if (mPresenter.isEditMode()) {
            mPresenter.setEditMode(false);
            return;
        }
        super.onBackPressed();
        overridePendingTransition(0, R.anim.right_slide_out);
    }

    @Override
    public void onClick(View v) {
        // Handles the toolbar back and right buttons, both registered with this listener in
        // onCreate.
        switch (v.getId()) {
            case R.id.back_nv:
                onBack(v);
                break;
            case R.id.right_nv_button:
                onRightButtonClicked(v);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        editButton = (TextView) findViewById(R.id.right_nv_button);
        findViewById(R.id.back_nv).setOnClickListener(this);
        editButton.setOnClickListener(this);
        FavoritesListFragment fragment = (FavoritesListFragment) getSupportFragmentManager().findFragmentById(R.id.contentPanel);
        if(fragment == null){
            fragment = FavoritesListFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, R.id.contentPanel);
        }
        HipuAccount account = AccountManager2.getInstance().getAccount();
        // Passes no tag id, unlike FavoritesByGroupActivity, which passes a tag or category id.
        mPresenter = new FavoritesListPresenter(FavoritesRepositoryProvider.createRepository(new RemoteFavoritesSource(account.userId), new FavoriteListLoader()), fragment, null);
        mFavoritesListVM = new FavoritesViewModel(this, mPresenter);
        fragment.setViewModel(mFavoritesListVM);
        // The fragment is kept as the FavoritesView so the login tip can be refreshed without
        // going through the fragment manager.
        mView = fragment;
    }

    @Override
    public void onEditStatusChanged(boolean editing) {
        if (mView != null) {
            mView.configLoginTip(mFavoritesListVM.shouldShowLoginTip());
        }
        // An empty list hides the label by giving it no text, whatever the edit state.
        if (mFavoritesListVM.isEmpty()){
            editButton.setText("");
        } else {
            editButton.setText(editing ? "取消" : "管理");
            if (editing) {
                // Entering edit mode counts as having seen the guidance, so the tip is marked
                // shown and any popup is dismissed.
                PopupTipsManager.getInstance().markFavoritesListShown();
                dismissPopupWindow();
            }
        }
    }

    @Override
    public void onPause() {
        // The flag is cleared before dismissing, so a popup task still waiting on its 1-second
        // delay will not show the popup after the pause.
        mIsVisible = false;
        dismissPopupWindow();
        super.onPause();
    }

    @Override
    public void onResume() {
        mIsVisible = true;
        super.onResume();
    }

    @Override
    public void onRightButtonClicked(View view) {
        super.onRightButtonClicked(view);
        // Checked in order: a toast while loading, a toast when empty, and only otherwise a switch
        // of edit mode.
        if (mFavoritesListVM.isLoading()) {
            ToastUtil.show("正在加载中，请稍等~", true);
        } else if (mFavoritesListVM.isEmpty()) {
            ToastUtil.show("你还没有任何收藏~", true);
        } else {
            // The new mode is the opposite of the view model's editing state. The label is set
            // here directly, and the event is reported only when edit mode is entered.
            boolean editMode = !mFavoritesListVM.isEditing();
            mPresenter.setEditMode(editMode);
            if (mView != null) {
                mView.configLoginTip(mFavoritesListVM.shouldShowLoginTip());
            }
            editButton.setText(editMode ? "取消" : "管理");
            if (editMode) {
                new ReportEvent.Builder(801).setPageId(10).setFromId("favourite_manage").report();
            }
        }
    }

    public void onTagRemoved(String itemId) {
    }

    @Override
    public void showCount(int count) {
        if(count == 0){
            // With no items there is nothing to manage, so the label is left blank.
            editButton.setText("");
        }else {
            editButton.setText(mPresenter.isEditMode() ? "取消" : "管理");
            // The popup is offered only outside edit mode, while the tip is still pending, and
            // when static UI resource 11 is available.
            if (!mPresenter.isEditMode() && PopupTipsManager.getInstance().isFavoritesListPending()
                    && StaticUiResourceManager.getInstance().hasResources(new int[]{11})) {
                View popupView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_favorites_edit_guidance, null);
                // The popup background is a drawable loaded from the stored file path of resource
                // 11.
                Drawable drawable2 = Drawable.createFromPath(StaticUiResourceManager.getInstance().getResourcePath(11));
                // setBackground exists from API 16, and older versions use setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= 16) {
                    popupView.setBackground(drawable2);
                } else {
                    popupView.setBackgroundDrawable(drawable2);
                }
                // The popup is 193 by 83 dp, converted to pixels.
                mPopupWindow = new PopupWindow(popupView, DensityUtils.dp2px(193), DensityUtils.dp2px(83));

                Handler handler = new Handler();
                final int topMargin = (int) FavoritesListActivity.this.getResources().getDimension(R.dimen.channel_guidance_y_topmargin_because_of_status_bar);
                // After 1 second the popup is shown at the top right, offset by the status-bar
                // margin. The tip is marked shown only if the screen is still visible, so a paused
                // screen leaves it pending.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mIsVisible) {
                            if (mPopupWindow != null) {
                                mPopupWindow.showAtLocation(getWindow()
                                        .getDecorView(), Gravity.RIGHT | Gravity.TOP, 0, topMargin);
                            }
                            PopupTipsManager.getInstance().markFavoritesListShown();
                        }
                    }
                }, 1000);

                // 5 seconds after scheduling, the popup is dismissed whether or not it was shown.
                // If it was already dismissed, this does nothing.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissPopupWindow();
                    }
                }, 5000);
            }
        }
    }

    /**
     * Shared by pause, edit mode and the timed task. Clearing the field makes repeated calls
     * harmless.
     */
    private void dismissPopupWindow() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    @Override
    public int getPageEnumId() {
        return 10;
    }

    // custom toolbar
    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.hipu_toolbar_for_favorite;
    }

    @Override
    public void showTotalCount(int config) {

    }

}
