/*
 * Shows one picture in a two-column staggered grid, scaling the image height to a column width
 * shared by every holder, and opens the slide viewer at the card's position on tap. bind stores
 * the item, list context and position that onClick uses, so it must run before a tap.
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

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.SlideViewActivity;

public class StaggeredPictureHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    private static final String TAG = StaggeredPictureHolder.class.getSimpleName();

    private NewsItem item;
    private int position;
    private BaseNewsList listContext;

    private YdNetworkImageView image;

    /**
     * Static, -1 until the first holder computes it; all later holders reuse that value.
     */
    private static int cellWidth = -1;

    public StaggeredPictureHolder(View itemView) {
        super(itemView);
        initViews();
        // Common thing, init cellWidth here.
        if (cellWidth == -1)
        	computeCellWidth(itemView.getContext());
    }

    private void initViews () {
        image = (YdNetworkImageView) itemView.findViewById(R.id.img);
        image.setDisposeImageOnDetach(false);
        image.setFadeInEnabled(true);
        // The whole card takes taps, not just the image.
        itemView.setOnClickListener(this);
    }
    
    public void bind (NewsItem item, BaseNewsList listContext, int position) {
        this.item = item;
        this.listContext = listContext;
        this.position = position;

        // The cast limits bind to PictureCard items; a null item skips binding.
        PictureCard picture = (PictureCard) item;
        if(picture != null){
            // processing logic:
            // 1. if picture imageUrl is empty, hide the image
            // 2. if not, set it visible
            // 3. image set height
            // 4. image set url
            if(android.text.TextUtils.isEmpty(picture.imageUrl)){
                image.setVisibility(View.GONE);
            }else{
                FrameLayout.LayoutParams para =   (FrameLayout.LayoutParams) image.getLayoutParams();
                // Same aspect-ratio scaling as the gallery card; without a width the height wraps content.
                int height = picture.imageWidth > 0 ? cellWidth * picture.imageHeight/picture.imageWidth : FrameLayout.LayoutParams.WRAP_CONTENT;
                // For cellWidth 518 and a 600x900 image the height is 518*900/600 = 777; the width
                // is set to cellWidth in every case.
                para.height = height;
                para.width = cellWidth;
                image.setLayoutParams(para);

                image.setVisibility(View.VISIBLE);
                image.setImageUrl(picture.imageUrl, 7, false);

            }

        }
    }
    
    /**
     * Compute image presentation size
     * @param context
     */
    private static void computeCellWidth (Context context) {
		WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
		int deviceWidth = 0;
		Display display = wm.getDefaultDisplay();
		if (Build.VERSION.SDK_INT >= 13) {
			Point point = new Point();
			display.getSize(point);
			deviceWidth = point.x;
		} else {
			deviceWidth = display.getWidth();
		}
		                                                //2 means 1 left padding + 1 right padding
		cellWidth = (int) (deviceWidth / 2 - 2 * context.getResources().getDimension(R.dimen.staggeredview_cell_padding)
				                                    - context.getResources().getDimension(R.dimen.staggeredview_side_padding));
    }
    
    @Override
	public void onClick(View v) {
        // The list context is stored before the viewer starts, and the item view's context must be
        // an Activity for the cast.
        UserManager.getInstance().currentListContext = listContext;
        SlideViewActivity.startForResult((Activity)itemView.getContext(), true, position);
	}
}
