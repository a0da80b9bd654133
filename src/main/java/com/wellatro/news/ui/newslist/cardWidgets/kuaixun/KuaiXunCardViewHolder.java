/*
 * Binds a flash-news content card into a list row: a title, a day/month/time block or a dot, a
 * source label, and a collapsible summary with a colored suffix. On bind, the card's date is
 * parsed into three display strings. Earlier content cards are scanned through the action helper
 * to decide whether this row starts a new day. The expanded state lives in the action helper: a
 * row click flips it, and the holder redraws the toggle text and arrow and animates the summary
 * height. hTmp caches the expanded summary height and is cleared at the end of each bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.KuaiXunActionHelper;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.DrawableUtils;
import unnamed.ThemeManager;

public class KuaiXunCardViewHolder extends NewsBaseViewHolder<ContentCard, KuaiXunActionHelper> {
    private final ReadStateTitleView titleView;
    private final YdImageView ivDot;
    private final YdLinearLayout llDateLayout;
    private final YdTextView tvDay;
    private final YdTextView tvMonth;
    private final YdTextView tvSummary;
    private final YdTextView tvTime;
    private final YdTextView tvLabel;
    private final YdTextView tvSwitch;
    /**
     * The running height animation, kept so that a new toggle can cancel it before two animators
     * write the summary's layout height.
     */
    private ValueAnimator animator;
    /**
     * Zero means not measured since the last bind, so the next expand or collapse measures it
     * again.
     */
    private int hTmp;//tv_summary的高
    /**
     * Display strings derived from the card date in onBindViewHolder; when parsing fails they keep
     * the values from the previous bind.
     */
    private String month = "";
    private String day = "";
    private String time = "";

    public KuaiXunCardViewHolder(ViewGroup parent) {
        super(parent, 2131558906, new KuaiXunActionHelper());
        titleView = (ReadStateTitleView) findViewById(2131364567);
        ivDot = (YdImageView) findViewById(2131363959);
        llDateLayout = (YdLinearLayout) findViewById(2131364162);
        tvDay = (YdTextView) findViewById(2131365937);
        tvMonth = (YdTextView) findViewById(2131365947);
        tvTime = (YdTextView) findViewById(2131365968);
        tvLabel = (YdTextView) findViewById(2131365946);
        tvSwitch = (YdTextView) findViewById(2131365963);
        tvSummary = (YdTextView) findViewById(2131365962);
        tvSummary.setOnClickListener(this);
    }

    private void animateIn() {
        // Cancelling a running collapse still fires its end listener, which hides the summary; the
        // new animator's start listener shows it again.
        if (animator != null) {
            animator.cancel();
        }
        // The summary is measured explicitly, since a GONE view has no valid measured height.
        if (hTmp == 0) {
            hTmp = measureSummaryHeight();
        }
        // Animates the layout height from 0 to the full height over 300 ms, e.g. from 0 to 180 px
        // for a summary that measured 180.
        animator = ValueAnimator.ofInt(0, hTmp).setDuration(300);
        // Visibility switches to VISIBLE only when the animation starts, so the view appears at
        // height 0 and grows from there.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                tvSummary.setVisibility(View.VISIBLE);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Writing the layout height and requesting layout is what drives the size change;
                // the last value remains as a fixed pixel height after the animation ends.
                tvSummary.getLayoutParams().height = (int) animation.getAnimatedValue();
                tvSummary.requestLayout();
            }
        });
        animator.start();
    }

    /**
     * Computes the wrapped height the summary would have at the width available inside its parent.
     * The parent's horizontal padding and the summary's horizontal margins are subtracted, and the
     * summary is measured with an exact width and an unspecified height. Example: a parent of 1080
     * px with 32 px padding per side and 16 px margins per side gives 984. The parent must already
     * be laid out, since getWidth is 0 before that.
     */
    private int measureSummaryHeight() {
        View parent = (View) tvSummary.getParent();
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = tvSummary.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            width -= ((ViewGroup.MarginLayoutParams) lp).leftMargin + ((ViewGroup.MarginLayoutParams) lp).rightMargin;
        }
        tvSummary.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return tvSummary.getMeasuredHeight();
    }

    /**
     * Shrinks the summary from its cached height to 0 and sets it GONE when the animation ends;
     * with no cached height it uses the summary's last measured height.
     */
    private void animateout() {
        if (animator != null) {
            animator.cancel();
        }
        if (hTmp == 0) {
            hTmp = tvSummary.getMeasuredHeight();
        }
        animator = ValueAnimator.ofInt(hTmp, 0).setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                tvSummary.setVisibility(View.GONE);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tvSummary.getLayoutParams().height = (int) animation.getAnimatedValue();
                tvSummary.requestLayout();
            }
        });
        animator.start();
    }

    //设置颜色
    private void checkNightMode() {
        boolean isNight = ThemeManager.getInstance().isNightMode();
        // Both the toggle's tint and the summary suffix color follow the theme read from
        // ThemeManager at call time.
        int resId = isNight ? 2131100690 : 2131099801;
        final int itemIconColor = this.getContext().getResources().getColor(resId);
        DrawableUtils.applyTint(tvSwitch, itemIconColor);
        setSummarySuffix(isNight);
    }

    //向前查找最近一条内容卡片的日期(取前11位),找不到时返回空串
    private String getLastItemDate(int adapterPosition) {
        String data = "";
        Card card;
        Card data1;
        // Walks from the given position toward 0, skipping non-content cards and content cards
        // whose date is shorter than 11 characters; a negative start, as for the first row,
        // returns the empty string without any lookup.
        for (int position = adapterPosition; position >= 0; position--) {
            card = actionHelper.accessOtherCardInList(position);
            if (card instanceof ContentCard) {
                data1 = card;
                data = data1.date;
                if (!TextUtils.isEmpty(data) && data.length() >= 11) {
                    // For a date in the yyyy-MM-dd HH:mm:ss form parsed in onBindViewHolder, the
                    // first 11 characters are the day part plus the following space, so equal
                    // prefixes mean the same day.
                    data = data1.date.substring(0, 11);
                    return data;
                }
            }
        }
        return "";
    }

    private void setSummarySuffix(boolean isNight) {
        // Appends the suffix to whatever the summary currently shows, so callers reset the text to
        // the card summary first to avoid stacked suffixes.
        SpannableStringBuilder string = new SpannableStringBuilder(tvSummary.getText() + getResources().getString(2131820995));
        ForegroundColorSpan ydSimple;
        if (isNight) {
            ydSimple = new ForegroundColorSpan(getResources().getColor(2131100589));
        } else {
            ydSimple = new ForegroundColorSpan(getResources().getColor(2131100588));
        }
        // The span covers the four characters right after the original text; for a 20-character
        // summary it spans 20 to 24. EXCLUSIVE_INCLUSIVE gives text later inserted at the span's
        // end the same color.
        string.setSpan(ydSimple, tvSummary.getText().toString().length(), tvSummary.getText().toString().length() + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvSummary.setText(string);
    }

    //是否显示时间或者标签
    private void showDateOrLabel(boolean needShow) {
        // Exactly one of the date block and the dot is visible at a time.
        if (needShow) {
            llDateLayout.setVisibility(View.VISIBLE);
            ivDot.setVisibility(View.GONE);
        } else {
            llDateLayout.setVisibility(View.GONE);
            ivDot.setVisibility(View.VISIBLE);
        }
    }

    //隐藏或者展开摘要详情
    private void showOrHideSummary(boolean isAni) {
        Drawable drawable;
        // The expanded flag comes from the action helper; in onClick the helper has already
        // flipped it, so this method only mirrors that state.
        if (actionHelper.getCardViewSummaryState(card)) {
            tvSwitch.setText("收起");
            // 取得图片
            drawable = getResources().getDrawable(2131233818);
            // Without animation, visibility is set directly; bind uses this path after restoring
            // the WRAP_CONTENT height.
            if (isAni) {//展开
                animateIn();
            } else {
                tvSummary.setVisibility(View.VISIBLE);
            }
        } else {
            tvSwitch.setText("展开");
            // 取得图片
            drawable = getResources().getDrawable(2131231838);
            if (isAni) {//收起
                animateout();
            } else {
                tvSummary.setVisibility(View.GONE);
            }
        }
        // 设置图片的大小
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // setCompoundDrawables uses the drawable's existing bounds, which is why they are set to
        // the minimum size just above.
        tvSwitch.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onClick(View v) {
        // A row click asks the helper to toggle the summary, and the change is animated only when
        // the helper reports that the toggle took effect.
        if (v == itemView) {
            if (actionHelper.collapseOrExtendSummary(card)) {
                showOrHideSummary(true);
            }
        } else if (v.getId() == 2131365962) {
            titleView.changeReadState(true);
            super.onClick(v);
        }
    }

    @Override
    public void onNightModeChanged(boolean isNight) {
        // Resetting the text to the plain summary first keeps checkNightMode from appending a
        // second suffix.
        tvSummary.setText(card.summary);
        checkNightMode();
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(ContentCard data, ActionHelperRelatedData actionHelperRelatedData) {
        super.onBindViewHolder(data, actionHelperRelatedData);
        titleView.onBindData(data);
        String dateTime = data.date;
        // A new formatter is built on each bind. The month uses the Chinese locale's month name,
        // the day is two digits and the time is 24-hour HH:mm.
        SimpleDateFormat sdfCurrentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dateInfo = sdfCurrentTime.parse(dateTime);
            month = String.format(Locale.CHINA, "%tb", dateInfo);
            day = String.format("%td", dateInfo);
            time = String.format("%tR", dateInfo);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //请求前一条的日期,获取绝对的前一条数据
        String lastTime = getLastItemDate(getAdapterPosition() - 1);
        //当请求不到最近一条数据或者请求的上一条数据与当前数据不在同一天时,显示日期
        if (!TextUtils.isEmpty(lastTime) && !TextUtils.isEmpty(data.date) && data.date.length() >= 11 && lastTime.equals(data.date.substring(0, 11))) {
            // Example: when the nearest earlier content card has the same day prefix, only the dot
            // shows; for the first row or a new day, the date block shows.
            showDateOrLabel(false);
        } else {
            showDateOrLabel(true);
        }
        tvDay.setText(day);
        tvMonth.setText(month);
        tvTime.setText(time);
        tvSummary.setText(data.summary);
        tvLabel.setText(data.source);
        checkNightMode();
        // An earlier animation leaves a fixed pixel height in the layout params, so it is restored
        // to WRAP_CONTENT before the current expansion state is applied.
        ViewGroup.LayoutParams summaryParams = tvSummary.getLayoutParams();
        summaryParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        tvSummary.setLayoutParams(summaryParams);
        showOrHideSummary(false);
        // Clearing the cache after showOrHideSummary makes the next toggle measure this card's
        // summary instead of reusing the previous card's height.
        hTmp = 0;
    }
}
