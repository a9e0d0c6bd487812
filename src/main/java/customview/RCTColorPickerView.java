/*
 * Shows a scaled gradient image with a draggable selector circle and reports the colour under the
 * selector when the finger lifts. init decodes both images, onMeasure fixes the size, and onDraw
 * draws a cached copy of the gradient at that size plus the circle centred on mLeftSelectPoint.
 * Touches move that point; on release the colour is sampled from the gradient's horizontal midline
 * at the touch x, lightness comes from the touch y, and both go to the listener.
 * setCurrentPosition does the reverse, placing the selector from a colour and a lightness.
 */
package customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lanlanix.R;

public class RCTColorPickerView extends View {

	private Paint mBitmapPaint;// 绘制左边位图的画笔

	private Bitmap bitmapTemp;// 渐变位图

	private Bitmap mGradualChangeBitmap;// 左边的渐变位图

	private Bitmap mLeftBitmap;// 左边的位图

	private float mLeftBitmapRadius;// 左边位图的半径

	/**
	 * Centre of the selector circle in view coordinates, kept inside the view by proofLeft.
	 */
	private PointF mLeftSelectPoint;

	private int[] mRightColors;

	private int mWidth;// 自定义View的宽度

	private int mHeight;// 自定义View的高度

	private int LEFT_WIDTH;// 自定义View的左侧图片宽度

	private Context mContext;// 上下文

	public static String hexColor = "";

	/**
	 * Static, so every picker shares it; it holds the last colour sampled on release.
	 */
	public static int ColorText = 0x000000;

	private Paint mRightPaint;

	/**
	 * Must be set before the first release, because ACTION_UP calls it directly.
	 */
	private OnColorChangedListener mChangedListener;

	/**
	 * When false, touches are still consumed but nothing moves or is reported.
	 */
	private boolean enable = true;

	public void setOnColorChangedListenner(OnColorChangedListener l) {
		this.mChangedListener = l;
	}

	// 颜色改变监听器接口
	public interface OnColorChangedListener {
		public void onColorChanged(int color, int lightness);
	}

	private void init() {

		bitmapTemp = BitmapFactory.decodeResource(getResources(),
				R.drawable.plugin_colorlight_img);

		mRightPaint = new Paint();
		mRightPaint.setStyle(Paint.Style.FILL);
		mRightPaint.setStrokeWidth(1);
		mRightColors = new int[3];

		mRightColors[0] = 0xFFFFFFFF;

		mRightColors[2] = 0xFF000000;

		mBitmapPaint = new Paint();

		// 设置左边选择圈图
		mLeftBitmap = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.plugin_colorlight_press);

		// Half the circle image's width, subtracted in onDraw so the image is centred on the
		// selected point.
		mLeftBitmapRadius = mLeftBitmap.getWidth() / 2;

