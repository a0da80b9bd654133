/*
 * Shows one of three stacked icons according to a level number, and hides the whole view for other
 * levels. Every constructor calls init, which inflates the layout into this frame and binds the
 * three icons, so they are set before setWonderfulLevel runs.
 */
package com.wellatro.news.ui.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.wellatro.nightmode.widget.YdFrameLayout;

public class CommentWonderfulTopIcon extends YdFrameLayout {

    public ImageView firstIcon;
    public ImageView secondIcon;
    public ImageView thirdIcon;

    public CommentWonderfulTopIcon(Context context) {
        super(context);
        init();
    }

    public CommentWonderfulTopIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentWonderfulTopIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setWonderfulLevel(int level) {
        // Levels 1 and 2 both show the first icon, 3 the second and 4 the third; for example,
        // level 3 leaves only secondIcon visible. INVISIBLE keeps each icon's space in the layout.
        switch (level) {
            case 1:
                setVisibility(VISIBLE);
                firstIcon.setVisibility(VISIBLE);
                secondIcon.setVisibility(INVISIBLE);
                thirdIcon.setVisibility(INVISIBLE);
                break;
            case 2:
                setVisibility(VISIBLE);
                firstIcon.setVisibility(VISIBLE);
                secondIcon.setVisibility(INVISIBLE);
                thirdIcon.setVisibility(INVISIBLE);
                break;
            case 3:
                setVisibility(VISIBLE);
                firstIcon.setVisibility(INVISIBLE);
                secondIcon.setVisibility(VISIBLE);
                thirdIcon.setVisibility(INVISIBLE);
                break;
            case 4:
                setVisibility(VISIBLE);
                firstIcon.setVisibility(INVISIBLE);
                secondIcon.setVisibility(INVISIBLE);
                thirdIcon.setVisibility(VISIBLE);
                break;
            // Any other level, including 0 or negatives, hides the view and all three icons.
            default:
                setVisibility(INVISIBLE);
                firstIcon.setVisibility(INVISIBLE);
                secondIcon.setVisibility(INVISIBLE);
                thirdIcon.setVisibility(INVISIBLE);
                break;
        }
    }

    /**
     * Final so a subclass cannot override a method the constructors call before the object is
     * fully built.
     */
    public final void init() {
        LayoutInflater.from(getContext()).inflate(2131559207, this, true);
        firstIcon = findViewById(2131366488);
        secondIcon = findViewById(2131365875);
        thirdIcon = findViewById(2131363496);
    }
}
