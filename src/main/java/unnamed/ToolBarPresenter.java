/*
 * Keeps the bar view that init fetches from the activity, together with the mode, type, style,
 * position, tab and bound data that callers set. Only show, hide and showRecommendBar touch the
 * view, and only its visibility; the other setters and binders just store values. release drops
 * the bound objects and the view, so visibility calls do nothing until init runs again.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.BaseActivity;

/**
 * Drives the top bar of the news page: whether it shows, which type and style it has (article,
 * media account, channel, video...), and the account, channel or header it is bound to.
 */
public class ToolBarPresenter {
    private final BaseActivity activity;
    private View toolBar;
    private int mode;
    private int toolBarType;
    private int toolBarStyle;
    private int headerStyle;
    private int position;
    /**
     * -1 stands for no tab selected until selectTab is called.
     */
    private int selectedTab = -1;
    private ToolBarData data;
    private ChannelInfoData channelInfo;
    private HeaderInfo headerInfo;
    private ToolBarItem item;
    /**
     * Shared by bindData, bindChannelInfo and bindHeader: each call replaces it, so the card from
     * the last of them wins.
     */
    private Card card;

    public ToolBarPresenter(BaseActivity activity) {
        this.activity = activity;
    }

    public void init() {
        toolBar = activity.getToolbarContainer();
    }

    public void setVisible(boolean visible) {
        // Before init, after release, or when the activity gave no container, the call is ignored.
        if (toolBar != null) {
            toolBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void show() {
        setVisible(true);
    }

    public void hide() {
        setVisible(false);
    }

    /** The recommend layout is the plain bar, shown. */
    public void showRecommendBar() {
        toolBarStyle = 0;
        show();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setToolBarType(int type) {
        toolBarType = type;
    }

    public void setToolBarStyle(int style) {
        toolBarStyle = style;
    }

    public void setHeaderStyle(int style) {
        headerStyle = style;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void selectTab(int tab) {
        selectedTab = tab;
    }

    public void bindData(ToolBarData data, Card card) {
        this.data = data;
        this.card = card;
    }

    public void bindChannelInfo(ChannelInfoData info, Card card) {
        channelInfo = info;
        this.card = card;
    }

    public void bindHeader(HeaderInfo header, Card card) {
        headerInfo = header;
        this.card = card;
    }

    public void attach(ToolBarItem item, Card card) {
        // The item's own card field is overwritten here, while the presenter's card field keeps
        // whatever the last bind call set.
        item.card = card;
        this.item = item;
    }

    public void release() {
        data = null;
        channelInfo = null;
        headerInfo = null;
        item = null;
        card = null;
        toolBar = null;
    }
}
