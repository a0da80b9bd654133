/*
 * Backs a list of ChannelGroup rows on a management screen. getView inflates or reuses a card and
 * marks the row as removable or locked from each group's deletable flag. It also wires a share
 * button and a rename button. Renaming goes through a dialog whose name check gates a
 * ChannelManager.modifyGroup call. On success the new values are written both into this list and
 * into the store reached through GroupDataCenter. An AppChangedEvent is then posted and both the
 * manager and this adapter refresh. removeItem and moveItem change the same list and redraw.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.app.APPManageActivity;
import com.wellatro.news.ui.widgets.dialog.FavoriteFolderRenameDialog;

import java.util.List;

public class AppManageAdapter extends BaseAdapter{

    private static final String TAG = AppManageAdapter.class.getSimpleName();
    private List<ChannelGroup> items;
    private Activity activity;

    /**
     * The list reference is stored as given, with no copy, so removeItem and moveItem change the
     * caller's list and the caller's changes show up here.
     */
    public AppManageAdapter(Activity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever rows are removed or moved.
        return i;
    }

    /**
     * Caches one card's child views in the view's tag, so a recycled card skips these findViewById
     * lookups.
     */
    static class ViewHolder {
        YdNetworkImageView icon;
        TextView name;
        View shareButton;
        View editButton;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.card_app_management, viewGroup, false);
            holder.icon = (YdNetworkImageView) view.findViewById(R.id.app_icon);
            holder.name = (TextView)view.findViewById(R.id.app_name);
            holder.shareButton = view.findViewById(R.id.share_app);
            holder.editButton = view.findViewById(R.id.editgroup_icon);

            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }



        // Both branches hide the two drag indicators. Only the visible remove indicator differs by
        // deletable, and these lookups bypass the holder.
        if (items.get(position).deletable) {
            view.findViewById(R.id.click_remove).setVisibility(View.VISIBLE);
            view.findViewById(R.id.unable_remove).setVisibility(View.GONE);
            view.findViewById(R.id.drag_handle).setVisibility(View.GONE);
            view.findViewById(R.id.drag_disable).setVisibility(View.GONE);

        } else {
            view.findViewById(R.id.click_remove).setVisibility(View.GONE);
            view.findViewById(R.id.unable_remove).setVisibility(View.VISIBLE);

            view.findViewById(R.id.drag_handle).setVisibility(View.GONE);
            view.findViewById(R.id.drag_disable).setVisibility(View.GONE);
        }

        // A fresh listener is set on every bind because it captures this bind's position. A
        // recycled card would otherwise open the row it showed before.
        view.findViewById(R.id.share_app).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openAppDetail(items.get(position));
            }
        });
        holder.name.setText(items.get(position).name);
        holder.icon.setImageUrl(items.get(position).image, 8, false);

        // Reset to GONE first because a recycled card may have shown the button. Only rows of type
        // "group" get it, except the one with the fixed reserved name.
        holder.editButton.setVisibility(View.GONE);
        if(items.get(position).type.equals("group")&&!items.get(position).name.equals("示例新闻")){
            holder.editButton.setVisibility(View.VISIBLE);
        }

        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // A new dialog is built for each click, and its callback does nothing once the
                // activity is gone or finishing.
                final FavoriteFolderRenameDialog dialog = new FavoriteFolderRenameDialog.Builder().build(activity);

                dialog.setCallback(new FavoriteFolderRenameDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        if(activity==null||activity.isFinishing()){
                            return;
                        }

                        // Only Success falls through to the server call. EMPTY, Substandard and
                        // Duplcate show a toast, and every state returns with the dialog still
                        // open.
                        switch (dialog.getNameState()){
                            case Success:
                                break;
                            case EMPTY:
                                Toast.makeText(activity,"输入名称不能为空哦~",Toast.LENGTH_LONG).show();
                                return;
                            case Substandard:
                                Toast.makeText(activity,"不符合命名规则",Toast.LENGTH_LONG).show();
                                return;
                            case Duplcate:
                                Toast.makeText(activity,"该名称已被占用",Toast.LENGTH_LONG).show();
                                return;
                            default:
                                return;
                        }

                        // Captured before the asynchronous call so that onSuccess looks up the
                        // store's group by this row's groupId.
                        final ChannelGroup originalGroup = items.get(position);
                        ChannelManager.getInstance().modifyGroup(originalGroup, dialog.getName(),new ChannelManager.GroupCallback() {
                            @Override
                            public void onSuccess(ChannelGroup data) {
                                // The dialog and the list row are updated only while the activity
                                // is alive. The store writes, event and refreshes below run either
                                // way.
                                if (activity != null && !activity.isFinishing()) {
                                    dialog.dismiss();
                                    items.get(position).name = dialog.getName();
                                    items.get(position).image = data.image;
                                }

                                // The store's copy gets name, image, bgColor, titleIcon, extraInfo
                                // and extraConfig, while the list row gets only name and image.
                                // Each line repeats the findGroup lookup with the same id.
                                GroupDataCenter.getInstance().getGroupStore().findGroup(originalGroup.groupId).name = dialog.getName();
                                GroupDataCenter.getInstance().getGroupStore().findGroup(originalGroup.groupId).image = data.image;
                                GroupDataCenter.getInstance().getGroupStore().findGroup(originalGroup.groupId).bgColor = data.bgColor;
                                GroupDataCenter.getInstance().getGroupStore().findGroup(originalGroup.groupId).titleIcon = data.titleIcon;
                                GroupDataCenter.getInstance().getGroupStore().findGroup(originalGroup.groupId).extraInfo = data.extraInfo;
                                GroupDataCenter.getInstance().getGroupStore().findGroup(originalGroup.groupId).extraConfig = data.extraConfig;
                                if (LogUtils.getLogLevel() <= Log.VERBOSE) {
                                    Log.i(TAG, "image:" + data.image);
                                    Log.i(TAG, "bgColor:" + data.bgColor);
                                    Log.i(TAG, "titleIcon:" + data.titleIcon);
                                    Log.i(TAG, "titleIcon1:" + GroupDataCenter.getInstance().getGroupStore().findGroup(originalGroup.groupId).titleIcon);
                                }
                                // Listeners and the channel manager are told only after the store
                                // holds the new values, and then this adapter redraws.
                                EventBus.getInstance().post(new AppChangedEvent());
                                ChannelManager.getInstance().notifyRefresh();
                                notifyDataSetChanged();

                            }

                            @Override
                            public void onError(int errorCode) {
                                // Each of these three codes shows its own alert string resource.
                                // Any other code shows nothing, and the dialog stays open for
                                // another try.
                                switch (errorCode) {
                                    case 239:
                                        Toast.makeText(activity,R.string.alert_name_duplicate,Toast.LENGTH_LONG).show();                                    break;
                                    case 240:
                                        Toast.makeText(activity,R.string.alert_name_substandard,Toast.LENGTH_LONG).show();
                                        break;
                                    case 241:
                                        Toast.makeText(activity,R.string.alert_name_sensitive,Toast.LENGTH_LONG).show();
                                        break;
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });

                dialog.setCanceledOnTouchOutside(true);
                dialog.show();


            }
        });
        return view;
    }

    /**
     * Removes by index and redraws. An index outside the list throws from the list itself.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    /**
     * A move to the same index is skipped. Removing first makes to an index into the shortened
     * list: moving 0 to 2 in [A,B,C,D] gives [B,C,A,D].
     */
    public void moveItem(int from, int to) {
        if(from!=to){
            ChannelGroup item = (ChannelGroup) getItem(from);
            items.remove(from);
            items.add(to, item);
            notifyDataSetChanged();
        }
    }
    /**
     * Requires the adapter's activity to be an APPManageActivity, or this cast throws
     * ClassCastException.
     */
    private void openAppDetail(ChannelGroup app) {
        final APPManageActivity appManageActivity = (APPManageActivity)activity;
        appManageActivity.onShareApp(app);
    }

}
