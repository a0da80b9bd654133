/*
 * Shows a floating push card with an image, a title and a close button. Tapping the image runs the
 * push's configured action through a TemplateHelper and reports a click. Tapping close removes the
 * view from container and reports a dismissal. Both reports are sent only when card and pushMeta
 * are set, and the image tap needs floatData to be set first.
 */
package com.wellatro.news.ui.widgets.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TemplateHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger2;
import unnamed.PushFloatManager;
import unnamed.ReportEvent;

public class EpidemicPushFloatView extends FrameLayout implements View.OnClickListener {
    public static final String TAG = EpidemicPushFloatView.class.getSimpleName();
    public YdNetworkImageView pushImage;
    public TextView titleView;
    public ImageView closeButton;
    public PushFloatManager.FloatData floatData;
    public Card card;
    public PushMeta pushMeta;
    /**
     * The parent the view removes itself from on dismiss; it may be null.
     */
    public ViewGroup container;

    public EpidemicPushFloatView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public EpidemicPushFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EpidemicPushFloatView(@NonNull Context context, @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void dismiss() {
        // When container is null the view stays where it is, but the dismissal report still goes
        // out if card and pushMeta are set.
        if (container != null) {
            container.removeView(this);
        }
        if (card != null && pushMeta != null) {
            new ReportEvent.Builder(1906)
                    .page(34)
                    .source(1071)
                    .docId(card.id)
                    .addParam("PID", pushMeta.pid)
                    .send();
        }
    }

    public final void initViews() {
        // With this view as root, the layout is attached directly inside the FrameLayout and the
        // returned view is this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.epidemic_push_float_window,
                this);
        pushImage = view.findViewById(R.id.img_push);
        titleView = view.findViewById(R.id.txt_push_title);
        closeButton = view.findViewById(R.id.img_close);
        pushImage.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_push:
                handlePushClick();
                break;
            case R.id.img_close:
                dismiss();
                break;
        }
    }

    public final void handlePushClick() {
        // Both the action type and its JSON parameters are needed; if either is empty, nothing
        // runs and no click is reported.
        if (TextUtils.isEmpty(floatData.actionType)
                || TextUtils.isEmpty(floatData.actionParams)) {
            return;
        }
        try {
            JSONObject clickActionJson = new JSONObject(floatData.actionParams);
            TemplateHelper mTemplateActionHelper = new TemplateHelper<>();
            // No feed list backs the float, so the helper gets empty refresh data tagged with TAG,
            // plus this view's context.
            mTemplateActionHelper.updateRelatedData(new ActionHelperRelatedData(RefreshData
                    .emptyData(TAG), getContext()));
            mTemplateActionHelper.processAction(null, floatData.actionType, clickActionJson);
        } catch (JSONException e) {
            // Malformed parameters are logged and the action skipped, but the click report below
            // still runs.
            Logger2.logException(e);
        }
        if (card != null && pushMeta != null) {
            new ReportEvent.Builder(1904)
                    .page(34)
                    .source(1071)
                    .docId(card.id)
                    .addParam("PID", pushMeta.pid)
                    .send();
        }
    }
}
