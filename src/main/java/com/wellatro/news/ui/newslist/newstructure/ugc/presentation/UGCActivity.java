/*
 * Screen that lists the user's own joke cards, lets the user switch into a selection mode, pick
 * cards and delete them after a confirmation dialog. onCreate builds a Channel from the intent
 * extras, injects the presenter and adapter through a UGC component, then passes itself to the
 * presenter as its view. The UGCView methods below are the screen operations the presenter can
 * call. The activity keeps its own list of the shown cards, and their editable and selected flags
 * decide whether the delete bar does anything. Scrolling near the end of the list can ask the
 * presenter for more items.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.presentation;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.UgcJokeCard;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.news.ui.newslist.newstructure.ugc.inject.UGCModule;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.DrawableUtils;
import unnamed.ResourceUtils;
import unnamed.SkinManager2;
import unnamed.ToastUtil;

public class UGCActivity extends HipuBaseAppCompatActivity implements UGCView {
    @Inject
    public UGCPresenter mUGCPresenter;
    /**
     * Assigned only in initView; onCreate and the other methods use it as if initView has already
     * run.
     */
    private RecyclerView mPullToRefreshRecyclerView;
    private YdLinearLayout mLinearLayout;
    private TextView mTextViewButtonText;
    private ImageView mImageViewButtomButton;
    private TextView mEmptyTip;
    private LinearLayout mLinearLayoutEmptyView;
    @Inject
    public UGCAdapter ugcAdapter;
    /**
     * The activity's copy of the cards last passed to showUGCList; the edit and selection flags
     * are read and reset on these objects.
     */
    private List<UgcJokeCard> mJokeCardList;

    /**
     * Runs on every scroll event and calls loadMoreUGCList each time the position test holds and
     * isNeedLoadMore returns true.
     */
    private final RecyclerView.OnScrollListener mExtListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            RecyclerView.LayoutManager layoutManager = mPullToRefreshRecyclerView.getLayoutManager();
            int visibleCount = layoutManager.getChildCount();
            int totalCount = layoutManager.getItemCount();
            // Stays 0 for any layout manager that is not a LinearLayoutManager, so the
            // firstPosition > 2 test fails and load-more never fires.
            int firstPosition = 0;
            if (layoutManager instanceof LinearLayoutManager) {
                firstPosition =
                        ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            }
            // Fires when the last visible item is within two of the end and the list is scrolled
            // past its first three items. For example, 20 items with the first visible at 15 and 4
            // visible gives 19 > 18 and 15 > 2, so more are loaded. Five items all on screen from
            // position 0 never trigger it.
            if ((firstPosition + visibleCount) > (totalCount - 2) && firstPosition > 2 && visibleCount < 30) {  //no more than 30
                if (mUGCPresenter.isNeedLoadMore()) {
                    mUGCPresenter.loadMoreUGCList();
                }
            }
        }
    };

    /**
     * Tinted with the skin's current icon color on each call, so it follows theme changes.
     */
    public Drawable getDeleteDrawable() {
        return DrawableUtils.getTintedDrawable(2131231568, SkinManager2.getInstance().getIconColor());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Channel channel = new Channel();
        Intent intent = getIntent();
        channel.id = intent.getStringExtra("channelid");
        channel.fromId = intent.getStringExtra("from_id");
        // Injection has to finish before addObserver, which needs the injected presenter; both
        // happen before super.onCreate.
        UGCModule uGCModule = new UGCModule(this, channel);
        RefreshComponentManager.getInstance().plusUGCComponent(uGCModule).inject(this);
        getLifecycle().addObserver(mUGCPresenter);
        super.onCreate(savedInstanceState);
        setContentView(2131558505);

        mUGCPresenter.setView(this);
        mUGCPresenter.initView();
        mUGCPresenter.create();

        // showUGCList clears and refills this list, so the list has to exist before any card data
        // is shown.
        mJokeCardList = new ArrayList<>();
        // The recycler view is set only in initView, so initView must have run during the
        // presenter calls above, or this line throws a NullPointerException.
        mPullToRefreshRecyclerView.setAdapter(ugcAdapter);
        mUGCPresenter.loadUGCLists();
    }

    @Override
    public void onDestroy() {
        // Detaching the adapter makes RecyclerView call UGCAdapter.onDetachedFromRecyclerView,
        // which releases the tracked multi-picture holders.
        mPullToRefreshRecyclerView.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the presenter to update each time the screen comes back to the foreground, not only
        // when it is first created.
        mUGCPresenter.updateData();
    }

    @Override
    public void initView() {
        mPullToRefreshRecyclerView = (RecyclerView) findViewById(2131366230);
        mPullToRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Replaces any earlier scroll listener instead of adding another one.
        mPullToRefreshRecyclerView.setOnScrollListener(mExtListener);


        mLinearLayout = (YdLinearLayout) findViewById(2131362239);
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar reacts only when at least one editable card is selected; otherwise the
                // click does nothing.
                if (getLocalListState()) {
                    new SimpleDialog.BaseBuilder()
                            .setContent(getResources().getString(2131821304))
                            .setLeftBtnText(getResources().getString(2131821722))
                            .setRightBtnText(getResources().getString(2131821721))
                            .setOnDialogListener(new SimpleDialog.DialogListener() {
                                @Override
                                public void onBtnRightClick(Dialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onBtnLeftClick(Dialog dialog) {
                                    // The left button runs the delete; the right button only
                                    // closes the dialog.
                                    mUGCPresenter.deleteUGCLists();
                                    dialog.dismiss();
                                }
                            })
                            .create(UGCActivity.this)
                            .show();

                }

            }
        });

        mLinearLayoutEmptyView = (LinearLayout) findViewById(2131366228);
        mEmptyTip = (TextView) findViewById(2131365697);
        mImageViewButtomButton = (ImageView) findViewById(2131362973);
        mTextViewButtonText = (TextView) findViewById(2131362976);

        setToolbarTitleText(getString(2131822234));
    }


    @Override
    public boolean getLocalListState() {
        // Returns false for a null or empty list, and true as soon as one card is both editable
        // and selected.
        if (mJokeCardList == null || mJokeCardList.isEmpty()) {
            return false;
        }
        for (JokeCard jokeCard : mJokeCardList) {
            if (jokeCard.isEditAble() && jokeCard.isSelected()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * set UGC lists
     */
    @Override
    public void showUGCList(List<UgcJokeCard> ugcJokeCardList) {
        // The activity copies the card references into its own list, while the adapter receives
        // the caller's list object itself.
        mJokeCardList.clear();
        mJokeCardList.addAll(ugcJokeCardList);
        ugcAdapter.setUgcJokeList(ugcJokeCardList);
        // An empty list shows the empty view and blanks the toolbar button, but keeps whatever
        // text mEmptyTip already had.
        if (!ugcJokeCardList.isEmpty()) {
            setToolbarRightButtonText(getString(2131821426));
            mLinearLayoutEmptyView.setVisibility(View.GONE);
            mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
        } else {
            setToolbarRightButtonText("");
            mLinearLayoutEmptyView.setVisibility(View.VISIBLE);
            mPullToRefreshRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String errorString) {
        // Unlike showNono, this leaves the toolbar right button text as it was.
        mEmptyTip.setText(errorString);
        mLinearLayoutEmptyView.setVisibility(View.VISIBLE);
        mPullToRefreshRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showNono() {
        setToolbarRightButtonText("");
        mEmptyTip.setText(ResourceUtils.getString(2131822232));
        mLinearLayoutEmptyView.setVisibility(View.VISIBLE);
        mPullToRefreshRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showEdit() {
        // Clears both flags on every card and hides the delete bar, so getLocalListState returns
        // false afterwards.
        setToolbarRightButtonText(getString(2131822233));
        mLinearLayout.setVisibility(View.GONE);
        for (JokeCard jokeCard : mJokeCardList) {
            jokeCard.setEditAble(false);
            jokeCard.setSelected(false);
        }
        // A full refresh is used because the flags changed on every card.
        ugcAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCancel() {
        // Makes every card editable with none selected and shows the delete bar, so any earlier
        // selection is dropped.
        setToolbarRightButtonText(getString(2131820745));
        mLinearLayout.setVisibility(View.VISIBLE);
        for (JokeCard jokeCard : mJokeCardList) {
            jokeCard.setEditAble(true);
            jokeCard.setSelected(false);
        }
        ugcAdapter.notifyDataSetChanged();
    }

    @Override
    public void showButtomCanDelete() {
        // Uses skin colors, while showButtomCannotDelete uses a fixed drawable and a fixed gray
        // that ignore the skin.
        mImageViewButtomButton.setImageDrawable(getDeleteDrawable());
        mTextViewButtonText.setTextColor(SkinManager2.getInstance().getTextColor());

    }

    @Override
    public void showButtomCannotDelete() {
        mImageViewButtomButton.setImageDrawable(getResources().getDrawable(2131232309));
        mTextViewButtonText.setTextColor(Color.parseColor("#999999"));
    }

    @Override
    public void onUGCDeleteSuccess() {
        ToastUtil.showToast(getString(2131820974), false);
        // The mode is toggled only after a successful delete; on failure the mode and the
        // selection stay as they are.
        mUGCPresenter.switchMode();
    }

    @Override
    public void onUGCDeleteFail() {
        ToastUtil.showToast(getString(2131820973), false);
    }

    @Override
    public List<UgcJokeCard> getJokeCardList() {
        // Returns the live list, not a copy, so a caller's changes affect getLocalListState and
        // the mode switches.
        return mJokeCardList;
    }

    /**
     * In edit mode, back leaves edit mode instead of closing the page.
     */
    @Override
    public void onBackPressed() {
        if (mUGCPresenter.isEditMode()) {
            mUGCPresenter.switchMode();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onBack(View view) {
        // Closes the screen directly and skips the edit-mode check that onBackPressed makes.
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRightButtonClicked(View view) {
        // The toolbar right button toggles between the two modes through the presenter.
        mUGCPresenter.switchMode();
    }

}
