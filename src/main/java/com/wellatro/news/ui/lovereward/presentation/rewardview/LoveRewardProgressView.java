/*
 * Lays out a seven-step reward track of LoveRewardPointView nodes joined by connector lines.
 * setData passes each TacitNode, by its list position, to the matching setPointX method. That
 * method fills the node view, routes its taps to setLoveRewardPointClick and colors the line
 * before the node according to whether the node's status is 0. Taps open the node through
 * RewardNavigator only inside the activity's time window, and they send a report. Node seven, when
 * its status is non-zero, is kept in pendingNode so that setProgressPointEvent can post it on the
 * EventBus later.
 */
package com.wellatro.news.ui.lovereward.presentation.rewardview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.apidatasource.api.lovereward.response.TacitNode;
import com.wellatro.news.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ClickUtil2;
import unnamed.LoveRewardManager;
import unnamed.LoveRewardNodeEvent;
import unnamed.RewardNavigator;
import unnamed.ReportEvent;
import unnamed.ToastUtil;

public class LoveRewardProgressView extends LinearLayout {
    public LoveRewardPointView pointOne;
    public LoveRewardPointView pointTwo;
    public LoveRewardPointView pointThree;
    public LoveRewardPointView pointFour;
    public LoveRewardPointView pointFive;
    public LoveRewardPointView pointSix;
    public LoveRewardPointView pointSeven;
    public TextView progressZeroView;
    public TextView lineSevenExtraView;
    public TextView lineSevenView;
    public TextView lineSixView;
    public TextView lineFiveView;
    public TextView lineFourView;
    public TextView lineThreeView;
    public TextView lineTwoView;
    /**
     * Passed to every node's label and decides whether the extra line after node seven is shown.
     */
    public boolean showIcons;
    public TacitNode pendingNode;

    public LoveRewardProgressView(Context context) {
        // Delegates with null attrs, so showIcons falls back to true.
        this(context, null);
    }

