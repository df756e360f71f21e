package com.solviza.fingercricket.customwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the result of a ball: the score, the ball, the bat or the wicket.
 */
public class ScoreImageView extends ImageView {

    /**
     * This is only the constructor that layout inflation uses, so the view is made from XML.
     */
    public ScoreImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
