/*
 * Looks up a grid cell's name text, network icon, delete button and new-item dot once, when the
 * holder is built, and sets the icon's animation duration to zero. The adapter writes to these
 * fields on every bind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AppManageViewHolder extends RecyclerViewHolderBase {
	public TextView nameText;
	public YdNetworkImageView iconView;
	public ImageView editDeleteView;
    public ImageView newDotView;

	public AppManageViewHolder(View v) {
		super(v);
		nameText = (TextView)findView(R.id.txt_item_appmanage_name);
		iconView = (YdNetworkImageView)findView(R.id.img_item_appmanage_icon);
        iconView.setAnimationDuration(0);
		editDeleteView = (ImageView)findView(R.id.img_item_appmanage_editdelete);
        newDotView = (ImageView)findView(R.id.img_item_appmanage_newdot);
	}

	public View getItemView() {
		return contentView;
	}
}
