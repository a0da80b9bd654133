/*
 * Row holder that wraps one inflated item view and caches its child views by id, so binding the
 * same holder again reuses earlier findViewById results. Every setter fetches its view through
 * that cache and returns the holder, so a binder can chain several view updates. A click anywhere
 * on the row is forwarded to an optional OnItemClickListener.
 */
package com.wellatro.news.ui.newslist.viewholder.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.image.YdNetworkImageView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	private final View mConvertView;

	// views stored in the viewholder
	private final SparseArray<View> mViews;

	private final Context mContext;

	private OnItemClickListener mOnItemClickListener;

	public RecyclerViewHolder(Context context, View itemView) {
		super(itemView);
		mContext = context;
		mConvertView = itemView;
		// The holder listens on the row root itself; until setOnItemClickListener is called,
		// onClick finds no listener and the click is dropped.
		itemView.setOnClickListener(this);
		mViews = new SparseArray<>();
	}

	public static RecyclerViewHolder get(Context context, ViewGroup parent, int layoutId) {
		// attachToRoot is false because the RecyclerView attaches the row itself; parent only
		// supplies the layout params.
		View convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		return new RecyclerViewHolder(context, convertView);
	}

	public static RecyclerViewHolder get(Context context, View convertView) {
		return new RecyclerViewHolder(context, convertView);
	}

	public View getConvertView() {
		return mConvertView;
	}

	/**
	 * Checks the cache first, then calls findViewById on the row; an id that is missing stores
	 * null, so it is searched again on every later call.
	 */
	private View retrieveView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return view;
	}

	/**
	 * getView need to call findViewById if there is no cache;
	 * getAllHolderViews return all the views which the current holder stored
	 */
	public SparseArray<View> getAllHolderViews() {
		return mViews;
	}


	public View getView(int viewId) {
		return retrieveView(viewId);
	}

	@Override
	public void onClick(View v) {
		if (mOnItemClickListener != null) {
			mOnItemClickListener.onItemClick();
		}
	}

	public RecyclerViewHolder setBackgroundRes(int viewId, int backgroundRes) {
		View view = retrieveView(viewId);
		view.setBackgroundResource(backgroundRes);
		return this;
	}

	public RecyclerViewHolder setImageByUrl(int viewId, String imagePath, int defaultImage, boolean isLocalImage, int imageWidth, int imageHeight) {
		YdNetworkImageView view = (YdNetworkImageView) retrieveView(viewId);
		// imageWidth and imageHeight are applied only when defaultImage is 5 and are ignored for
		// any other value; the cast above requires a YdNetworkImageView at viewId.
		if (defaultImage == 5) {
			view.setCustomizedImageSize(imageWidth, imageHeight);
		}

		view.setImageUrl(imagePath, defaultImage, isLocalImage);
		return this;
	}

	public RecyclerViewHolder setImageResource(int viewId, int imageResId) {
		View view = retrieveView(viewId);
		((ImageView) view).setImageResource(imageResId);
		return this;
	}

	public RecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
		View view = retrieveView(viewId);
		view.setOnClickListener(listener);
		return this;
	}

	public RecyclerViewHolder setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
		return this;
	}

	/**
	 * viewId must name a TextView or a subclass, because the cast fails otherwise; setTextColor
	 * has the same requirement.
	 */
	public RecyclerViewHolder setText(int viewId, CharSequence text) {
		View view = retrieveView(viewId);
		((TextView) view).setText(text);
		return this;
	}

	public RecyclerViewHolder setTextColor(int viewId, int textColor) {
		View view = retrieveView(viewId);
		((TextView) view).setTextColor(textColor);
		return this;
	}

	public RecyclerViewHolder setVisible(int viewId, boolean visible) {
		View view = retrieveView(viewId);
		// Hiding uses GONE, so the view also gives up its layout space.
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	/**
	 * Receives no position or view, so any item data must be captured by the listener when it is
	 * set.
	 */
	public interface OnItemClickListener {
		void onItemClick();
	}

}
