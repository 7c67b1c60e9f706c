/*
 * Keeps the cover as a bitmap the size of the view, rebuilt in onSizeChanged. The bitmap is filled
 * with card_color, or with a diagonal gradient when that is 0, inset by card_gap and overlaid with
 * a pattern drawable. onDraw paints the centred text first and the bitmap over it, so the text
 * shows only where the cover is transparent. Touches are refused until the first non-zero size.
 * After that, each down or move event clears a circle and updates the cell grid that decides the
 * reveal.
 */
package com.dradevo.scratchcard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws its text under a cover; touching scratches circles of circle_radius out of the cover and
 * onRevealed is called once, when about half of the cover is gone.
 */
public class ScratchCard extends View {

    /**
     * 20 gives 400 cells, so the reveal fires once 200 cells are scratched.
     */
    private static final int GRID = 20;

    private CharSequence mText = "";
    private IRevealListener mRevealListener;
    private int mCardColor;
    private float mRadius;
    private float mGap;
    private Bitmap mCoverBitmap;
    private Canvas mCoverCanvas;
    private final RectF mCover = new RectF();
    private final boolean[] mScratched = new boolean[GRID * GRID];
    private boolean mRevealed;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mErasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface IRevealListener {
        void onRevealed(ScratchCard tv);
    }

    public ScratchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScratchCard);
        // A colour of 0 selects the gradient, so an explicit fully transparent card_color also
        // gets the gradient.
        mCardColor = a.getColor(R.styleable.ScratchCard_card_color, 0);
        // The default radius is 30 dp; at density 2 that is 60 px.
        mRadius = a.getDimension(R.styleable.ScratchCard_circle_radius, 30 * getResources().getDisplayMetrics().density);
        mGap = a.getDimension(R.styleable.ScratchCard_card_gap, 0);
        a.recycle();
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // CLEAR makes covered pixels fully transparent whatever the paint's colour.
        mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setText(CharSequence text) {
        mText = text;
        invalidate();
    }

    public void setRevealListener(IRevealListener listener) {
        mRevealListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size leaves mCoverBitmap null: onDraw then draws only the text and onTouchEvent
        // refuses touches.
        if (w == 0 || h == 0) {
            return;
        }
        // The cover is inset by the gap: gap 10 on a 200x100 view gives 10,10 to 190,90. The
        // margin stays transparent, so text under it is always visible.
        mCover.set(mGap, mGap, w - mGap, h - mGap);
        // The text is a third of the shorter side: a 300x150 view gives 50 px.
        mTextPaint.setTextSize(Math.min(w, h) / 3f);
        // A new bitmap is made on every size change, so earlier scratching is drawn over by a full
        // cover.
        mCoverBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCoverCanvas = new Canvas(mCoverBitmap);
        Paint coverPaint = new Paint();
        if (mCardColor != 0) {
            coverPaint.setColor(mCardColor);
        } else {
            coverPaint.setShader(new LinearGradient(0, 0, w, h,
                    ContextCompat.getColor(getContext(), R.color.scratch_start_gradient),
                    ContextCompat.getColor(getContext(), R.color.scratch_end_gradient), Shader.TileMode.CLAMP));
        }
        mCoverCanvas.drawRect(mCover, coverPaint);
        Drawable pattern = ContextCompat.getDrawable(getContext(), R.drawable.ic_scratch_pattern);
        pattern.setBounds((int) mCover.left, (int) mCover.top, (int) mCover.right, (int) mCover.bottom);
        pattern.draw(mCoverCanvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(mText.toString(), getWidth() / 2f,
                getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        if (mCoverBitmap != null) {
            canvas.drawBitmap(mCoverBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCoverCanvas == null) {
            return false;
        }
        // Returning true even for up and cancel keeps the gesture coming here. Only down and move
        // positions are scratched.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            scratch(event.getX(), event.getY());
        }
        return true;
    }

    // The cover is split into a GRID x GRID set of cells; a cell counts as scratched once a
    // circle has covered its centre.
    private void scratch(float x, float y) {
        // The bitmap is drawn at 0,0, so touch coordinates are bitmap coordinates without
        // conversion.
        mCoverCanvas.drawCircle(x, y, mRadius, mErasePaint);
        invalidate();
        int count = 0;
        for (int i = 0; i < mScratched.length; i++) {
            // Cell i sits at column i % 20 and row i / 20. For i = 21 on a cover from 0 to 200
            // wide, cx = 1.5 * 10 = 15.
            float cx = mCover.left + (i % GRID + 0.5f) * mCover.width() / GRID;
            float cy = mCover.top + (i / GRID + 0.5f) * mCover.height() / GRID;
            // Only event positions are tested, so a fast swipe clears and counts just the circles
            // at the sampled points, not the path between them.
            if (!mScratched[i] && Math.hypot(cx - x, cy - y) <= mRadius) {
                mScratched[i] = true;
            }
            if (mScratched[i]) {
                count++;
            }
        }
        // mRevealed makes the listener fire a single time, although scratching goes on afterwards.
        if (!mRevealed && count * 2 >= mScratched.length) {
            mRevealed = true;
            if (mRevealListener != null) {
                mRevealListener.onRevealed(this);
            }
        }
    }
}
