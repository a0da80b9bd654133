/*
 * Draws a full-window overlay that darkens the screen, cuts a see-through hole around a target
 * view, and places extra views around that hole. A Builder sets the target, shape, radius and
 * click behaviour, and records added views with their LayerParams; build() installs the internal
 * click handler and show() attaches the layer to the activity's decor view and registers it for
 * back presses. onLayout fills in the hole centre and radius from the target once, then positions
 * each added view relative to the hole's bounds. onDraw paints the mask with the hole cleared, and
 * click, back or hide() detach the layer and unregister it again.
 */
package com.wellatro.customwidgets.view.guidelayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.FrameLayout;

import androidx.core.util.Pair;

import com.wellatro.customwidgets.R;

import java.util.Collection;
import java.util.LinkedList;

import unnamed.CoverHost;
import unnamed.OnBackPressListener;

@SuppressWarnings("unused")
public class GuideLayer extends FrameLayout implements OnBackPressListener {
    public final Context context;
    public View target;
    /**
     * -1 means "not set"; onLayout replaces it once with a value derived from the target's size.
     */
    public int radius = -1;
    public Shape shape;
    /**
     * Window coordinates of the target's top-left corner, filled in by onLayout only while center
     * is still null.
     */
    public int[] location;
    /**
     * Hole centre in window coordinates; when supplied through setCenter, onLayout keeps it and
     * never measures the target.
     */
    public int[] center;
    public View.OnClickListener clickListener;
    /**
     * When true, both a click on the layer and a back press hide it after the listener runs.
     */
    public boolean clickExit;
    /**
     * Picks half the target's shorter side as the default radius instead of half its diagonal.
     */
    public boolean useSmallerSide;
    /**
     * Each added view with its placement params, laid out in insertion order.
     */
    public final Collection<Pair<View, LayerParams>> layers = new LinkedList<>();
    /**
     * 0 makes drawMask fall back to R.color.widget_shadow, so a colour value of 0 cannot be chosen
     * here.
     */
    public int bgColor;
    public Bitmap maskBitmap;
    public Paint clearPaint;
    public PorterDuffXfermode clearXfermode;

    public GuideLayer(Context context) {
        super(context);
        this.context = context;
    }

