/*
 * Shows one recommended-app card in a RecyclerView row. The constructor looks up the child views
 * once. bind copies an item's images and texts into them and works out an install state. A tap on
 * the click area logs a click event chosen by that state and opens the app's home page. bind must
 * run before any tap, since onItemClick reads the item that bind stores.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class AppRecommendViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private AppRecommendItem item;
    YdNetworkImageView appImage;
    YdRoundedImageView appIcon;
    TextView appName;
    TextView appStatus;
    TextView appDescription;
    TextView appButton;
    View clickArea;
    /**
     * Reset on every bind, so a recycled holder does not keep the previous item's state.
     */
    private InstallState installState = InstallState.NOT_INSTALLED;

    enum InstallState {
        NOT_INSTALLED,
        BEING_INSTALLED,
        INSTALLED
    }

    public AppRecommendViewHolder(Context context, View view, NewsListHost host) {
        super(view);
        this.context = context;
        appImage = (YdNetworkImageView) view.findViewById(R.id.app_item_image);
        appIcon = (YdRoundedImageView) view.findViewById(R.id.app_icon);
        appName = (TextView) view.findViewById(R.id.app_name);
        appStatus = (TextView) view.findViewById(R.id.app_status);
        appDescription = (TextView) view.findViewById(R.id.app_description);
        appButton = (TextView) view.findViewById(R.id.app_btn);
        clickArea = view.findViewById(R.id.click_area);
    }

    public void bind(AppRecommendItem item) {
        this.item = item;
        // The boolean passed with each URL is true only when it starts with "http"; a null
        // imageUrl or iconUrl throws NullPointerException here, so items must carry both.
        appImage.setImageUrl(this.item.imageUrl, 2,
                this.item.imageUrl.startsWith("http"));
        appIcon.setImageUrl(this.item.iconUrl, 4,
                this.item.iconUrl.startsWith("http"));
        appName.setText(this.item.name);
        appStatus.setText(this.item.status);
        appDescription.setText(this.item.description);
        installState = InstallState.NOT_INSTALLED;
        // INSTALLED when the channel config finds a channel keyed by the item's package name,
        // otherwise NOT_INSTALLED.
        installState = (UserManager.getInstance().getChannelConfig().findChannel(this.item.packageName) != null)?InstallState.INSTALLED: InstallState.NOT_INSTALLED;

        updateButton(installState);
        // The listener calls onItemClick, which reads the fields at tap time, so it acts on the
        // most recently bound item.
        clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick();
            }
        });
    }

    /**
     * Logs the click under "applist_item_view" when installed and "applist_item_install"
     * otherwise. It stores the item's appSource on the application singleton and opens the home
     * activity for the package when the context is an Activity. With any other context it only
     * shows a toast, because launch takes an Activity.
     */
    private void onItemClick() {
        if (installState == InstallState.INSTALLED) {
            RealtimeLog report = new RealtimeLog(null);
            report.reportCardClick(item.docId, "applist_item_view", item.impId, item.extraInfo);
            report.send();
        }
        else {
            RealtimeLog report = new RealtimeLog(null);
            report.reportCardClick(item.docId, "applist_item_install", item.impId, item.extraInfo);
            report.send();
        }
        HipuApplication.getInstance().appFromSource = item.appSource;
        if (context instanceof Activity) {
            NavibarHomeActivity.launch((Activity)context, item.packageName, null, false);
        }
        else {
            ToastUtil.showToast(context.getString(R.string.app_recommend_goto_homepage), true);
        }

    }

    /**
     * The label, size, background and green text are the same for every install state.
     */
    private void updateButton(InstallState state) {
        appButton.setText(R.string.app_recommend_goto_homepage);
        appButton.setTextSize(12f);
        appButton.setBackgroundResource(R.drawable.app_button_gray_h);
        appButton.setTextColor(Color.parseColor("#00C853"));
    }
}
