/*
 * RecyclerView holder version of the interest selection card, with the same three-row tag layout,
 * selection toggling and confirm flow as the custom view. It is built on
 * BaseItemViewHolderWithExtraData, whose actionHelper comes from FunctionCardViewHelper.createFrom
 * and handles row removal and feed refresh. While attached, it listens for a local night-mode
 * broadcast and recolours the tags from presenter state each time one arrives. onBindViewHolder
 * passes the bound card and the holder's layout position to setItemData, which loads the card's
 * list into the presenter.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bun.miitmdid.R;
import com.wellatro.news.data.InterestBean;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.InterestSelectCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.FunctionCardViewHelper;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.InterestClickListener;
import unnamed.InterestSelectPresenter;
import unnamed.InterestDataManager;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.Logger2;
import unnamed.DensityUtils;

public class InterestSelectCardViewHolder
        extends BaseItemViewHolderWithExtraData<InterestSelectCard, FunctionCardViewHelper<InterestSelectCard>>
        implements View.OnClickListener,
        InterestClickListener {

    private static final String TAG = "InterestSelectCardView";

    /**
     * Rows hold 4, 5 and 4 tags, covering list indices 0-3, 4-8 and 9-12.
     */
    private static final int ONE_LINE_COUNT = 4;
    private static final int TWO_LINE_COUNT = 5;
    private static final int THREE_LINE_COUNT = 4;

    private ViewGroup mOneLine;
    private ViewGroup mTwoLine;
    private ViewGroup mThreeLine;
    private int mPosition;
    private InterestSelectCard mInterestSelectCard;

    private YdTextView mTvConfirm;

    /**
     * Created once per holder, after the widgets, and reused across binds; it holds the list and
     * which indices are selected.
     */
    private final InterestSelectPresenter mPresenter;
    /**
     * Set in onAttach and unregistered in onDetach. A new receiver is created on every attach.
     */
    private BroadcastReceiver mNightModeReceiver;

    public InterestSelectCardViewHolder(@NonNull ViewGroup parent) {
        // The layout id and a helper from FunctionCardViewHelper.createFrom go to the base class,
        // which exposes the helper as actionHelper.
        super(parent, 2131558874, FunctionCardViewHelper.createFrom());
        initWidgets();
        mPresenter = new InterestSelectPresenter(this);
    }

    private void initWidgets() {
        mOneLine = itemView.findViewById(R.id.line1);
        mTwoLine = itemView.findViewById(R.id.line2);
        mThreeLine = itemView.findViewById(R.id.line3);
        mTvConfirm = itemView.findViewById(R.id.tv_confirmInterest);
        mTvConfirm.setOnClickListener(this);
    }

    private void registerNightModeReceiver() {
        mNightModeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setTheme();
            }
        };

        final IntentFilter filter = new IntentFilter();
        // The receiver is registered with LocalBroadcastManager, so it only gets this action when
        // it is broadcast inside the app process.
        filter.addAction("com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mNightModeReceiver, filter);
    }

    @Override
    public void updateItemSelected(View view, boolean isSelected) {
        if (view instanceof YdTextView) {
            YdTextView textView = (YdTextView) view;
            if (!isSelected) {
                updateNoSelectTextViewStatus(textView);
            } else {
                textView.setBackgroundResource(2131233461);
                textView.setTextColor(getResources().getColor(2131100276));
            }
        }
    }

    /**
     * Walks one row and restyles each tag from the presenter, using the list index stored in its
     * view tag. Tags with no presenter item are skipped.
     */
    private void updateLineStatus(@NonNull ViewGroup lineContent) {
        if (lineContent == null) {
            return;
        }
        int count = lineContent.getChildCount();
        for (int i = 0; i < count; i++) {
            YdTextView textView = (YdTextView) lineContent.getChildAt(i);

            int number = (int) textView.getTag();
            if (mPresenter.getItem(number) != null) {
                boolean isSelected = mPresenter.getItem(number).isSelected();
                // The confirm button shows one background when anything is selected and another
                // when nothing is.
                int resId = (mPresenter.hasSelectedItem() ? 2131233402 : 2131233400);
                mTvConfirm.setBackgroundResource(resId);
                updateItemSelected(textView, isSelected);
            }
        }
    }

    private void changeThemeStatus() {
        updateLineStatus(mOneLine);
        updateLineStatus(mTwoLine);
        updateLineStatus(mThreeLine);
    }

    // 更新没有选择的textview的颜色
    private void updateNoSelectTextViewStatus(@NonNull YdTextView view) {
        if (view == null) {
            return;
        }
        //更新一条的颜色
        if (ThemeManager.getInstance().isNightMode()) {
            view.setBackgroundResource(2131233458);
            view.setTextColor(getResources().getColor(2131100275));
        } else {
            view.setBackgroundResource(2131233460);
            view.setTextColor(getResources().getColor(2131100274));
        }
    }

    /**
     * Called by the night-mode receiver to redraw every row from the current selection.
     */
    public void setTheme() {
        changeThemeStatus();
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Registers on every attach, so each attach needs a matching detach to unregister.
        registerNightModeReceiver();
    }

    @Override
    public void onDetach() {
        // Unregisters before the base detach runs, pairing with the registration made in onAttach.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mNightModeReceiver);
        super.onDetach();
    }

    @Override
    public void onClick(final View view) {
        int viewId = view.getId();
        // Only the confirm button is handled here; tag taps go to mItemClickListener.
        if (viewId == R.id.tv_confirmInterest) {
            // 如果不能点击，直接返回
            if (!mPresenter.hasSelectedItem()) {
                // With nothing selected, a toast is shown and no submit or removal happens.
                ToastUtil.showToast(2131821268, false);
                return;
            }
            String logMetaData = getResources().getString(2131821267);
            // Submits with 0L and a string resource as log metadata, updates InterestDataManager,
            // and then removes this row through actionHelper.
            mPresenter.submitSelected(0L, logMetaData);
            InterestDataManager.getInstance().updateInterestCard();
            deleteCardAnimAndRefresh();
        }
    }

    public void setItemData(Card card, int position) {
        // Anything that is not an InterestSelectCard is ignored, and the previous card and list
        // stay in place.
        if (!(card instanceof InterestSelectCard)) {
            return;
        }
        mInterestSelectCard = (InterestSelectCard) card;
        Logger2.d(TAG, "init--data");
        mPresenter.setDataList(mInterestSelectCard.mDataList);
        mPosition = position;
    }

    // 设置字符串在容器中的位置和布局容器
    private void addChildToLine(List<InterestBean> entities, int offset, int numOfLine, LinearLayout parentView) {
        if (parentView == null) {
            return;
        }
        parentView.removeAllViews();
        int length = entities.size();
        final Context ctx = getContext();
        for (int i = 0; i < numOfLine; i++) {
            final YdTextView tv = new YdTextView(ctx);
            final int index = offset + i;
            if (index >= length) {
                break;
            }
            String name = entities.get(index).getContent();
            tv.setText(name);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
            // Names of four or more characters get 12dp of horizontal padding. Shorter or empty
            // names get 14dp.
            if (!TextUtils.isEmpty(name) && name.length() >= 4) {
                tv.setPadding(DensityUtils.dp2px(12.0f), DensityUtils.dp2px(7.0f), DensityUtils.dp2px(12.0f), DensityUtils.dp2px(7.0f));
            } else {
                tv.setPadding(DensityUtils.dp2px(14.0f), DensityUtils.dp2px(7.0f), DensityUtils.dp2px(14.0f), DensityUtils.dp2px(7.0f));
            }
            final LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            parentView.addView(tv);
            // 除开第一个，其它的textview前面一律增加一个margin
            if (i != 0) {
                lp1.leftMargin = DensityUtils.dp2px(12.0f);
            }
            tv.setLayoutParams(lp1);
            // Stores the absolute list index, which the click listener and updateLineStatus both
            // read back.
            tv.setTag(index);
            tv.setOnClickListener(mItemClickListener);
        }
    }

    @Override
    public void setData(List<InterestBean> entities) {
        // The offsets are 0, 4 and 9, so the three rows together cover the first thirteen items in
        // order.
        addChildToLine(entities, 0, ONE_LINE_COUNT, (LinearLayout) mOneLine);
        addChildToLine(entities, ONE_LINE_COUNT, TWO_LINE_COUNT, (LinearLayout) mTwoLine);
        addChildToLine(entities, (ONE_LINE_COUNT + TWO_LINE_COUNT), THREE_LINE_COUNT, (LinearLayout) mThreeLine);
        // New tags start unstyled, so all three rows are restyled from the presenter once they are
        // built.
        changeThemeStatus();
    }

    private final View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Reads the absolute index from the view tag. Taps on an index with no presenter item
            // do nothing.
            int pos = (int) v.getTag();
            // 如果获取不到数据则退出
            if (mPresenter.getItem(pos) == null) {
                return;
            }
            boolean selected = mPresenter.getItem(pos).isSelected();
            selected = !selected;
            // The presenter holds the flipped value, and the confirm button and tag are redrawn
            // from it next.
            mPresenter.setItemSelected(pos, selected);

            // 更新底部确认按钮颜色
            int resId = (mPresenter.hasSelectedItem() ? 2131233402 : 2131233400);
            mTvConfirm.setBackgroundResource(resId);
            // 更新被选中的值本身的颜色
            updateItemSelected(v, selected);
        }
    };

    private void deleteCardAnimAndRefresh() {
        // Removes this row, using itemView as the view and the stored card, and then refreshes the
        // feed so that new data is shown.
        actionHelper.deleteCurrentRow(itemView, mInterestSelectCard);
        // 刷新列表，展示新数据
        actionHelper.refreshNews();

    }

    @Override
    public void onBindViewHolder(InterestSelectCard data, ActionHelperRelatedData data1) {
        // The base bind runs first, then the card and the holder's current layout position go to
        // setItemData.
        super.onBindViewHolder(data, data1);
        setItemData(data, getLayoutPosition());
    }
}
