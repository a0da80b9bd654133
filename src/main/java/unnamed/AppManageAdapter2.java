/*
 * Shows the user's app groups as a grid of cells, with a trailing add cell that opens the add-app
 * screen. In normal mode a tap on an icon opens the app's preview or the add screen. In edit mode
 * each app cell shows a delete button and the add cell is hidden. The fragment switches modes
 * through setEditStatus. A delete asks for confirmation, sends an unsubscribe request and drops
 * the entry only after the server succeeds. The red-dot state lives in each entry's sortOrder, and
 * a tap clears it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatro.news.R;
import com.wellatro.news.ui.app.AddAppActivity;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

public class AppManageAdapter2 extends ListRecyclerAdapter {

    /**
     * Every bind reads this mode to choose what is visible and which click handlers are set.
     */
    private AppManageFragment.EditStatus editStatus = AppManageFragment.EditStatus.STATUS_NORMAL;
    private int channelType;
    /**
     * Taken from the first inflated holder, so it holds the layout's own scale type.
     * bindNormalItem restores it because a recycled holder may still carry CENTER_INSIDE from the
     * add cell.
     */
    private ImageView.ScaleType normalScaleType;
    /**
     * Kept as a ConstantState so that each normal bind gets its own Drawable from newDrawable(),
     * instead of many views sharing one instance. It is null when the layout sets no background.
     */
    private Drawable.ConstantState normalIconBackground;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createItemViewHolder, so this cast holds.
        bindItemView((AppManageViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public AppManageAdapter2(Context context, int layoutRes, int channelType) {
        super(context, layoutRes);
        this.channelType = channelType;
        // The stable ids come from getItemId, which returns each entry's hashCode.
        setHasStableIds(true);
    }

    public AppManageViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(layoutRes, parent, false);
        AppManageViewHolder viewHolder = new AppManageViewHolder(view);
        // Sampled once, from a holder that is freshly inflated and not yet bound, so the values
        // are the layout defaults.
        if (normalScaleType == null) {
            normalScaleType = viewHolder.iconView.getScaleType();
            Drawable background = viewHolder.iconView.getBackground();
            normalIconBackground = background == null ? null : background.getConstantState();
        }
        return viewHolder;
    }

    public void bindItemView(AppManageViewHolder holder, int position) {
        // An entry of any other type matches no case, and the holder is left as it was.
        final AppEntry entry = (AppEntry)items.get(position);
        switch (entry.type) {
            case NORMAL:
                bindNormalItem(holder, entry, position);
                break;
            case ADDITION:
                bindAdditionItem(holder, entry);
                break;
        }
    }

    private void bindAdditionItem(AppManageViewHolder holder, final AppEntry entry) {
        // In edit mode the add cell is hidden rather than removed, so item positions do not change
        // while editing.
        holder.getItemView().setVisibility(editStatus == AppManageFragment.EditStatus.STATUS_NORMAL ? View.VISIBLE : View.GONE);
        holder.nameText.setText(context.getResources().getString(R.string.app_recommend_add_to_homepage));
        holder.iconView.setDisposeImageOnDetach(false);
        holder.iconView.setImageResource(R.drawable.app_manage_add);
        holder.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (NightModeSettings.getInstance().isNightMode()) {
            holder.iconView.setBackgroundColor(context.getResources().getColor(R.color.app_recommend_image_bg_nt));
        } else {
            holder.iconView.setBackgroundColor(context.getResources().getColor(R.color.app_recommend_image_bg));
        }

        holder.editDeleteView.setVisibility(View.GONE);
        // The add cell shows its news marker with newDotView; a sortOrder of 0 means there is
        // nothing new.
        holder.newDotView.setVisibility(entry.sortOrder == 0 ? View.INVISIBLE : View.VISIBLE);
        if (editStatus == AppManageFragment.EditStatus.STATUS_NORMAL) {
            holder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    entry.sortOrder = 0;
                    // indexOf finds the entry's present position, because the position passed at
                    // bind time may have shifted since.
                    AppManageAdapter2.this.notifyItemChanged(indexOf(entry));
                    RedPointManager.getInstance().disableSampling();
                    openAddApp();

                }
            });
        } else {
            // Cleared so that a recycled holder keeps no listener from normal mode.
            holder.iconView.setOnClickListener(null);
        }
        // Removes any red dot left on the name by a normal cell that this holder showed before.
        holder.nameText.setCompoundDrawables(null, null, null, null);
    }

    private void bindNormalItem(AppManageViewHolder holder, final AppEntry entry, int position) {
        holder.getItemView().setVisibility(View.VISIBLE);
        holder.nameText.setText(entry.app.name);
        holder.iconView.setDisposeImageOnDetach(false);
        holder.iconView.setImageUrl(entry.app.image, 0, true);
        // These two lines undo the add cell's scale type and solid background color on a recycled
        // holder.
        holder.iconView.setScaleType(normalScaleType);
        holder.iconView.setBackgroundDrawable(normalIconBackground == null ? null : normalIconBackground.newDrawable());

        // Normal cells never use newDotView; their marker is the red dot drawn to the left of the
        // name below.
        holder.newDotView.setVisibility(View.INVISIBLE);
        holder.editDeleteView.setVisibility(editStatus == AppManageFragment.EditStatus.STATUS_EDIT ? View.VISIBLE : View.GONE);
        // The listener is set in every mode, but the button can only be tapped in edit mode,
        // because it is GONE otherwise.
        holder.editDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete(entry);
            }
        });
        if (editStatus == AppManageFragment.EditStatus.STATUS_NORMAL) {
            holder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    entry.sortOrder = 0;
                    AppManageAdapter2.this.notifyItemChanged(indexOf(entry));
                    RedPointManager.getInstance().markResponded(entry.app);
                    openAppPreview(entry);
                }
            });
        } else {
            holder.iconView.setOnClickListener(null);
        }
        // Example: an entry built with sortOrder 1 shows red_dot_big to the left of its name until
        // its icon is tapped.
        holder.nameText.setCompoundDrawablesWithIntrinsicBounds(entry.sortOrder == 0 ? null : context.getResources().getDrawable(R.drawable.red_dot_big), null, null, null);
    }

    @Override
    public long getItemId(int position) {
        AppEntry entry = (AppEntry)this.getItem(position);
        return entry.hashCode();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    private void openAddApp() {
        ActionReporter.reportActionId801(channelType, "add");

        AddAppActivity.launch(context);
    }

    private void openAppPreview(final AppEntry entry) {
        if (entry.app == null)
            return;
        // The context given to the constructor must be an Activity for this cast to work; the
        // fragment passes getActivity().
        AppPreviewActivity.launch((android.app.Activity) context, channelType, 0, entry.app.groupId, entry.app.fromId);
    }

    private void confirmDelete(final AppEntry entry) {
        final Resources resources = context.getResources();
        // The index is captured when the dialog opens; the position is looked up again after the server confirms.
        final int index = indexOf(entry);
        // The message is the app name placed between two strings. Both buttons report event 1103,
        // with 1 for delete and 2 for cancel.
        SimpleDialog.Builder b = new SimpleDialog.Builder()
                .setMessage(resources.getString(R.string.alert_app_delete_pre) + entry.app.name + resources.getString(R.string.alert_app_delete_post))
                .setLeftText(resources.getString(R.string.alert_app_delete_delete))
                .setRightText(resources.getString(R.string.alert_app_delete_cancel))
                .setListener(new SimpleDialog.ButtonListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        // This only sends the request; the cell stays in the list until the server
                        // answers.
                        removeItem(index, entry);
                        ActionReporter.reportGroupWithCode(1103, channelType, entry.app.groupId, entry.app.fromId, 1);
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        ActionReporter.reportGroupWithCode(1103, channelType, entry.app.groupId, entry.app.fromId, 2);
                        dialog.dismiss();
                    }
                });

        Dialog dialog = b.build(context);
        dialog.show();
    }

    private void removeItem(final int index, final AppEntry entry) {
        ChannelUnsubscribeRequest r = new ChannelUnsubscribeRequest(entry.app, new ChannelUnsubscribeRequest.ResultListener() {
            @Override
            public void onSuccess() {
                // Removes the entry at its current position and notifies the removal.
                int current = indexOf(entry);
                // A negative index means the entry is no longer in the list, for example after
                // replaceAll, so nothing is removed.
                if (current >= 0) {
                    removeAt(current);
                }
            }

            @Override
            public void onFailure() {
                // On failure the entry stays where it is and only an error toast is shown.
                ToastUtil.showErrorToast(700);
            }
        });
        r.setChannelIds(new String[]{entry.app.groupId});
        r.send();
    }

    public void addItem(AppEntry item) {
        // Inserts just before the last item, which buildItems always makes the add entry. Example:
        // with 3 apps plus the add cell the count is 4, so the new entry goes to index 3 and the
        // add cell moves to 4.
        this.insert(getItemCount() - 1, item);
    }

    public void setEditStatus(AppManageFragment.EditStatus editStatus) {
        this.editStatus = editStatus;
        // A full rebind is needed because the mode changes the add cell's visibility, the delete
        // buttons and the click listeners of every cell.
        notifyDataSetChanged();
    }

}
