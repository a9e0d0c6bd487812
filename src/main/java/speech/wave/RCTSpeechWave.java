/*
 * Draws PERIODS full sine cycles across the width, centred vertically, with a peak of amplitude
 * times half the height. updateAmplitude stores the value and invalidates the view. onDraw
 * rebuilds the reused path with one point per pixel column.
 */
package speech.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * A sine wave across the view whose height follows the speech amplitude (1 fills the view).
 */
public class RCTSpeechWave extends View {
    private static final int PERIODS = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    float amplitude;

    public RCTSpeechWave(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    public void updateAmplitude(float amplitude) {
        this.amplitude = amplitude;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        path.reset();
        path.moveTo(0, middle);
        for (int x = 1; x <= getWidth(); x++) {
            double angle = 2 * Math.PI * PERIODS * x / getWidth();
            // Amplitude 0.5 in a 100 px tall view puts the peaks 25 px from the middle; above 1
            // the wave leaves the view.
            path.lineTo(x, (float) (middle - amplitude * middle * Math.sin(angle)));
        }
        canvas.drawPath(path, paint);
    }
}
