package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.profile.ProfilePagePresenter;

import javax.inject.Inject;

/**
 * Header row of the navi profile list; gets the profile page presenter through ProfilePageComponent.
 */
public class NaviProfileHeaderViewHolder extends RecyclerView.ViewHolder {

    @Inject
    public ProfilePagePresenter presenter;

    public NaviProfileHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
