/*
 * Builds the top comment panel for a news card and places it in the container it is given. The
 * constructor does all the work. It inflates the layout and hides the container. It then reads the
 * card's editor top comment as JSON and, if there is one, shows the container, swaps in the panel,
 * fills the avatar, badge, name, info and comment text, and attaches a click handler. The
 * container's tag keeps the last comment's docid between constructions on the same container, so
 * the exposure event 2501 fires only when the shown comment changes. Clicks report event 2502.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import com.bytedance.sdk.openadsdk.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.card.helper.NewsBaseCardViewHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ReportEvent;

/**
 * 首页优质评论
 */
public class QualityReviewsView {
    /**
     * Root of the inflated panel; it is added to the container only when a top comment exists.
     */
    public View view;

    public QualityReviewsView(Context context, Card card, FrameLayout container, @Nullable final NewsBaseCardViewHelper<News> actionHelper) {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.quality_reviews_container, null);
        // Hidden first so that a card that is not News, or a News card whose comment fails to
        // parse, leaves the container hidden.
        container.setVisibility(View.GONE);
        JSONObject json = null;
        if (card instanceof News) {
            try {
                json = ((News) card).getEditorTopComment();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A JSONException leaves json null, so a parse failure hides the panel just like a
            // missing comment.
            container.setVisibility(json == null ? View.GONE : View.VISIBLE);
            final JSONObject finalJsonObject = json;
            if (finalJsonObject != null) {
                // report an exposure only when the comment shown is a new one
                if ((container.getChildCount() <= 0
                        || !TextUtils.equals((CharSequence) container.getTag(), finalJsonObject.optString("docid")))) {
                    new ReportEvent.Builder(2501).pageId(6062).cardId(6051).addParam("doc_id", finalJsonObject.optString("docid")).report();
                }
                // This must follow the exposure check, because that check reads the child count
                // and tag left by the previous bind.
                container.removeAllViews();
                container.addView(view);
                // Stored so the next bind on this container can tell whether the docid changed,
                // e.g. same docid means no second exposure.
                container.setTag(finalJsonObject.optString("docid"));
                YdNetworkImageView headIcon = view.findViewById(R.id.icon_person);
                headIcon.withImageUrl(finalJsonObject.optString("profile")).withDirectUrl(true).build();

                // optInt returns 0 for a missing key, so the badge shows only for a present
                // non-zero plus_v.
                view.findViewById(R.id.icon_v).setVisibility(finalJsonObject.optInt("plus_v") != 0 ? View.VISIBLE : View.GONE);
                ((TextView) view.findViewById(R.id.tv_person_name)).setText(finalJsonObject.optString("nickname"));
                ((TextView) view.findViewById(R.id.tv_person_info)).setText(finalJsonObject.optString("authentication"));
                ((TextView) view.findViewById(R.id.tv_content)).setText(finalJsonObject.optString("comment"));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a null helper a click does nothing, and the click event is not
                        // reported either.
                        if (actionHelper != null) {
                            actionHelper.openDocFromComment((News) card);
                            new ReportEvent.Builder(2502).pageId(6062).cardId(6051).addParam("doc_id", finalJsonObject.optString("docid")).report();
                        }
                    }
                });
            }
        }
    }
}
