/*
 * Shows the user's saved favorite news items as list rows, with the search keyword highlighted in
 * each title. The base search adapter supplies the keyword state, the highlight matcher, edit mode
 * and the selection map. A filter query sets the keyword and returns a fresh cursor from
 * FavoriteDao. Each row is rebuilt from the cursor by FavoriteDao.toItem. Its title, time,
 * counters, source, image and selection icon are then set from that item. reload re-runs the same
 * query, so the list keeps the current keyword.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FilterQueryProvider;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.List;

public class FavoriteNewsAdapter extends SearchCursorAdapter {
    public FavoriteNewsAdapter(Context context, Cursor c) {
        super(context, c);

        // The provider runs whenever the adapter is filtered. It calls toString on the constraint,
        // so a null constraint would throw here. The query reads the inherited keyword field after
        // setKeyword has been given the constraint.
        setFilterQueryProvider(new FilterQueryProvider() {

            @Override
            public Cursor runQuery(CharSequence constraint) {
                setKeyword(constraint.toString());
                return FavoriteDao.queryFavorites(keyword, 1);

            }
        });
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.favorite_news_item_layout, parent, false);
        return v;
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        // When toItem returns null, the view is not touched at all.
        AdNewsItem newitem = FavoriteDao.toItem(cursor);

        if (newitem != null) {
            TextView title = (TextView) view.findViewById(R.id.news_title);
            // With no keywords the plain title is used; otherwise every match returned by
            // findHighlights is colored.
            if (keywords.isEmpty()) {
                title.setText(newitem.title);
            } else {
                SpannableStringBuilder sb = new SpannableStringBuilder(newitem.title);
                List<Pair<Integer, Integer>> matches = findHighlights(newitem.title);
                for (Pair<Integer, Integer> m : matches) {
                    ForegroundColorSpan fgSpan = new ForegroundColorSpan(context
                            .getResources().getColor(R.color.content_text_hl));
                    // Each pair is read as a start and end offset into the title, so a pair (2, 5)
                    // colors characters 2, 3 and 4.
                    sb.setSpan(fgSpan, m.first, m.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                title.setText(sb);
            }

            TextView time = (TextView) view.findViewById(R.id.news_time);
            time.setText(TimeUtil.formatTime(newitem.date, context,
                    AppManager.getInstance().timeFormatEnabled));

            TextView txtCommentCount = (TextView) view
                    .findViewById(R.id.txtCommentCount);
            // The comment count is shown only when it is above 0.
            if (newitem.commentCount > 0) {
                txtCommentCount.setText(String.valueOf(newitem.commentCount));
                txtCommentCount.setVisibility(View.VISIBLE);
            } else {
                txtCommentCount.setVisibility(View.GONE);
            }

            TextView txtLikeCount = (TextView) view.findViewById(R.id.txtLikeCount);
            // The counter stays visible for a liked item even when its count is 0, so the liked
            // icon can show. The liked icon takes priority over the night-mode icon.
            if (newitem.likeCount > 0 || newitem.liked) {
                txtLikeCount.setVisibility(View.VISIBLE);
                txtLikeCount.setText(String.valueOf(newitem.likeCount));
                if (newitem.liked) {
                    txtLikeCount.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.list_like_small_h, 0, 0, 0);
                } else if (NightModeSettings.getInstance().isNightMode()) {
                    txtLikeCount.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.list_like_small_nt, 0, 0, 0);
                } else {
                    txtLikeCount.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.list_like_small, 0, 0, 0);
                }
            } else {
                txtLikeCount.setVisibility(View.GONE);
            }

            TextView source = (TextView) view.findViewById(R.id.news_source);
            source.setText(newitem.source);

            View imgLayout = view.findViewById(R.id.news_image_frame);
            YdNetworkImageView imageView = (YdNetworkImageView) view
                    .findViewById(R.id.news_image);

            // set image
            if (!NetworkUtils.isWifiNetwork() || newitem.type == 0
                    || newitem.type == 10) {
                imgLayout.setVisibility(View.GONE);
            } else if (newitem.type == 20
                    || newitem.type == 21
                    || newitem.type == 23
                    || newitem.type == 22) {
                // Types 20 to 23 get the video treatment: a placeholder image when there is no
                // URL, and a visible video tag.
                imgLayout.setVisibility(View.VISIBLE);
                imageView.setDefaultImageResId(R.drawable.list_video_empty);
                if (newitem.imageUrl != null) {
                    imageView.setImageUrl(newitem.imageUrl, 3, false);
                } else {
                    imageView.setImageResource(R.drawable.list_video_empty);
                }

                View videoLayout = view.findViewById(R.id.video_tag);
                videoLayout.setVisibility(View.VISIBLE);
            } else {

                // For all other types the video tag is hidden, and the frame shows only when there
                // is an image URL.
                View videoLayout = view.findViewById(R.id.video_tag);
                videoLayout.setVisibility(View.GONE);

                if (newitem.imageUrl != null) {
                    imgLayout.setVisibility(View.VISIBLE);
                    imageView.setImageUrl(newitem.imageUrl, 3, false);
                } else {
                    imgLayout.setVisibility(View.GONE);
                }

            }

            ImageView iconImageView = (ImageView) view.findViewById(R.id.imv_select_icon);
            // In edit mode the check icon reflects whether the item's docId is a key in the
            // inherited selectedItems map.
            if (editMode) {
                iconImageView.setVisibility(View.VISIBLE);
                if (selectedItems.containsKey(newitem.docId)) {
                    iconImageView.setImageResource(R.drawable.checked);
                } else {
                    iconImageView.setImageResource(R.drawable.check);
                }
            } else {
                iconImageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setItemSelected(View view, boolean isSelected) {
        // Only the check icon's image is swapped here. Its visibility is left as bindView set it.
        if (isSelected) {
            ((ImageView) view.findViewById(R.id.imv_select_icon))
                    .setImageResource(R.drawable.checked);
        } else {
            ((ImageView) view.findViewById(R.id.imv_select_icon))
                    .setImageResource(R.drawable.check);
        }
    }

    @Override
    public void reload() {
        // changeCursor closes the cursor it replaces, so earlier cursors must not be used after a
        // reload.
        this.changeCursor(FavoriteDao.queryFavorites(keyword, 1));
    }

    @Override
    public NewsItem getContentItem(int position) {
        // This does the same conversion as itemAt, typed as the NewsItem the base class expects.
        return FavoriteDao.toItem((Cursor) getItem(position));
    }

    public AdNewsItem itemAt(int position) {
        // Returns the row as a news item, or null if toItem cannot convert it.
        Cursor cursor = (Cursor) getItem(position);
        return FavoriteDao.toItem(cursor);
    }
}
