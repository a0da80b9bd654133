/*
 * Shows a titled row of epidemic figures with an optional update time. initView inflates the
 * layout; setTitle, setUpdateTime and setData fill it and return this for chaining. Each row is a
 * LinearLayout whose child 0 is the title and child 1 the number. After binding, the first number
 * auto-sizes and the other numbers copy its size.
 */
package com.wellatro.news.ui.newslist.cardWidgets.epidemic;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;
import androidx.media.R;

import com.wellatro.news.ui.newslist.data.EpidemicCard;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.DensityUtils;

/**
 * 疫情数据图表
 */
public class EpidemicBottomDataView extends FrameLayout {
    private LinearLayout contentLayout;
    private YdTextView labelNameView, timeView;
    /**
     * Text size in dip for the number views. It starts at 18 and is replaced, after each layout
     * pass, by the first row's auto-sized size.
     */
    private float textSize = 18F;

    public EpidemicBottomDataView(@NonNull Context context) {
        super(context);
        initView();
    }

    public EpidemicBottomDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EpidemicBottomDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public EpidemicBottomDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        inflate(getContext(), 2131559590, this);
        labelNameView = (YdTextView) findViewById(2131364072);
        timeView = (YdTextView) findViewById(R.id.time);
        contentLayout = (LinearLayout) findViewById(2131362885);
    }

    /**
     * Posted to run after layout: row 0's auto-sized size is read back in dip and applied to rows
     * 1 to minSize-1. For example, if row 0 shrank to 14dip, rows 1 and 2 are set to 14dip.
     */
    private void setNumberTextSize(int minSize) {
        for (int i = 0; i < minSize; i++) {
            LinearLayout layout = (LinearLayout) contentLayout.getChildAt(i);
            YdTextView numberView = (YdTextView) layout.getChildAt(1);
            if (i == 0) {
                textSize = DensityUtils.pxToDip(numberView.getTextSize());
            } else {
                numberView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            }
        }
    }

    public EpidemicBottomDataView setData(List<EpidemicCard.EpidemicData> epidemicData) {
        // Null or empty data leaves the rows and their sizes unchanged.
        if (epidemicData != null && !epidemicData.isEmpty()) {
            // Only as many rows as both the data and the layout have are filled: 5 items and 4
            // rows fill 4 rows, and any row beyond the data keeps its old text.
            final int minSize = Math.min(epidemicData.size(), contentLayout.getChildCount());
            for (int i = 0; i < minSize; i++) {
                LinearLayout layout = (LinearLayout) contentLayout.getChildAt(i);
                YdTextView titleView = (YdTextView) layout.getChildAt(0);
                YdTextView numberView = (YdTextView) layout.getChildAt(1);
                titleView.setText(epidemicData.get(i).title);
                numberView.setText(epidemicData.get(i).number);
                if (i == 0) {
                    // Only row 0 auto-sizes, uniformly from 10 to 18 dip in 1 dip steps; it first
                    // gets the current shared size.
                    numberView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(numberView, 10, 18, 1, TypedValue.COMPLEX_UNIT_DIP);
                }
            }
            // Posting waits until layout has applied the auto-size, so setNumberTextSize reads the
            // final size of row 0.
            contentLayout.post(new Runnable() {
                @Override
                public void run() {
                    setNumberTextSize(minSize);
                }
            });
        }
        return this;
    }

    public EpidemicBottomDataView setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            labelNameView.setVisibility(GONE);
        } else {
            labelNameView.setVisibility(VISIBLE);
            labelNameView.setText(title);
        }
        return this;
    }

    public EpidemicBottomDataView setUpdateTime(String time) {
        if (TextUtils.isEmpty(time)) {
            timeView.setVisibility(GONE);
        } else {
            timeView.setVisibility(VISIBLE);
            // The time is shown after the "截至" prefix; an empty time hides the view instead.
            timeView.setText("截至" + time);
        }
        return this;
    }


}
