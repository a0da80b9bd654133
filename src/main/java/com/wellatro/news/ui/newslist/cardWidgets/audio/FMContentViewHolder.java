/*
 * Shows an audio card as a row in an FM list, with title, source, comment count, date and time.
 * The row whose docid matches the stored playing id is highlighted. A tap on a row that is not
 * highlighted stores its docid as playing, highlights it and posts a click event. Each attached
 * row is registered with the default EventBus and recomputes its own highlight on the main thread
 * when that event arrives, so the previously playing row loses its color. Registration follows
 * attach and detach, so only attached rows react.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.media.R;

import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.AudioCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentClickEvent;
import com.wellatro.nightmode.widget.YdTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelSettings;
import unnamed.ThemeManager;

public class FMContentViewHolder extends NewsBaseViewHolder<AudioCard, AudioCardViewActionHelper> {

    private final YdTextView title;
    private final YdTextView source;
    private final YdTextView commentCount;
    private final YdTextView date;
    private final YdTextView time;
    private final Resources mResources;

    public FMContentViewHolder(ViewGroup inflater) {
        super(inflater, 2131558794, AudioCardViewActionHelper.createFrom());

        title = (YdTextView) findViewById(R.id.title);
        source = (YdTextView) findViewById(2131365406);
        commentCount = (YdTextView) findViewById(2131362819);
        date = (YdTextView) findViewById(2131362950);
        time = (YdTextView) findViewById(R.id.time);

        mResources = itemView.getResources();
    }

    @Override
    public void onClick(View v) {
        // Selection is read from the title's current color. If the title already shows the
        // highlight color, the row counts as playing and only the base click runs.
        if (title.getCurrentTextColor() != mResources.getColor(2131100554)) {
            // The playing id is stored before the event is posted, so every subscriber comparing
            // against it, this row included, sees the new value.
            ChannelSettings.setPlayingDocId(card.docid);
            setSelectedOrNot(true);
            EventBus.getDefault().post(new FMContentClickEvent());
        }

        super.onClick(v);
    }

    /**
     * A highlighted title uses one fixed color. An unhighlighted title takes the night or day
     * color, depending on the theme at the moment of the call.
     */
    private void setSelectedOrNot(boolean isSelected) {
        if (isSelected) {
            title.setTextColor(mResources.getColor(2131100554));
        } else {
            title.setTextColor(ThemeManager.getInstance().isNightMode() ?
                    mResources.getColor(2131100727) : mResources.getColor(2131100726));
        }
    }

    @Override
    public void showItemData() {
        super.showItemData();

        // The highlight is recomputed on every bind because holders are reused, and a row bound to
        // a different card must gain or drop it.
        setSelectedOrNot(TextUtils.equals(ChannelSettings.getPlayingDocId(), card.docid));
        title.setText(card.title);
        source.setText(card.source);
        commentCount.setText(card.commentCount + "评");

        String startDate = card.date;
        // card.date must match "yyyy-MM-dd HH:mm:ss". The parsed value is shown as the %tF date
        // with dots instead of hyphens, and as a 24-hour hour:minute via %tR. On a ParseException
        // both texts stay empty.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str1 = "";
        String str2 = "";
        try {
            Date date1 = sdf1.parse(startDate);

            str1 = String.format("%tF", date1).replaceAll("-", ".");
            str2 = String.format("%tR", date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        date.setText(str1);
        time.setText(str2);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The isRegistered check prevents a second attach from registering the same row twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistering on detach stops rows that are off the list from reacting to click events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComming(FMContentClickEvent event) {
        setSelectedOrNot(TextUtils.equals(ChannelSettings.getPlayingDocId(), card.docid));
    }
}
