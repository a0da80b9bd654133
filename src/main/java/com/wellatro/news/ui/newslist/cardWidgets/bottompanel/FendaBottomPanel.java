/*
 * Renders a Fenda card's footer as author, author title and source, with a separator tied to the
 * source. The whole panel is its own click listener. Once an open-doc helper has been supplied, a
 * click opens and reports the bound card. There is no feedback control: the dislike helper, panel
 * action, expand-area view and hint calls are accepted and ignored.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import com.wellatro.news.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.wellatro.news.ui.newslist.data.FendaCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

public class FendaBottomPanel extends YdLinearLayout implements IBottomPanelView<FendaCard>, View.OnClickListener {
    private final Context mContext;
    private YdTextView authorTitle;
    private YdTextView author;
    private YdTextView src;
    private YdView seperator;
    private FendaCard card;
    private IOpenDocHelper<FendaCard> openDocHelper;

    public FendaBottomPanel(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public FendaBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public FendaBottomPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        View fendaBottomPanelRootView = LayoutInflater.from(mContext).inflate(R.layout.v_newslist_view_fenda_bottom_item, this);
        author = (YdTextView) fendaBottomPanelRootView.findViewById(R.id.author_fenda);
        authorTitle = (YdTextView) fendaBottomPanelRootView.findViewById(R.id.author_title_fenda);
        src = (YdTextView) fendaBottomPanelRootView.findViewById(R.id.src_fenda);
        seperator = (YdView) fendaBottomPanelRootView.findViewById(R.id.seperator);
        // Registers the panel itself, not a child view, so a tap anywhere on the footer goes to
        // onClick.
        setOnClickListener(this);
    }


    @Override
    public void onBindData(FendaCard card, boolean isBottomDivisionVisible) {
        this.card = card;
        if (!TextUtils.isEmpty(card.author)) {
            // The author text gets one trailing space, so an author of "A" is shown as "A ".
            author.setText(card.author + " ");
            author.setVisibility(View.VISIBLE);
        } else {
            author.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(card.authorTitle)) {
            authorTitle.setText(card.authorTitle);
            authorTitle.setVisibility(View.VISIBLE);
        } else {
            authorTitle.setVisibility(View.GONE);
        }
        // The separator follows the source's visibility, so it appears only when there is a source
        // to set apart.
        if (!TextUtils.isEmpty(card.source)) {
            src.setText(card.source);
            src.setVisibility(View.VISIBLE);
            seperator.setVisibility(View.VISIBLE);
        } else {
            src.setVisibility(View.GONE);
            seperator.setVisibility(View.GONE);
        }
    }

    /**
     * Only the open-doc helper is kept. The dislike helper is dropped because this panel has no
     * feedback control.
     */
    @Override
    public void onBindActionHelper(IDislikeHelper<FendaCard> dislikeHelper, IOpenDocHelper<FendaCard> openDocHelper) {
        this.openDocHelper = openDocHelper;
    }

    @Override
    public void setBottomPanelAction(IBottomPanelAction action) {

    }

    @Override
    public void setExpandAreaFeedbackView(View view) {

    }

    @Override
    public void showFeedbackHint() {

    }

    @Override
    public void onClick(View v) {
        // Without a helper the tap is ignored. The card passed is the one from the last
        // onBindData, which is null if no bind has run.
        if (openDocHelper != null) {
            openDocHelper.openDoc(card);
            openDocHelper.reportOpenDoc(card);
        }
    }
}
