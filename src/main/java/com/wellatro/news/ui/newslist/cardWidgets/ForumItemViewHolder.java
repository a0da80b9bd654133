/*
 * Renders one forum post row with title, source, reply count and time, and colours the title by
 * read state and night mode. A tap logs the click with the item's ids. It then opens either a web
 * view or the native news page, depending on mediaType. Binding only stores the item and fills the
 * text views.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media.R;

import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.ForumItem;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.terra.BaseViewHolder;

import unnamed.AccountManager2;
import unnamed.AnalyticsReporter;
import unnamed.AppContext;
import unnamed.ClickUtil2;
import unnamed.EventTracker;
import unnamed.FontSizeManager;
import unnamed.ThemeManager;

public class ForumItemViewHolder extends BaseViewHolder<ForumItem> implements View.OnClickListener {
    private TextView tvTitle;
    private TextView tvSource;
    private TextView tvReplies;
    private TextView tvTime;
    private ForumItem mCardData;
    public int cardLogId = 36;

    public ForumItemViewHolder(ViewGroup itemView) {
        super(itemView, 2131558942);
        initWidgets();
    }

    private void initWidgets() {
        tvTitle = (TextView) findViewById(R.id.title);
        tvSource = (TextView) findViewById(R.id.source);
        tvReplies = (TextView) findViewById(R.id.replies);
        tvTime = (TextView) findViewById(R.id.time);
        findViewById(R.id.container_layout).setOnClickListener(this);
    }

    private void showItemData() {
        if (mCardData == null) {
            return;
        }

        // Read state is looked up by item id on every bind. A post opened elsewhere therefore
        // shows as read once the row is bound again.
        boolean isRead = AccountManager2.getInstance().isRead(mCardData.id);
        // The title size is the user's font size scaled by FontSizeManager. It is applied in sp,
        // so system font scaling also applies.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scaleSize(FontSizeManager.getFontSize()));
        tvTitle.setText(mCardData.title);
        tvSource.setText(mCardData.source);
        tvReplies.setText(mCardData.replyCount);
        tvTime.setText(ClickUtil2.formatTime(mCardData.date, getContext(), AccountManager2.getInstance().defaultDirection));

        setTitleColor(tvTitle, isRead);
    }

    @Override
    public void onClick(View view) {
        // logmeta and impid are added only when non-empty. The id is always sent twice, under
        // itemid and docId.
        ContentValues cv = new ContentValues();
        if (!TextUtils.isEmpty(mCardData.log_meta)) {
            cv.put("logmeta", mCardData.log_meta);
        }
        if (!TextUtils.isEmpty(mCardData.impId)) {
            cv.put("impid", mCardData.impId);
        }
        cv.put("itemid", mCardData.id);
        cv.put("docId", mCardData.id);
        EventTracker.onEvent(AppContext.getApplication(), "clickForum");
        AnalyticsReporter.report(3090, cv);

        // mediaType 3 with a URL opens HipuWebViewActivity on that URL. mediaType 0 with an id
        // opens NewsActivity by docid. Any other combination only reports the click.
        if (mCardData.mediaType == 3 && !TextUtils.isEmpty(mCardData.url)) {
            Context context = getContext();
            Intent intent = new Intent(context, HipuWebViewActivity.class);
            intent.putExtra("url", mCardData.url);
            intent.putExtra("docid", mCardData.id);
            intent.putExtra("logmeta", mCardData.log_meta);
            intent.putExtra("impid", mCardData.impId);
            context.startActivity(intent);
        } else if (mCardData.mediaType == 0 && mCardData.id != null) {
            Intent intent = new Intent(getContext(), NewsActivity.class);
            News news = new News();
            news.id = mCardData.id;
            news.title = mCardData.title;
            intent.putExtra("docid", mCardData.id);
            intent.putExtra("impid", mCardData.impId);
            intent.putExtra("logmeta", mCardData.log_meta);
            getContext().startActivity(intent);
        }
    }

    /**
     * Picks one of four colours: read or unread, crossed with the night-mode flag from
     * ThemeManager.
     */
    public void setTitleColor(TextView title, boolean visited) {
        boolean isNightMode = ThemeManager.getInstance().systemBrightness();
        if (visited) {
            if (isNightMode) {
                title.setTextColor(getResources().getColor(2131100075));
            } else {
                title.setTextColor(getResources().getColor(2131100074));
            }
        } else {
            if (isNightMode) {
                title.setTextColor(getResources().getColor(2131100073));
            } else {
                title.setTextColor(getResources().getColor(2131100070));
            }
        }
    }

    @Override
    public void onBindViewHolder(ForumItem item) {
        // A null item is stored as is. showItemData then returns early and leaves the previous
        // texts in place.
        mCardData = item;
        showItemData();
    }
}