		mLeftSelectPoint = new PointF(0, 0);
		// The gradient image's natural size, used by onMeasure when the size spec is not EXACTLY.
		newWidth = bitmapTemp.getWidth();
		newHeight = bitmapTemp.getHeight();
	}

	int newWidth;
	int newHeight;

	public RCTColorPickerView(Context context) {
		this(context, null);
	}

	public RCTColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;

		init();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 绘制左边的位图
		try {

			canvas.drawBitmap(getGradual(), null, new Rect(0, 0, LEFT_WIDTH,
					mHeight), mBitmapPaint);
			canvas.drawBitmap(mLeftBitmap, mLeftSelectPoint.x
					- mLeftBitmapRadius, mLeftSelectPoint.y
					- mLeftBitmapRadius, mBitmapPaint);

		} catch (Exception e) {
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		if (widthSpecMode == MeasureSpec.EXACTLY) {
			mWidth = widthSpecSize;
			
		} else {
			mWidth = newWidth;

		}

		if (heightSpecMode == MeasureSpec.EXACTLY) {
			mHeight = heightSpecSize;
		} else {
			mHeight = newHeight;
		}

		// The gradient fills the whole width, so the picking area and the view width are the same.
		LEFT_WIDTH = mWidth;
		setMeasuredDimension(mWidth, mHeight);
		Log.v("============", "x:" + mHeight + " y:" + mWidth);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (enable) {
			float x = event.getX();
			float y = event.getY();

			// Keeps the sampled x between 8 and mWidth - 4; with mWidth 200, a touch at x 1
			// samples column 8.
			if (x > mWidth - 4) {
				x = mWidth - 4;

			} else if (x < 8) {
				x = 8;

			}

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				proofLeft(x, y);
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				// The colour depends only on x, since it is read at mid-height; y sets the
				// lightness instead.
				ColorText = getLeftColor(x, mHeight / 2);
				// Top is 100 and bottom is 0; with mHeight 200 and y 50 this gives 100 - 25 = 75.
				// A drag past the edges is clamped below.
				lightness = (int) (100 - (100 * y / mHeight));
				invalidate();
				if (lightness < 0) {
					lightness = 0;
				}
				if (lightness > 100) {
					lightness = 100;
				}
				mChangedListener.onColorChanged(ColorText, lightness);
				break;
			}
		}

		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		if (mGradualChangeBitmap != null && !mGradualChangeBitmap.isRecycled()) {
			mGradualChangeBitmap.recycle();
		}
		if (mLeftBitmap != null && !mLeftBitmap.isRecycled()) {
			mLeftBitmap.recycle();
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A view detached and attached again gets back the bitmaps that detaching recycled.
		if (mLeftBitmap.isRecycled()) {
			mLeftBitmap = BitmapFactory.decodeResource(mContext.getResources(),
					R.drawable.plugin_colorlight_press);
			// Dropping the cache makes getGradual rebuild the gradient on the next draw, since
			// detaching recycled it.
			mGradualChangeBitmap = null;
		}
	}

	/**
	 * Built once, at the size of the first call, and reused until reattachment clears it. RGB_565
	 * has no alpha, so the white fill shows wherever the scaled image is transparent.
	 */
	private Bitmap getGradual() {
		if (mGradualChangeBitmap == null) {
			Paint p = new Paint();
			p.setStrokeWidth(1);
			mGradualChangeBitmap = Bitmap.createBitmap(LEFT_WIDTH, mHeight,
					Bitmap.Config.RGB_565);
			mGradualChangeBitmap.eraseColor(0xFFFFFFFF);
			Canvas c = new Canvas(mGradualChangeBitmap);

			c.drawBitmap(bitmapTemp, null, new Rect(0, 0, LEFT_WIDTH, mHeight),
					mBitmapPaint);

		}
		return mGradualChangeBitmap;
	}

	/**
	 * Clamps the selector to x from 4 to LEFT_WIDTH - 4 and y from 0 to mHeight, so the circle is
	 * never drawn past the sides.
	 */
	private void proofLeft(float moveX, float moveY) {

		if (moveX < 4) {
			mLeftSelectPoint.x = 4;

		} else if (moveX > LEFT_WIDTH - 4) {

			mLeftSelectPoint.x = LEFT_WIDTH - 4;
		} else {
			mLeftSelectPoint.x = moveX;
		}

		if (moveY < 0) {

			mLeftSelectPoint.y = 0;
		} else if (moveY > mHeight) {
			mLeftSelectPoint.y = mHeight;
		} else {
			mLeftSelectPoint.y = moveY;
		}

	}

	// 从渐变位图中取指定坐标的颜色，坐标限制在位图范围内
	private int getLeftColor(float moveX, float moveY) {
		Bitmap bitmap = getGradual();
		int mX = (int) moveX;
		int mY = (int) moveY;

		if (mX < 0) {
			mX = 0;
		}

		if (mY < 0) {
			mY = 0;
		}
		// A column past the edge reads the last pixel; with a bitmap width of 200, x 250 reads
		// column 199.
		if (mX >= bitmap.getWidth()) {
			mX = bitmap.getWidth() - 1;
		}

		if (mY >= bitmap.getHeight()) {
			mY = bitmap.getHeight() - 1;
		}
		return bitmap.getPixel(mX, mY);

	}

	private int lightness;

	/**
	 * Expects red, green and blue as percentages from 0 to 100, not 0 to 255. The work is posted
	 * to the view's message queue. If mWidth is still 0 at that point, the scan does not run and x
	 * stays 0.
	 */
	public void setCurrentPosition(final int red, final int green,
			final int blue, final int lightnessNow) {
		post(new Runnable() {

			@Override
			public void run() {

				int b = 0, g = 0, r = 0;
				int len = 0;
				int valueX = 0;
				// 在中线上找与目标颜色（按百分比比较）最接近的横坐标
				for (int i = 0; i < mWidth; i++) {
					int pixel = getLeftColor(i, mHeight / 2);
					// Each channel is scaled to a percentage; 0x80 (128) gives 128 * 100 / 255 =
					// 50.
					b = pixel & 0xff;
					g = (pixel & 0x0000ff00) >> 8;
					r = (pixel & 0x00ff0000) >> 16;
					b = b * 100 / 255;
					g = g * 100 / 255;
					r = r * 100 / 255;

					int tempLength = Math.abs(r - red) + Math.abs(g - green)
							+ Math.abs(b - blue);
					// Only a strictly smaller distance wins, so on a tie the leftmost column is
					// kept.
					if (i == 0) {
						len = tempLength;

					} else {
						if (tempLength < len) {

							len = tempLength;
							valueX = i;

						}
					}

				}
				mLeftSelectPoint.x = valueX;

				// This is the inverse of the release formula; with mHeight 200 and lightness 75, y
				// is 200 * 25 / 100 = 50.
				mLeftSelectPoint.y = mHeight * (100 - lightnessNow) / 100;

				Log.v("============", "x:" + mHeight + " y:" + mWidth);
				invalidate();
			}

		});

	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}
	
}
