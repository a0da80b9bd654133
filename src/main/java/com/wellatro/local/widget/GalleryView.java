/*
 * A RecyclerView list that shows an optional header, a run of cells and an optional footer, each
 * built from a named template through TemplateViewBinder and filled from one JSON object. The
 * setters on the view forward template ids and sizes to the nested adapter, and updateData splits
 * the JSON into "header", "cell" and "footer" before a full rebind. The adapter turns each
 * position into a view type (-1 header, -2 footer, otherwise cellId) and creates the matching
 * holder subclass; the subclasses differ only in the template name prefix. Ids and sizes are read
 * when holders are created, so they must be set before data arrives to affect every row. When the
 * hosting lifecycle is destroyed, or this view is itself recycled, every attached holder has its
 * binder reset.
 */
package com.wellatro.local.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.refreshlayout.content.RefreshWithFooterRecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.RecyclableItem;
import unnamed.TemplateViewBinder;

public class GalleryView extends RefreshWithFooterRecyclerView implements RecyclableItem, LifecycleObserver {

    private LinearLayoutManager layoutManager;
    /**
     * Created with the field so the setters below can be used as soon as the constructor returns;
     * all row configuration and data live in this adapter.
     */
    private GalleryAdapter adapter = new GalleryAdapter();

    public GalleryView(Context context) {
        super(context);
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        setAdapter(adapter);

        // Only a LifecycleOwner context gets automatic reset on ON_DESTROY; with any other context
        // destroy runs only if called directly.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        travelAllViewHolders();
    }

    /**
     * Walks only the child views currently attached to the list, not holders waiting in the
     * recycled pool. Each holder that implements RecyclableItem (every ChameleonViewHolder does)
     * gets onRecycle, which resets its binder.
     */
    private void travelAllViewHolders() {
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }

