/*
 * Image view showing a fixed icon that turns in 30-degree steps while it is attached to a window.
 * A Runnable posted to the view advances the angle and invalidates, and onDraw rotates the canvas
 * about the centre before the image is drawn. Attaching starts this loop, and detaching stops it.
 */
package com.raldavex.aid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.raldavex.aid.R;

/**
 * 旋转图标效果
 */
public class SpinViewBlue extends AppCompatImageView {

    public boolean mRotate = true;
    private float mRotateDegrees;
    private boolean mNeedToUpdateView;
    private Runnable mUpdateViewRunnable;
    private int mFrameTime;

    public SpinViewBlue(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpinViewBlue(Context context) {
        super(context);
        init();
    }

    private void init() {
        setImageResource(R.mipmap.aicon46);
        mFrameTime = 66;
        mUpdateViewRunnable = new Runnable() {
            @Override
            public void run() {
                if (mRotate) {
                    // Twelve ticks make a full turn. The wrap keeps the angle in 0..359, for
                    // example 330 + 30 = 360 becomes 0.
                    mRotateDegrees += 30;
                    mRotateDegrees = mRotateDegrees < 360 ? mRotateDegrees : mRotateDegrees - 360;
                    invalidate();
                }
                if (mNeedToUpdateView) {
                    postDelayed(this, mFrameTime);
                }
            }
        };
    }

    public void setAnimationSpeed(float times) {
        // 500 / 6 is integer division and gives 83, so times = 1 gives 83 ms per frame, and times
        // = 2 gives 41 ms.
        mFrameTime = (int) (500 / 6 / times);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(mRotateDegrees, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mNeedToUpdateView = true;
        post(mUpdateViewRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops reposting and drops the tick already posted.
        mNeedToUpdateView = false;
        removeCallbacks(mUpdateViewRunnable);
        super.onDetachedFromWindow();
    }
}
