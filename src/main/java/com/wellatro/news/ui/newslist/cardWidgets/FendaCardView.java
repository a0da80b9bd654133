/*
 * Renders an audio-style card for a FendaItem with a cover image, a duration label built from a
 * count of seconds, and an author panel that is inflated separately and attached into the default
 * panel container. The base card drives the lifecycle: bindViews looks up the child views once,
 * and bindData fills them. bindData does nothing unless the current newsItem is a FendaItem. The
 * title color follows the read state that UserManager keeps, and a view event is reported each
 * time the card is attached to a window.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

import unnamed.AnalyticsReporter;
import unnamed.FendaItem;
import unnamed.UserManager;

public class FendaCardView extends NewsBaseCardView {

    private FendaItem fendaItem;
    private YdRoundedImageView coverImage;
    private YdRelativeLayout playButton;
    private YdImageView playState;
    private YdTextView durationText;
    private YdLinearLayout panelContainer;
    private YdLinearLayout authorPanel;
    private YdTextView authorView;
    private YdTextView authorTitleView;
    private YdTextView fendaSourceView;
    private YdView separatorView;

    Context cardContext;
    /**
     * Guards bindViews so that view lookups and the author panel inflation happen once per card
     * instance. Later calls return right after the base setup.
     */
    private boolean bound = false;
    /**
     * Cleared in onAttachedToWindow and set in onDetachedFromWindow, so it mirrors whether the
     * card is currently off the window.
     */
    private boolean detached = false;

    public FendaCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cardContext = context;
        inflateView(context);
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public FendaCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        cardContext = context;
        inflateView(context);
    }

    public FendaCardView(Context context) {
        this(context,null);
        cardContext = context;

    }

    /**
     * Inflates card_fenda with this card as the root, so the layout's children become children of
     * the card before bindViews looks them up.
     */
    private void inflateView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.card_fenda, this);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        if (bound) {
            return;
        }
        bound = true;
        coverImage = (YdRoundedImageView)findViewById(R.id.fenda_image);
        playButton = (YdRelativeLayout)findViewById(R.id.fenda_btn);
        playState = (YdImageView)findViewById(R.id.fenda_state);
        durationText = (YdTextView)findViewById(R.id.fenda_duration);
        panelContainer = (YdLinearLayout)findViewById(R.id.defaultPanel);
        // The author panel is inflated with no parent, so it has no layout params yet. bindData
        // supplies them before adding the panel to panelContainer.
        authorPanel = (YdLinearLayout)LayoutInflater.from(getContext())
                .inflate(R.layout.fenda_pannel, null, false);
        authorView = (YdTextView)authorPanel.findViewById(R.id.author);
        authorTitleView = (YdTextView)authorPanel.findViewById(R.id.authorTitle);
        fendaSourceView = (YdTextView)authorPanel.findViewById(R.id.fenda_src);
        separatorView = (YdView)authorPanel.findViewById(R.id.separator);
    }

    @Override
    protected void bindData() {
        if (newsItem instanceof FendaItem) {
            fendaItem = (FendaItem) newsItem;
            super.bindData();
            // Splits the duration in seconds into minutes and leftover seconds. For example, 125
            // gives 2'5", 120 gives 2', and 0 gives an empty label. Exactly 60 is forced to zero
            // minutes, so it shows as 60" rather than 1'.
            int minute = fendaItem.duration / 60;
            if (fendaItem.duration == 60) {
              minute = 0;
            }
            int second = fendaItem.duration - minute * 60;
            String duration = "";
            if (minute != 0) {
                duration += String.valueOf(minute) + "'";
            }
            if (second != 0) {
                duration += String.valueOf(second) + "\"";
            }
            durationText.setText(duration);
            // Expects at least one entry in images, and loads the first one as the cover.
            coverImage.setImageUrl(newsItem.images.get(0), 3, false, true);

            // Clearing the container first detaches authorPanel from an earlier bind. Adding a
            // view that still has a parent throws IllegalStateException.
            panelContainer.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            authorPanel.setLayoutParams(params);
            panelContainer.addView(authorPanel);

            // bind authorView
            if (!TextUtils.isEmpty(fendaItem.author)) {
                // Each optional text is set to GONE when it is empty, so it takes no space. The
                // author name keeps a trailing space after it.
                authorView.setText(fendaItem.author + " ");
                authorView.setVisibility(VISIBLE);
            } else {
                authorView.setVisibility(GONE);
            }

            // bind authorTitleView
            if (!TextUtils.isEmpty(fendaItem.authorTitle)) {
                authorTitleView.setText(fendaItem.authorTitle);
                authorTitleView.setVisibility(VISIBLE);
            } else {
                authorTitleView.setVisibility(GONE);
            }

            // bind fendaSourceView
            if (!TextUtils.isEmpty(fendaItem.source)) {
                fendaSourceView.setText(fendaItem.source);
                fendaSourceView.setVisibility(VISIBLE);
                // The separator is shown and hidden together with the source text.
                separatorView.setVisibility(VISIBLE);
            } else {
                fendaSourceView.setVisibility(GONE);
                separatorView.setVisibility(GONE);
            }

            // Read state is looked up by docId, so an item already opened gets the read title
            // color through setTitleColor.
            boolean read = UserManager.getInstance().isRead(fendaItem.docId);
            setTitleColor(titleView, read);
        }
    }
    
    @Override
    protected void onAttachedToWindow() {
    	super.onAttachedToWindow();
    	// Reports one fenda view event on every attach, so a card scrolled out and back in is
    	// counted again.
    	AnalyticsReporter.reportEventWithAction(null, "fenda", "view");
    	detached = false;
    }
    
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }
}
