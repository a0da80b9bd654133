/*
 * Shows the bottom row of an album card: a play count and a comment count, each hidden when its
 * value is not positive. Every constructor inflates the same layout, and onBindData fills both
 * text views. The click, feedback and action-helper hooks from the panel interface are left empty,
 * so the panel itself handles no input.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import com.wellatro.news.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.CountFormatter;

public class XiMaFmAlbumBottomPanel extends YdFrameLayout implements IBottomPanelView<XiMaFMAlbumCard>, View.OnClickListener {

    private YdTextView tvPlayCount;
    private YdTextView commentCount;

    public XiMaFmAlbumBottomPanel(@NonNull Context context) {
        super(context);
        init(context);
    }

    public XiMaFmAlbumBottomPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XiMaFmAlbumBottomPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this as root attaches the layout directly under the frame, so the two views
     * found here belong to this panel for its whole life.
     */
    private void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.ximafm_bottom_layout, this);
        tvPlayCount = root.findViewById(R.id.tv_play_count);
        commentCount = root.findViewById(R.id.tv_comment_count);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 大于等于1万时以万为单位显示一位小数，否则显示具体数字
     */
    public void updateText(TextView textView, int value) {
        // Zero or negative values clear the text instead of showing a zero. Example: 12345 becomes
        // 12345 / 10000f = 1.2345, which is formatted as 1.2 followed by 万 and then 评. 9999 stays
        // as the plain digits 9999 followed by 评.
        if (value > 0) {
            String number;
            if (value >= 10 * 1000) {
                number = String.format("%.1f万", value / 10000f);
            } else {
                number = String.valueOf(value);
            }
            textView.setText(number + "评");
        } else {
            textView.setText("");
        }
    }

    @Override
    public void setExpandAreaFeedbackView(View expandAreaFeedbackView) {
    }

    @Override
    public void showFeedbackHint() {
    }

    @Override
    public void onBindData(XiMaFMAlbumCard data, boolean isHighlight) {
        // A null card returns early, so both views keep whatever the previous bind left in them.
        if (data == null) {
            return;
        }

        // update play count
        if (data.playNumber > 0) {
            // CountFormatter decides how the number is written; this line only appends the play
            // suffix.
            tvPlayCount.setText(CountFormatter.format(data.playNumber) + "次播放");
            tvPlayCount.setVisibility(VISIBLE);
        } else {
            tvPlayCount.setVisibility(GONE);
        }

        // update comment count
        int commentCount = data.commentCount;
        // The local variable shadows the field, so the view is reached through this. The view is
        // shown only for a positive count, and updateText supplies its text.
        if (commentCount > 0) {
            updateText(this.commentCount, commentCount);
            this.commentCount.setVisibility(VISIBLE);
        } else {
            this.commentCount.setVisibility(GONE);
        }
    }

    @Override
    public void onBindActionHelper(IDislikeHelper<XiMaFMAlbumCard> dislikeHelper, IOpenDocHelper<XiMaFMAlbumCard> openDocHelper) {
    }

    @Override
    public void setBottomPanelAction(IBottomPanelAction bottomPanelAction) {
    }
}
