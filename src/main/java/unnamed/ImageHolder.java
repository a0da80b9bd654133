/*
 * Wraps one ImageView and sets up its size, scale type, right and bottom padding and drawable on
 * construction. Later setters act on whichever view is current, and setImageView swaps in a new
 * view that inherits the old one's layout, scale type and picture. setTheme switches the night
 * colour filter on or off from the theme.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The image of an image-and-text widget: its view, size, padding and picture; in night mode the
 * picture is multiplied by the night colour (white leaves it as it is).
 */
public class ImageHolder {
    private ImageView imageView;
    private final int nightColor;

    public ImageHolder(ImageView imageView, ImageView.ScaleType scaleType, int width, int height,
                       int paddingRight, int paddingBottom, Drawable src, int nightColor) {
        this.nightColor = nightColor;
        this.imageView = imageView;
        // Gives the view fresh plain layout params of the given size, replacing any it had, which
        // setWidth and setHeight later rely on.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        imageView.setScaleType(scaleType);
        // Left and top padding are always set to zero.
        imageView.setPadding(0, 0, paddingRight, paddingBottom);
        // A null src keeps whatever drawable the view already has.
        if (src != null) {
            imageView.setImageDrawable(src);
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    /** Uses {@code view} from now on, with the size, scale type and picture of the old one. */
    public void setImageView(ImageView view) {
        // The new view gets the same LayoutParams object, not a copy, so the size carries over.
        view.setLayoutParams(imageView.getLayoutParams());
        view.setScaleType(imageView.getScaleType());
        // A picture already on the new view is kept; the old one's fills in only when it has none.
        if (view.getDrawable() == null) {
            view.setImageDrawable(imageView.getDrawable());
        }
        imageView = view;
    }

    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    public void setWidth(int width) {
        // Edits the current params in place and sets them again, so the view lays out anew.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = width;
        imageView.setLayoutParams(lp);
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.height = height;
        imageView.setLayoutParams(lp);
    }

    public void setTheme(Resources.Theme theme) {
        TypedValue value = new TypedValue();
        // Night only when the theme defines isLightTheme and it is false; a theme without the
        // attribute counts as day.
        boolean night = theme.resolveAttribute(android.R.attr.isLightTheme, value, true) && value.data == 0;
        if (night) {
            imageView.setColorFilter(nightColor, PorterDuff.Mode.MULTIPLY);
        } else {
            imageView.clearColorFilter();
        }
    }
}
