/*
 * Shows a row of trending search words in a ReBangSearchView, or hides the row when fewer than two
 * cards are given. setData turns each card into an OnlineEntity that carries its position and card
 * identifiers. It then sends one exposure log for the whole list, tagged with the first card's
 * channel and group from-ids, and passes the cards and the click listener to the search view. The
 * hosting context must be a HipuBaseAppCompatActivity, because its page id is read for the log.
 */
package com.wellatro.news.ui.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bun.miitmdid.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.ReBangCard;
import com.wellatro.news.ui.search.widget.ReBangSearchView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionLogger;

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta;
import wellatro.data.rawlog.online.nano.OnlineEntity;

public class RecommendWordUI extends LinearLayout {
    public View rootView;
    public ReBangSearchView searchView;

    public RecommendWordUI(Context context) {
        super(context);
        this.initView(context);
    }

    /**
     * The position is the card's index in the list, and -1 is passed for the other two position
     * values. Algo meta is attached only when the card has a non-empty transInfo, which is stored
     * under the key "jsonstring".
     */
    public OnlineEntity toOnlineEntity(int offset,Card mCard) {
        OnlineAlgoMeta meta = null;
        if(mCard != null && !TextUtils.isEmpty(mCard.transInfo)) {
            meta = (new ActionLogger.MetaBuilder()).put("jsonstring",mCard.transInfo).build();
        }

        return new ActionLogger.LogExtraBuilder().setPosition(offset,-1,-1).setCtype(mCard.cType).setImpId(mCard.impId).setDocId(1,mCard.docid).setPageId(mCard.pageId).setDisplayType(String.valueOf(mCard.displayType)).setCardId(mCard.id).setAlgoMeta(meta).build();
    }

    /**
     * Every constructor calls this, so the inflated views exist before setData or setHint runs.
     */
    public final void initView(Context context) {
        this.rootView = LayoutInflater.from(context).inflate(R.layout.view_rebang_word_recommend, this, true);
        this.searchView = (ReBangSearchView)this.findViewById(R.id.search_view);
    }

    public void setData(List<ReBangCard> cards, boolean shellSearch, ReBangSearchView.OnItemClickListener listener) {
        // Needs at least two cards; a single card hides the search view and sends no log.
        if(cards != null && !cards.isEmpty() && cards.size() >= 2) {
            this.searchView.setVisibility(View.VISIBLE);
            ArrayList<OnlineEntity> entities = new ArrayList();
            String channelFromId = "";
            String groudFromId = "";

            for(int context = 0; context < cards.size(); ++context) {
                entities.add(this.toOnlineEntity(context,cards.get(context)));
                // Only the first card supplies the channel and group from-ids; if that card is
                // null, both stay empty strings.
                if(context == 0 && cards.get(0) != null) {
                    channelFromId = ((Card)cards.get(0)).channelFromId;
                    groudFromId = ((Card)cards.get(0)).groupFromId;
                }
            }

            // The cast throws ClassCastException when the view's context is not a
            // HipuBaseAppCompatActivity, for example a wrapped context.
            HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity)this.getContext();
            int pageID = activity.getPageEnumId();
            (new ActionLogger.LogEventBuilder(2)).setPage(13).setSourcePageId(String.valueOf(pageID)).setEntities(entities).setGroupFromId(groudFromId).setChannelFromId(channelFromId).setIndex(0).setActionType(8).send();
            this.searchView.setItemClickListener(listener);
            this.searchView.setData(cards,5);
        } else {
            this.searchView.setVisibility(View.GONE);
        }

    }

    public void setHint(String hint) {
        // Looks up real_hot on every call, so the inflated layout must contain that view.
        TextView textView = (TextView)this.rootView.findViewById(R.id.real_hot);
        textView.setText(hint);
    }

    public RecommendWordUI(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public RecommendWordUI(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }
}
