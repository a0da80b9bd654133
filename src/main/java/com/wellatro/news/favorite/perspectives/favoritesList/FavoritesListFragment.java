/*
 * Shows the user's saved favorites in a scrolling list, in one of two modes set by a "forSearch"
 * argument. The main page has batch edit, removal, login tips and paging. The search page has
 * category shortcuts, tag chips and live text filtering. The hosting code must call setPresenter
 * and setViewModel before the view is created, because onViewCreated hands both to the action
 * handler and adapter and then starts the presenter. The presenter drives the page through the
 * FavoritesView callbacks such as showFavorites, showTags and setLoadingIndicator, while clicks go
 * to the action handler. Tag edits return through onActivityResult with request code 1, and
 * removals made elsewhere arrive as events and are applied on the next resume.
 */
package com.wellatro.news.favorite.perspectives.favoritesList;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;
import com.wellatro.news.favorite.perspectives.searchFavorites.SearchFavoritesActivity;
import com.wellatro.news.favorite.perspectives.tagsEdit.TagsEditActivity;
import com.wellatro.news.favorite.utils.TagsFlowLayout;
import com.wellatro.nightmode.widget.YdCheckedTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventTracker;
import unnamed.AnalyticsReporter;
import unnamed.FavoritesActionHandler;
import unnamed.FavoritesAdapter;
import unnamed.FavoritesListPresenter;
import unnamed.FavoritesPresenter;
import unnamed.FavoritesView;
import unnamed.FavoriteRemovedEvent;
import unnamed.FavoritesViewModel;
import unnamed.Logger2;
import unnamed.FragmentHelper;
import unnamed.DividerDecoration;
import unnamed.ThemeManager;
import unnamed.TextLengthUtils;
import unnamed.ReceiverRegistrar;
import unnamed.DrawableUtils;
import unnamed.ReportEvent;
import unnamed.ToastUtil;
import unnamed.SkinManager2;

public class FavoritesListFragment extends Fragment implements FavoritesView {

    public RecyclerView recyclerView;

    /**
     * Set from outside through setViewModel and setPresenter; both are dereferenced in
     * onViewCreated, so they must be in place before the view is created.
     */
    public FavoritesViewModel mVM;
    public FavoritesPresenter mPresenter;
    public FavoritesAdapter mAdapter;
    public FavoritesActionHandler mActionHandler;
    public DividerDecoration decoration;
    /**
     * The views below are looked up in onViewCreated, and each is assigned in only one mode: for
     * example mEditTextView, mErrorView and mSearchView exist only on the main page, while
     * mSearchEditText and mTagsContainerView exist only on the search page.
     */
    private TextView mEditTextView;
    private TextView mRemoveTextView;
    private View mContentView;
    private View mLoadingView;
    private View mErrorView;
    private View mDataView;
    private View mEmptyView;
    private View mOperationView;
    private View mSearchView;
    private View mOperationLoginView;
    private View mEmptyLoginView;
    private BroadcastReceiver mNightModeReceiver;
    /**
     * Becomes true after the first setLoadingIndicator(false); from then on the loading and
     * content views are no longer switched.
     */
    private boolean mLoadingShown;
    /**
     * Read from the "forSearch" argument in onCreate; it picks the layout, which views are looked
     * up, and which branch most callbacks take.
     */
    private boolean mForSearch;
    private EditText mSearchEditText;
    private View mCategoryAndTagView;
    private View mSearchResultView;
    private View mCategoryArticleView;
    private View mCategoryVideoView;
    private View mCategoryAudioView;
    private View mCategoryGalleryView;
    private View mCategoryJokeView;
    private View mMyTagsLabelView;
    private TagsFlowLayout mTagsContainerView;
    private View mLongClickTipView;
    private View mSearchResultEmptyView;
    public List<Tag> mTags = new ArrayList<>();
    private Handler mHandler;
    /**
     * Full list from the last showFavorites call, kept apart from the adapter's own list;
     * clickCategory filters it and the main-page showTags passes it to the search screen.
     */
    private final ArrayList<Favorite> mFavoritesList = new ArrayList<>();

