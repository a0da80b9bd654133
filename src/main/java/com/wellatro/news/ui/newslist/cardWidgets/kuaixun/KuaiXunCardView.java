/*
 * Draws one flash-news timeline entry: a date header or a plain dot, the time, a source label, and
 * a summary the user can expand or collapse. setItemData parses the card's date and compares its
 * day with the nearest earlier content card to choose between header and dot. It then fills the
 * texts and shows the summary in its stored state without animation. A tap on the card asks the
 * action helper to flip that state and animates the summary height, while a tap on the summary
 * opens the document. Without a helper the header always shows and the summary stays hidden.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import androidx.media.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.newstructure.card.helper.KuaiXunActionHelper;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.DrawableUtils;
import unnamed.ThemeManager;

public class KuaiXunCardView extends NewsBaseCardView {
    /**
     * Parsed parts of the card date; because they are fields, a date that fails to parse leaves
     * the values from the previous bind in place, which are empty on the first bind.
     */
    private String month = "";
    private String day = "";
    private String time = "";
    private final Context mContext;
    /**
     * Current height animation; it is kept so a new one can cancel it before two animations write
     * the summary height at once.
     */
    private ValueAnimator animator;
    private YdImageView ivDot;
    private YdLinearLayout llContentLayout;
    private YdLinearLayout llDateLayout;
    private YdTextView tvDay;
    private YdTextView tvMonth;
    private YdTextView tvSummary;
    private YdTextView tvTime;
    private YdTextView tvLabel;
    private YdTextView tvSwitch;
    private YdView divideLine;
    private KuaiXunActionHelper mKuaixunActionHelper;
    /**
     * Cached full summary height in pixels; 0 means not yet measured, and setItemData resets it so
     * new text is measured again.
     */
    private int hTmp;

    public KuaiXunCardView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * Grows the summary from 0 to its full height over 300 ms and makes it visible when the
     * animation starts.
     */
    private void animateIn() {
        if (animator != null) {
            animator.cancel();
        }
        // Measured here against the parent width, so a summary that is still GONE gets its real
        // height.
        if (hTmp == 0) {
            View parent = (View) tvSummary.getParent();
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            tvSummary.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            hTmp = tvSummary.getMeasuredHeight();
        }
        animator = ValueAnimator.ofInt(0, hTmp).setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                tvSummary.setVisibility(VISIBLE);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                // Each frame writes the height into the layout params and requests layout, so the
                // entry and the list around it resize together.
                ViewGroup.LayoutParams params = tvSummary.getLayoutParams();
                params.height = value;
                tvSummary.requestLayout();
            }
        });
        animator.start();
    }

    /**
     * Shrinks the summary from its cached height to 0 over 300 ms and hides it only at the end; if
     * no height is cached, the last measured height is used.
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
                tvSummary.setVisibility(GONE);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = tvSummary.getLayoutParams();
                params.height = value;
                tvSummary.requestLayout();
            }
        });
        animator.start();
    }

    /**
     * Tints the switch label with the day or night colour and appends the coloured suffix to
     * whatever text the summary currently holds.
     */
    private void checkNightMode() {
        boolean isNight = ThemeManager.getInstance().isNightMode();
        int color = getContext().getResources().getColor(isNight ? R.color.night_C402 : R.color.C402);
        DrawableUtils.setTint(tvSwitch, color);
        setSummarySuffix(isNight);
    }

    /**
     * Walks back from lastPosition through the helper's list, skipping cards that are not content
     * cards or whose dates are shorter than 11 characters. It returns the first 11 characters of
     * the first date found, which in yyyy-MM-dd HH:mm:ss form is the day plus the following space.
     * It returns an empty string when there is no helper or no match.
     */
    private String getLastItemDate(int lastPosition) {
        if (null == mKuaixunActionHelper) {
            return "";
        }
        while (lastPosition >= 0) {
            Card card = mKuaixunActionHelper.accessOtherCardInList(lastPosition);
            if (card instanceof ContentCard) {
                String date = card.date;
                if (!TextUtils.isEmpty(date) && date.length() >= 11) {
                    return card.date.substring(0, 11);
                }
            }
            lastPosition--;
        }

        return "";
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_kuaixun_card, this);
        ivDot = (YdImageView) findViewById(R.id.kuaixun_item_dot);
        llDateLayout = (YdLinearLayout) findViewById(R.id.kuaixun_date_layout);
        llContentLayout = (YdLinearLayout) findViewById(R.id.kuaixun_content_layout);
        tvDay = (YdTextView) findViewById(R.id.kuaixun_day);
        tvMonth = (YdTextView) findViewById(R.id.kuaixun_month);
        tvSummary = (YdTextView) findViewById(R.id.kuaixun_summary);
        // Summary taps come here, where they open the document instead of toggling.
        tvSummary.setOnClickListener(this);
        tvTime = (YdTextView) findViewById(R.id.kuaixun_time);
        tvLabel = (YdTextView) findViewById(R.id.kuaixun_label);
        tvSwitch = (YdTextView) findViewById(R.id.kuaixun_switch);
        divideLine = (YdView) findViewById(R.id.yd_view_divide_line);
    }

    /**
     * The span starts at the end of the original text and covers four characters, so a
     * 20-character summary colours characters 20 to 24; EXCLUSIVE_INCLUSIVE means text later
     * inserted at its end takes the colour too.
     */
    private void setSummarySuffix(boolean isNight) {
        SpannableStringBuilder spanStringBuilder = new SpannableStringBuilder(tvSummary.getText() + mContext.getResources().getString(R.string.layout_kuaixun_summary_suffix));
        spanStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(isNight ? R.color.night_C303 : R.color.C303)),
                tvSummary.getText().toString().length(), tvSummary.getText().toString().length() + 4,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvSummary.setText(spanStringBuilder);
    }

    /**
     * The header and the dot are mutually exclusive: the header marks the first entry of a day,
     * and the dot marks the rest.
     */
    private void showDateOrLabel(boolean needShowDate) {
        if (needShowDate) {
            llDateLayout.setVisibility(VISIBLE);
            ivDot.setVisibility(GONE);
        } else {
            llDateLayout.setVisibility(GONE);
            ivDot.setVisibility(VISIBLE);
        }
    }

    /**
     * A true state from the helper means expanded: the switch reads 收起 and the summary is shown.
     * Otherwise the switch reads 展开 and the summary is hidden, and with no helper the state counts
     * as false.
     */
    private void showOrHideSummary(boolean isAnimate) {
        boolean isFold = false;
        if (mKuaixunActionHelper != null) {
            isFold = mKuaixunActionHelper.getCardViewSummaryState(mCard);
        }
        Drawable drawable;
        if (isFold) {
            tvSwitch.setText("收起");
            drawable = mContext.getResources().getDrawable(R.drawable.ic_kuaixun_fold);
            if (isAnimate) {
                animateIn();
            } else {
                tvSummary.setVisibility(VISIBLE);
            }
        } else {
            tvSwitch.setText("展开");
            drawable = mContext.getResources().getDrawable(R.drawable.ic_kuaixun_extend);
            if (isAnimate) {
                animateout();
            } else {
                tvSummary.setVisibility(GONE);
            }
        }
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvSwitch.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onClick(View v) {
        // A tap on the card toggles only when the helper reports that the state changed, and then
        // animates to the new state.
        if (v == this) {
            if (null != mKuaixunActionHelper && mKuaixunActionHelper.collapseOrExtendSummary(mCard)) {
                showOrHideSummary(true);
            }
        } else if (v.getId() == R.id.kuaixun_summary) {
            super.onClick(v);
            if (null != mKuaixunActionHelper) {
                mKuaixunActionHelper.openDoc(mCard);
                mKuaixunActionHelper.reportOpenDoc(mCard);
            }
        }
    }

    public void onNightModeChanged(boolean isNight) {
        // The summary is reset to the plain card text before checkNightMode appends the suffix
        // again, so the suffix is never added twice.
        if (mCard instanceof ContentCard) {
            tvSummary.setText(mCard.summary);
        }
        checkNightMode();
    }

    /**
     * Binds the card at list position listIdx; data.c must be a ContentCard, since it is cast
     * without a check.
     */
    public void setItemData(ListViewItemData data, boolean fromReplay, int cardIndex, int listIdx) {
        setItemData(data, fromReplay, cardIndex);
        setPosition(listIdx);
        ContentCard kuaixunItem = (ContentCard) data.c;
        mCard = kuaixunItem;

        final String time = kuaixunItem.date;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Example: a date in yyyy-MM-dd HH:mm:ss form yields an abbreviated month name
            // formatted for Locale.CHINA, a two-digit day, and a 24-hour HH:mm time.
            Date parseDate = sdf.parse(time);
            month = String.format(Locale.CHINA, "%tb", parseDate);
            day = String.format("%td", parseDate);
            this.time = String.format("%tR", parseDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The header shows only when this card's day differs from the nearest earlier content
        // card's day, or when either date is missing or too short.
        String lastItemDate = getLastItemDate(listIdx - 1);
        if (!TextUtils.isEmpty(lastItemDate) && !TextUtils.isEmpty(mCard.date) && mCard.date.length() >= 11 && lastItemDate.equals(mCard.date.substring(0, 11))) {
            showDateOrLabel(false);
        } else {
            showDateOrLabel(true);
        }
        tvDay.setText(day);
        tvMonth.setText(month);
        tvTime.setText(this.time);
        tvSummary.setText(kuaixunItem.summary);
        tvLabel.setText(((Card) kuaixunItem).source);
        checkNightMode();
        // WRAP_CONTENT is restored because an earlier animation on this recycled view leaves a
        // fixed pixel height in the params.
        ViewGroup.LayoutParams params = tvSummary.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        tvSummary.setLayoutParams(params);
        // Applies the stored state without animation; hTmp is cleared afterwards so the next
        // toggle measures the new text.
        showOrHideSummary(false);
        hTmp = 0;
    }

    public void setKuaiXunActionHelper(KuaiXunActionHelper mKuaixunActionHelper) {
        this.mKuaixunActionHelper = mKuaixunActionHelper;
    }
}