    public void addLayer(View layerView, LayerParams p) {
        // WRAP_CONTENT only drives measurement; the final position always comes from layoutLayer.
        addView(layerView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        layers.add(new Pair<>(layerView, p));
    }

    public static void dismissLayer(GuideLayer layer) {
        layer.removeSelf();
    }

    /**
     * Fills an offscreen bitmap with the shade colour, punches the hole with a CLEAR paint so
     * those pixels become fully transparent, then copies the bitmap onto the view's canvas.
     */
    public final void drawMask(Canvas canvas) {

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Bitmap.createBitmap throws for a zero width or height, so an unsized canvas draws
        // nothing.
        if (width > 0 && height > 0) {
            maskBitmap =
                    Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas maskCanvas = new Canvas(maskBitmap);
            Paint backPaint = new Paint();
            if (bgColor != 0) {
                backPaint.setColor(bgColor);
            } else {
                backPaint.setColor(getResources().getColor(R.color.widget_shadow));
            }

            maskCanvas.drawRect(
                    0, 0, maskCanvas.getWidth(), maskCanvas.getHeight(), backPaint);

            if (clearPaint == null) {
                clearPaint = new Paint();
            }
            clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
            clearPaint.setXfermode(clearXfermode);
            clearPaint.setAntiAlias(true);

            if (shape != null) {
                RectF rect = new RectF();
                switch (shape) {
                    case CIRCULAR:
                        // center and radius must already be set; onLayout fills them before the
                        // first draw.
                        maskCanvas.drawCircle(center[0], center[1], radius, clearPaint);
                        break;
                    case ELLIPSE:
                        // The box is the target's size centred on center; integer halving means a
                        // 101-pixel-wide target gives a 100-pixel-wide box (±50).
                        rect.left = center[0] - target.getWidth() / 2;
                        rect.top = center[1] - target.getHeight() / 2;
                        rect.right = center[0] + target.getWidth() / 2;
                        rect.bottom = center[1] + target.getHeight() / 2;
                        maskCanvas.drawOval(rect, clearPaint);
                        break;
                    case RECTANGULAR:
                        rect.left = center[0] - target.getWidth() / 2;
                        rect.top = center[1] - target.getHeight() / 2;
                        rect.right = center[0] + target.getWidth() / 2;
                        rect.bottom = center[1] + target.getHeight() / 2;
                        // The radius field doubles as the corner radius, so the value computed in
                        // onLayout is used here unless setRadius was called.
                        maskCanvas.drawRoundRect(rect, radius, radius, clearPaint);
                        break;
                }
            } else {
                // default circular
                maskCanvas.drawCircle(center[0], center[1], radius, clearPaint);
            }
            canvas.drawBitmap(maskBitmap, 0, 0, null);
            // A new bitmap is made on every draw, so after this call maskBitmap refers to a
            // recycled bitmap until the next draw.
            maskBitmap.recycle();
        }
    }

    public int[] getCenter() {
        return center;
    }

    public int[] getLocation() {
        return location;
    }

    public int getRadius() {
        return radius;
    }

    public View getTarget() {
        return target;
    }

    public void hide() {
        hideAnimated(false);
    }

    /**
     * Does nothing without a target; the animated path fades alpha to 0 over 200 ms and removes
     * the layer whether the fade ends or is cancelled.
     */
    public void hideAnimated(boolean animated) {
        if (target == null) {
            return;
        }
        if (animated) {
            clearAnimation();
            animate()
                    .alpha(0)
                    .setDuration(200)
                    .setListener(
                            new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    dismissLayer(GuideLayer.this);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                    dismissLayer(GuideLayer.this);
                                }
                            })
                    .start();
        } else {
            removeSelf();
        }
    }

    /**
     * Clears children, detaches from whatever parent holds the layer, then stops listening for
     * back presses; the parent check lets it run when already detached.
     */
    public final void removeSelf() {
        removeAllViews();
        if (getParent() != null) {
            ((ViewManager) getParent()).removeView(this);
        }
        // 解绑 back 按钮点击
        if (context instanceof CoverHost) {
            ((CoverHost) context).removeOnBackPressListener(this);
        }
    }

    public final void layoutAll(boolean changed, int l, int t, int r, int b) {
        for (Pair<View, LayerParams> anchor : layers) {
            View view = anchor.first;
            LayerParams layerParams = anchor.second;
            layoutLayer(view, layerParams, changed, l, t, r, b);
        }
    }

    /**
     * First finds the hole's bounding box, then places the view against that box by direction,
     * adds the x/y offsets, and shifts by this layer's own left/top. Example: CIRCULAR, centre
     * (200,300), radius 50, a view 80x40, BOTTOM: box spans 150..250 by 250..350, so left = 200-40
     * = 160 and top = 350, giving (160,350)-(240,390) before l and t.
     */
    public final void layoutLayer(
            View layerView, LayerParams layerParams, boolean changed, int l, int t, int r, int b) {
        // 检测默认地址
        LayerParams.Direction direction = layerParams.a();
        if (direction == null) {
            direction = LayerParams.Direction.BOTTOM;
        }
        // 计算当前位置
        int w = target.getWidth(); // 目标控件宽度
        int h = target.getHeight(); // 目标控件高度
        int cw = layerView.getMeasuredWidth(); // 当前控件宽度
        int ch = layerView.getMeasuredHeight(); // 当前控件高度
        int left = 0, top = 0; // 布局 left top 值
        int right = 0, bottom = 0; // 布局宽高 right bottom 值

        // 根据 shape 取得矩形的四个坐标
        switch (shape != null ? shape : Shape.CIRCULAR) {
            case CIRCULAR:
                left = center[0] - radius;
                right = center[0] + radius;
                top = center[1] - radius;
                bottom = center[1] + radius;
                break;
            default:
                left = center[0] - w / 2;
                right = center[0] + w / 2;
                top = center[1] - h / 2;
                bottom = center[1] + h / 2;
        }

        // 通过矩形 left 、 top 计算相对地址
        switch (direction) {
            case TOP:
                left = center[0] - cw / 2;
                top = top - ch;
                break;
            case LEFT:
                left = left - cw;
                top = center[1] - ch / 2;
                break;
            case BOTTOM:
                left = center[0] - cw / 2;
                top = bottom;
                break;
            case RIGHT:
                left = right;
                top = center[1] - ch / 2;
                break;
            case LEFT_TOP:
                left = left - cw;
                top = top - ch;
                break;
            case LEFT_BOTTOM:
                left = left - cw;
                top = bottom;
                break;
            case RIGHT_TOP:
                left = right;
                top = top - ch;
                break;
            case RIGHT_BOTTOM:
                left = right;
                top = bottom;
                break;
            case CENTER:
                left = center[0] - cw / 2;
                top = center[1] - ch / 2;
                break;
            // Any direction not listed above is placed like TOP.
            default:
                left = center[0] - cw / 2;
                top = top - ch;
        }
        // 计算偏移地址
        int ox = layerParams.b();
        int oy = layerParams.c();

        left += ox;
        top += oy;

        layerView.layout(left + l, top + t, left + cw + l, top + ch + t);
    }

    public final void installClickHandler() {
        // super is used because this class's setOnClickListener only stores the listener; the
        // stored one is read at click time, so a listener set after build() still runs.
        super.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onClick(GuideLayer.this);
                        }
                        if (clickExit) {
                            hide();
                        }
                    }
                });
    }

    public static void installClickHandlerOf(GuideLayer layer) {
        layer.installClickHandler();
    }

    public static boolean isClickExit(GuideLayer layer) {
        return layer.clickExit;
    }

    public static OnClickListener getClickListener(GuideLayer layer) {
        return layer.clickListener;
    }

    /**
     * Returns silently without a target. The context must be an Activity because the layer is
     * added straight to its window's decor view.
     */
    public void show() {
        if (target == null) {
            return;
        }
        // Setting a background, even a transparent one, makes this ViewGroup run onDraw, which the
        // mask depends on.
        setBackgroundColor(Color.TRANSPARENT);

        ViewGroup parent = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        parent.addView(this);
        if (context instanceof CoverHost) {
            ((CoverHost) context).addOnBackPressListener(this);
        }
    }

    // 像素
    private int getTargetViewRadius() {
        // Example 100x60: with useSmallerSide the radius is 60/2 = 30; otherwise
        // sqrt(10000+3600)/2 ≈ 58.3, truncated to 58.
        int w = target.getWidth();
        int h = target.getHeight();
        return (int)
                (useSmallerSide
                        ? Math.min(w, h) / 2
                        : Math.sqrt(w * w + h * h) / 2); // half of the diagonal
    }

    @Override
    public boolean onBackPressed() {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
        if (clickExit) {
            hide();
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMask(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // 初始化 center
        if (center == null) {
            location = new int[2];
            target.getLocationInWindow(location);
            center = new int[2];
            center[0] = location[0] + target.getWidth() / 2;
            center[1] = location[1] + target.getHeight() / 2;
        }
        if (radius == -1) {
            radius = getTargetViewRadius();
        }
        // 布局
        layoutAll(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setCenter(int[] center) {
        this.center = center;
    }

    public void setClickExit(boolean clickExit) {
        this.clickExit = clickExit;
    }

    public void setLocation(int[] location) {
        this.location = location;
    }

    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
    }

    public void setTarget(View target) {
        this.target = target;
    }

    public enum Shape {
        CIRCULAR,
        ELLIPSE,
        RECTANGULAR
    }

    @SuppressWarnings("WeakerAccess")
    public static class Builder {

        public final GuideLayer layer;

        public Builder(Context context) {
            this.layer = new GuideLayer(context);
        }

        public Builder addLayer(View layerView, LayerParams p) {
            layer.addLayer(layerView, p);
            return this;
        }

        public GuideLayer build() {
            installClickHandlerOf(layer);
            return layer;
        }

        public Builder setClickExit(boolean click) {
            layer.setClickExit(click);
            return this;
        }

        public Builder setClickListener(View.OnClickListener l) {
            layer.setOnClickListener(l);
            return this;
        }

        public Builder setRadius(int radius) {
            layer.setRadius(radius);
            return this;
        }

        public Builder setShape(Shape shape) {
            layer.setShape(shape);
            return this;
        }

        public Builder setTarget(View view) {
            layer.setTarget(view);
            return this;
        }
    }
}
