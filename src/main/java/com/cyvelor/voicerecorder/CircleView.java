/*
 * Draws a recording level meter: a center bitmap sized by the latest level, plus five centered
 * rings from a second bitmap whose sizes step with a pulse counter. Callers give it both bitmaps,
 * then on each level sample call setScaleFactor, invalidate and advancePulse, and onDraw reads
 * those fields. recycleBitmaps frees both bitmaps and clears them, after which onDraw returns
 * without drawing.
 */
package com.cyvelor.voicerecorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View
{
    private Bitmap levelBitmap;
    private Bitmap expandBitmap;
    /**
     * 0.2 equals what setScaleFactor(0) produces, so an unset view draws the center bitmap at its
     * smallest size.
     */
    private float scaleFactor = 0.2f;
    private int pulseCount = 0;
    
    Matrix matrix = new Matrix();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    
    /**
     * Clears no flags and sets anti-aliasing and bitmap filtering, so the scaled bitmaps are
     * smoothed.
     */
    PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	
	public CircleView(Context context)
	{
		super(context);
		paint.setAntiAlias(true);
	}
	
	public void advancePulse()
	{
		pulseCount++;
	}
	
	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
	}
	
	public void recycleBitmaps() {
		// The isRecycled check avoids recycling twice, and nulling the field makes onDraw return
		// early afterwards.
		if (levelBitmap != null && ! levelBitmap.isRecycled())
			levelBitmap.recycle();
		levelBitmap = null;
		
		if (expandBitmap != null && ! expandBitmap.isRecycled())
			expandBitmap.recycle();
		expandBitmap = null;
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		if (levelBitmap == null || levelBitmap.isRecycled())
			return;

        canvas.setDrawFilter(drawFilter);
        int w = getWidth();
        int h = getHeight();

        int bw = levelBitmap.getWidth();
        int bh = levelBitmap.getHeight();
        
        matrix.reset();
        matrix.setScale(scaleFactor, scaleFactor);
        // Centers the scaled bitmap. With w=400, bw=200 and scaleFactor 0.3, the drawn width is 60
        // and the x offset is (400-60)/2 = 170.
        matrix.postTranslate((w - bw * scaleFactor) / 2f, (h - bh * scaleFactor) / 2f);
        canvas.drawBitmap(levelBitmap, matrix, paint);
        
        // five centered rings whose base size cycles with the pulse count
        float expandFactor = 0.2f * (1 + ((pulseCount % 21) / 20.f)) * 2;
        
        // pulseCount % 21 runs 0..20, so the first ring's scale climbs from 0.4 to 0.8 and then
        // drops back. Each ring adds 0.4, so at count 0 the scales are 0.4, 0.8, 1.2, 1.6 and 2.0.
        for (int i = 0; i < 5; i++) {
            matrix.reset();
            matrix.setScale(expandFactor, expandFactor);
            matrix.postTranslate((w - bw * expandFactor) / 2f, (h - bh * expandFactor) / 2f);
            canvas.drawBitmap(expandBitmap, matrix, paint);
            expandFactor += 0.4f;
        }
	}
	
	public void setExpandBitmap(Bitmap bitmap) {
		expandBitmap = bitmap;
	}
	
	public void setLevelBitmap(Bitmap bitmap) {
		levelBitmap = bitmap;
	}
	
	public void setScaleFactor(float sf) {
		// Maps a level ratio of 0..1 to a scale of 0.2..0.4. For example, 0.5 gives 0.3.
		scaleFactor = 0.2f + sf * 0.2f;
	}
}