    /**
     * Source document id from the last FavoriteRemovedEvent; onResume drops the matching row and
     * then resets this to an empty string.
     */
    private String removedId;
    private final long sMinTimeDiff = 500; // 两次toast之间的最小间隔时间
    /**
     * Time of the last toastAllow call on the main page, whether or not that call allowed a toast.
     */
    private long mLastToastShowTs;
    /**
     * No-op host used until a FavoritesHost context attaches and again after detach, so host calls
     * can be made without a real receiver.
     */
    private final FavoritesHost mDummy = new FavoritesHost() {
        @Override
        public void showCount(int count) {
        }

        @Override
        public void onEditStatusChanged(boolean isEditStatus) {
        }

        @Override
        public void showTotalCount(int total) {
        }
    };
    private FavoritesHost mHost = mDummy;
    /**
     * Updated on each pause and handed to the presenter's onResumeLoad; before the first pause it
     * is -100.
     */
    private long mLastLeaveTs = -100;

    /**
     * Picks the divider drawable for the current theme once, during list setup; later theme
     * changes go through updateDecoration, which reuses this same decoration object.
     */
    private void initDecoration() {
        if (ThemeManager.getInstance().isNightMode()) {
            decoration = new DividerDecoration(getActivity(), R.drawable.local_news_item_divider_night);
        } else {
            decoration = new DividerDecoration(getActivity(), R.drawable.local_news_item_divider);
        }
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * Sets no arguments, so mForSearch stays false and the main page is built.
     */
    public static FavoritesListFragment newInstance() {
        FavoritesListFragment fragment = new FavoritesListFragment();
        return fragment;
    }

    /**
     * Sets the "forSearch" flag that onCreate reads to build the search page instead of the main
     * page.
     */
    public static FavoritesListFragment newInstanceForSearch() {
        FavoritesListFragment fragment = new FavoritesListFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("forSearch", true);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Opens the grouped list for one content type and passes the favorites of that type from
     * mFavoritesList. Codes map 0 to NEWS, 1 to VIDEO, 2 to XIMA_FM, 3 to GALLERY and 4 to JOKE;
     * any other value keeps the NEWS default, so category 7 sends the news items. With nothing
     * loaded yet, the extra is an empty list.
     */
    @Override
    public void clickCategory(int category) {
        Intent intent = new Intent(getActivity(), FavoritesByGroupActivity.class);
        intent.putExtra("category", category);
        ArrayList<Favorite> candidate = new ArrayList<>();
        if (mFavoritesList != null && !mFavoritesList.isEmpty()) {
            Favorite.FavoriteType type = Favorite.FavoriteType.NEWS;
            switch (category) {
                case 0:
                    type = Favorite.FavoriteType.NEWS;
                    break;

                case 1:
                    type = Favorite.FavoriteType.VIDEO;
                    break;

                case 2:
                    type = Favorite.FavoriteType.XIMA_FM;
                    break;

                case 3:
                    type = Favorite.FavoriteType.GALLERY;
                    break;

                case 4:
                    type = Favorite.FavoriteType.JOKE;
                    break;

                default:
                    break;
            }

            // Items are matched by enum identity and keep their order from mFavoritesList.
            for (Favorite favorite : mFavoritesList) {
                if (favorite.mType == type) {
                    candidate.add(favorite);
                }
            }
        }
        intent.putExtra("favoritelist", candidate);
        intent.putExtra("v_b_c_f_s", false);
        getActivity().startActivity(intent);
    }

    /**
     * Opens the grouped list for one tag and passes along a value taken from the presenter, which
     * must be a FavoritesListPresenter or the cast throws. The request is started from the host
     * activity with request code 1, and the tag type is also stored in the static
     * FragmentHelper.TAG. Event 2203 is then reported with position 81 on the search page and 10
     * on the main page.
     */
    @Override
    public void clickTag(String tagType, String tagId) {
        Intent intent = new Intent(getContext(), FavoritesByGroupActivity.class);
        intent.putExtra("tag_t", tagType);
        intent.putExtra("tag_i", tagId);
        intent.putExtra("tag_fl", ((FavoritesListPresenter) mPresenter).presenter);
        FragmentHelper.TAG = tagType;
        getActivity().startActivityForResult(intent, 1);
        ContentValues values = new ContentValues();
        values.put("tag", tagType);
        new ReportEvent.Builder(2203).setPosition(mForSearch ? 81 : 10).setValues(values).send();
    }

    /**
     * Does nothing on the search page, whose layout has no login views; on the main page both
     * login entries are shown or hidden together.
     */
    @Override
    public void configLoginTip(boolean shouldShow) {
        if (!mForSearch) {
            if (shouldShow) {
                mOperationLoginView.setVisibility(View.VISIBLE);
                mEmptyLoginView.setVisibility(View.VISIBLE);
            } else {
                mOperationLoginView.setVisibility(View.GONE);
                mEmptyLoginView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts the tag editor from this fragment with request code 1, so its result reaches
     * onActivityResult below. Current tags are passed only when there is at least one; a null or
     * empty list sends no extra. The list is copied into an ArrayList because the extra needs that
     * type.
     */
    @Override
    public void editTags(List<Tag> tagList) {
        Intent intent = new Intent(getContext(), TagsEditActivity.class);
        if (tagList != null && !tagList.isEmpty()) {
            ArrayList<Tag> tmpList = new ArrayList<>(tagList);
            intent.putParcelableArrayListExtra("current_tag_list", tmpList);
        }
        startActivityForResult(intent, 1);
    }

    /**
     * The view model gets the error first; only when handleError returns false does this method
     * touch the error view, showing it for any nonzero code and hiding it for 0.
     */
    @Override
    public void errorDetected(int error) {
        if (!mVM.handleError(error)) {
            if (error != 0) {
                mErrorView.setVisibility(View.VISIBLE);
            } else {
                mErrorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Null until onViewCreated creates the adapter; onItemCheck, showBatchEdit and
     * onActivityResult read selection flags from these items.
     */
    @Override
    public List<Favorite> getShowingFavorites() {
        if (mAdapter != null) {
            return mAdapter.getItems();
        }
        return null;
    }

    @Override
    public boolean isAlive() {
        return isAdded();
    }

    public boolean isForSearch() {
        return mForSearch;
    }

    /**
     * Subject to toastAllow, so the end-of-list toast never shows on the search page and is
     * dropped when calls come 500 ms or less apart.
     */
    @Override
    public void notifyNoMore() {
        if (toastAllow()) {
            ToastUtil.show("已经加载所有的收藏", true);
        }
    }

    /**
     * Applies the tag editor's result to the items currently selected in the list. Only request
     * code 1 with RESULT_OK is handled. Edit mode is switched off first, and the method returns
     * early when the result has neither added nor removed tags, or when no item is selected.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            mPresenter.setEditMode(false);
            // Tags to add and tags to remove; either extra may be missing or empty.
            List<Tag> fatList = data.getParcelableArrayListExtra("f_a_t_l");
            List<Tag> frtList = data.getParcelableArrayListExtra("f_r_t_l");
            boolean addNone = fatList == null || fatList.isEmpty();
            boolean removeNone = frtList == null || frtList.isEmpty();
            if (addNone && removeNone) {
                return;
            }
            List<Tag> fatResult = new ArrayList<>();
            if (!addNone) {
                fatResult.addAll(fatList);
            }

            List<Favorite> fatItems = new ArrayList<>();
            List<Favorite> current = getShowingFavorites();
            // Selection is read from the adapter's current items, so the items picked before
            // opening the editor must still be selected when it returns.
            for (Favorite item : current) {
                if (item.isSelected()) {
                    Favorite tmp = new Favorite();
                    tmp.mFavoriteId = item.mFavoriteId;
                    tmp.mUserId = item.mUserId;
                    tmp.mSourceDocId = item.mSourceDocId;
                    fatItems.add(item);
                }
            }

            if (fatItems.isEmpty()) {
                return;
            }
            // With exactly one item, both added and removed tags are applied. With several items
            // the added tags go to batchUpdateTags, and removals are applied item by item.
            int size = fatItems.size();
            if (size == 1) {
                List<Tag> frtResult = new ArrayList<>();
                if (!removeNone) {
                    frtResult.addAll(frtList);
                }
                mPresenter.updateTags(fatItems.get(0), fatResult, frtResult);
                ContentValues values = new ContentValues();
                String tagsStr;
                // Titles are joined with semicolons, so added tags A, B and C are reported as
                // "A;B;C" under event 2201 together with the item's source document id; nothing is
                // reported when no tags were added.
                if (!fatResult.isEmpty()) {
                    tagsStr = fatResult.get(0).mTitle;
                    for (int i = 0; i < fatResult.size() - 1; i++) {
                        tagsStr += ";" + fatResult.get(i + 1).mTitle;
                    }
                    values.put("doc_id", fatItems.get(0).mSourceDocId);
                    values.put("tag", tagsStr);
                    AnalyticsReporter.reportEvent(2201, 80, null, null, values);
                }

                // Reused for the removal report, event 2202, which is built the same way from the
                // removed titles.
                values.clear();
                if (!frtResult.isEmpty()) {
                    tagsStr = frtResult.get(0).mTitle;
                    for (int i = 0; i < frtResult.size() - 1; i++) {
                        tagsStr += ";" + frtResult.get(i + 1).mTitle;
                    }
                    values.put("doc_id", fatItems.get(0).mSourceDocId);
                    values.put("tag", tagsStr);
                    AnalyticsReporter.reportEvent(2202, 80, null, null, values);
                }
            } else {
                // With removed tags, each selected item gets its added and removed tags in one
                // update; otherwise the added tags go to batchUpdateTags. Added tags are reported
                // below.
                if (!removeNone) {
                    // Each item gets its own copy of the removed list, while all items share the
                    // same fatResult list of added tags.
                    for (Favorite item : fatItems) {
                        mPresenter.updateTags(item, fatResult, new ArrayList<Tag>(frtList));
                    }
                } else {
                    mPresenter.batchUpdateTags(fatItems, fatResult);
                }
                // When only removals were made, nothing is reported.
                if (fatResult.isEmpty()) {
                    return;
                }
                ContentValues values = new ContentValues();
                String tagsStr = fatResult.get(0).mTitle;

                for (int i = 0; i < fatResult.size() - 1; i++) {
                    tagsStr += ";" + fatResult.get(i + 1).mTitle;
                }
                // Document ids are joined like the titles, so selected items with ids d1, d2 and
                // d3 give "d1;d2;d3", sent with the tag string in a single 2201 report.
                String idStr = fatItems.get(0).mSourceDocId;

                for (int j = 0; j < fatItems.size() - 1; ++j) {
                    idStr += ";" + fatItems.get(j + 1).mSourceDocId;
                }

                values.put("doc_id", idStr);
                values.put("tag", tagsStr);
                AnalyticsReporter.reportEvent(2201, 80, null, null, values);
            }
        }
    }

    /**
     * Adopts the context as host only if it implements FavoritesHost; otherwise the no-op host
     * stays in place and count and edit-state updates are dropped.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FavoritesHost) {
            mHost = (FavoritesHost) context;
        }
    }

    /**
     * The search flag has to be read here, before onCreateView chooses a layout. On the search
     * page a static color field on Favorite is set, which is shared by all Favorite instances, not
     * only this page's items.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mForSearch = bundle.getBoolean("forSearch", false);
        }

        if (mForSearch) {
            Favorite.sTitleToBeColorful = getResources().getColor(R.color.fav_search_title_color);
        }
    }

    /**
     * The isRegistered guard keeps a recreated view from registering a second time; onDestroyView
     * unregisters to match.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        if (!mForSearch) {
            view = inflater.inflate(R.layout.favorites, container, false);
        } else {
            view = inflater.inflate(R.layout.favorites_search_page, container, false);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    /**
     * Undoes the receiver registration from onViewCreated and the EventBus registration from
     * onCreateView, so each view lifetime pairs one register with one unregister.
     */
    @Override
    public void onDestroyView() {
        ReceiverRegistrar.unregister(getContext(), mNightModeReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Back to the no-op host, so callbacks that arrive after detach do not reach the old activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        this.mHost = mDummy;
    }

    /**
     * Only records the id; the list changes in onResume, so a removal made on another screen shows
     * up when this page comes back. A second event before the next resume replaces the first id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComming(final IBaseEvent event) {
        if (event instanceof FavoriteRemovedEvent) {
            removedId = ((FavoriteRemovedEvent) event).TAG;
        }
    }

    /**
     * Rebuilds the bottom bar state on every check change. Both buttons are enabled with
     * skin-tinted icons when at least one showing item is selected. Otherwise, including when the
     * list is empty, they are disabled with the disabled icons.
     */
    @Override
    public void onItemCheck() {
        boolean hasCheck = false;
        List<Favorite> showing = getShowingFavorites();
        if (showing != null && !showing.isEmpty()) {
            for (Favorite favorite : showing) {
                if (favorite != null && favorite.isSelected()) {
                    hasCheck = true;
                    break;
                }
            }
        }
        mEditTextView.setEnabled(hasCheck);
        mRemoveTextView.setEnabled(hasCheck);
        if (hasCheck) {
            mEditTextView.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils
                    .tint(R.drawable.fav_edit_icon, SkinManager2.getInstance().getSkinColor()), null, null, null);
            mRemoveTextView.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableUtils.tint(R.drawable.fav_remove_icon, SkinManager2.getInstance().getSkinColor()), null,
                    null, null);
        } else {
            mEditTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(),
                    R.drawable.fav_edit_icon_disable), null, null, null);
            mRemoveTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(),
                    R.drawable.fav_remove_icon_disable), null, null, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // This leave time is what onResumeLoad receives on the next resume.
        mLastLeaveTs = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(removedId)) {
            // Works on a copy of the adapter items and hands the copy back, removing only the
            // first row whose source document id matches; if none matches, the same items are set
            // again.
            ArrayList<Favorite> listcopy = new ArrayList<>();
            listcopy.addAll(mAdapter.getItems());
            for (int i = 0, size = listcopy.size(); i < size; i++) {
                Favorite favorite = listcopy.get(i);
                if (TextUtils.equals(favorite.mSourceDocId, removedId)) {
                    listcopy.remove(i);
                    break;
                }
            }
            mAdapter.setItems(listcopy);
            removedId = "";
        }

        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }

        // The reload runs 800 ms later on the main thread and gets the time of the last pause, or
        // -100 if there was none; mPresenter must be a FavoritesListPresenter for the cast. Each
        // resume posts a new runnable.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FavoritesListPresenter presenter = ((FavoritesListPresenter) mPresenter);
                presenter.onResumeLoad(mLastLeaveTs);
            }
        }, 800);
    }