            ViewHolder holder = getChildViewHolder(child);
            if (holder instanceof RecyclableItem) {
                ((RecyclableItem) holder).onRecycle();
            }
        }
    }

    @Override
    public void onRecycle() {
        travelAllViewHolders();
    }

    @Override
    public void onAttachToRecyclerView() {

    }

    @Override
    public void onDetachFromRecyclerView() {

    }

    public void setCellId(int cellId) {
        adapter.setCellId2(cellId);
    }

    /**
     * The array must have at least two entries, read as [width, height]; a shorter array throws
     * ArrayIndexOutOfBoundsException. The values go straight into each cell's LayoutParams, so -1
     * means MATCH_PARENT and -2 means WRAP_CONTENT.
     */
    public void setCellSize(int[] size) {
        adapter.setCellSize2(size[0], size[1]);
    }

    public void setFooterId(int footerId) {
        adapter.setFooterId2(footerId);
    }

    public void setFooterSize(int[] size) {
        adapter.setFooterSize2(size[0], size[1]);
    }

    public void setHeaderId(int headerId) {
        adapter.setHeaderId2(headerId);
    }

    public void setHeaderSize(int[] size) {
        adapter.setHeaderSize2(size[0], size[1]);
    }

    /**
     * Takes the LinearLayoutManager constants, HORIZONTAL (0) or VERTICAL (1).
     */
    public void setOrientation(int orientation) {
        layoutManager.setOrientation(orientation);
    }

    public void updateData(JSONObject data) {
        adapter.updateData2(data);
    }

    public static class GalleryAdapter extends RecyclerView.Adapter<ChameleonViewHolder> {
        /**
         * -1 means "not set". For the header and footer this leaves the slot out of the list.
         * cellId must be something other than -1 and -2, because those values select the header
         * and footer holders in onCreateViewHolder.
         */
        public int cellId = -1;
        public int headerId = -1;
        public int footerId = -1;

        /**
         * The default -1 equals ViewGroup.LayoutParams.MATCH_PARENT once it is copied into a
         * holder's layout params.
         */
        public int cellWidth = -1;
        public int cellHeight = -1;
        public int headerWidth = -1;
        public int headerHeight = -1;
        public int footerWidth = -1;
        public int footerHeight = -1;

        public JSONObject headerData;
        /**
         * Kept non-null: it starts empty and updateData2 swaps a missing array for an empty one,
         * so getItemCount can call length() freely.
         */
        public JSONArray cellData = new JSONArray();
        public JSONObject footerData;


        @Override
        public void onBindViewHolder(@NonNull ChameleonViewHolder holder, int position) {
            if (holder instanceof CellViewHolder) {
                // the header, when present, takes position 0
                int cellPosition = headerId != -1 ? position - 1 : position;
                // optJSONObject returns null for an index out of range or a non-object entry, so
                // the binder can receive null data.
                ChameleonViewHolder.bindHolder(holder, cellData.optJSONObject(cellPosition), position);
            } else if (holder instanceof HeaderViewHolder) {
                ChameleonViewHolder.bindHolder(holder, headerData, position);
            } else if (holder instanceof FooterViewHolder) {
                ChameleonViewHolder.bindHolder(holder, footerData, position);
            }
        }

        @NonNull
        @Override
        public ChameleonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Header and footer holders are sized from their own width and height fields. Cells
            // pass their viewType, which is cellId, on as the template id.
            if (viewType == -1) {
                return new HeaderViewHolder(parent, headerId, headerWidth, headerHeight);
            } else if (viewType == -2) {
                return new FooterViewHolder(parent, footerId, footerWidth, footerHeight);
            } else {
                return new CellViewHolder(parent, viewType, cellWidth, cellHeight);
            }
        }

        @Override
        public int getItemCount() {
            // With no cells the whole list is empty, and the header and footer are hidden too. For
            // example, 3 cells plus a header and a footer give 5 items, and 0 cells with both give
            // 0.
            int contentSize = cellData.length();
            if (contentSize == 0) {
                return contentSize;
            }

            int total = contentSize;
            if (headerId != -1) {
                ++total;
            }
            if (footerId != -1) {
                ++total;
            }

            return total;
        }

        @Override
        public int getItemViewType(int position) {
            // With 5 items and both slots set, position 0 gives -1, position 4 gives -2, and
            // positions 1 to 3 give cellId. Without a header, position 0 is a cell.
            if (position == 0 && headerId != -1) {
                return -1;
            } else if (position == getItemCount() - 1 && footerId != -1) {
                return -2;
            } else {
                return cellId;
            }
        }

        @Override
        public void onViewRecycled(ChameleonViewHolder holder) {
            // Resets the binder as the holder goes back to the pool, so stale content is cleared
            // before the holder is reused.
            if (holder instanceof RecyclableItem) {
                ((RecyclableItem) holder).onRecycle();
            }
        }

        public void setCellId2(int cellId) {
            this.cellId = cellId;
        }

        public void setCellSize2(int width, int height) {
            cellWidth = width;
            cellHeight = height;
        }

        public void setFooterId2(int footerId) {
            this.footerId = footerId;
        }

        public void setFooterSize2(int width, int height) {
            footerWidth = width;
            footerHeight = height;
        }

        public void setHeaderId2(int headerId) {
            this.headerId = headerId;
        }

        public void setHeaderSize2(int width, int height) {
            headerWidth = width;
            headerHeight = height;
        }

        /**
         * data must be non-null. A missing "header" or "footer" key leaves that slot's data null,
         * and a missing or non-array "cell" gives an empty list. notifyDataSetChanged then rebinds
         * every row.
         */
        public void updateData2(JSONObject data) {
            headerData = data.optJSONObject("header");
            footerData = data.optJSONObject("footer");
            cellData = data.optJSONArray("cell");
            if (cellData == null) {
                cellData = new JSONArray();
            }
            notifyDataSetChanged();
        }
    }//end of adapter


    /**
     * Base for the three row kinds. itemView is an inflated wrapper, and the templated content
     * view is added inside it. boundPosition remembers the adapter position last bound, and -1
     * means never bound.
     */
    public abstract static class ChameleonViewHolder extends RecyclerView.ViewHolder implements RecyclableItem {
        public int boundPosition = -1;

        public TemplateViewBinder cellView;
        public View contentView;

        public ChameleonViewHolder(ViewGroup parent, int templateId, int width, int height) {
            // getTemplateName is called here, before the subclass constructor body runs, so
            // overrides may use only their argument and not subclass fields.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.chameleon_gallery_cell_wrapper, parent, false));
            cellView = new TemplateViewBinder(parent.getContext());
            contentView = cellView.createView(getTemplateName(templateId));

            // Expects the template view to already carry layout params; the width and height given
            // here override that view's own size.
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            params.width = width;
            params.height = height;
            contentView.setLayoutParams(params);

            ((ViewGroup) itemView).addView(contentView);
        }

        public abstract String getTemplateName(int templateId);

        public static void bindHolder(ChameleonViewHolder holder, JSONObject data, int position) {
            holder.bindData(data, position);
        }

        public final void bindData(JSONObject data, int position) {
            // The first bind (boundPosition -1) never resets. A holder bound at 2 and then at 5
            // resets before binding 5, while binding 2 again keeps the binder's current state.
            if (boundPosition != -1 && boundPosition != position) {
                //如果当前被绑定的view之前展示的不是同一个Cell, 那么下一次添加数据的时候应该就地更新, 即把现有的数据clear掉
                cellView.reset();
            }
            boundPosition = position;
            cellView.bind(contentView, data);
        }

        @Override
        public void onRecycle() {
            // boundPosition is left as it was, so a later bind at a different position resets once
            // more before binding.
            cellView.reset();
        }

        @Override
        public void onAttachToRecyclerView() {

        }

        @Override
        public void onDetachFromRecyclerView() {

        }
    }

    public static class CellViewHolder extends ChameleonViewHolder {

        public CellViewHolder(ViewGroup parent, int templateId, int width, int height) {
            super(parent, templateId, width, height);
        }

        @Override
        public String getTemplateName(int templateId) {
            // For example, template id 7 gives "ChameleonCell_7".
            return "ChameleonCell_" + templateId;
        }
    }

    public static class HeaderViewHolder extends ChameleonViewHolder {

        public HeaderViewHolder(ViewGroup parent, int templateId, int width, int height) {
            super(parent, templateId, width, height);
        }

        @Override
        public String getTemplateName(int templateId) {
            // For example, template id 3 gives "ChameleonHeader_3".
            return "ChameleonHeader_" + templateId;
        }
    }

    public static class FooterViewHolder extends ChameleonViewHolder {

        public FooterViewHolder(ViewGroup parent, int templateId, int width, int height) {
            super(parent, templateId, width, height);
        }

        @Override
        public String getTemplateName(int templateId) {
            // For example, template id 3 gives "ChameleonFooter_3".
            return "ChameleonFooter_" + templateId;
        }
    }
}
