/*
 * Shows a feed card made of optional text and a grid of pictures, opening a full-screen picture
 * viewer when one is tapped. initView runs once to find the child views, register with
 * ExposureManager and attach click handling. bindData then pushes the current article's text and
 * pictures into them. For a single picture, computeImageRatio picks the layout fractions and
 * records a display mode on the picture. A picture tap launches SlideViewActivity, with or without
 * a shared-image transition, and then sends a statistics event.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.customwidgets.textview.ShrinkTextView2;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.widget.JikePicContainer;

import java.util.List;

import unnamed.ExposureManager;
import unnamed.ImageTransitionHelper;
import unnamed.JikePicture;
import unnamed.StatisticsEvent;

@NBSInstrumented
public class JikePicCardView extends JikeBaseCardView implements ExposureManager.ExposureListener {

    private ShrinkTextView2 contentText;
    private JikePicContainer picContainer;

    public JikePicCardView(Context context) {
        super(context);
    }

    public JikePicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JikePicCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        // The flag makes repeated calls a no-op, so the exposure registration and click listeners
        // are set up only once per view.
        if (initialized) {
            return;
        }
        initialized = true;
        // This registration is undone in bindHeaderViews, which unregisters the same instance.
        ExposureManager.getInstance().register(this);
        this.context = context;
        contentText = (ShrinkTextView2) findViewById(R.id.jike_content);
        picContainer = (JikePicContainer) findViewById(R.id.jike_pic_container);
        contentText.setMaxLines(5);

        findViewById(R.id.jike_content_container).setOnClickListener(this);

        picContainer.setOnChildClickListener(new YdPicContainer.OnChildClickListener<JikePicture, JikePicItemView>() {
            @Override
            public void onChildClick(Context context, JikePicItemView child, int index, List<JikePicture> data) {
                // Taps are ignored unless the view lives in an Activity that is not finishing, and
                // rapid repeats are dropped before any intent is built.
                if (JikePicCardView.this.context instanceof Activity
                        && !((Activity) JikePicCardView.this.context).isFinishing()) {
                    if (isRapidClick()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The picture flags travel to the viewer both in the bundle and through the
                    // article, and index is assumed to be a valid position in pictures and in
                    // pictureFlags when that array is present.
                    bundle.putIntArray("extra_info", article.pictureFlags);
                    Intent intent = SlideViewActivity.getLaunchIntent(JikePicCardView.this.context, article.pictures.get(index).url, article, index, article.pictures.size(), bundle, 17);

                    // With no flags, or with the flag for this index equal to 1, the viewer opens
                    // without a transition; otherwise prepareTransition decides from the tapped
                    // image view whether one is used.
                    if (article.pictureFlags == null || article.pictureFlags[index] == 1) {
                        intent.putExtra("use_trans_anim", false);
                        context.startActivity(intent);
                    } else {
                        YdNetworkImageView imgView = child.getItemImageView();
                        boolean useTransAnim = ImageTransitionHelper.getInstance().prepareTransition(intent, imgView, article.pictures.get(index).url);
                        intent.putExtra("use_trans_anim", useTransAnim);
                        context.startActivity(intent);
                        // Passing 0, 0 turns off the default window animation, so only the
                        // prepared image transition is seen.
                        if (useTransAnim) {
                            ((Activity) context).overridePendingTransition(0, 0);
                        }
                    }
                    // Event type 1000 is sent for pictures of type 1 and 3121 for all others.
                    int eventType = data.get(index).type == 1 ? 1000 : 3121;
                    new StatisticsEvent.StatisticsBuilder(eventType)
                            .cardStyle(cardType)
                            .sourceType(sourceType)
                            .docId(article.docId)
                            .param("display_scope", article.displayScope)
                            .impId(article.impId)
                            .send();
                }
            }
        });
    }

    @Override
    protected void bindData() {
        // Empty or null text hides the text view, so it takes no space in the card.
        if (!TextUtils.isEmpty(article.content)) {
            contentText.setVisibility(VISIBLE);
            contentText.setText(article.content);
        } else {
            contentText.setVisibility(GONE);
        }
        // Only a one-picture list gets explicit ratios; a null, empty or multi-picture list is
        // handed over as is.
        if (article.pictures != null && article.pictures.size() == 1) {
            PointF pointF = computeImageRatio(article.pictures.get(0));
            picContainer.setData(article.pictures, pointF.x, pointF.y);
        } else {
            picContainer.setData(article.pictures);
        }
    }

    // x: width fraction, y: height to width ratio; (-1, -1) when the size is unknown
    private PointF computeImageRatio(JikePicture picture) {
        PointF pointF = new PointF();
        pointF.set(-1.0f, -1.0f);
        // A missing size or a non-positive width leaves the (-1, -1) default, which also avoids
        // dividing by zero.
        if (picture == null || picture.size == null || picture.size.width <= 0) {
            return pointF;
        }
        // For example, 400 wide by 600 high gives 1.5, so a picture not of type 1 gets (0.5,
        // 1.3333334) and display mode 3. A zero height gives 0 and takes the below-1 branch. Type
        // 1 keeps the real ratio and does not change displayMode.
        float whRatio = (float) picture.size.height / (float) picture.size.width;
        if (picture.type == 1) {
            pointF.set(0.6666667f, whRatio);
        } else if (whRatio > 1) {
            pointF.set(0.5f, 1.3333334f);
            picture.displayMode = 3;
        } else if (whRatio < 1) {
            pointF.set(0.6666667f, 0.75f);
            picture.displayMode = 1;
        } else {
            pointF.set(0.5f, 1.0f);
            picture.displayMode = 2;
        }
        return pointF;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_jike_pic;
    }

    @Override
    public void bindHeaderViews() {
        ExposureManager.getInstance().unregister(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The parent's click handling runs first, and then a tap on the content container opens
        // the article through handleAction.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.jike_content_container:
                handleAction("normal");
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
