package com.appspot.sohguanh.MyCalculatorsAd;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Customize view of RtTriangle. setDisplayMetrics and the sizing come from IsosTriangleView; only
 * the drawing differs: the rise is the upright left side, the base the bottom side and the
 * diagonal joins their far ends.
 */
public class RtTriangleView extends IsosTriangleView
{
	private Paint m_paint = new Paint();

	public RtTriangleView(Context context)
	{
		super(context);
	}

	public RtTriangleView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public RtTriangleView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Draws the RtTriangle: the top angle lies between rise and diagonal, the base angle between
	 * base and diagonal, as MyCalculatorsFormula's rt_* functions take them.
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		Resources resources = getResources();
		String topAngle = resources.getString(R.string.rtTriangle_top_angle);
		String baseAngle = resources.getString(R.string.rtTriangle_base_angle);
		String diagonal = resources.getString(R.string.rtTriangle_diagonal);
		String rise = resources.getString(R.string.rtTriangle_rise);
		String base = resources.getString(R.string.rtTriangle_base);

		m_paint.setTextSize(18);
		m_paint.setColor(Color.RED);
		float lineHt = m_paint.descent() - m_paint.ascent();
		// corners: top of the rise (left, topY), right angle (left, baseY), far end of the base (right, baseY)
		float left = m_paint.measureText(rise) + 4;
		float right = getWidth() - m_paint.measureText(baseAngle) - 4;
		float topY = 2;
		float baseY = getHeight() - lineHt - 2;

		canvas.drawText(rise, 0, (topY + baseY) / 2, m_paint);
		canvas.drawText(topAngle, left + 4, topY + 3 * lineHt, m_paint);
		canvas.drawText(diagonal, (left + right) / 2 + 4, (topY + baseY) / 2 - 4, m_paint);
		canvas.drawText(baseAngle, right + 4, baseY, m_paint);
		canvas.drawText(base, (left + right - m_paint.measureText(base)) / 2, getHeight() - m_paint.descent(), m_paint);

		m_paint.setColor(Color.BLUE);
		canvas.drawLines(new float[]
		{
			left,  topY,  left,  baseY,	//rise
			left,  baseY, right, baseY,	//base
			right, baseY, left,  topY	//diagonal
		}, m_paint);
	}
}
