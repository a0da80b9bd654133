/*
 * Makes the item picked up in the drag grid semi-transparent while the grid makes its drag bitmap
 * from it, so the dragged copy looks lifted.
 */
package unnamed;

import android.view.View;

import org.askerov.dynamicgrid.DynamicGridView;

import com.wellatro.news.ui.navibar.ChannelListActivity;

/**
 * The picked-up channel is drawn lifted while it is dragged.
 */
public class BitmapCreationListener implements DynamicGridView.OnSelectedItemBitmapCreationListener {
    private final ChannelListActivity activity;

    public BitmapCreationListener(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreSelectedItemBitmapCreation(View selectedView, int position, long id) {
        selectedView.setAlpha(0.7f);
    }

    @Override
    public void onPostSelectedItemBitmapCreation(View selectedView, int position, long id) {
        // Restores the view's normal opacity once the bitmap has been made from it at 0.7.
        selectedView.setAlpha(1f);
    }
}
