/*
 * Role-card gallery that sizes its cards from the screen width and moves one card per fling. On
 * each selection it updates the adapter's highlighted position and then notifies the
 * RoleSwitchListener. setActivity must be called before bindRoles, because the adapter is built
 * with that context, and setSwitchListener must be called before any selection, because
 * onItemSelected calls the listener.
 */
package com.wellatro.news.ui.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.wellatro.news.HipuApplication;

import java.util.List;

import unnamed.RoleAdapter;
import unnamed.RoleSwitchListener;

public class RoleGallery extends Gallery implements AdapterView.OnItemSelectedListener {
    private Context activityContext = null;
    private RoleAdapter adapter = null;
    private RoleSwitchListener switchListener = null;
    private boolean isLarge = false;
    private int itemHeight = 0;
    private int itemWidth = 0;
    private int scaledHeight = 0;
    private int scaledWidth = 0;
    /**
     * Card width divided by height; the height is derived as width / 0.654.
     */
    private float aspectRatio = 0.654f;
    private float largeWidthRatio = 0.62f;

    public RoleGallery(Context context) {
        super(context);
        // Card width is 74.9% of the screen width, and the scaled card is 71% of the full height
        // at the same ratio; e.g. a 1080 px screen gives 808, 1235, 876 and 572 for width, height,
        // scaled height and scaled width.
        itemWidth = (int) (((float) HipuApplication.getInstance().getDisplayMetrics().widthPixels) * 0.749f);
        itemHeight = (int) (((float) itemWidth) / aspectRatio);
        scaledHeight = (int) (((float) itemHeight) * 0.71f);
        scaledWidth = (int) (aspectRatio * ((float) scaledHeight));
        setStaticTransformationsEnabled(true);
    }

    public RoleGallery(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        itemWidth = (int) (((float) HipuApplication.getInstance().getDisplayMetrics().widthPixels) * 0.749f);
        itemHeight = (int) (((float) itemWidth) / aspectRatio);
        scaledHeight = (int) (((float) itemHeight) * 0.71f);
        scaledWidth = (int) (aspectRatio * ((float) scaledHeight));
        setStaticTransformationsEnabled(true);
    }

    public RoleGallery(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        itemWidth = (int) (((float) HipuApplication.getInstance().getDisplayMetrics().widthPixels) * 0.749f);
        itemHeight = (int) (((float) itemWidth) / aspectRatio);
        scaledHeight = (int) (((float) itemHeight) * 0.71f);
        scaledWidth = (int) (aspectRatio * ((float) scaledHeight));
        setStaticTransformationsEnabled(true);
    }

    public void setSwitchListener(RoleSwitchListener roleSwitchListener) {
        switchListener = roleSwitchListener;
    }

    public void setActivity(Context context) {
        activityContext = context;
    }

    /**
     * Builds a new RoleAdapter on each call. When large is true, the width ratio becomes 0.62 and
     * all four sizes are recomputed the same way, e.g. a 1080 px screen gives a width of 669.
     */
    public void bindRoles(List<Integer> list, boolean large) {
        adapter = new RoleAdapter(this, activityContext);
        adapter.setData(list);
        setAdapter(adapter);
        adapter.notifyDataSetChanged();
        isLarge = large;
        if (large) {
            itemWidth = (int) (((float) HipuApplication.getInstance().getDisplayMetrics().widthPixels) * largeWidthRatio);
            itemHeight = (int) (((float) itemWidth) / aspectRatio);
            scaledHeight = (int) (((float) itemHeight) * 0.71f);
            scaledWidth = (int) (aspectRatio * ((float) scaledHeight));
        }
        setOnItemSelectedListener(this);
    }

    /**
     * True when the gesture ended to the right of where it started.
     */
    private boolean isFlingRight(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX();
    }

    /**
     * A rightward drag sends KEYCODE_DPAD_LEFT (21), which steps back one card, and a leftward
     * drag sends DPAD_RIGHT (22); velocity is ignored.
     */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // move by a single item per fling, like a left/right key press
        return onKeyDown(isFlingRight(e1, e2) ? 21 : 22, null);
    }

    public void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        // The raw gallery position is passed on unchanged.
        switchListener.onRoleSwitched(position);
    }

    public void onNothingSelected(AdapterView adapterView) {
    }
}