    public LoveRewardProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Index 0 is the first attribute of the LoveRewardProgressView styleable, and it defaults
        // to true when absent.
        TypedArray taps = context.obtainStyledAttributes(attrs, R.styleable.LoveRewardProgressView);
        this.showIcons = taps.getBoolean(0, true);
        taps.recycle();
        init(context);
    }

    public void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View jchiew = inflater.inflate(R.layout.lovereward_progress_view, this);
        pointOne = jchiew.findViewById(R.id.pointOne);
        pointTwo = jchiew.findViewById(R.id.pointTwo);
        pointThree = jchiew.findViewById(R.id.pointThree);
        pointFour = jchiew.findViewById(R.id.pointFour);
        pointFive = jchiew.findViewById(R.id.pointFive);
        pointSix = jchiew.findViewById(R.id.pointSix);
        pointSeven = jchiew.findViewById(R.id.pointSeven);
        progressZeroView = jchiew.findViewById(R.id.progressZero);
        lineTwoView = jchiew.findViewById(R.id.lineView2);
        lineThreeView = jchiew.findViewById(R.id.lineView3);
        lineFourView = jchiew.findViewById(R.id.lineView4);
        lineFiveView = jchiew.findViewById(R.id.lineView5);
        lineSixView = jchiew.findViewById(R.id.lineView6);
        lineSevenView = jchiew.findViewById(R.id.lineView7);
        // Nodes and lines get their state only later, from setData and setProgressZero.
        lineSevenExtraView = jchiew.findViewById(R.id.lineView7_1);

    }

    /**
     * Entries beyond the seventh are ignored, and an empty list changes nothing. A shorter list
     * leaves the later nodes and lines as the layout defines them. For example, three nodes fill
     * points one to three and make lines two and three visible.
     */
    public void setData(List<TacitNode> data) {
        for (int i = 0; i < data.size(); i++) {
            if (i == 0) {
                setPointOne(data.get(i));
            } else if (i == 1) {
                setPointTwo(data.get(i));
            } else if (i == 2) {
                setPointThree(data.get(i));
            } else if (i == 3) {
                setPointFour(data.get(i));
            } else if (i == 4) {
                setPointFive(data.get(i));
            } else if (i == 5) {
                setPointSix(data.get(i));
            } else if (i == 6) {
                setPointSeven(data.get(i));
            }
        }
    }

    public void setPointFive(final TacitNode node) {
        pointFive.setPointImage(node.amount, node.status, node.type);
        pointFive.setPointText(node.nodeTacit, node.status, showIcons);
        pointFive.setLoveRewardPointListener(new LoveRewardPointView.PointClickListener() {
            @Override
            public void onPointClick() {
                setLoveRewardPointClick(node);
            }
        });
        // The line before a node becomes visible once that node has data. Status 0 colors it with
        // the gray resource and any other status with the orange one.
        lineFiveView.setVisibility(VISIBLE);
        if (node.status == 0) {
            lineFiveView.setBackgroundResource(R.color.color_F3F3F3_1);
        } else {
            lineFiveView.setBackgroundResource(R.color.color_FF9E36);
        }
    }

    public void setPointFour(final TacitNode node) {
        pointFour.setPointImage(node.amount, node.status, node.type);
        pointFour.setPointText(node.nodeTacit, node.status, showIcons);
        pointFour.setLoveRewardPointListener(new LoveRewardPointView.PointClickListener() {
            @Override
            public void onPointClick() {
                setLoveRewardPointClick(node);
            }
        });
        lineFourView.setVisibility(VISIBLE);
        if (node.status == 0) {
            lineFourView.setBackgroundResource(R.color.color_F3F3F3_1);
        } else {
            lineFourView.setBackgroundResource(R.color.color_FF9E36);
        }
    }

    /**
     * Unlike the other nodes, node one has no connector line to set.
     */
    public void setPointOne(final TacitNode node) {
        pointOne.setPointImage(node.amount, node.status, node.type);
        pointOne.setPointText(node.nodeTacit, node.status, showIcons);
        pointOne.setLoveRewardPointListener(new LoveRewardPointView.PointClickListener() {
            @Override
            public void onPointClick() {
                setLoveRewardPointClick(node);
            }
        });
    }

    public void setPointSeven(final TacitNode node) {
        pointSeven.setPointImage(node.amount, node.status, node.type);
        pointSeven.setPointText(node.nodeTacit, node.status, showIcons);
        pointSeven.setLoveRewardPointListener(new LoveRewardPointView.PointClickListener() {
            @Override
            public void onPointClick() {
                setLoveRewardPointClick(node);
            }
        });
        lineSevenView.setVisibility(VISIBLE);
        // INVISIBLE hides the extra line but, unlike GONE, keeps its space in the layout.
        if (showIcons) {

            lineSevenExtraView.setVisibility(VISIBLE);
        } else {
            lineSevenExtraView.setVisibility(INVISIBLE);
        }
        if (node.status == 0) {
            lineSevenView.setBackgroundResource(R.color.color_F3F3F3_1);
            lineSevenExtraView.setBackgroundResource(R.color.color_F3F3F3_1);
        } else {
            lineSevenView.setBackgroundResource(R.color.color_FF9E36);
            lineSevenExtraView.setBackgroundResource(R.color.color_FF9E36);
            // Only node seven is remembered, and only when its status is non-zero;
            // setProgressPointEvent reads it.
            pendingNode = node;
        }

    }

    public void setPointSix(final TacitNode node) {
        pointSix.setPointImage(node.amount, node.status, node.type);
        pointSix.setPointText(node.nodeTacit, node.status, showIcons);
        pointSix.setLoveRewardPointListener(new LoveRewardPointView.PointClickListener() {
            @Override
            public void onPointClick() {
                setLoveRewardPointClick(node);
            }
        });
        lineSixView.setVisibility(VISIBLE);
        if (node.status == 0) {
            lineSixView.setBackgroundResource(R.color.color_F3F3F3_1);
        } else {
            lineSixView.setBackgroundResource(R.color.color_FF9E36);
        }

    }

    public void setPointThree(final TacitNode node) {
        pointThree.setPointImage(node.amount, node.status, node.type);
        pointThree.setPointText(node.nodeTacit, node.status, showIcons);
        pointThree.setLoveRewardPointListener(new LoveRewardPointView.PointClickListener() {
            @Override
            public void onPointClick() {
                setLoveRewardPointClick(node);
            }
        });
        lineThreeView.setVisibility(VISIBLE);
        if (node.status == 0) {
            lineThreeView.setBackgroundResource(R.color.color_F3F3F3_1);
        } else {
            lineThreeView.setBackgroundResource(R.color.color_FF9E36);
        }

    }

    public void setPointTwo(final TacitNode node) {
        pointTwo.setPointImage(node.amount, node.status, node.type);
        pointTwo.setPointText(node.nodeTacit, node.status, showIcons);
        pointTwo.setLoveRewardPointListener(new LoveRewardPointView.PointClickListener() {
            @Override
            public void onPointClick() {
                setLoveRewardPointClick(node);
            }
        });
        lineTwoView.setVisibility(VISIBLE);
        if (node.status == 0) {
            lineTwoView.setBackgroundResource(R.color.color_F3F3F3_1);
        } else {
            lineTwoView.setBackgroundResource(R.color.color_FF9E36);
        }
    }

    //设置积分点击事件
    private void setLoveRewardPointClick(TacitNode node) {
        // Both bounds are exclusive and are compared with the device clock. Inside the window only
        // status 1 and 3 open the node; other statuses do nothing here.
        if (System.currentTimeMillis() > LoveRewardManager.getStartTime() && System.currentTimeMillis() < LoveRewardManager.getEndTime() ) {
            if (node.status == 1 || node.status == 3) {
                // A second tap within 500 ms shows a toast and returns before the report below, so
                // throttled taps are not reported.
                if (ClickUtil2.isFastClick(500L)) {
                    ToastUtil.show("请慢点戳我，小脑袋要被戳穿啦～", false);
                    return;
                }
                RewardNavigator.getInstance().handleNodeClick(getContext(), node, 1);
            }
        } else {
            ToastUtil.show("感谢您的陪伴，活动已结束", false);
        }
        // Reporting runs whether or not the time window allowed navigation, so taps with status 1
        // or 3 after the window closes are still reported.
        if (node.status == 1) {
            ReportEvent.Builder builder = new ReportEvent.Builder(2502).setPage(6527).setActionType(17);
            builder.addStringParam("button", "get").addIntParam("node", node.order).send();
        }else if (node.status == 3){
            ReportEvent.Builder builder = new ReportEvent.Builder(2502).setPage(6527).setActionType(17);
            builder.addStringParam("button", "obtain").addIntParam("node", node.order).send();
        }
    }

    /**
     * Does nothing until setPointSeven has seen node seven with a non-zero status. After that,
     * each call posts a new event carrying the same node.
     */
    public void setProgressPointEvent() {
        if (pendingNode != null) {
            EventBus.getDefault().post(new LoveRewardNodeEvent(pendingNode));
        }
    }

    /**
     * false leaves the starting line as it is; nothing here hides it once shown.
     */
    public void setProgressZero(boolean isFinish) {
        if (isFinish) {
            progressZeroView.setVisibility(VISIBLE);
            progressZeroView.setBackgroundResource(R.color.color_FF9E36);

        }
    }


}
