/*
 * Lists favorites filtered either by a user tag or by a content category, in a
 * FavoritesListFragment wired to a FavoritesListPresenter and a FavoritesViewModel. onCreate picks
 * the mode from the intent. A non-empty tag id means tag mode, with a delete button. Otherwise the
 * category extra maps to a fixed tag id and title. A category list normally comes from the remote
 * repository, but an explicit "not from server" flag serves a list carried in the intent through
 * an inline FavoritesContract. showCount keeps the toolbar title in step with the item count, and
 * tag deletion goes through the presenter.
 */
package com.wellatro.news.favorite.perspectives.favoritesList;

import com.wellatro.news.R;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.LocationSwitchSimpleDialog;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager2;
import unnamed.FavoriteListLoader;
import unnamed.FavoritesContract;
import unnamed.FavoritesListPresenter;
import unnamed.FavoritesRepositoryProvider;
import unnamed.FavoritesViewModel;
import unnamed.FragmentHelper;
import unnamed.RemoteFavoritesSource;

public class FavoritesByGroupActivity extends HipuBaseAppCompatActivity implements FavoritesListFragment.FavoritesHost {

    public static final String TAG_ID = "tag_i";
    public static final String TAG_TITLE = "tag_t";
    public static final String CATEGORY = "category";
    public static final String VIEW_BY_CATEGORY_FROM_SERVER = "v_b_c_f_s";
    /**
     * Request code that FavoritesListActivity checks together with RESULT_OK before it reads the
     * REMOVED_TAG_ID and REMOVED_TAG_TITLE extras.
     */
    public static final int REQUEST_FOR_TAG = 1;
    public static final String TAG_FAVORITES_LIST = "tag_fl";
    public static final String REMOVED_TAG_ID = "removed_Id";
    public static final String REMOVED_TAG_TITLE = "removed_Title";
    /**
     * Holds the tag id from the intent, or in category mode the fixed id for that category, such
     * as "VIDEO".
     */
    private String mTagId;
    private String mTitle;
    /**
     * Set only in tag mode. onRightButtonClicked uses its emptiness to tell category mode apart
     * and to skip the delete dialog.
     */
    private String mTagTitle;
    /**
     * Stays -1 in tag mode, which makes onCreate build the remote repository.
     */
    private int mCategory = -1;
    private FavoritesListPresenter mPresenter;
    private FavoritesViewModel mVM;

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onEditStatusChanged(boolean editing) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.right_slide_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_favorite);
        Intent intent = getIntent();
        mTagId = intent.getStringExtra(TAG_ID);
        // Defaults to true, so only an explicit false makes the screen use the list passed in the
        // intent.
        boolean fromServer = intent.getBooleanExtra(VIEW_BY_CATEGORY_FROM_SERVER, true);
        ArrayList<Favorite> favorites = fromServer ? null : (ArrayList<Favorite>) intent.getSerializableExtra("favoritelist");
        if(TextUtils.isEmpty(mTagId)) {
            // A missing or unknown category falls through to the default case, giving title "文章"
            // and id "NEWS". Category 2, for example, gives "音频" and "AUDIO".
            mCategory = intent.getIntExtra(CATEGORY, -1);
            switch (mCategory) {
                case 1:
                    mTitle = "视频";
                    mTagId = "VIDEO";
                    break;
                case 2:
                    mTitle = "音频";
                    mTagId = "AUDIO";
                    break;
                case 3:
                    mTitle = "图集";
                    mTagId = "PICTURE";
                    break;
                case 4:
                    mTitle = "段子";
                    mTagId = "JOKE";
                    break;
                default:
                    mTitle = "文章";
                    mTagId = "NEWS";
                    break;
            }
            setToolbarRightButtonText(null);
        }else{
            // In tag mode the toolbar title and the tag title are the same string, and the right
            // button offers deletion.
            mTitle = mTagTitle = intent.getStringExtra(TAG_TITLE);
            setToolbarRightButtonText("删除");
        }
        // Titles longer than 8 characters are cut. A 10-character title shows its first 8
        // characters followed by "...".
        if(mTitle.length() > 8){
            setToolbarTitleText(mTitle.substring(0, 8) + "...");
        }else {
            setToolbarTitleText(mTitle);
        }
        // An existing fragment restored after recreation is reused, but the presenter and view
        // model are rebuilt and attached to it on every onCreate.
        FavoritesListFragment fragment = (FavoritesListFragment) getSupportFragmentManager().findFragmentById(R.id.contentPanel);
        if(fragment == null){
            fragment = FavoritesListFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, R.id.contentPanel);
        }
        HipuAccount account = AccountManager2.getInstance().getAccount();
        // Only category mode with fromServer false uses the inline contract. Tag mode and
        // server-backed category mode both use the remote repository.
        if (mCategory != -1) {
            if (fromServer) {
                mPresenter = new FavoritesListPresenter(FavoritesRepositoryProvider.createRepository(new RemoteFavoritesSource(account.userId), new FavoriteListLoader()), fragment, mTagId);
            } else {
                // Only the two load methods of this contract do anything. Counting, tag loading,
                // deletion and updates are left empty here, and getCount returns null.
                mPresenter = new FavoritesListPresenter(new FavoritesContract() {

                    @Override
                    public Single<Integer> getCount() {
                        return null;
                    }

                    @Override
                    public void countFavorites(List<Favorite> favorites, CountCallback callback) {

                    }

                    @Override
                    public void observeItems(ItemCallback callback) {

                    }


                    @Override
                    public void loadTags(List<Favorite> items, List<Tag> selectedTags, TagCallback callback) {

                    }

                    @Override
                    public void deleteFavorite(long id) {

                    }
                    @Override
                    public void updateFavorite(Favorite item, List<Tag> removedTags, List<Tag> updateTags, TagCallback callback) {
                    }
                    @Override
                    public void removeFavorites(List<Favorite> items, Tag tag, TagCallback callback) {

                    }

                    @Override
                    public void loadFavorites(int retry, int count, String tag, LoadCallback callback) {
                        if(favorites != null){
                            // Every page request gets the whole list from the intent, with 0 as
                            // the first argument, whatever retry, count and tag are.
                            callback.onLoaded(0, favorites);
                        }else{
                            callback.onLoaded(0, new ArrayList<>());
                        }
                    }

                    @Override
                    public void loadFavorite(long itemId, LoadCallback callback) {
                        // Single-item loads still go through a FavoriteListLoader, not through the
                        // list held in the intent.
                        new FavoriteListLoader().load(itemId, callback);
                    }
                }, fragment, mTagId);
            }
        } else {
            mPresenter = new FavoritesListPresenter(FavoritesRepositoryProvider.createRepository(new RemoteFavoritesSource(account.userId), new FavoriteListLoader()), fragment, mTagId);
        }
        // The view model wraps the presenter and uses the application context. The fragment gets
        // it only after the presenter has already been given the fragment.
        mVM = new FavoritesViewModel(getApplicationContext(), mPresenter);
        fragment.setViewModel(mVM);
    }

    @Override
    public void onRightButtonClicked(View v) {
        super.onRightButtonClicked(v);
        // With no tag title (category mode), the right button does nothing here.
        if(TextUtils.isEmpty(mTagTitle)){
            return ;
        }
        new LocationSwitchSimpleDialog.Builder().setTitleAndMessage("确认删除此标签？", "删除标签后收藏内容仍将保留")
            .setLeftButtonText("取消").setRightButtonText("确认").setOnButtonClickListener(new LocationSwitchSimpleDialog.OnButtonClickListener() {
                @Override
                public void onBtnLeftClick(Dialog dialog) {

                }

                @Override
                public void onBtnRightClick(Dialog dialog) {
                    // Confirming deletes the tag currently shown, through onTagRemoved.
                    onTagRemoved(mTagId);
                }
            }).create(this).show();
    }

    @Override
    public void showCount(int count) {
        // With zero items, a long title is cut to 8 characters with no ellipsis and no count.
        if(count == 0){
            if(mTitle.length() > 8){
                setToolbarTitleText(mTitle.substring(0, 8));
            }else{
                setToolbarTitleText(mTitle);
            }
        }else {
            if(mTitle.length() > 8){
                // A long title with 12 items becomes its first 8 characters plus "...(共12条)". A
                // short title "视频" with 5 items becomes "视频(共5条)".
                setToolbarTitleText(mTitle.substring(0, 8) + "...(共" + String.valueOf(count) + "条)");
            }else{
                setToolbarTitleText(mTitle + "(共" + String.valueOf(count) + "条)");
            }
        }
    }

    /**
     * Builds a Tag from the current title and the given id, asks the presenter to delete it, then
     * closes the screen.
     */
    public void onTagRemoved(String mID) {
        Tag tag = new Tag(mTitle);
        tag.mID = mID;
        mPresenter.deleteTag(tag);
        finish();
    }

    @Override
    public void showTotalCount(int config) {

    }

    @Override
    public int getPageEnumId() {
        return 10;
    }

}
