package com.mellavio.aksarasunda.handwriting.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.preference.PreferenceManager;

/** The writing pad: draws the finger's strokes with the calibrated pen width, and can be cleared. */
public class WritingPadView extends View {
    /** Default SharedPreferences key of the pen width in pixels, set by CalibrationActivity. */
    public static final String PEN_WIDTH = "pen_width";

    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WritingPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(PreferenceManager.getDefaultSharedPreferences(context).getInt(PEN_WIDTH, 12));
    }

    public void setPenWidth(int width) {
        mPaint.setStrokeWidth(width);
        invalidate();
    }

    public void clear() {
        mPath.reset();
        invalidate();
    }

    /** The strokes in black on white, as the recogniser reads them. */
    public Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(mPath, mPaint);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mPath.moveTo(event.getX(), event.getY());
        } else {
            mPath.lineTo(event.getX(), event.getY());
        }
        invalidate();
        return true;
    }
}
