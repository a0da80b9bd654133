/*
 * RecyclerView adapter for the Me page: position 0 is an account header and each later position
 * shows one NaviGroupData. Rows are plain vertical LinearLayouts built in code, and every bind
 * clears and refills them with TextViews. The header shows the nickname only for a logged-in user,
 * else the login label, and a guest's tap opens NormalLoginActivity. A group line with a link
 * opens it in HipuWebViewActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.guide.LoginPresenter;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;

import java.util.List;

/**
 * The Me page list: a header with the account (tapping it asks a guest to log in), then one
 * section per group with its lines; a line opens its link.
 */
public class NaviProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only position 0 uses the header type; every other position uses the group type.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_GROUP = 1;

    /** The page hosting the list. */
    public interface Listener {
    }

    private final List<NaviGroupData> groups;
    private final Context context;
    private Listener listener;
    private LoginPresenter loginPresenter;
    private View headerView;

    public NaviProfileAdapter(List<NaviGroupData> groups, Context context) {
        this.groups = groups;
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setLoginPresenter(LoginPresenter loginPresenter) {
        this.loginPresenter = loginPresenter;
    }

    /** The header row once it was built, else null. */
    public View getHeaderView() {
        return headerView;
    }

    /** The page went out of view: nothing is playing or animating in the rows. */
    public void onInVisibleToUser() {
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_GROUP;
    }

    @Override
    public int getItemCount() {
        // One header row plus one row per group; a null list still yields the header, e.g. three
        // groups give four rows.
        return 1 + (groups == null ? 0 : groups.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // 14dp padding converted to pixels with the screen density, e.g. 42px at density 3.
        int pad = (int) (14 * parent.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == TYPE_HEADER) {
            // Remembers the header layout so getHeaderView can return it; it stays null until the
            // header row is first created.
            headerView = layout;
        }
        return new RecyclerView.ViewHolder(layout) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout layout = (LinearLayout) holder.itemView;
        // RecyclerView reuses rows, so children from an earlier bind are removed before
        // rebuilding.
        layout.removeAllViews();
        if (position == 0) {
            bindHeader(layout);
        } else {
            // The group index is the position minus one, because the header takes position 0.
            bindGroup(layout, groups.get(position - 1));
        }
    }

    private void bindHeader(LinearLayout layout) {
        HipuAccount account = NaviProfileManager.getInstance().getAccount();
        TextView name = new TextView(context);
        name.setTextSize(20);
        // The nickname is shown only when an account exists, the user is logged in and the
        // nickname is non-empty; otherwise the login label.
        boolean loggedIn = AccountManager2.getInstance().isLogin();
        name.setText(account != null && loggedIn && !TextUtils.isEmpty(account.nickName)
                ? account.nickName : context.getString(com.wellatro.news.R.string.login));
        layout.addView(name);
        // For a logged-in user the click listener is cleared, so a rebound header row does not
        // keep an earlier guest's login action.
        layout.setOnClickListener(loggedIn ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NormalLoginActivity.class);
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof android.app.Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        });
    }

    private void bindGroup(LinearLayout layout, NaviGroupData group) {
        // A group without a name gets no title row, only its lines.
        if (!TextUtils.isEmpty(group.groupName)) {
            TextView title = new TextView(context);
            title.setTextSize(13);
            title.setText(group.groupName);
            layout.addView(title);
        }
        for (final NaviProfileLineData line : group.lines) {
            TextView row = new TextView(context);
            row.setTextSize(16);
            // 10dp vertical padding per line, converted to pixels like the row padding.
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            row.setPadding(0, pad, 0, pad);
            String desc = line.getDesc();
            // Name and description are joined by two spaces, e.g. "Wallet  3 coupons"; an empty
            // description leaves just the name.
            row.setText(TextUtils.isEmpty(desc) ? line.getName() : line.getName() + "  " + desc);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A line without a link does nothing when tapped.
                    if (!TextUtils.isEmpty(line.getLink())) {
                        Intent intent = new Intent(context, HipuWebViewActivity.class);
                        intent.putExtra("url", line.getLink());
                        if (!(context instanceof android.app.Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                }
            });
            layout.addView(row);
        }
    }
}