    /**
     * Tag chips exist only on the search page. The first chip whose stored Tag has the same id,
     * compared ignoring case, is hidden with INVISIBLE rather than removed from the container.
     */
    @Override
    public void onTagRemoved(Tag tag) {
        if (mForSearch) {
            int count = mTagsContainerView.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = mTagsContainerView.getChildAt(i);
                Tag t = (Tag) v.getTag(R.id.item_tag_tag_container);
                if (t != null && tag.mID.equalsIgnoreCase(t.mID)) {
                    v.setVisibility(View.INVISIBLE);
                    break;
                }
            }
        }
    }

    /**
     * Creates the action handler from mPresenter, so setPresenter must already have run, then
     * wires the controls of the chosen layout. The shared tail sets up the list, adapter and
     * paging, and the presenter is started last, once every view its callbacks may touch has been
     * assigned.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        // Swaps the divider to match the theme whenever the broadcast arrives; the registration is
        // undone in onDestroyView.
        mNightModeReceiver = ReceiverRegistrar.register(context, new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                updateDecoration();
            }
        });

        mActionHandler = new FavoritesActionHandler(mPresenter, this);
        if (!mForSearch) {
            recyclerView = view.findViewById(R.id.recyclerView);
            mEditTextView = view.findViewById(R.id.editTextView);
            mRemoveTextView = view.findViewById(R.id.removeTextView);
            mEditTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActionHandler.onEditClicked();
                }
            });
            mRemoveTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActionHandler.onRemoveClicked(FavoritesListFragment.this);
                }
            });
            mLoadingView = view.findViewById(R.id.loadingView);
            mContentView = view.findViewById(R.id.contentView);
            view.findViewById(R.id.cancelTextView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActionHandler.onCancelClicked();
                }
            });
            mErrorView = view.findViewById(R.id.errorView);
            mDataView = view.findViewById(R.id.dataView);
            mEmptyView = view.findViewById(R.id.emptyView);
            mOperationView = view.findViewById(R.id.operationView);
            mSearchView = view.findViewById(R.id.searchView);
            // The action handler decides once, here, whether the search entry is shown.
            if (mActionHandler.isSearchEnabled()) {
                mSearchView.setVisibility(View.VISIBLE);
            } else {
                mSearchView.setVisibility(View.GONE);
            }
            mSearchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActionHandler.onSearchClicked();
                }
            });
            mOperationLoginView = view.findViewById(R.id.operationLoginView);
            mEmptyLoginView = view.findViewById(R.id.emptyLoginView);
            mOperationLoginView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActionHandler.onLoginClicked(mVM);
                }
            });
            mEmptyLoginView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActionHandler.onLoginClicked(mVM);
                }
            });
            // Applied once during setup; any later change needs another configLoginTip call.
            configLoginTip(mVM.shouldShowLoginTip());
        } else {
            recyclerView = view.findViewById(R.id.recyclerView_search);
            mCategoryAndTagView = view.findViewById(R.id.categoyView);
            mSearchResultView = view.findViewById(R.id.searchResultView);
            mSearchEditText = view.findViewById(R.id.searchEditText);
            // Switches the search page between the category and tag view (empty box) and the
            // result view (any text), then filters on the trimmed text.
            mSearchEditText.addTextChangedListener(new TextWatcher() {
                public final int maxLength = 50;

                @Override
                public void afterTextChanged(Editable editable) {
                    // Removes characters from the end until TextLengthUtils reports at most 50, so
                    // a long pasted string keeps only its beginning.
                    while (TextLengthUtils.getLength(editable) > 50) {
                        editable.delete(editable.length() - 1, editable.length());
                    }

                    // Input made only of spaces counts as non-empty for the view switch, but after
                    // trimming it filters on an empty string.
                    String text = "";
                    if (!TextUtils.isEmpty(editable)) {
                        text = editable.toString().trim();
                        mSearchResultView.setVisibility(View.VISIBLE);
                        mCategoryAndTagView.setVisibility(View.GONE);
                    } else {
                        mSearchResultView.setVisibility(View.GONE);
                        mCategoryAndTagView.setVisibility(View.VISIBLE);
                    }

                    userInputFilter(text);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });

            mCategoryArticleView = view.findViewById(R.id.articleView);
            mCategoryVideoView = view.findViewById(R.id.videoView);
            mCategoryAudioView = view.findViewById(R.id.audioView);
            mCategoryGalleryView = view.findViewById(R.id.galleryView);
            mCategoryJokeView = view.findViewById(R.id.jokeView);
            mCategoryArticleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActionHandler.onArticleCategoryClicked();
                }
            });
            mCategoryVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActionHandler.onVideoCategoryClicked();
                }
            });
            mCategoryAudioView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActionHandler.onAudioCategoryClicked();
                }
            });
            mCategoryGalleryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActionHandler.onGalleryCategoryClicked();
                }
            });
            mCategoryJokeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActionHandler.onJokeCategoryClicked();
                }
            });
            mMyTagsLabelView = view.findViewById(R.id.my_tags_label_view);
            mTagsContainerView = view.findViewById(R.id.fav_mytag_container);
            mLongClickTipView = view.findViewById(R.id.long_click_timydoc);
            mSearchResultEmptyView = view.findViewById(R.id.search_result_empty_view);
            // The search page asks for tags right away; they come back through showTags, which
            // draws the chips on this page.
            mPresenter.loadTags();
        }
        // With no item animator, the notifyItemChanged calls from reload redraw rows without
        // change animations.
        recyclerView.setItemAnimator(null);
        mAdapter = new FavoritesAdapter(mActionHandler, mVM);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        initDecoration();
        recyclerView.setAdapter(mAdapter);
        // Pages only while scrolling down, and only on the main page. Loading is requested once
        // the last visible row reaches the end: with first visible position 15, 5 visible rows and
        // 20 items, 15 + 5 >= 20, so loadMore runs. Every further downward scroll event near the
        // end asks again.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy <= 0) return;

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    if (!mForSearch) {
                        mPresenter.loadMore(null);
                    }
                }
            }
        });
        mPresenter.start();
    }

    /**
     * Refreshes rows in place without changing the data. For each given favorite, every adapter
     * position whose favorite id matches it, ignoring case, is notified. Null or empty input does
     * nothing.
     */
    @Override
    public void reload(List<Favorite> toBeReload) {
        if (mAdapter != null && mAdapter.getItems() != null) {
            if (toBeReload != null && !toBeReload.isEmpty()) {
                for (Favorite favorite : toBeReload) {
                    for (int i = 0; i < mAdapter.getItems().size(); i++) {
                        if (mAdapter.getItems().get(i).mFavoriteId.equalsIgnoreCase(favorite.mFavoriteId)) {
                            mAdapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the first loading cycle swaps loading and content: true shows the loading view, and the
     * first false shows the content and sets mLoadingShown for good. After that, the view model's
     * flag is no longer updated, false does nothing, and true only calls toastAllow, which on the
     * main page refreshes the toast timestamp.
     */
    @Override
    public void setLoadingIndicator(boolean active) {
        if (!mLoadingShown) {
            mVM.setLoading(active);
            if (active) {
                if (!mForSearch) {
                    mLoadingView.setVisibility(View.VISIBLE);
                    mContentView.setVisibility(View.GONE);
                }
            } else {
                if (!mForSearch) {
                    mLoadingView.setVisibility(View.GONE);
                    mContentView.setVisibility(View.VISIBLE);
                }
                mLoadingShown = true;
            }
        } else {
            if (active) {
                toastAllow();
            }
        }
    }

    public void setViewModel(FavoritesViewModel vm) {
        mVM = vm;
    }

    /**
     * Entering edit mode clears every selection and disables both bar buttons, matching
     * onItemCheck with nothing checked; leaving it keeps selections. The body sits inside a catch,
     * so an exception stops the remaining steps and is logged rather than thrown.
     */
    @Override
    public void showBatchEdit(boolean active) {
        try {
            if (active) {
                List<Favorite> current = getShowingFavorites();
                if (current != null) {
                    for (Favorite favorite : current) {
                        favorite.setSelected(false);
                    }
                }
                mEditTextView.setEnabled(false);
                mRemoveTextView.setEnabled(false);
                mEditTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(),
                        R.drawable.fav_edit_icon_disable), null, null, null);
                mRemoveTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(),
                        R.drawable.fav_remove_icon_disable), null, null, null);
            }

            if (mOperationView != null) {
                if (active) {
                    mOperationView.setVisibility(View.VISIBLE);
                } else {
                    mOperationView.setVisibility(View.GONE);
                }
            }

            mAdapter.notifyDataSetChanged();
            if (mHost != null) {
                mHost.onEditStatusChanged(active);
            }
            // The search entry takes no clicks while edit mode is on.
            mSearchView.setClickable(!active);
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * Rebuilds every chip for a non-empty list; a null or empty list leaves existing chips as they
     * are. Each chip stores its Tag under the item_tag_tag_container key, which the click listener
     * and onTagRemoved read back, and a click opens that tag's group by title and id.
     */
    private void showTagsInSearchPage(List<Tag> tags) {
        if (tags != null && !tags.isEmpty()) {
            mTagsContainerView.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < tags.size(); i++) {
                TagsFlowLayout.FlowLayoutParams params = new TagsFlowLayout.FlowLayoutParams(33, 33, true);
                YdCheckedTextView ncTagView = (YdCheckedTextView)inflater.inflate(R.layout.item_fav_tag_container, null);
                final Tag tag = tags.get(i);
                ncTagView.setText(tag.mTitle);
                ncTagView.setTag(R.id.item_tag_tag_container, tag);
                ncTagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tag t = (Tag) v.getTag(R.id.item_tag_tag_container);
                        clickTag(t.mTitle, t.mID);
                    }
                });
                mTagsContainerView.addView(ncTagView, params);
            }
        }
    }

    /**
     * Replaces both the adapter items and mFavoritesList with separate lists holding the sorted
     * favorites, then passes the count to the host and the view model. An empty result turns off
     * edit mode and tells the host, and on the main page shows the empty view; on the search page
     * mLongClickTipView shows only when the list is empty.
     */
    @Override
    public void showFavorites(List<Favorite> sorted) {
        if (mHost == null) {
            return;
        }
        ArrayList<Favorite> list = new ArrayList<>();
        list.addAll(sorted);
        mFavoritesList.clear();
        mFavoritesList.addAll(sorted);
        mAdapter.setItems(list);
        mHost.showCount(list.size());
        mVM.setCount(sorted.size());
        if (mForSearch) {
            if (!sorted.isEmpty()) {
                mLongClickTipView.setVisibility(View.GONE);
            } else {
                mLongClickTipView.setVisibility(View.VISIBLE);
            }
        }

        if (sorted.isEmpty()) {
            if (!mForSearch) {
                mEmptyView.setVisibility(View.VISIBLE);
                mDataView.setVisibility(View.GONE);
            }
            mPresenter.setEditMode(false);
            mHost.onEditStatusChanged(false);
        } else {
            if (!mForSearch) {
                mEmptyView.setVisibility(View.GONE);
                mDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Passes tags as two parallel string lists, so position i in the titles and in the ids belongs
     * to the same tag; both are empty when there are no tags. After starting the screen it reports
     * event 1401 and tracks the search entry.
     */
    private void startSearchActivityWithData(ArrayList<Favorite> favoriteList, List<Tag> tagList) {
        Intent intent = new Intent(getContext(), SearchFavoritesActivity.class);
        ArrayList<String> tagTitles = new ArrayList<>();
        ArrayList<String> tagIds = new ArrayList<>();
        if (tagList != null && !tagList.isEmpty()) {
            for (Tag tag : tagList) {
                tagTitles.add(tag.mTitle);
                tagIds.add(tag.mID);
            }
        }

        intent.putExtra("favoritelist", favoriteList);
        intent.putStringArrayListExtra("t_t_l", tagTitles);
        intent.putStringArrayListExtra("t_i_l", tagIds);
        startActivity(intent);
        AnalyticsReporter.report(1401, 10);
        EventTracker.trackEvent(getContext(), "searchInFavorite");
    }

    /**
     * One callback with two uses: on the search page it draws the chips, and on the main page it
     * opens the search screen with the current favorites and these tags.
     */
    @Override
    public void showTags(List<Tag> tags) {
        if (mForSearch) {
            showTagsInSearchPage(tags);
        } else {
            startSearchActivityWithData(mFavoritesList, tags);
        }
    }

    /**
     * Totals of zero or below are not forwarded to the host.
     */
    @Override
    public void showTotalCount(int totalCount) {
        if (totalCount > 0) {
            mHost.showTotalCount(totalCount);
        }
    }

    /**
     * Filters the view model and the adapter with the same text, and shows the tags section only
     * for empty input. The empty-result view or the list is chosen from isSearchEmpty, read after
     * setFilter has run with this text.
     */
    public void userInputFilter(String inputText) {
        mVM.setFilter(inputText);
        mAdapter.filter(inputText);

        if (TextUtils.isEmpty(inputText)) {
            mMyTagsLabelView.setVisibility(View.VISIBLE);
            mTagsContainerView.setVisibility(View.VISIBLE);
        } else {
            mMyTagsLabelView.setVisibility(View.GONE);
            mTagsContainerView.setVisibility(View.GONE);
        }

        if (mVM.isSearchEmpty()) {
            mSearchResultEmptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            mSearchResultEmptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always false on the search page. On the main page the timestamp is updated on every call,
     * even when the answer is false, so the gap counts from the last attempt: calls at 1000, 1400
     * and 1800 ms allow only the first, since each later gap is 400 ms, not over 500.
     */
    private boolean toastAllow() {
        if (mForSearch) {
            return false;
        } else {
            long now = System.currentTimeMillis();
            boolean result = now - mLastToastShowTs > sMinTimeDiff;
            mLastToastShowTs = now;
            return result;
        }
    }

    /**
     * Swaps the drawable on the existing decoration instead of adding another, then invalidates
     * decorations so dividers redraw in the current theme.
     */
    private void updateDecoration() {
        if (ThemeManager.getInstance().isNightMode()) {
            decoration.updateDivider(getActivity(), R.drawable.local_news_item_divider_night);
        } else {
            decoration.updateDivider(getActivity(), R.drawable.local_news_item_divider);
        }

        recyclerView.invalidateItemDecorations();
    }

    @Override
    public void setPresenter(FavoritesPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Callbacks the hosting activity can implement to receive the item count, the total count and
     * the edit state; onAttach picks it up from the context.
     */
    public interface FavoritesHost {
        public void showCount(int count);

        public void onEditStatusChanged(boolean isEditStatus);

        public void showTotalCount(int totalCount);
    }
}
