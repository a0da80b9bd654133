/*
 * Base list card for one news item: it sizes the card from the screen, finds its views, shows the
 * title, read colour and source/time/comment line, and handles taps on the card, the dislike
 * toggle and the delete popup. Callers call setItemData, which runs bindViews (once per instance)
 * and then bindData, and subclasses extend both. When setNeedDerralLoad is called first, the
 * bottom panel is left unbound until the title height is known, and then layoutBottomPanel picks
 * an inner or outer panel stub. The card also shares read state through AppManager, registers a
 * broadcast receiver while attached, and reports clicks and dislikes to analytics.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

import unnamed.AppManager;
import unnamed.Analytics;
import unnamed.Analytics2;
import unnamed.ArticleItem;
import unnamed.BadFeedbackPopup;
import unnamed.DateUtil;
import unnamed.DislikeNewsRequest;
import unnamed.FavoriteDao;
import unnamed.FendaItem;
import unnamed.ListDataSource;
import unnamed.ListItem;
import unnamed.NewsListHost;
import unnamed.NightModeReceivers;
import unnamed.PageTypeProvider;
import unnamed.PlayerManager;
import unnamed.PopupHolder;
import unnamed.PopupTipManager;
import unnamed.ThemeManager;
import unnamed.ToastUtil;

public abstract class NewsBaseCardView extends LinearLayout implements View.OnClickListener {
    private View outerBottomPanel;
    private View innerBottomPanel;
    private View contentPanel;
    private View dimOverlay;

    /**
     * Image slot width and height in pixels, the least free space the panel under the title needs,
     * and the width the title may use before it counts as two lines; all four are set by
     * initSizes.
     */
    protected int cardWidth;
    protected int cardHeight;
    protected int minSpaceHeight;
    protected int titleMaxWidth;

    protected View middleDivider = null;

    protected YdNetworkImageView hotFlagView = null;

    protected TextView titleView = null;
    protected TextView sourceView = null;
    protected TextView timeView = null;
    protected TextView commentCountView = null;

    protected ImageView videoTagView = null;
    protected ImageView multiImageTagView = null;

    protected TextView sourceChannelTagView = null;

    /**
     * List type code, set in setItemData from ctype and displayType; it keeps this initial value,
     * or the last one set, when no case matches.
     */
    public int viewType = 24;

    View toggleButton = null;
    /** False hides the dislike toggle of cards that offer none. */
    protected boolean toggleEnabled = true;

    /**
     * nightMode is read once at construction, while colour choices ask ThemeManager again through
     * getNightMode.
     */
    protected boolean listMode = false;
    protected boolean nightMode = false;

    protected DisplayMetrics displayMetrics = null;
    protected float scaledDensity = 2;

    protected String channelId = null;
    /**
     * Position in the list, passed to the dislike request; -1 until setItemData or setPosition
     * sets it.
     */
    int itemPosition = -1;

    /**
     * Set on the first bindViews so the view lookups run only once, even when a reused card is
     * bound to new items.
     */
    protected boolean viewsInitialized = false;

    String lastTitle = null;
    String lastSummary = null;

    PopupWindow deletePopup = null;
    Context context = null;

    protected ArticleItem newsItem = null;
    protected ListItem itemDataHolder = null;
    protected NewsListHost listContext = null;
    protected ListViewItemData mItemData;
    protected ContentCard mCard;
    protected Activity mActivity;
    protected boolean mbViewInited;

    /**
     * While true, bindBottomPanel and updateMetaInfo do nothing; only layoutBottomPanel sets it
     * back to false.
     */
    protected boolean derralLoad = false;

    /**
     * Receiver returned by NightModeReceivers on attach, kept so onDetachedFromWindow can
     * unregister the same instance.
     */
    private BroadcastReceiver dataChangeReceiver;

    /**
     * mActivity stays null when the context is not an Activity, and the dim overlay code then does
     * nothing.
     */
    public NewsBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        mActivity = context instanceof Activity ? (Activity) context : null;
        initSizes();
    }

    @TargetApi(11)
    protected NewsBaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mActivity = context instanceof Activity ? (Activity) context : null;
        initSizes();
    }

    public NewsBaseCardView(Context context) {
        this(context,null);
    }

    /**
     * Worked example with widthPixels 1080, heightPixels 1920, scaledDensity 3 and a padding
     * dimension of 30 px: totalPaddingH = 60 + 18 = 78, (1080 - 78) / 3 = 334, the cap gives
     * min(324, 334) = 324, cardHeight = 217, minSpaceHeight = 63 and titleMaxWidth = 1080 - 60 -
     * 324 - 45 = 651.
     */
    private void initSizes(){
        if (!isInEditMode()) {
            nightMode = ThemeManager.getInstance().isNightMode();
            displayMetrics = HipuApplication.getInstance().getDisplayMetrics();
            scaledDensity = displayMetrics.scaledDensity;
        }

        lastTitle = null;
        lastSummary = null;

        int paddingLR = (int) (HipuApplication.getInstance().getApplicationContext().getResources().getDimension(R.dimen.news_list_padding_left));
        float totalPaddingH = paddingLR * 2 + 6 * scaledDensity;
        // The shorter screen side is used, so the sizes come out the same in portrait and
        // landscape.
        int widthWithoutPadding = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);

        // The cast applies to the difference, and the division by 3 is then done on ints and
        // truncates.
        cardWidth = (int) (widthWithoutPadding - totalPaddingH) / 3;

        // Densities of exactly 2.75 and 2.5 get fixed pixel caps, and any other density gets a cap
        // of 108 scaled pixels.
        if (scaledDensity == 2.75) {
            cardWidth = Math.min(328, cardWidth);
        } else if (scaledDensity == 2.5) {
            cardWidth = Math.min(332, cardWidth);
        } else {
            cardWidth = Math.min((int) (108 * scaledDensity), cardWidth);
        }

        cardHeight = (int) (cardWidth * 0.67f);

        float spaceHeight = scaledDensity >= 3.0f ? 21 : 23;
        minSpaceHeight = (int) (spaceHeight * scaledDensity);

        titleMaxWidth = (int) (widthWithoutPadding - paddingLR * 2 - cardWidth - (15 * scaledDensity));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the title's read colour is refreshed on this broadcast, and setTitleColor picks the
        // day or night colours from the current theme.
        dataChangeReceiver = NightModeReceivers.registerNightModeReceiver(getContext(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the read state is refreshed here. It uses the alias id when one exists, as
                // bindData does.
                if (newsItem != null && newsItem.hasAliasDocId()) {
                    setTitleReadState(AppManager.getInstance().isRead(newsItem.getAliasDocId()));
                } else if (newsItem != null && !TextUtils.isEmpty(newsItem.docId)) {
                    setTitleReadState(AppManager.getInstance().isRead(newsItem.docId));
                }
            }
        });
    }

    protected void setTitleReadState(boolean read){
        setTitleColor(titleView, read);
    }

    /** After the card's news was opened: its title turns to the read colour. */
    protected void onNewsOpened() {
        setTitleReadState(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Also closes any open delete popup, so no popup stays anchored to a view that has left
        // the window.
        NightModeReceivers.unregisterNightModeReceiver(getContext(), dataChangeReceiver);
        dismissDeletePopup();
    }

    /**
     * newsItem and channelId change only when the content is an ArticleItem. bindViews and
     * bindData run before viewType is chosen, so subclass overrides of those see the previous
     * viewType.
     */
    public void setItemData(NewsListHost cContext, ListItem listItem, boolean listMode, int itemPosition) {
        listContext = cContext;

        itemDataHolder = listItem;
        if (listItem != null && listItem.content instanceof ArticleItem) {
            newsItem = (ArticleItem) listItem.content;
            channelId = newsItem.channelId;
        }

        this.listMode = listMode;
        this.itemPosition = itemPosition;

        bindViews();
        bindData();

        setOnClickListener(this);

        if(newsItem != null){
            // Type codes are plain constants here: for ctype news they follow displayType, and any
            // other ctype maps to one code each. Example: ctype news with displayType 20 or 22
            // gives 13.
            if("news".equals(newsItem.ctype)){
                if (newsItem.displayType == 0) {
                    viewType = 1;
                } else if (newsItem.displayType == 1) {
                    viewType = 2;
                } else if (newsItem.displayType == 2) {
                    viewType = 3;
                } else if (newsItem.displayType == 3) {
                    viewType = 4;
                } else if (newsItem.displayType == 47){
                    viewType = 7;
                } else if (newsItem.displayType == 41){
                    viewType = 5;
                } else if (newsItem.displayType == 48){
                    viewType = 8;
                } else if (newsItem.displayType == 43){
                    viewType = 6;
                } else if (newsItem.displayType == 5){
                    viewType = 9;
                } else if (newsItem.displayType == 4){
                    viewType = 10;
                } else if (newsItem.displayType == 20 || newsItem.displayType == 22) {
                    viewType = 13;
                }
            } else if ("newslist".equals(newsItem.ctype)) {
                viewType = 16;
            } else if ("guessmore_newslist".equals(newsItem.ctype)) {
                viewType = 17;
            } else if ("audio".equals(newsItem.ctype)) {
                viewType = 31;
            } else if ("video".equals(newsItem.ctype)){
                viewType = 40;
            } else if ("olympic_newslist".equals(newsItem.ctype)) {
                viewType = 501;
            } else if ("appcard_with_news".equals(newsItem.ctype)) {
                viewType = 61;
            }
        }
    }

    /** Binds a feed item: keeps it and its content card, then finds the views and shows its data. */
    public void setItemData(ListViewItemData itemData, boolean listMode, int itemPosition) {
        // Feed-card path: it does not touch newsItem, and initWidgets and showItemData are empty
        // here, so what shows depends on the subclass overrides.
        mItemData = itemData;
        mCard = itemData.card instanceof ContentCard ? (ContentCard) itemData.card : null;
        this.listMode = listMode;
        this.itemPosition = itemPosition;
        initWidgets();
        showItemData();
    }

    public void setPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    protected void bindViews(){
        if(!viewsInitialized){
            viewsInitialized = true;

            titleView = (TextView) this.findViewById(R.id.news_title);
            middleDivider = this.findViewById(R.id.middleDivider);

            contentPanel = findViewById(R.id.content_panel);

            videoTagView = (ImageView) this.findViewById(R.id.video_tag);
            multiImageTagView = (ImageView) this.findViewById(R.id.multi_img_tag);

            // The whole card is searched, so the bottom views are found wherever they sit in the
            // layout, unless deferred loading is on.
            bindBottomPanel(this);
        }
    }

    // Defers binding of the bottom panel until the title height is known
    public void setNeedDerralLoad() {
        // To take effect, this must be called before setItemData, because bindViews binds the
        // bottom panel right away while derralLoad is false.
        derralLoad = true;

        // Cleared so a reused card runs layoutBottomPanel again for its new title.
        layoutDone = false;

        if (outerBottomPanel != null)
            outerBottomPanel.setVisibility(View.GONE);

        if (innerBottomPanel != null)
            innerBottomPanel.setVisibility(View.GONE);

        if (contentPanel != null) {
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) contentPanel.getLayoutParams();
            // A bottom margin of 13 scaled pixels holds the space until a panel is chosen; the
            // outer-panel path in layoutBottomPanel resets it to 0.
            p.setMargins(0, 0, 0, (int)(13 * scaledDensity));
            contentPanel.setLayoutParams(p);
        }
    }

    protected void bindBottomPanel(ViewGroup view) {
        if(view != null && !derralLoad) {
            sourceChannelTagView = (TextView) view.findViewById(R.id.sourceChannelTag);
            sourceView = (TextView) view.findViewById(R.id.news_source);
            timeView = (TextView) view.findViewById(R.id.news_time);
            hotFlagView = (YdNetworkImageView) view.findViewById(R.id.hotFlag);
            commentCountView = (TextView) view.findViewById(R.id.txtCommentCount);
            toggleButton = view.findViewById(R.id.btnToggle);

            // In ContentListActivity the toggle keeps its space but is hidden; bindData applies
            // the same rule again on every bind.
            if (context instanceof ContentListActivity) {
                if (toggleButton != null) {
                    toggleButton.setVisibility(View.INVISIBLE);
                }
            }
            toggleButton.setOnClickListener(this);

            // Screens under 481 px wide get fixed sizes, title included; wider ones scale only the
            // meta texts from a base of 10 and leave the title to bindData.
            if (displayMetrics.widthPixels < 481 ) {
                titleView.setTextSize(16.5f);
                sourceView.setTextSize(11.0f);
                timeView.setTextSize(11.0f);
                commentCountView.setTextSize(11.0f);
            }else{
                float size = HipuApplication.getInstance().getScaledTextSize(10.0f);
                sourceView.setTextSize(size);
                commentCountView.setTextSize(size);
                timeView.setTextSize(size);
            }
        }
    }

    protected void updateMetaInfo(){
        if (!derralLoad) {
            if (null != sourceView) {
                // newsItem must be set before this is called; every caller here runs only after
                // setItemData.
                sourceView.setText(newsItem.source);

                if (getNightMode()) {
                    sourceView.setTextColor(getResources().getColor(R.color.content_other_text_nt));
                } else {
                    sourceView.setTextColor(getResources().getColor(R.color.content_other_text));
                }
            }

            if (null != timeView) {
                timeView.setText(DateUtil.formatTime(newsItem.date, getContext(), AppManager.getInstance().timeBase));
            }

            if (null != commentCountView) {
                // The count is shown with a fixed suffix only when it is above zero, and a count
                // of zero or less hides the view.
                if (newsItem.commentCount > 0) {
                    commentCountView.setText(String.valueOf(newsItem.commentCount) + "评");

                    commentCountView.setVisibility(View.VISIBLE);
                } else {
                    commentCountView.setVisibility(View.GONE);
                }
            }

            // At most one badge shows: the hot flag wins over the source channel tag, and with
            // neither set both are hidden.
            if (!TextUtils.isEmpty(newsItem.hotFlagUrl)) {
                if(hotFlagView != null){
                    hotFlagView.setVisibility(View.VISIBLE);

                    hotFlagView.setDefaultImageResId(R.drawable.list_tag_recommend);
                    hotFlagView.setImageUrl(newsItem.hotFlagUrl, 0, true);
                }

                if(sourceChannelTagView != null){
                    sourceChannelTagView.setVisibility(View.GONE);;
                }
            }else if(!TextUtils.isEmpty(newsItem.sourceChannelTag)){
                if(hotFlagView != null){
                    hotFlagView.setVisibility(View.GONE);
                }

                if(sourceChannelTagView != null){
                    sourceChannelTagView.setVisibility(View.VISIBLE);
                    sourceChannelTagView.setText(newsItem.sourceChannelTag);
                }
            }else{
                if(hotFlagView != null){
                    hotFlagView.setVisibility(View.GONE);
                }

                if(sourceChannelTagView != null){
                    sourceChannelTagView.setVisibility(View.GONE);
                }
            }
        }
    }

    protected void bindData(){
        if (newsItem != null) {
            if(toggleButton != null){
                // hideDislikeButton hides the button. Otherwise it is shown again, except for the
                // INVISIBLE used in ContentListActivity.
                toggleButton.setVisibility(newsItem.hideDislikeButton || !toggleEnabled ? View.GONE
                        : (context instanceof ContentListActivity ? View.INVISIBLE : View.VISIBLE));
            }

            // itemDataHolder and middleDivider are assumed non-null whenever newsItem is set.
            if (itemDataHolder.hideDivider) {
                middleDivider.setVisibility(View.INVISIBLE);
            } else
                middleDivider.setVisibility(View.VISIBLE);

            titleView.setTextSize(HipuApplication.getInstance().getTitleTextSize());
            // The title text comes from colorizeZeroWidthSpans, so the line count below is
            // measured on the plain string read back from the view.
            titleView.setText(colorizeZeroWidthSpans(newsItem.title));

            String title = titleView.getText().toString();

            boolean read;

            // Read state is keyed by the alias id when one exists, the same key the night-mode
            // receiver and the Fenda branch of openDetail use.
            if (newsItem.hasAliasDocId()){
                read = AppManager.getInstance().isRead(newsItem.getAliasDocId());
            } else {
                read = AppManager.getInstance().isRead(newsItem.docId);
            }

            setTitleColor(titleView, read);

            if (null != videoTagView) {
                if (newsItem.displayType == 20 || newsItem.displayType == 22) {
                    videoTagView.setVisibility(View.VISIBLE);
                } else
                    videoTagView.setVisibility(View.GONE);
            }

            if (null != multiImageTagView) {
                // Image mode 0 together with at least three image URLs shows the multi-image tag;
                // any other case hides it.
                if (HipuApplication.getInstance().getImageMode() == 0 && newsItem.imageUrls != null && newsItem.imageUrls.size() >= 3) {
                    multiImageTagView.setVisibility(View.VISIBLE);
                } else
                    multiImageTagView.setVisibility(View.GONE);
            }

            // The height is first estimated from the text. If it is above 0 the panel is laid out
            // now and the layout listener is dropped; if not, the listener waits for a real title
            // height. Example with lineHeight 60, two lines and scaledDensity 3: 120 + 6 = 126.
            if (derralLoad) {
                titleView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

                int lines = calcTitleLines(title);
                float l = titleView.getLineHeight() * lines;
                int h = (int)( l + (lines-1)*2*scaledDensity );
                // layoutDone makes sure only one of this path and the layout listener runs
                // layoutBottomPanel.
                if(h > 0 && ! layoutDone){
                    layoutDone = true;

                    // removeOnGlobalLayoutListener exists from API 16; older versions use the
                    // earlier removeGlobalOnLayoutListener name.
                    if(Build.VERSION.SDK_INT >= 16)
                        titleView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                    else
                        titleView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);

                    layoutBottomPanel(h);
                }
            } else {
                updateMetaInfo();
            }
        }
    }

    /**
     * Returns only 1 or 2: it adds the glyph widths and returns 2 as soon as the total exceeds
     * titleMaxWidth. Example: widths summing past 651 give 2, and an empty title gives 1.
     */
    private int calcTitleLines(String title){
        int currentLines = 1;
        Paint tvPaint = titleView.getPaint();
        int tvWidth = titleMaxWidth;

        float[] tvPaintWidth = new float[title.length()];
        tvPaint.getTextWidths(title, tvPaintWidth);
        float sumWidth = 0;
        int strLength = 0;
        for (strLength = 0; strLength < title.length() ; strLength++) {
            sumWidth += tvPaintWidth[strLength];
            if (sumWidth > tvWidth) {
                currentLines = 2;

                break;
            }
        }

        return currentLines;
    }

    /**
     * Reset by setNeedDerralLoad and set by whichever path first lays out the bottom panel.
     */
    private boolean layoutDone = false;
    private void layoutBottomPanel(int sz){
        boolean isMultipleImageLayout = false;

        // The outer panel is used when there is no image, or when the title leaves less than
        // minSpaceHeight under it. Example: cardHeight 217 and a title height of 126 leave 91, at
        // least 63, so the inner panel is used; a title height of 166 leaves 51, so the outer one
        // is.
        if(TextUtils.isEmpty(newsItem.imageUrl) || cardHeight - sz < minSpaceHeight)
            isMultipleImageLayout = true;

        if (isMultipleImageLayout) {
            if(outerBottomPanel != null){
                outerBottomPanel.setVisibility(View.VISIBLE);
            }else {
                // Each stub is inflated only the first time; later calls find the inflated panel
                // kept in the field and just show it.
                final ViewStub stub = (ViewStub) findViewById(R.id.outer_bottom_panel_stub);
                if (stub != null) {
                    stub.inflate();
                }
                outerBottomPanel = findViewById(R.id.outer_bottom_panel);
            }

            if (contentPanel != null) {
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) contentPanel.getLayoutParams();
                p.setMargins(0, 0, 0, 0);
                contentPanel.setLayoutParams(p);
            }
        } else {
            if(innerBottomPanel != null){
                innerBottomPanel.setVisibility(View.VISIBLE);
            }else{
                final ViewStub stub = (ViewStub) findViewById(R.id.inner_bottom_panel_stub);
                if (stub != null) {
                    stub.inflate();
                }
                innerBottomPanel = findViewById(R.id.inner_bottom_panel);
            }
        }

        // This must come before bindBottomPanel and updateMetaInfo, since both do nothing while
        // derralLoad is true.
        derralLoad = false;
        // Only the chosen panel is searched, so the views bound are the ones inside it; the hooks
        // run after binding and after the meta text, in that order.
        bindBottomPanel((ViewGroup) (isMultipleImageLayout ? outerBottomPanel : innerBottomPanel));

        onBottomPanelBound();

        updateMetaInfo();

        onMetaInfoBound();
    }

    protected void initWidgets() { }

    protected void showItemData() { }

    protected void onBottomPanelBound() { }

    protected void onMetaInfoBound()    { }

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Layout passes before the title has height are ignored, and the listener stays
            // registered for the next pass.
            if (titleView.getHeight() < 1) {
                return;
            }

            if(Build.VERSION.SDK_INT >= 16)
                titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            else
                titleView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

            if(! layoutDone){
                layoutDone = true;
                layoutBottomPanel(titleView.getHeight());
            }
        }
    };

    protected void loadImage(YdNetworkImageView imageView, String url, int imageType, boolean checkWifi) {
        // Nothing happens while the host list is not visible to the user, and any earlier image
        // state is kept.
        if (listContext.isVisibleToUser()) {
            if (!TextUtils.isEmpty(url)) {
                imageView.setVisibility(View.VISIBLE);

                // Add placeholder image
                if (newsItem.displayType == 20) {
                    imageView.setDefaultImageResId(R.drawable.list_video_empty);
                } else if(getNightMode()){
                    imageView.setDefaultImageResId(R.drawable.article_placeholder_nt);
                } else {
                    imageView.setDefaultImageResId(R.drawable.article_placeholder);
                }

                imageView.setImageUrl(url, imageType, false);
            } else {
                // With no URL, video cards keep a fixed empty image and other cards hide the image
                // view.
                if (newsItem.displayType == 20) {
                    imageView.setImageResource(R.drawable.list_video_empty);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Four colours: read or unread, each in a day and a night variant, chosen from the current
     * theme at call time.
     */
    protected void setTitleColor(TextView titleView, boolean readable) {
        if (null == titleView) {
            return;
        }

        if (readable) {
            if (getNightMode()) {
                titleView.setTextColor(getResources().getColor(R.color.content_text_readed_nt));
            } else{
                titleView.setTextColor(getResources().getColor(R.color.content_text_readed));
            }
        } else {
            if (getNightMode()) {
                titleView.setTextColor(getResources().getColor(R.color.title_text_nt));
            } else{
                titleView.setTextColor(getResources().getColor(R.color.title_text));
            }
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // btnDelete is handled here because showDeletePopup sets this card as the listener of the
        // popup's delete button.
        if(id == R.id.btnToggle){
            showFeedbackMenu(toggleButton.getRootView(), findViewById(R.id.btnToggle));
        }else if(id == R.id.btnDelete){
            onDeleteClicked();
        } else {
            // When the delete popup is open, a tap on the card only closes it and does not open
            // the article.
            if (null != deletePopup && deletePopup.isShowing()) {
                dismissDeletePopup();
            }else if(newsItem != null){
                // The guide is scheduled only when the toggle is visible and
                // shouldShowBadFeedbackTip returns false, at the toggle's screen position.
                if(toggleButton != null && toggleButton.getVisibility() == View.VISIBLE
                        && !PopupTipManager.getInstance().shouldShowBadFeedbackTip()) {
                    //show bad feedback menu guide
                    int[] screenLoc = new int[2];
                    toggleButton.getLocationOnScreen(screenLoc);
                    BadFeedbackPopup.scheduleGuide(toggleButton.getRootView(), toggleButton,
                            screenLoc[0], screenLoc[1], newsItem.docId);
                }

                PopupTipManager.getInstance().incrementClickCount();

                // scrollToComment is false on this path. The host is told of the selected item
                // after the detail is opened.
                openDetail(false);
                listContext.setSelectedItem(newsItem);
            }
        }
    }

    private PopupWindow feedbackPopup = null;
    protected void showFeedbackMenu(View popParentView, View anchorView) {
        if (anchorView == null) {
            return;
        }

        // Only one feedback popup is open at a time; a second tap while it shows does nothing.
        if(feedbackPopup != null && feedbackPopup.isShowing()) {
            return;
        }

        // The overlay goes on before the popup, and dismissFeedbackMenu removes it when the popup
        // reports onDismiss2.
        addDimOverlay();
        feedbackPopup = BadFeedbackPopup.showBadFeedbackPopup(context, popParentView, anchorView, false,
                newsItem.docId, newsItem.channelId, newsItem.logMeta, newsItem.impId, newsItem.source,
                newsItem.feedbackInfo, new BadFeedbackPopup.BadFeedbackListener() {
                    @Override
                    public void onDismiss2() {
                        dismissFeedbackMenu();
                    }

                    @Override
                    public void onSubmit(String reason) {
                    }

                    @Override
                    public void onResult(boolean ok) {
                        ToastUtil.showToast(R.string.feedback_dislike_tip, true);
                        // The dislike request in onDislike is sent only when ok is false; the
                        // local removal and analytics run in both cases.
                        onDislike(!ok);
                    }
                }
        );
    }

    private void addDimOverlay(){
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            // Any earlier overlay is removed first, so at most one overlay sits on the decor view.
            removeDimOverlay();

            dimOverlay = new View(activity);
            // Full-window view on the decor view that dims the window behind the feedback popup.
            dimOverlay.setBackgroundColor(0x5B000000);

            ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
            viewGroup.addView(dimOverlay);
        }
    }

    private void dismissFeedbackMenu(){
        if(feedbackPopup != null){
            feedbackPopup.dismiss();
            feedbackPopup = null;
        }

        removeDimOverlay();
    }

    private void removeDimOverlay(){
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            if(dimOverlay != null){
                ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
                viewGroup.removeView(dimOverlay);
                dimOverlay = null;
            }
        }
    }

    protected void showDeletePopup() {
        if (null != deletePopup && deletePopup.isShowing()) {
            return;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View popupView = layoutInflater.inflate(R.layout.pop_delete_news, null);

        if(popupView != null) {
            View deleteButton = popupView.findViewById(R.id.btnDelete);
            deleteButton.setOnClickListener(this);

            // The popup is 100 by 33 scaled pixels and is placed up and to the left of the toggle
            // button by scaled offsets.
            int w = (int) (scaledDensity * 100);
            int h = (int) (scaledDensity * 33);

            deletePopup = new PopupWindow(popupView, w, h);
            deletePopup.setOutsideTouchable(false);
            deletePopup.setAnimationStyle(R.style.fb_popup_from_right);
            deletePopup.showAsDropDown(toggleButton, (int) (- 73 * scaledDensity), (int) (-42 * scaledDensity));
            // The popup is registered with PopupHolder here, and dismissDeletePopup clears it by
            // passing null.
            PopupHolder.show(deletePopup);
        }
    }

    protected void onDeleteClicked() {
        dismissDeletePopup();
        ToastUtil.showToast(R.string.feedback_dislike_tip, true);
        onDislike(true);
    }

    protected void dismissDeletePopup() {
        if (null != deletePopup) {
            if (deletePopup.isShowing()) {
                deletePopup.dismiss();
            }

            deletePopup = null;
            // The holder is cleared even when the popup was no longer showing.
            PopupHolder.show(null);
        }
    }

    private void onDislike(boolean report) {
        // The item is removed from favourites and from AppManager, and the player is reset; the
        // server request is sent only when report is true.
        FavoriteDao.remove(newsItem);

        if(report){
            DislikeNewsRequest req = new DislikeNewsRequest(null);
            req.dislikeNews(newsItem.docId, channelId, itemPosition, -1, false, null, newsItem.logMeta, newsItem.impId);
            req.dispatch();
        }

        AppManager.getInstance().removeItem(newsItem);
        PlayerManager.getInstance().reset();

        // Report delete news
        Context c = getContext();
        // The page type is 0 unless the context is a PageTypeProvider. Fenda items and other items
        // are logged with different event codes.
        int pageType = (c instanceof PageTypeProvider) ? ((PageTypeProvider)c).getValue() : 0;
        ContentValues v = new ContentValues();
        v.put("actionSrc", "newsLisView");
        v.put("option", "-1");
        v.put("channelId", channelId);
        if (newsItem instanceof FendaItem) {
            Analytics.reportWithValues28(pageType, 75, v);
        } else {
            Analytics.reportWithValues28(pageType, 16, v);
        }

        Analytics2.reportDeleteNews(getContext(), "newsListView");

        // Finally the host is given this card and the doc id to show its tip.
        listContext.showTip(this, newsItem.docId);
    }

    private CharSequence colorizeZeroWidthSpans(String text) {
        if (TextUtils.isEmpty(text) || text.indexOf(0x200B) < 0) { // 0x200B: zero width space
            return text;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        int lastIdx = 0;
        int strLen = text.length();

        int colorId = ThemeManager.getInstance().isNightMode() ? R.color.like_text_nt : R.color.like_text;

        while (lastIdx < strLen) {
            int startIdx = text.indexOf(0x200B, lastIdx);
            if (startIdx == -1) {
                break;
            }

            int endIdx = text.indexOf(0x200B, startIdx + 1);
            if (endIdx == -1) {
                break;
            }

            lastIdx = endIdx + 1;
            ssb.setSpan(new ForegroundColorSpan(HipuApplication.getInstance().getResources().getColor(colorId)), startIdx, endIdx + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }

    public void markTitleRead(){
        setTitleColor(titleView, true);
    }

    public ListItem getItemData(){
        return itemDataHolder;
    }

    private void openDetail(boolean scrollToComment) {
        if (newsItem != null) {
            ContentValues cv = new ContentValues();

            if (!TextUtils.isEmpty(newsItem.logMeta))    cv.put("logmeta", newsItem.logMeta);
            if (!TextUtils.isEmpty(newsItem.impId))       cv.put("impid", newsItem.impId);
            cv.put("itemid", newsItem.docId);

            Analytics.reportActionWithEntity(3004, null, newsItem);
            Analytics2.reportEvent(getContext(), "clickListDoc");

            // Three routes: itemType 3 opens the item URL in the web view, Fenda items open the
            // card in the web view after being marked read, and all others open NewsActivity
            // through the host.
            if (newsItem.itemType == 3) {
                openWebPage(newsItem);
            } else if (newsItem instanceof FendaItem) {
                Analytics2.reportEventWithAction(null, "fenda", "click");

                if (newsItem != null && newsItem.hasAliasDocId()) {
                    AppManager.getInstance().markAsRead(newsItem.getAliasDocId(), null);
                } else {
                    AppManager.getInstance().markAsRead(newsItem.docId, null);
                }

                setTitleColor(titleView, true);

                HipuWebViewActivity.startWithCard(
                        getContext(),
                        newsItem,
                        "top",
                        getResources().getString(R.string.fenda_title)
                );
            } else {
                Intent intent = new Intent(getContext(), NewsActivity.class);
                intent.putExtra("docid", newsItem.docId);
                intent.putExtra("source_type", listContext.getSourceType());

                intent.putExtra("channelid", listContext.getChannelId());
                intent.putExtra("keywords", listContext.getKeyword());
                intent.putExtra("wordId", listContext.getWordId());
                intent.putExtra("sourcename", listContext.getSourceName());

                intent.putExtra("impid", newsItem.impId);
                intent.putExtra("logmeta", newsItem.logMeta);

                if (scrollToComment) {
                    intent.putExtra("scroll_to_comment", true);
                }
                // Push metadata is passed on only when it has a non-empty pushId.
                if (null != listContext.getPushMeta() && !TextUtils.isEmpty(listContext.getPushMeta().pushId)) {
                    intent.putExtra("push_meta", listContext.getPushMeta());
                }

                // The host's data source is left in AppManager for the next screen to pick up; a
                // null source leaves the earlier cached value in place.
                ListDataSource source = listContext.getDataSource();
                if(source != null){
                    AppManager.getInstance().cachedDataSource = source;
                }

                listContext.startIntentForResult(intent, R.anim.slide_in_right, R.anim.stay, -1 );

                // The title is coloured as read right away; the AppManager read state is not
                // changed on this branch.
                markTitleRead();
            }
        }
    }

    private void openWebPage(ArticleItem newsItem) {
        // Nothing opens when the item has no URL.
        if (!TextUtils.isEmpty(newsItem.url)) {
            Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
            intent.putExtra("url", newsItem.url);
            getContext().startActivity(intent);
        }
    }

    /**
     * The image must sit in a FrameLayout whose parent is in a LinearLayout, because both layout
     * params are cast to those types before being set to cardWidth by cardHeight.
     */
    protected void adjustImageSize(YdNetworkImageView view){
        if(view != null){
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.width = cardWidth;
            params.height = cardHeight;

            view.setLayoutParams(params);

            View group = (View) view.getParent();
            LinearLayout.LayoutParams groupLp = (LinearLayout.LayoutParams) group.getLayoutParams();
            groupLp.width = cardWidth;
            groupLp.height = cardHeight;

            group.setLayoutParams(groupLp);
        }
    }

    protected boolean getNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }

}
