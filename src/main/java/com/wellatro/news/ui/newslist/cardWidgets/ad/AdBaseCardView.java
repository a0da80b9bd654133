/*
 * Abstract base for ad cards in the news list. setItemData stores the list, position and item,
 * takes the ad data from the item's card, then calls initViews, which looks up views once, and
 * refreshData, which calls the subclass's bindData. It finishes by setting the top line's
 * visibility. onClick routes by view id: the more id opens a popup holding a dislike entry, and
 * the dislike id reports the event and removes this row from the list. The popup is recorded with
 * PopupTracker and is dismissed when the card leaves the window.
 */
package com.wellatro.news.ui.newslist.cardWidgets.ad;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.NewsListView;

import unnamed.AdCardData;
import unnamed.AdCardHelper;
import unnamed.CardContent;
import unnamed.ListItem;
import unnamed.PopupTracker;
import unnamed.ToastHelper;

public abstract class AdBaseCardView extends LinearLayout implements View.OnClickListener {

    /**
     * Menu size before scaling. showMorePopup multiplies it by density, so at density 2 the popup
     * is 200 by 66 px.
     */
    private static final int MENU_WIDTH = 100;
    private static final int MENU_HEIGHT = 33;
    View topLine;
    protected View moreButton = null;
    protected ListItem item = null;
    public AdCardData adData = null;
    protected int position = 0;
    protected boolean isLastItem = false;
    protected boolean nightMode = false;
    protected DisplayMetrics displayMetrics = null;
    /**
     * Fallback used in layout preview mode, where initDisplay skips reading the application's
     * display metrics.
     */
    protected float density = 2F;
    protected String source = null;
    int selectedIndex = -1;
    NewsListView listView = null;
    /**
     * Set only by the base initViews. Each subclass checks it before calling super.initViews, so
     * the whole chain of view lookups runs once.
     */
    protected boolean initialized = false;
    PopupWindow popupWindow = null;
    boolean hideTopLine = false;

    public AdBaseCardView(Context context) {
        this(context, null);
    }

    public AdBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDisplay();
    }

    @TargetApi(11)
    protected AdBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDisplay();
    }

    /**
     * isInEditMode is true in layout previews, where the application singleton is not used; night
     * mode and density keep their field defaults there.
     */
    private void initDisplay() {
        if (isInEditMode() == false) {
            nightMode = HipuApplication.getInstance().nightMode;
            displayMetrics = HipuApplication.getInstance().getDisplayMetrics();
            density = displayMetrics.scaledDensity;
        }
    }

    /**
     * Dismisses the popup first so it does not stay on screen over a row that is being removed.
     * After that it reports the dislike, shows a toast and removes the row's view.
     */
    private void dislikeItem() {
        dismissPopup();
        if (adData != null) {
            AdCardHelper.reportEvent(adData, "dislike");
        }
        ToastHelper.showToast(R.string.dislike_ad_tips, true);
        ListView list = listView.getRefreshableView();
        int first = list.getFirstVisiblePosition();
        // position is counted without header views, while list children are counted from the first
        // visible adapter position. The offset is 1 for a single header and 2 when there is more
        // than one. For example, position 5 with first visible 3 and one header gives child index
        // 3.
        View itemView = list.getChildAt(position - first + 1);
        if (listView.getRefreshableView().getHeaderViewsCount() > 1)
            itemView = list.getChildAt(position - first + 2);
        listView.removeItemView(itemView, position);
    }

    private void showMorePopup() {
        // A new popup is built only when none is showing, so repeated taps on more do not stack
        // menus.
        if (popupWindow == null || !popupWindow.isShowing()) {
            View contentView = null;
            // The layout is chosen by nightMode, which is read once when the view is constructed.
            if (nightMode) {
                contentView = LayoutInflater.from(getContext()).inflate(R.layout.ad_more_toolbar_n, null);
            } else {
                contentView = LayoutInflater.from(getContext()).inflate(R.layout.ad_more_toolbar, null);
            }

            if (contentView != null) {
                contentView.findViewById(R.id.dislike).setOnClickListener(this);
                int width = (int) (MENU_WIDTH * density);
                int height = (int) (MENU_HEIGHT * density);
                popupWindow = new PopupWindow(contentView,
                        width, height);
                popupWindow.setOutsideTouchable(false);

                popupWindow.setAnimationStyle(R.style.popupAnim);

                // Offsets are scaled like the size: at density 2 they are -150 and -88 px, which
                // moves the menu left and up from the more button's bottom-left corner.
                int xDe = (int) (-75 * density);
                int yDe = (int) (-44 * density);
                popupWindow.showAsDropDown(moreButton, xDe, yDe);
                // Recorded as the current popup; dismissPopup sets this back to null.
                PopupTracker.setCurrentPopup(popupWindow);
            }
        }
    }

    /**
     * Can be called repeatedly. Nulling the field makes the next showMorePopup build a fresh
     * popup.
     */
    private void dismissPopup() {
        if (popupWindow != null) {
            if (popupWindow.isShowing())
                popupWindow.dismiss();
            popupWindow = null;
            PopupTracker.setCurrentPopup(null);
        }
    }

    /**
     * The base part of the once-only lookup. It sets initialized before the lookups, and
     * subclasses depend on that to skip their own lookups on later binds.
     */
    protected void initViews() {
        if (initialized == false) {
            initialized = true;
            topLine = findViewById(R.id.top_line);
            moreButton = findViewById(R.id.more);
            moreButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * restrain is passed unchanged to setImageUrl. With images allowed, an empty URL hides the
     * view and a non-empty one shows and loads it. Otherwise the view's image is cleared and its
     * visibility is left as it was.
     */
    protected void loadImage(YdNetworkImageView imageView, String imageUrl, int restrain) {
        // When the list cannot load images the view is cleared so no earlier ad's image remains.
        if (listView.canLoadImages()) {
            if (!TextUtils.isEmpty(imageUrl)) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageUrl(imageUrl, restrain, true);
            } else
                imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageUrl(null, restrain, true);
        }
    }

    abstract protected void bindData();

    /**
     * With no item there is no ad to show, so bindData is skipped and the views keep their current
     * content.
     */
    protected void refreshData() {
        if (item == null)
            return;
        bindData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.more) {
            showMorePopup();
        } else if (id == R.id.dislike) {
            dislikeItem();
        } else { // dismiss popups when anything else clicked
            dismissPopup();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dismissPopup();
    }

    public void setHideTopLine(boolean hideTopLine) {
        this.hideTopLine = hideTopLine;
    }

    /**
     * Fields are assigned before initViews and refreshData because bindData and dislikeItem read
     * them. When item is null, adData keeps its earlier value and refreshData skips binding.
     */
    public void setItemData(NewsListView listView, int position, ListItem item, boolean isModeSwitched, boolean isLastItem) {
        this.listView = listView;
        this.position = position;
        this.item = item;
        // The cast requires the item's card to be a CardContent; any other type throws
        // ClassCastException.
        if (this.item != null)
            this.adData = (AdCardData) ((CardContent) this.item.card).ad;
        this.isLastItem = isLastItem;
        initViews();
        refreshData();
        // Runs after initViews because topLine is only found there.
        if (hideTopLine) {
            topLine.setVisibility(INVISIBLE);
        } else {
            topLine.setVisibility(VISIBLE);
        }
    }

}
