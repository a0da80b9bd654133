/*
 * Custom view that shows up to thirteen interest tags in three rows and a confirm button, with an
 * InterestSelectPresenter holding the list and which items are selected. setItemData passes the
 * card's list to the presenter. setData, from InterestClickListener, rebuilds the rows and tags
 * each view with its list index. Tapping a tag toggles that index in the presenter and restyles
 * the tag and the confirm button. Confirming submits the selection, updates InterestDataManager
 * and asks the FunctionCardViewHelper to remove this row and refresh the feed. setTheme recolours
 * every tag from the presenter's state.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bun.miitmdid.R;
import com.wellatro.news.data.InterestBean;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.InterestSelectCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.FunctionCardViewHelper;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.InterestClickListener;
import unnamed.InterestSelectPresenter;
import unnamed.InterestDataManager;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.Logger2;
import unnamed.DensityUtils;

public class InterestSelectCardView extends YdLinearLayout implements View.OnClickListener,
        InterestClickListener, FeedUiController.ISupportPaddingAdjustment {

    private static final String TAG = "InterestSelectCardView";

    /**
     * Rows take 4, 5 and 4 items, covering list indices 0-3, 4-8 and 9-12; items past index 12 are
     * never shown.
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

    private FunctionCardViewHelper mHelper;

    /**
     * Holds the data list and the selection state, keyed by the same index stored as each tag
     * view's tag.
     */
    private InterestSelectPresenter mPresenter;

    public InterestSelectCardView(Context context) {
        super(context);
        init(context);
    }

    public InterestSelectCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InterestSelectCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InterestSelectCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public int getLayoutResId() {
        return 2131558874;
    }

    private void init(Context context) {
        // Widgets can be found only after FeedUiController has inflated the layout into this view.
        // The presenter is created last, after the widgets it styles exist.
        FeedUiController.getInstance().inflateLayout(this);
        initWidgets();
        mPresenter = new InterestSelectPresenter(this);
    }

    private void initWidgets() {
        mOneLine = findViewById(R.id.line1);
        mTwoLine = findViewById(R.id.line2);
        mThreeLine = findViewById(R.id.line3);
        mTvConfirm = findViewById(R.id.tv_confirmInterest);
        mTvConfirm.setOnClickListener(this);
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
     * Restyles each tag in one row from the presenter, using the index stored in the tag's view
     * tag. Children whose index has no presenter item keep their style, and an empty row leaves
     * the confirm button untouched.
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
                // The confirm button's background depends on whether any item is selected, not on
                // this tag, so it is set to the same value for every child.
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

    @Override
    public void setTheme(Resources.Theme theme) {
        // The base theme is applied first, and then the tags are recoloured so that unselected
        // tags match the new mode.
        super.setTheme(theme);
        changeThemeStatus();
    }

    @Override
    public void onClick(final View view) {
        int viewId = view.getId();
        // Only the confirm button is handled here; tag taps go to mItemClickListener.
        if (viewId == R.id.tv_confirmInterest) {
            // 如果不能点击，直接返回
            if (!mPresenter.hasSelectedItem()) {
                // With nothing selected, a toast is shown and nothing is submitted or removed.
                ToastUtil.showToast(2131821268, false);
                return;
            }
            String logMetaData = getResources().getString(2131821267);
            // Submits with 0L and a string resource as log metadata. After that,
            // InterestDataManager is updated and the row is removed.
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
        // The card is stored before its list goes to the presenter, so the later confirm step
        // deletes the matching card.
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
            // names get 14dp, and vertical padding is 7dp either way.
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
            // The absolute list index is stored here, and both the click listener and
            // updateLineStatus use it to look up the presenter item.
            tv.setTag(index);
            tv.setOnClickListener(mItemClickListener);
        }
    }

    @Override
    public void setData(List<InterestBean> entities) {
        // The offsets are 0, 4 and 9, so each row continues where the one before it ended.
        addChildToLine(entities, 0, ONE_LINE_COUNT, (LinearLayout) mOneLine);
        addChildToLine(entities, ONE_LINE_COUNT, TWO_LINE_COUNT, (LinearLayout) mTwoLine);
        addChildToLine(entities, (ONE_LINE_COUNT + TWO_LINE_COUNT), THREE_LINE_COUNT, (LinearLayout) mThreeLine);
        // Newly created tags have no selection styling yet, so the whole card is restyled after
        // the rows are rebuilt.
        changeThemeStatus();
    }

    private final OnClickListener mItemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            // The view tag holds the absolute list index set in addChildToLine. An index with no
            // presenter item is ignored.
            int pos = (int) v.getTag();
            // 如果获取不到数据则退出
            if (mPresenter.getItem(pos) == null) {
                return;
            }
            boolean selected = mPresenter.getItem(pos).isSelected();
            selected = !selected;
            // The presenter keeps the flipped state, and the next two steps redraw from it.
            mPresenter.setItemSelected(pos, selected);

            // 更新底部确认按钮颜色
            int resId = (mPresenter.hasSelectedItem() ? 2131233402 : 2131233400);
            mTvConfirm.setBackgroundResource(resId);
            // 更新被选中的值本身的颜色
            updateItemSelected(v, selected);
        }
    };

    public void setFuncCardViewHelper(FunctionCardViewHelper helper) {
        this.mHelper = helper;
    }

    /**
     * Without a helper, confirming still submits but the card stays on screen. The row is removed
     * before the feed is refreshed.
     */
    private void deleteCardAnimAndRefresh() {
        if (mHelper != null) {
            mHelper.deleteCurrentRow(this, mInterestSelectCard);
            // 刷新列表，展示新数据
            mHelper.refreshNews();
        }
    }

    /**
     * 兴趣卡片补充左右间隙
     */
    @Override
    public void adjustCardViewPadding() {
        // Reads the padding dimension chosen by FeedUiController and applies it as both side
        // margins of ll_interestSelect. The cast requires that view's layout params to be
        // RelativeLayout params.
        final int paddingSize = getContext().getResources().getDimensionPixelOffset(
                FeedUiController.getInstance().applyCardPadding());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.ll_interestSelect).getLayoutParams();
        params.rightMargin = paddingSize;
        params.leftMargin = paddingSize;
        findViewById(R.id.ll_interestSelect).setLayoutParams(params);
    }
}
