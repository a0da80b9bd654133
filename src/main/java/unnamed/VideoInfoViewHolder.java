/*
 * Fills a video's info block from a ColumnItem: a title that may end in a tag image, an expandable
 * introduction that is hidden when empty, and a row of tag chips. The chip row holds tags first
 * and then keywords. It reuses child views made by earlier binds, inflates more only when needed,
 * and hides children past the current count instead of removing them. Each chip carries its type,
 * or "keyword", as its view tag, and tapping a chip opens a keyword channel for its text with the
 * item's pageId.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.widgets.textview.ExpandableTextView;

public class VideoInfoViewHolder extends RecyclerView.ViewHolder {
    private TextView title;
    private ExpandableTextView introView;
    private LinearLayout tagContainer;
    private ColumnItem item;
    /**
     * The chip text becomes the channel name. For keyword chips, the type passed on is that text
     * itself; for other chips, it is whatever tag bind left on the chip.
     */
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof TextView) {
                TextView tag = (TextView) view;
                Channel channel = new Channel();
                channel.name = tag.getText().toString();

                Context context = itemView.getContext();
                String cType = (String) view.getTag();
                if ("keyword".equals(cType))
                    cType = channel.name;
                // With a context that is not an Activity, a tap does nothing and reports nothing.
                if (context instanceof Activity) {
                    Activity activity = (Activity)context;
                    ActionReporter.reportTagEvent(cType, 34, 49);
                    // The item field is read at tap time, so this uses the item of the latest
                    // bind.
                    BookedChannelContentActivity.startChannelWithKeywords(activity, channel, cType, 3, true,item.pageId, false, false);
                }
            }
        }
    };

    public VideoInfoViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        introView = (ExpandableTextView) itemView.findViewById(R.id.video_introduce);
        tagContainer = (LinearLayout) itemView.findViewById(R.id.tagContainer);
    }

    public void bind(ColumnItem item) {
        this.item = item;
        if ( this.item != null ) {
            String titleStr = this.item.title;
            if (!TextUtils.isEmpty(titleStr)) {
                Drawable drawable = null;
                // Only a contentTag equal to this literal gets the image; any other value shows
                // the plain title.
                if ("原创".equals(this.item.contentTag)) {
                    drawable = itemView.getContext().getResources().getDrawable(R.drawable.video_original_tag);
                }

                if ( drawable != null ) {
                    // the trailing placeholder character is replaced by the tag image
                    String text = titleStr + " s";
                    SpannableString sb = new SpannableString(text);
                    // The span covers only the last character: a 5-character title gives 7
                    // characters of text and a span of [6,7) over the "s", and the space keeps the
                    // image apart from the title.
                    int index = text.length();
                    // The bounds must be set before ImageSpan draws the drawable, or it has no
                    // size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    sb.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), index - 1, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    title.setText(sb);
                } else
                    title.setText(titleStr);
            } else {
                title.setText("");
            }

            if ( TextUtils.isEmpty(this.item.introduction)) {
                introView.setVisibility(View.GONE);
            }else {
                introView.setVisibility(View.VISIBLE);
                introView.setText(this.item.introduction);
            }

            // The chip row shows when either list has entries; both lists null or empty take the
            // else branch.
            if ((this.item.keywords != null && this.item.keywords.size() != 0) || (this.item.tags != null && this.item.tags.size() != 0)) {
                tagContainer.setVisibility(View.VISIBLE);
                // tView counts the children before this bind adds any, so the loop knows which
                // indexes need a new view.
                int tView = tagContainer.getChildCount();

                if ( this.item.tags != null ) {
                    for (int i = 0; i < this.item.tags.size(); i++) {
                        // Since i counts up from 0 and one view is added per missing index,
                        // getChildAt(i) below always exists; for example, 2 children and 4 tags
                        // add children 2 and 3.
                        if (i >= tView) {
                            TextView tv = createTagView();
                            tagContainer.addView(tv);
                        }
                        TextView tv = (TextView) tagContainer.getChildAt(i);
                        tv.setText(this.item.tags.get(i));
                        tv.setOnClickListener(tagClickListener);
                        tv.setVisibility(View.VISIBLE);
                        // Only tags with a matching tagTypes entry get a type; the others keep
                        // whatever tag their view had from earlier use.
                        if ( i < item.tagTypes.size() ) {
                            tv.setTag(item.tagTypes.get(i));
                        }
                    }
                    // Leftover chips are hidden; for example, 5 children and 3 tags hide indexes 3
                    // and 4, which the keyword loop may show again.
                    for (int i = this.item.tags.size(); i < tView; i++) {
                        View tv = tagContainer.getChildAt(i);
                        tv.setVisibility(View.GONE);
                    }
                }

                // The count is taken again after the tag loop, because keywords are placed after
                // the tags at index i + tagIndex.
                int tViewSum = tagContainer.getChildCount();
                int tagIndex = this.item.tags != null ? this.item.tags.size() : 0;
                if ( this.item.keywords != null ) {
                    for ( int i = 0; i < this.item.keywords.size(); i++ ) {
                        if ( i + tagIndex >= tViewSum ) {
                            TextView tv = createTagView();
                            tagContainer.addView(tv);
                        }
                        TextView tv = (TextView) tagContainer.getChildAt(i + tagIndex);
                        tv.setText(this.item.keywords.get(i));
                        tv.setOnClickListener(tagClickListener);
                        tv.setVisibility(View.VISIBLE);
                        tv.setTag("keyword");
                    }
                    // Children after the last keyword are hidden; for example, 2 tags, 1 keyword
                    // and 6 children hide indexes 3 to 5.
                    for ( int i = tagIndex + this.item.keywords.size(); i < tViewSum; i++ ) {
                        View tv = tagContainer.getChildAt(i);
                        tv.setVisibility(View.GONE);
                    }
                }

            } else {
                // Hidden here; made visible again when a later item has tags or keywords.
                tagContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A chip takes the night-mode look only when it is created, so reused chips keep the look they
     * were inflated with. Inflating without attaching gives layout params from tagContainer and
     * leaves adding the chip to the caller.
     */
    private TextView createTagView() {
        Context context = itemView.getContext();
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.video_tag_view, tagContainer, false);
        boolean isNightMode = NightModeSettings.getInstance().isNightMode();
        if (isNightMode) {
            tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.video_tag_selector_nt));
            tv.setTextColor(context.getResources().getColor(R.color.video_tag_text_nt));
        } else {
            tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.video_tag_selector));
            tv.setTextColor(context.getResources().getColor(R.color.video_tag_text));
        }
        return tv;
    }
}
