/*
 * Shows one picture-gallery card in a RecyclerView list: an image sized to a half-screen column, a
 * recommend badge, picture and comment counts, a thumb-up control, the title and a source row. The
 * constructor looks up the child views once and, for the first holder only, computes the shared
 * column width that bind then uses to size the image. bind must run before any click, because
 * onClick and its handlers read the item and list context it stores. Taps on the image, thumb-up
 * and comment views open the detail page, pass the like to ArticleActions or open comments, and
 * each records the list context on UserManager.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.comment.CommentActivity;
import com.wellatro.news.ui.content.NewsActivity;

public class DocListCardHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    private static final String TAG = DocListCardHolder.class.getSimpleName();

    private Context context;
    private NewsItem item;
    private int position;
    private BaseNewsList listContext;
    /**
     * Static and shared by every holder; -1 means not yet computed, and it is filled once from the
     * first holder's context.
     */
    private static int cellWidth = -1;
    
    // Views
    private YdNetworkImageView image;
    private ImageView recommendBadge; 
    private TextView pictureCountView;
    private TextView thumbUpView;
    private TextView commentCountView;
    private TextView titleView;
    private LinearLayout sourceLayout;
    private YdRoundedImageView sourceImage;
    private TextView sourceNameView;
    private View sourceDivider;

    private LinearLayout beautyLayout;
    private View aboveLayout;

    /**
     * Page type passed to ActionReporter on image and comment taps; protected so subclasses can
     * set their own.
     */
    protected int pageType = 17;

    public DocListCardHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        initViews();
        
        // Only the first construction pays for the display lookup; later holders reuse the stored
        // width.
        if (cellWidth == -1)
        	computeCellWidth(context);
    }

    /**
     * Initialize view
     */
    private void initViews () {
    	image = (YdNetworkImageView) itemView.findViewById(R.id.img);
        image.setDisposeImageOnDetach(false);
        image.setFadeInEnabled(true);
        // The image, thumb-up and comment views all use this holder as listener, and onClick tells
        // them apart by view id.
        image.setOnClickListener(this);
        
        recommendBadge = (ImageView) itemView.findViewById(R.id.toppage_recommend_image);
        pictureCountView = (TextView) itemView.findViewById(R.id.picture_number);
        thumbUpView = (TextView) itemView.findViewById(R.id.txtThumbUpCount);
        thumbUpView.setOnClickListener(this);
        
        commentCountView = (TextView) itemView.findViewById(R.id.txtCommentCount);
        commentCountView.setOnClickListener(this);
        
        titleView = (TextView) itemView.findViewById(R.id.title);

        sourceLayout = (LinearLayout) itemView.findViewById(R.id.source_information_layout);
        
        sourceImage  = (YdRoundedImageView) itemView.findViewById(R.id.source_image);
        sourceImage.setOval(true);
        
        sourceNameView  = (TextView) itemView.findViewById(R.id.source_name);
        sourceDivider = (View) itemView.findViewById(R.id.source_middleDivider);

        aboveLayout = itemView.findViewById(R.id.above_layout);
        beautyLayout = (LinearLayout)itemView.findViewById(R.id.channel_beauty_item);
    }

    /**
     * Binding data
     * @param item
     * @param listContext
     * @param position
     */
    public void bind (NewsItem item, BaseNewsList listContext, int position) {
    	this.item = item;
        this.listContext = listContext;
        this.position = position;
        // The cast limits bind to DocList items; a null item skips all binding and leaves the
        // views showing the previously bound item.
        DocList doc = (DocList) item;
        if(doc != null){
            // Height keeps the source aspect ratio; for cellWidth 540 and an 800x1200 image this
            // gives 540*1200/800 = 810. Integer division; an imageWidth of 0 gives a height of 0.
            int height = doc.imageWidth != 0 ? cellWidth * doc.imageHeight/doc.imageWidth : 0;
            int width  = cellWidth;

            // An empty imageUrls list hides the image. A -1 size from
            // the feed hides the image instead of sizing it.
            if(!doc.imageUrls.isEmpty()&&!android.text.TextUtils.isEmpty(doc.imageUrls.get(0))&&(doc.imageWidth!=-1)&&(doc.imageHeight!=-1)){
                FrameLayout.LayoutParams para =   (FrameLayout.LayoutParams) image.getLayoutParams();
                para.height = height;
                image.setLayoutParams(para);
                image.setVisibility(View.VISIBLE);

                image.setImageUrl(doc.imageUrls.get(0), 7, false);

            }else{
                image.setVisibility(View.GONE);
            }
            
            if (doc.recommended) {
            	recommendBadge.setVisibility(View.VISIBLE);
            } else {
            	recommendBadge.setVisibility(View.GONE);
            }

            // A non-null but empty pictures array still shows the count view, formatted with 0.
            if(doc.pictures != null){
                pictureCountView.setVisibility(View.VISIBLE);
                pictureCountView.setText(context.getResources().getString(R.string.picture_gallery_unit, Integer.valueOf(doc.pictures.length)));
            } else {
                pictureCountView.setVisibility(View.GONE);
            }
            // When the count is 0 the text is cleared, so a recycled holder does not keep a
            // count from an earlier item.
            if(doc.commentCount != 0) {
            	commentCountView.setText( CommentTextBuilder.formatCount(doc.commentCount));
            } else {
            	commentCountView.setText("");
            }
        
            // ArticleActions prepares the thumb-up view from the item with these four drawables;
            // its text color is then set by updateThumbUpColor from item.liked and the night mode.
            ArticleActions.setupThumbUp(thumbUpView, this.item,
                    R.drawable.girl_ranklist_dig,
                    R.drawable.girl_ranklist_dig_h,
                    R.drawable.girl_ranklist_dig_nt,
                    R.drawable.girl_ranklist_dig_h);
            updateThumbUpColor();
            
            if (TextUtils.isEmpty(doc.title)) {
            	titleView.setVisibility(View.GONE);
            } else {
            	// The read color comes from UserManager.isLiked for this doc id, so the title uses
            	// the read color whenever that lookup returns true.
            	boolean read = UserManager.getInstance().isLiked(this.item.docId);
            	setTitleColor(titleView, read);
            	titleView.setVisibility(View.VISIBLE);
            	titleView.setText(doc.title);
            }

            // The source row needs both a name and an image URL; if either is missing, the row and
            // its divider are hidden together.
            if (TextUtils.isEmpty(doc.sourceName) || TextUtils.isEmpty(doc.sourceImageUrl)){
                sourceLayout.setVisibility(View.GONE);
                sourceDivider.setVisibility(View.GONE);
            } else {
                sourceLayout.setVisibility(View.VISIBLE);
                sourceImage.setImageUrl(doc.sourceImageUrl, 4, false);
                sourceNameView.setText(doc.sourceName);
                sourceNameView.setEllipsize(TextUtils.TruncateAt.END);
                sourceDivider.setVisibility(View.VISIBLE);
            }

    	}
    }
    
    /**
     * Compute image's width
     * @param context
     */
    private static void computeCellWidth (Context context) {
		WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
		int deviceWidth = 0;
		Display display = wm.getDefaultDisplay();
		// Display.getSize needs level 13; older levels use getWidth.
		if (Build.VERSION.SDK_INT >= 13) {
			Point point = new Point();
			display.getSize(point);
			deviceWidth = point.x;
		} else {
			deviceWidth = display.getWidth();
		}
		// Width of one of two columns: screen width minus four decoration gaps and both side
		// spaces, halved. For a 1080 px screen, 8 px decoration and 12 px side space: (1080 - 32 -
		// 12 - 12) / 2 = 512.
		cellWidth = (int) ((deviceWidth - 4 * context.getResources().getDimension(R.dimen.picture_homeboy_decoration)
				                - context.getResources().getDimension(R.dimen.picture_homeboy_recycleview_left_right_space)
                         - context.getResources().getDimension(R.dimen.picture_homeboy_recycleview_left_right_space))*1.0/2.0);
    }
    
    @Override
	public void onClick(View v) {

        // The default case returns early, so only the three handled views store listContext on
        // UserManager, and that happens after their handler has been called.
        switch (v.getId()) {
            case R.id.txtThumbUpCount:
                onThumbUpClicked(v);
                break;
            case R.id.txtCommentCount://打开评论界面
                onCommentClicked(v);
                break;
            case R.id.img:
                // The tap is reported before the detail page is opened; -1 and null are passed as
                // given.
                ActionReporter.reportAbrWithValues(pageType,item,-1, null);
                openNewsDetail();
                break;
            default:
                return;
        }
        UserManager.getInstance().currentListContext = listContext;
	}
    
    /**
     * Open news detail page
     */
    protected void openNewsDetail() {
    	// Nothing happens until bind has set an item.
    	if (item != null) {
            // The context is cast to Activity, so the card must have been inflated with an
            // activity context or this throws ClassCastException.
            NewsActivity.startNews((Activity)context,
                    item.docId,//docid
                    0,
                    0,
                    null,
                    null,
                    null,
                    null,
                    item.sourceChannel,//channel id
                    NewsItem.PageType.PictureGallery,//pagetype
                    56
            );
    		// The title switches to the read color at once, without waiting for the detail page.
    		markTitleRead();
    	}
    }    
	
    
    /**
     * The animation plays only when the item is not yet liked. ArticleActions.thumbUp then handles
     * the action, and the text color is recomputed from the item's liked flag afterwards.
     */
    public void onThumbUpClicked(View thumbUp) {
		if (!item.liked) 
			ViewAnimator.playAnimation(thumbUp);
		
		ArticleActions.thumbUp(context, item,
				0,  "homeboy", thumbUp, thumbUpView,
				R.drawable.girl_ranklist_dig,
				R.drawable.girl_ranklist_dig_h,
				R.drawable.girl_ranklist_dig_nt,
				R.drawable.girl_ranklist_dig_h);
		updateThumbUpColor();
	}
    
    public void onCommentClicked(View v) {
    	// Uses the same Activity cast as openNewsDetail; 904 is passed to the reporter as given.
    	CommentActivity.openComment((Activity) context, item.docId);
		// report
        ActionReporter.reportDocWithCount(904, pageType, item, null, 0, null);
        }
    
    /**
     * Liked items get one color in both modes; unliked ones get a day or night color.
     */
    private void updateThumbUpColor() {
    	if (item.liked)
    		thumbUpView.setTextColor(context.getResources().getColor(R.color.homeboy_up));
    	else {
			if (NightModeSettings.getInstance().isNightMode())
				thumbUpView.setTextColor(context.getResources().getColor(R.color.homeboy_comment_nt));
			else
				thumbUpView.setTextColor(context.getResources().getColor(R.color.homeboy_comment));
    	}
    }
    
    /**
     * Picks one of four colors, read or unread in day or night, reading NightModeSettings at call
     * time, so a mode change shows only on the next bind or call.
     */
    protected void setTitleColor(TextView titleText, boolean read) {
    	if (read) {
    		if (NightModeSettings.getInstance().isNightMode())
    			titleText.setTextColor(context.getResources().getColor(R.color.content_text_readed_nt));
    		else {
    			titleText.setTextColor(context.getResources().getColor(R.color.content_text_readed));
    		}
    	} else {
    		if (NightModeSettings.getInstance().isNightMode())
    			titleText.setTextColor(context.getResources().getColor(R.color.title_text_nt));
    		else
    			titleText.setTextColor(context.getResources().getColor(R.color.title_text));
    	}
    }
    
    public void markTitleRead() {
    	setTitleColor(titleView, true);
    }
}
