/*
 * Binds one FuncRichCard to a small-image card showing a title, a bold time, a bold bonus, button
 * text and an image, and turns a tap on the card into a click report followed by navigation.
 * setItemData keeps the card context, ignores anything that is not a FuncRichCard, and fills the
 * views found once by initViews. onClick reads the bound card, dispatches a ClickReportApi event,
 * then opens either the built-in web view or the function card router. The view registers itself
 * with the ExposureManager singleton at setup and asks it to refresh this view when the theme
 * changes.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ExposureManager;
import unnamed.CardContext;
import unnamed.ClickReportApi;
import unnamed.Card;
import unnamed.FunctionCardRouter;
import unnamed.FuncRichCard;

@NBSInstrumented
public class FuncRichSmallImgCardView extends YdRelativeLayout implements
        View.OnClickListener, ExposureManager.ExposureListener {

    /**
     * Guards initViews so the exposure registration, view lookups and click listener happen at
     * most once per instance.
     */
    private boolean initialized = false;
    /**
     * Stays null until setItemData receives a FuncRichCard; bindData and onClick read their fields
     * from it.
     */
    private FuncRichCard itemData = null;
    private CardContext dataSource = null;

    private YdTextView titleView = null;
    private YdTextView timeView = null;
    private YdTextView bonusView = null;
    private YdTextView participateButton = null;
    private YdNetworkImageView smallImageView;

    public int cardTypeId = 21;

    public FuncRichSmallImgCardView(Context context) {
        // Delegates to the two-argument constructor, so this path also runs initViews.
        this(context, null);
    }

    public FuncRichSmallImgCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public FuncRichSmallImgCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        if (initialized == false) {
            // Registers this view as an exposure listener on the shared manager; the initialized
            // guard stops the same instance from registering twice.
            ExposureManager.getInstance().register(this);

            titleView = (YdTextView) findViewById(R.id.rich_title);
            bonusView = (YdTextView) findViewById(R.id.rich_bonus);
            timeView = (YdTextView) findViewById(R.id.rich_time);
            participateButton = (YdTextView) findViewById(R.id.rich_participate_btn);
            smallImageView = (YdNetworkImageView) findViewById(R.id.rich_small_img);
            // The whole card is the tap target, so child views need no listeners of their own.
            this.setOnClickListener(this);
            initialized = true;

        }
    }

    public void setItemData(CardContext cardContext, Card item) {
        dataSource = cardContext;
        // A null item or another card type returns early and leaves the previous itemData and
        // views untouched, although dataSource has already been replaced.
        if (item == null || (!(item instanceof FuncRichCard))) {
            return;
        }
        itemData = (FuncRichCard) item;
        bindData();
    }

    private void bindData() {
        titleView.setText(itemData.richTitle);
        // The bold typeface is applied again on every bind, not only once at setup.
        timeView.setTypeface(Typeface.DEFAULT_BOLD);
        timeView.setText(itemData.richTime);

        bonusView.setTypeface(Typeface.DEFAULT_BOLD);
        bonusView.setText(itemData.richBonus);

        participateButton.setText(itemData.buttonText);
        smallImageView.setImageUrl(itemData.image, 0, false);

    }

    @Override
    public void onThemeChanged() {
        // Asks the exposure manager to re-evaluate this view after a theme change.
        ExposureManager.getInstance().refresh((View) this);
    }

    @Override
    public void onClick(View v) {
        // The enter call here and the exit call at the end bracket the handler for click tracing;
        // the exit still runs when there is no context.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (getContext() != null) {
            ContentValues values = new ContentValues();

            if (!TextUtils.isEmpty(itemData.logMeta)) {
                values.put("logMeta", itemData.logMeta);
            }

            if (!TextUtils.isEmpty(itemData.impId)) {
                values.put("impid", itemData.impId);
            }

            values.put("itemid", itemData.docId);

            // The click is reported with docId, itemType, impId and reportTag before any screen
            // opens.
            ClickReportApi event = new ClickReportApi(null);
            event.setParams(itemData.docId, itemData.itemType, itemData.impId, itemData.reportTag);
            event.dispatch();

            // type 19 opens the target page in the built-in web view
            if (itemData.funcType == 19) {
                Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                intent.putExtra("url", itemData.url);
                getContext().startActivity(intent);
            } else {
                // Any funcType other than 19 routes through FunctionCardRouter with the tag
                // "small_card"; the card's url is not used on this path.
                FunctionCardRouter.open(getContext(), "small_card");
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getLayoutResId() {

        return R.layout.card_func_rich_small_img;
    }

}
