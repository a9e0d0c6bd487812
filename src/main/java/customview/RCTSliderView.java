/*
 * Draws a grey track with a blue bar that rises from the bottom to mProgress percent of the
 * height, and turns touches into progress. onTouchEvent maps the finger's height to 0..100, stores
 * and redraws it through setProgress, then tells the listener. setProgress keeps values as given;
 * only touches are clamped.
 */
package customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tall slider, 0 at the bottom and 100 at the top. A touch sets the progress from its height and
 * reports it: state false while the finger moves, true when it lifts.
 */
public class RCTSliderView extends View {
	private static final int DEFAULT_WIDTH_DP = 26;
	private static final int DEFAULT_HEIGHT_DP = 100;

	private final Paint mTrackPaint = new Paint();
	private final Paint mProgressPaint = new Paint();
	private int mProgress;
	private OnProgressChangedListener mChangedListener;

	public interface OnProgressChangedListener {
		void OnChanged(int progress, boolean state);
	}

	public RCTSliderView(Context context) {
		super(context);
		mTrackPaint.setColor(Color.LTGRAY);
		mProgressPaint.setColor(0xFF1E88E5);
	}

	public void setOnProgressChangedListenner(OnProgressChangedListener l) {
		mChangedListener = l;
	}

	public void setProgress(int progress) {
		mProgress = progress;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (DEFAULT_WIDTH_DP * density), widthMeasureSpec),
				resolveSize((int) (DEFAULT_HEIGHT_DP * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth(), getHeight(), mTrackPaint);
		// The bar's top sits at (100 - progress) percent of the height: progress 75 in a 200 px
		// view starts at y 50.
		canvas.drawRect(0, getHeight() * (100 - mProgress) / 100f, getWidth(), getHeight(), mProgressPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch at y 50 in a 200 px view gives 100 * 150 / 200 = 75. A touch above the top gives
		// more than 100 and one below the bottom goes negative, hence the clamp.
		int progress = (int) (100 * (getHeight() - event.getY()) / getHeight());
		setProgress(Math.max(0, Math.min(100, progress)));
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			notifyChanged(false);
			break;
		case MotionEvent.ACTION_UP:
			notifyChanged(true);
			break;
		}
		return true;
	}

	private void notifyChanged(boolean state) {
		if (mChangedListener != null) {
			mChangedListener.OnChanged(mProgress, state);
		}
	}
}
