/*
 * Reads and changes the title text layout of a CollapsingToolbarLayout through reflection.
 * getHelper pulls the layout's private mCollapsingTextHelper field, and every public method starts
 * from it. The bound getters then read the helper's own mCollapsedBounds or mExpandedBounds Rect
 * field, while the setters call the helper's public size and bound methods. Reflection failures
 * are printed: the getters then return null, and the setters return without changing anything.
 */
package android.support.design.widget;

import android.content.Context;
import android.graphics.Rect;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.lang.reflect.Field;

import com.google.android.material.internal.CollapsingTextHelper;

/**
 * CollapsingToolbarLayout 通过反射获取 {@link CollapsingTextHelper} 对象
 *                根据此对象 以及其中{@link Rect}类型成员变量
 *                获得其 标题的起始位置和终点位置
 */

public class CollapsingToolbarUtil {

    /**
     * 获得 collapsed textView boundRect
     */
    public static Rect getCollapsedBounds(CollapsingToolbarLayout toolbarLayout) {
        Rect rect = null;
        try {
            // The Rect comes back by reference from the helper's field, so editing it edits the
            // helper's state directly; a failed lookup leaves rect null.
            rect = getCollapsingTextHelperField(toolbarLayout, "mCollapsedBounds");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rect;
    }


    /**
     * 获得 expanded textView boundRect
     */
    public static Rect getExpandedBounds(CollapsingToolbarLayout toolbarLayout) {
        Rect rect = null;
        try {
            rect = getCollapsingTextHelperField(toolbarLayout, "mExpandedBounds");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rect;
    }

    /**
     * T is chosen by the caller, so a type mismatch only surfaces as a ClassCastException at the
     * caller's assignment, which here sits inside the getters' try blocks.
     */
    private static <T> T getCollapsingTextHelperField(CollapsingToolbarLayout toolbarLayout, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        CollapsingTextHelper collapsingTextHelper = getHelper(toolbarLayout);
        // getDeclaredField searches only the runtime class itself and not its superclasses.
        Field field = collapsingTextHelper.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        return (T) field.get(collapsingTextHelper);
    }

    private static float dp2px(Context context, float dpVal) {
        float density = context.getResources().getDisplayMetrics().density;
        // For 14 dp at density 3.0 this gives 42.5; the 0.5 rounding offset stays in the float
        // instead of being truncated.
        return dpVal * density + 0.5f;
    }

    private static float sp2px(Context context, float spVal) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return spVal * scaledDensity + 0.5f;

    }

    /**
     * 通过 mCollapsingTextHelper 字段设置 标题文字的大小
     *
     * @param toolbarLayout
     * @param collapsedSize collapsedSize
     * @param expandedSize  expandedSize
     */
    public static void setTextHelperTextSize(CollapsingToolbarLayout toolbarLayout, float collapsedSize, float expandedSize) {
        try {
            CollapsingTextHelper collapsingTextHelper = getHelper(toolbarLayout);
            // Both sizes are treated as dp and scaled by density, not scaledDensity, so the user's
            // font scale does not affect them.
            collapsingTextHelper.setCollapsedTextSize(dp2px(toolbarLayout.getContext(), collapsedSize));
            collapsingTextHelper.setExpandedTextSize(dp2px(toolbarLayout.getContext(), expandedSize));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static CollapsingTextHelper getHelper(CollapsingToolbarLayout toolbarLayout) throws NoSuchFieldException, IllegalAccessException {
        Class<? extends CollapsingToolbarLayout> aClass = toolbarLayout.getClass();
        // The toolbarLayout argument must be exactly CollapsingToolbarLayout, since a subclass
        // would not declare this field and the lookup throws NoSuchFieldException.
        Field field = aClass.getDeclaredField("mCollapsingTextHelper");
        field.setAccessible(true);
        return (CollapsingTextHelper) field.get(toolbarLayout);
    }

    public static void setCollapsedBound(CollapsingToolbarLayout toolbarLayout, Rect rect) {
        CollapsingTextHelper textHelper = null;
        try {
            textHelper = getHelper(toolbarLayout);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // This call is outside the try, so rect must be non-null and anything it throws reaches
        // the caller.
        textHelper.setCollapsedBounds(rect.left, rect.top, rect.right, rect.bottom);
    }

    public static void setExpendedBound(CollapsingToolbarLayout toolbarLayout, Rect rect) {
        CollapsingTextHelper textHelper = null;
        try {
            textHelper = getHelper(toolbarLayout);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        textHelper.setExpandedBounds(rect.left, rect.top, rect.right, rect.bottom);
    }
}
