/*
 * The same touch scheme without pinch zoom. A touch-down records the start point and tests the
 * three zoom-button thirds, and each later move pans from the last point to the new one and
 * repaints. getX and getY without an index read only the first pointer, so a second finger changes
 * nothing.
 */
package org.a;

import android.graphics.RectF;
import android.view.MotionEvent;

import org.a.chart.Chart;
import org.a.chart.LineChart;
import org.a.chart.RoundChart;
import org.a.renderer.Renderer;
import org.a.tools.Pan;

/**
 * One-finger scroll and zoom-button taps, without pinch zoom.
 */
public class SingleTouchHandler implements TouchHandler
{
	public SingleTouchHandler( ChartView v, Chart model)
	{
		view = v;
		bounds = view.getZoomRectangle();

		if (model instanceof LineChart)
		{
			zoomHelper = ((LineChart)model).getRenderer();
		}
		else
		{
			// The model must be a LineChart or a RoundChart; anything else throws ClassCastException.
			zoomHelper = ((RoundChart)model).getRenderer();
		}
		
		if (zoomHelper.isPanEnabled())
		{
			// Created only when pan is enabled. Its only use checks that again.
			scrollHandler = new Pan( model);
		}
	}
	
	@Override
	public boolean handleTouch( MotionEvent event)
	{
		int action = event.getAction();
		
		if ((zoomHelper !=null) && (action == MotionEvent.ACTION_MOVE))
		{
			// Moves are tracked only after a touch-down set the start point.
			if ((prevX >= 0) || (prevY >= 0))
			{
				float x = event.getX();
				float y = event.getY();
				
				if (zoomHelper.isPanEnabled())
				{
					// With panning disabled the point is still advanced and the view repainted.
					scrollHandler.apply( prevX, prevY, x, y);
				}
				
				prevX = x;
				prevY = y;
				
				view.repaint();
				
				return( true);
			}
		}
		else if (action == MotionEvent.ACTION_DOWN)
		{
			prevX = event.getX();
			prevY = event.getY();
			
			// Touch inside the zoom buttons: left, middle or right third
			if ((zoomHelper != null) && (zoomHelper.isZoomEnabled()) && (bounds.contains( prevX, prevY)))
			{
				// Example: in a strip from 0 to 90, a touch at x = 45 is in the middle third and
				// zooms out.
				if (prevX < (bounds.left + bounds.width() / 3.0f))
				{
					view.zoomIn();
				}
				else if (prevX < (bounds.left + bounds.width() * 2.0f / 3.0f))
				{
					view.zoomOut();
				}
				else
				{
					view.zoomReset();
				}
				
				return( true);
			}
		}
		else if (action == MotionEvent.ACTION_UP)
		{
			// Reset to 0, which is not negative, so the next move still counts as tracked.
			prevX = 0;
			prevY = 0;
		}
		
		// An event not consumed above returns the inverse of the renderer's click setting.
		return( !zoomHelper.isClickEnabled());
	}
	
	private ChartView view;
	private Pan scrollHandler;
	private Renderer zoomHelper;
	
	private RectF bounds = new RectF();
	
	/**
	 * The last tracked point; each move is measured from it to give the pan distance.
	 */
	private float prevX;
	private float prevY;
}
