/*
 * Shows the right side of a favourite row in the my-FM list: summary, last update time and a more
 * button. onBind stores the bean and an action helper. Tapping more passes the bean's sticky flag
 * and a listener to the helper. The listener maps the action strings from
 * XiMaFavouriteCancelAndToplUtil to cancelFavourite, setTop or cancleTop with this row's favourite
 * id, and a cancel first goes through the confirmation dialog.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hipu.wellatro.R;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.viewholderHelper.XiMaFMFavouriteViewActionHelper;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AppContext;
import unnamed.ClickUtil2;
import unnamed.ResourceUtils;
import unnamed.ThemeManager;

/**
 * Xima FM "my" tab, favorites list: the information on the right side of an item
 */
public class XiMaMyFMFavoriteRightPanel extends YdFrameLayout implements View.OnClickListener {

    private YdTextView mSummary; // latest title
    private YdTextView mUpdateTime; // last update time
    private YdImageView mMoreIcon; // more button

    private XiMaFavoriteBean bean;
    private XiMaFMFavouriteViewActionHelper actionHelper;

    public XiMaMyFMFavoriteRightPanel(@NonNull Context context) {
        super(context);
        initWidgtes();
    }

    public XiMaMyFMFavoriteRightPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWidgtes();
    }

    public XiMaMyFMFavoriteRightPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidgtes();
    }


    /**
     * init
     */
    private void initWidgtes() {
        LayoutInflater.from(getContext()).inflate(R.layout.favorite_xima_right_panel_layout, this);
        mMoreIcon = findViewById(R.id.more_btn);
        // tint by day / night mode
        mMoreIcon.setColorFilter(ResourceUtils.getColor(ThemeManager.getInstance().isNightMode() ? R.color.my_fm_favorite_more_night_alpha : R.color.my_fm_favorite_more_day_alpha));
        mSummary = (YdTextView) findViewById(R.id.intro);
        mUpdateTime = (YdTextView) findViewById(R.id.update_time);
        mMoreIcon.setOnClickListener(this);
    }


    /**
     * click more button
     *
     * @param view
     */
    private void onClickMore(View view) {

        // Nothing happens until onBind has supplied a non-null helper.
        if (!checkPresenterValid()) {
            return;
        }
        actionHelper.onClickMore(getContext(), bean.sticky, view, new XiMaFavouriteCancelAndToplUtil.OnXiMaFavouriteCancelAndTopListener() {
            @Override
            public void action(String actiontype) {
                // Checked again inside each callback because it runs later, after onBind may have
                // replaced the helper.
                if (!checkPresenterValid()) {
                    return;
                }
                if ("cancel_favorite".equalsIgnoreCase(actiontype)) {
                    // click "cancel favorite", then confirm in a dialog
                    XiMaFavouriteCancelAndToplUtil.showRealUnFavouriteDialog(getContext(), new XiMaFavouriteCancelAndToplUtil.OnXiMaFavouriteUnfavoriteLister() {
                        @Override
                        public void realCancel() {
                            if (checkPresenterValid()) {
                                // The id is read when the dialog confirms, so it belongs to
                                // whichever bean is bound at that moment.
                                actionHelper.cancelFavourite(getFavouriteId());
                            }
                        }
                    });
                } else if ("update".equalsIgnoreCase(actiontype)) {
                    // click "top"
                    if (checkPresenterValid()) {
                        actionHelper.setTop(getFavouriteId());
                    }
                } else if ("cancel_stop".equalsIgnoreCase(actiontype)) {
                    // click "cancel top"
                    if (checkPresenterValid()) {
                        actionHelper.cancleTop(getFavouriteId());
                    }
                }
            }
        });
    }

    public boolean checkPresenterValid() {
        return actionHelper != null;
    }

    public void onBind(XiMaFavoriteBean bean, XiMaFMFavouriteViewActionHelper actionHelper) {
        // A null bean returns before the helper is stored, so the row keeps its previous bean and
        // helper.
        if (bean == null) {
            return;
        }
        this.bean = bean;
        //show introduction
        mSummary.setText(bean.favorite.mSummary);
        //show latest update time
        mUpdateTime.setText(String.format("%s更新", ClickUtil2.formatTimestamp(bean.favorite.mUpdateTs, AppContext.getContext(), 0)));
        // The helper is stored after the texts are set; a null helper turns off the more actions
        // through checkPresenterValid.
        this.actionHelper = actionHelper;
    }


    @Override
    public void onClick(View v) {
        // Only the more button is registered with this listener.
        if (v.getId() == R.id.more_btn) {
            onClickMore(v);
            return;
        }
    }

    /**
     * get favorite id
     *
     * @return
     */
    private String getFavouriteId() {
        if (bean != null && bean.favorite != null) {
            return bean.favorite.mFavoriteId;
        }
        // The empty string is returned when no favourite is bound, and it is still passed on to
        // the helper.
        return "";
    }
}
