package com.appspot.sohguanh.MyCalculatorsAd;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

/**
 * Customize view of IsosTriangle
 */
public class IsosTriangleView extends View
{
	private static String TAG = IsosTriangleView.class.getSimpleName();
	private DisplayMetrics m_metrics;
	private float m_heightInPct; //percentage of height to use based on DisplayMetrics
	private Paint m_paint;
	private Display m_display;
	private Resources m_resources;
	public static int DEFAULT_DRAW_COLOR = Color.BLUE;
	public static int DEFAULT_DRAW_WIDTH = 1;
	private int m_drawColor = DEFAULT_DRAW_COLOR;
	private int m_drawWidth = DEFAULT_DRAW_WIDTH;
	
	public IsosTriangleView(Context context) 
	{
		super(context);			
	}
	
	public IsosTriangleView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
	
	public IsosTriangleView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}
	
	/**
	 * Needs m_display to be set first, so it is only called from setDisplayMetrics.
	 */
	private void init()
	{
		m_metrics = new DisplayMetrics();
		m_resources = getResources();
		m_display.getMetrics(m_metrics);
		m_paint	= new Paint();		
	}
	
	/**
	 * Must be called before the view is measured or drawn. Until then m_metrics, m_paint and
	 * m_resources are null, and onMeasure or onDraw would throw NullPointerException.
	 */
	public void setDisplayMetrics(Display display, float heightInPct)
	{
		m_display 		= display;
		m_heightInPct	= heightInPct;
		init();
	}	
		
	/**
	 * Draws the IsosTriangle
	 */
	@Override 
	protected void onDraw(Canvas canvas) 
	{		
    	// Paint.setTextSize takes pixels, so the labels do not scale with screen density.
    	m_paint.setTextSize(18);
    	m_paint.setColor(Color.RED);
		float textWidth = m_paint.measureText(m_resources.getString(R.string.isosTriangle_top_angle));		
		//Draw the top angle	
		canvas.drawText(m_resources.getString(R.string.isosTriangle_top_angle), (getWidth() - textWidth)/2, -m_paint.ascent(), m_paint);
		textWidth = m_paint.measureText(m_resources.getString(R.string.isosTriangle_ht));		
		float htWidth = textWidth;
		//Draw the ht
		canvas.drawText(m_resources.getString(R.string.isosTriangle_ht), (getWidth()/2 - textWidth/2), getHeight()/2 - m_paint.ascent(), m_paint);
		textWidth = m_paint.measureText(m_resources.getString(R.string.isosTriangle_side));
		//Draw the left side
		canvas.drawText(m_resources.getString(R.string.isosTriangle_side), (getWidth()/2 - textWidth/2 - htWidth - textWidth), getHeight()/2 - m_paint.ascent(), m_paint);
		//Draw the right side
		canvas.drawText(m_resources.getString(R.string.isosTriangle_side), (getWidth()/2 - textWidth/2 + htWidth + textWidth), getHeight()/2 - m_paint.ascent(), m_paint);
		textWidth = m_paint.measureText(m_resources.getString(R.string.isosTriangle_base_angle));
		//Draw left base angle 
		canvas.drawText(m_resources.getString(R.string.isosTriangle_base_angle), 0, getHeight() - m_paint.descent(), m_paint);
		//Draw right base angle
		canvas.drawText(m_resources.getString(R.string.isosTriangle_base_angle), (getWidth() - textWidth), getHeight() - m_paint.descent(), m_paint);
		textWidth = m_paint.measureText(m_resources.getString(R.string.isosTriangle_base));
		//Draw the base
		canvas.drawText(m_resources.getString(R.string.isosTriangle_base), (getWidth()/2 - textWidth/2), getHeight() - m_paint.descent(), m_paint);
		//Draw all the lines that make up the triangle
		m_paint.setColor(Color.BLUE);	
		// Each four numbers form one segment: left side, base, right side, then the height from
		// apex to the middle of the base. The base is drawn 2 px below the bottom labels'
		// baseline.
		float[] floats = new float[] 
		{
			getWidth()/2, 				-m_paint.ascent(),					  	//from top angle to left base angle
			0, 							getHeight() - m_paint.descent() + 2,
			0, 							getHeight() - m_paint.descent() + 2, 	//from left base angle to base and incl base
			getWidth(), 				getHeight() - m_paint.descent() + 2,
			getWidth(), 				getHeight() - m_paint.descent() + 2,
			getWidth()/2, 				-m_paint.ascent(),						//from top angle to right base angle
			getWidth()/2, 				-m_paint.ascent(),					
			getWidth()/2, 				getHeight() - m_paint.descent() + 2		//split base into half at a right angle to start from the top angle 
		};
		canvas.drawLines(floats, m_paint);
	}
	
	/**
	 * Handle onMeasure() event for this customize view.
	 */
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
    {
		
		// Height is a percentage of the screen height, floored. For example, 40 percent of 800 px
		// gives 320 px.
		int desiredHeight 		= (int)(Math.floor((m_heightInPct/100.0) * m_metrics.heightPixels));
		int desiredWidth  		= m_metrics.widthPixels;
		int height = desiredHeight, width = desiredWidth;		
		// Sizes below the suggested minimum are raised to it.
		if (desiredHeight < this.getSuggestedMinimumHeight())
		{
			height = this.getSuggestedMinimumHeight();
		}
		if (desiredWidth < this.getSuggestedMinimumWidth())
		{
			width = this.getSuggestedMinimumWidth();
		}
		
    	// EXACTLY specs make the view take the computed size whatever the parent offered.
    	super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));    	
    }
	
}
