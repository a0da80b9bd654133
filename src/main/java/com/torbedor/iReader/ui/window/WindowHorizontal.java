/*
 * Builds a horizontal strip of buttons, one per MenuItem, at a fixed size and margin inside the
 * window's root, and reports taps to a ListenerHorizontalMenu. The items constructor stores the
 * geometry and items. build turns them into itemLayout, which contains, onEnterAnimation and
 * onCloseAnimation all use, so those three need build to have run first. Each button carries its
 * MenuItem as a tag. HorizontalMenuItemClickListener reads that tag back and forwards the item, or
 * drops the tap when no listener is set.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

import java.util.ArrayList;

/**
 * 横排菜单
 */
public class WindowHorizontal extends AbsWindow {

    /**
     * Created by build and null until then.
     */
    public LinearLayout itemLayout;

    public int menuHeight;

    public int menuWidth;

    public int leftMargin;

    public int topMargin;

    /**
     * May be null, in which case build adds no buttons.
     */
    public ArrayList<MenuItem> menuItems;

    public ListenerHorizontalMenu listenerHorizontalMenu;

    /**
     * Only this constructor sets items and geometry. With the other constructors they stay null
     * and 0, so build makes an empty strip of zero size.
     */
    public WindowHorizontal(Context context, ArrayList<MenuItem> items, int leftMargin, int topMargin, int menuWidth, int menuHeight) {
        super(context);
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.menuWidth = menuWidth;
        this.menuHeight = menuHeight;
        this.menuItems = items;
    }

    public WindowHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowHorizontal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Static accessor used by the nested click listener to reach the field.
     */
    public static ListenerHorizontalMenu getListenerHorizontalMenu(WindowHorizontal horizontal) {
        return horizontal.listenerHorizontalMenu;
    }

    @Override
    public void build(int orientation) {
        super.build(orientation);
        // WindowMenu calls enableAnimation at the same point, so this window differs from it here.
        disableAnimation();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(menuWidth, menuHeight);
        // The margins offset the strip from the parent's top-left corner, in pixels.
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        Context context = getContext();
        itemLayout = new LinearLayout(context);
        itemLayout.setLayoutParams(layoutParams);
        itemLayout.setBackgroundResource(R.drawable.shape_toast_bg);
        // One params object is shared by all buttons. With weight 1, each button takes an equal
        // share of the strip's width; for example, menuWidth 300 with 3 items gives each about 100
        // px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        int size = menuItems == null ? 0 : menuItems.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menuItems.get(i);
            Button button = new Button(context);
            button.setTextColor(context.getResources().getColor(R.color.color_dark_text_secondary));
            button.setSingleLine();
            button.setGravity(Gravity.CENTER);

            // The item's image becomes the button background, and its name is drawn over it.
            button.setBackgroundResource(item.mImageId);
            button.setText(item.mName);
            itemLayout.addView(button, params);
            // The tag is how the shared listener knows which item was tapped.
            button.setTag(item);
            button.setOnClickListener(itemClickListener);
        }
        addRoot(itemLayout);

    }

    @Override
    public boolean contains(float x, float y) {
        // Hit test against the strip's bounds in parent coordinates. x and y are truncated to int
        // first, so 10.9 is tested as 10.
        Rect rect = new Rect(itemLayout.getLeft(), itemLayout.getTop(), itemLayout.getRight(), itemLayout.getBottom());
        return rect.contains((int) x, (int) y);
    }

    @Override
    public void onCloseAnimation() {
        // Fades from 80% opacity to transparent over 100 ms. Only the close fade gets
        // mAnimationListener; the entry fade has none.
        AlphaAnimation alphaAnis = new AlphaAnimation(0.8f, 0.0f);
        alphaAnis.setDuration(100);
        alphaAnis.setAnimationListener(mAnimationListener);
        itemLayout.startAnimation(alphaAnis);
    }

    @Override
    public void onEnterAnimation() {
        // The entry fade starts at half opacity and ends fully opaque after 100 ms.
        AlphaAnimation alphaAnis = new AlphaAnimation(0.5f, 1.00f);
        alphaAnis.setDuration(100);
        itemLayout.startAnimation(alphaAnis);
    }

    /**
     * The field initializer runs before the constructor body, so the listener already exists when
     * build assigns it to the buttons.
     */
    public View.OnClickListener itemClickListener = new HorizontalMenuItemClickListener(this);

    public void setListenerHorizontalMenu(ListenerHorizontalMenu listenerMenu) {
        this.listenerHorizontalMenu = listenerMenu;
    }

    @NBSInstrumented
    public static class HorizontalMenuItemClickListener implements View.OnClickListener
    {
        public final WindowHorizontal window;

        public HorizontalMenuItemClickListener(WindowHorizontal windowhorizontal)
        {
            window = windowhorizontal;
        }

        @Override
        public void onClick(View v)
        {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            MenuItem item = (MenuItem)v.getTag();
            // The listener is looked up on every click, so setting it after build still takes
            // effect.
            if(WindowHorizontal.getListenerHorizontalMenu(window) != null)
            {
                WindowHorizontal.getListenerHorizontalMenu(window).onHorizontalMenu(item);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
