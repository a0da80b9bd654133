/*
 * Draws one reward node. pointValueView shows the node's reward kind as a background and, for type
 * 1, a price, while statusText shows the node's state. A caller drives both through setPointImage
 * and setPointText using a node's amount, status and type. Taps on the container go to the
 * PointClickListener if one is set. The same view can be updated again, and each call changes only
 * the properties its branch touches.
 */
package com.wellatro.news.ui.lovereward.presentation.rewardview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellatro.news.R;

public class LoveRewardPointView extends LinearLayout {
    public Context context;
    public PointClickListener listener;
    public TextView statusText;
    public ConstraintLayout container;
    public TextView pointValueView;

    public LoveRewardPointView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public LoveRewardPointView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public LoveRewardPointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public void init() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View jchiew = inflater.inflate(R.layout.lovereward_point_item_view, this);
        statusText = jchiew.findViewById(R.id.pointStatusText);
        pointValueView = jchiew.findViewById(R.id.pointValueView);
        container = jchiew.findViewById(R.id.pointContainer);
        // While no listener is set, taps do nothing, so taps before setLoveRewardPointListener are
        // dropped.
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPointClick();
                }
            }
        });

    }


    public void setLoveRewardPointListener(PointClickListener pointClickListener) {
        this.listener = pointClickListener;
    }

    /**
     * type selects the background: 1 the price, and 2, 3 and 4 the drawables named like, comment
     * and share. Status 0 selects the gray or plain variant and any other status the highlighted
     * one. Any other type, or type 1 with amount 0, leaves the view unchanged.
     */
    public void setPointImage(int amount, int status, int type) {

        if (amount != 0 && type == 1) {
            double amountValue = amount;
            // amount is divided by 100 and shown with Java's double formatting, so 150 gives
            // "¥1.5" and 100 gives "¥1.0".
            double rmbValue = amountValue / 100.0;
            pointValueView.setText("¥" + rmbValue);
            if (status == 0) {
                pointValueView.setBackgroundResource(R.drawable.lovereward_rmb_bg);
            } else {
                pointValueView.setBackgroundResource(R.drawable.lovereward_task_yellow_bg);
            }
        } else if (type == 2) {
            if (status == 0) {
                pointValueView.setBackgroundResource(R.drawable.lovereward_like_gray_bg);
            } else {
                pointValueView.setBackgroundResource(R.drawable.lovereward_like_bg);
            }
        } else if (type == 3) {
            if (status == 0) {
                pointValueView.setBackgroundResource(R.drawable.lovereward_comment_gray_bg);
            } else {
                pointValueView.setBackgroundResource(R.drawable.lovereward_comment_bg);
            }
        } else if (type == 4) {
            if (status == 0) {
                pointValueView.setBackgroundResource(R.drawable.lovereward_share_gray_bg);
            } else {
                pointValueView.setBackgroundResource(R.drawable.lovereward_share_bg);
            }
        }
    }

    /**
     * Only status 0 shows the tacit number. Status 1 and 3 show an action label with a smaller
     * bold font and a background, and status 2 shows a done label. The status 0 and 2 branches set
     * no background or typeface, so a view that moves there from status 1 or 3 keeps them. A
     * status outside 0 to 3 changes only visibility.
     */
    public void setPointText(int tacit, int status, boolean showIcons) {
        // showIcons only hides or shows the label; the text below is still set even when it is
        // GONE.
        if (showIcons) {
            statusText.setVisibility(VISIBLE);
        } else {
            statusText.setVisibility(GONE);
        }
        if (status == 0) {
            statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            statusText.setTextColor(Color.parseColor("#B88B3D"));
            statusText.setText(String.valueOf(tacit));
        } else if (status == 1) {
            statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            statusText.setTextColor(Color.parseColor("#FFFFFF"));
            statusText.setBackgroundResource(R.drawable.lovereward_point_look_bg);
            statusText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            statusText.setText("领取");
        } else if (status == 2) {
            statusText.setText("已领取");
            statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            statusText.setTextColor(Color.parseColor("#B88B3D"));
        }else if (status == 3){
            statusText.setText("去获取");
            statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            statusText.setTextColor(Color.parseColor("#93640A"));
            statusText.setBackgroundResource(R.drawable.reward_get_gift_text_bg);
            statusText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    public interface PointClickListener {

        void onPointClick();

    }
}
