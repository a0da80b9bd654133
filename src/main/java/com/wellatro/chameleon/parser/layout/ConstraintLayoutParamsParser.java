/*
 * Maps layout attributes onto ConstraintLayout params. A MATCH_PARENT size becomes a zero size
 * with edge constraints to the parent, and a WRAP_CONTENT size is marked as constrained. Four
 * setters copy constraint ids directly. Width and height share edge fields with leftToLeft,
 * rightToRight, topToTop and bottomToBottom, so these setters interact.
 */
package com.wellatro.chameleon.parser.layout;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellatro.chameleon.annotation.SetAttribute;

import unnamed.ConstraintIdParser;
import unnamed.LayoutAttrs;
import unnamed.SizeValueParser;

public class ConstraintLayoutParamsParser extends BaseLayoutParamsParser<ConstraintLayout.LayoutParams> {

    @Override
    public void setLayoutParams(View view, LayoutAttrs layoutAttrs) {
        // Starts at 0 by 0, which ConstraintLayout treats as match-constraint, so a missing width
        // or height is sized by its constraints.
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(0, 0);
        processLayoutParams(lp, layoutAttrs);
        view.setLayoutParams(lp);
    }

    @Override
    public void rebindLayoutParams(View v, LayoutAttrs layoutAttrs) {
        // The cast assumes the view already holds ConstraintLayout params, normally from
        // setLayoutParams; setting them back afterwards triggers a new layout pass.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) v.getLayoutParams();
        bindScriptLayoutParams(lp, layoutAttrs);
        v.setLayoutParams(lp);
    }

    @SetAttribute("height")
    public void setHeight(ConstraintLayout.LayoutParams cp, String tag, SizeValueParser parser) {
        if(parser.canAppliedTo(tag)) {
            int val = parser.apply(tag);
            // Example: a parser result of -1 (MATCH_PARENT) pins top and bottom to the parent and
            // stores height 0. A topToTop attribute applied later replaces that edge, and one
            // applied earlier is overwritten here.
            if(val == ViewGroup.LayoutParams.MATCH_PARENT) {
                // match_parent becomes a 0dp size constrained to the parent
                cp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                cp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                val = 0;
            } else if(val == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // WRAP_CONTENT (-2) is kept, but constrainedHeight makes the measured height
                // respect the constraints instead of exceeding them.
                cp.constrainedHeight = true;
            }
            cp.height = val;
        }
    }

    @SetAttribute("width")
    public void setWidth(ConstraintLayout.LayoutParams cp, String tag, SizeValueParser parser) {
        if(parser.canAppliedTo(tag)) {
            int val = parser.apply(tag);
            if(val == ViewGroup.LayoutParams.MATCH_PARENT) {
                // match_parent becomes a 0dp size constrained to the parent
                cp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                cp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                val = 0;
            } else if(val == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // Same rule as height: a wrapped width stays WRAP_CONTENT but is limited by its
                // left and right constraints.
                cp.constrainedWidth = true;
            }
            cp.width = val;
        }
    }

    /**
     * Stores whatever id the parser returns, without further checks.
     */
    @SetAttribute("leftToLeft")
    public void setLeftToLeft(ConstraintLayout.LayoutParams cp, String tag, ConstraintIdParser parser) {
        if(parser.canAppliedTo(tag)) {
            cp.leftToLeft = parser.apply(tag);
        }
    }

    @SetAttribute("topToTop")
    public void setTopToTop(ConstraintLayout.LayoutParams cp, String tag, ConstraintIdParser parser) {
        if(parser.canAppliedTo(tag)) {
            cp.topToTop = parser.apply(tag);
        }
    }

    @SetAttribute("rightToRight")
    public void setRightToRight(ConstraintLayout.LayoutParams cp, String tag, ConstraintIdParser parser) {
        if(parser.canAppliedTo(tag)) {
            cp.rightToRight = parser.apply(tag);
        }
    }

    @SetAttribute("bottomToBottom")
    public void setBottomToBottom(ConstraintLayout.LayoutParams cp, String tag, ConstraintIdParser parser) {
        if(parser.canAppliedTo(tag)) {
            cp.bottomToBottom = parser.apply(tag);
        }
    }
}
