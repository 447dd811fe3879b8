/*
 * Turns touch events on a ChartView into panning, pinch zoom and zoom-button actions, each only if
 * the chart's renderer enables it. handleTouch keeps the last position of up to two pointers
 * between events. ACTION_DOWN records the first pointer and tests the button strip, ACTION_MOVE
 * pans with one finger or scales with two, and up events reset the tracking. Pinch zoom compares
 * the finger span before and after a move and picks an axis from how steeply both fingers moved.
 * applyZoom then clamps that ratio and hands it to Zoom.
 */
package org.a;

import android.graphics.RectF;
import android.view.MotionEvent;

import org.a.chart.Chart;
import org.a.chart.LineChart;
import org.a.chart.RoundChart;
import org.a.renderer.Renderer;
import org.a.tools.Pan;
import org.a.tools.Zoom;

/**
 * Touch handler for two-finger zoom, one-finger scroll and taps on the zoom buttons.
 */
public class MultiTouchHandler implements TouchHandler
{
	public MultiTouchHandler( ChartView v, Chart model)
	{
		view = v;
		// The rectangle of the three zoom buttons, tested on every touch-down.
		bounds = view.getZoomRectangle();

		if (model instanceof LineChart)
		{
			// The model must be a LineChart or a RoundChart; anything else throws ClassCastException.
			zoomHelper = ((LineChart)model).getRenderer();
		}
		else
		{
			zoomHelper = ((RoundChart)model).getRenderer();
		}
		
		// scrollHandler exists only when pan is enabled, and scaleHandler only when zoom is enabled. Each
		// use below is guarded by the same check.
		if (zoomHelper.isPanEnabled())
		{
			scrollHandler = new Pan( model);
		}
		if (zoomHelper.isZoomEnabled())
		{
			scaleHandler = new Zoom( model, true, 1.0f);
		}
	}
	
	@Override
	public boolean handleTouch( MotionEvent event)
	{
		int action = event.getAction();
		
		if ((zoomHelper !=null) && (action == MotionEvent.ACTION_MOVE))
		{
			// A negative position means a pointer went up. Moves are ignored until the next
			// ACTION_DOWN. After ACTION_UP they stay 0 and still pass.
			if ((prevX_0 >= 0) || (prevY_0 >= 0))
			{
				float x0 = event.getX( 0);
				float y0 = event.getY( 0);
				
				// A second pointer whose record was reset to 0 is measured against (0, 0).
				// Example: after a down at (200, 300), a first move to (200, 300) and (400, 300)
				// gives spans of 200 and 200, so the factor is 1. The next move, to (195, 300) and
				// (405, 300), gives 210 / 200 = 1.05 on axis 1.
				if ((event.getPointerCount() > 1) && 
						((prevX_1 >= 0) || (prevY_1 >= 0)) && (zoomHelper.isZoomEnabled()))
				{
					float x1 = event.getX( 1);
					float y1 = event.getY( 1);
					
					float dx = Math.abs( x0 - x1);
					float dy = Math.abs( y0 - y1);
					
					float pdx = Math.abs( prevX_0 - prevX_1);
					float pdy = Math.abs( prevY_0 - prevY_1);
					
					// Float division: no horizontal motion gives Infinity, which counts as
					// vertical. No motion at all gives NaN, which fails both tests and falls
					// through.
					float slop0 = Math.abs(y0 - prevY_0) / Math.abs(x0 - prevX_0);
					float slop1 = Math.abs( y1 - prevY_1) / Math.abs( x1 - prevX_1);
					
					// Both fingers moving mostly horizontally, mostly vertically, or otherwise
					if ((slop0 <= 0.25) && (slop1 <= 0.25))
					{
						// The factor is the ratio of the new finger span to the old. Example: a
						// span going from 100 to 105 gives 1.05.
						applyZoom( dx / pdx, 1);
					}
					else if ((slop0 >= 3.73) && (slop1 >= 3.73))
					{
						// Example: both fingers moving 0 px across and 5 px up or down give slopes
						// of Infinity, so the vertical span ratio goes to axis 2.
						applyZoom( dy / pdy, 2);
					}
					else
					{
						// Mixed directions: whichever of the first finger's motions is larger
						// picks the span that is compared, and option 0 is passed.
						if ( Math.abs( x0 - prevX_0) >= Math.abs( y0 - prevY_0))
						{
							applyZoom( dx / pdx, 0);
						}
						else
						{
							applyZoom( dy / pdy, 0);
						}
					}
					
					prevX_1 = x1;
					prevY_1 = y1;
				}
				else if (zoomHelper.isPanEnabled())
				{
					scrollHandler.apply( prevX_0, prevY_0, x0, y0);
					// The second pointer is set to 0 rather than -1, so a finger added next is
					// still accepted, measured against (0, 0).
					prevX_1 = 0;
					prevY_1 = 0;
				}
				
				prevX_0 = x0;
				prevY_0 = y0;
				
				// Repaints after every tracked move, even one that changed nothing.
				view.repaint();
				
				return( true);
			}
		}
		else if (action == MotionEvent.ACTION_DOWN)
		{
			prevX_0 = event.getX( 0);
			prevY_0 = event.getY( 0);
			
			// Touch inside the zoom buttons: left, middle or right third
			if ((zoomHelper != null) && (zoomHelper.isZoomEnabled()) && (bounds.contains( prevX_0, prevY_0)))
			{
				// Example: left 0, width 90. x < 30 zooms in, x < 60 zooms out, anything else
				// resets the zoom.
				if (prevX_0 < (bounds.left + bounds.width() / 3.0f))
				{
					view.zoomIn();
				}
				else if (prevX_0 < (bounds.left + bounds.width() * 2.0f / 3.0f))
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
		else if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_POINTER_UP))
		{
			prevX_0 = 0;
			prevY_0 = 0;
			prevX_1 = 0;
			prevY_1 = 0;
			
			if (action == MotionEvent.ACTION_POINTER_UP)
			{
				// Only the first pointer is marked -1; the second stays at 0.
				prevX_0 = -1;
				prevY_0 = -1;
			}
		}
		
		// An event not consumed above returns the inverse of the renderer's click setting, so with
		// clicks enabled it is left unconsumed here.
		return( !zoomHelper.isClickEnabled());
	}
	
	private void applyZoom( float factor, int option)
	{
		// The clamp plus the strict check drop any factor that reached 0.9 or 1.1. Example: 1.05
		// is applied, 1.3 becomes 1.1 and is dropped. NaN, or Infinity from a zero span, is also
		// dropped.
		factor = Math.min( Math.max( factor, 0.9f), 1.1f);
		
		if ((factor > 0.9) && (factor < 1.1))
		{
			// scaleHandler is not null here, because every caller is inside an isZoomEnabled
			// check.
			scaleHandler.setZoomRate( factor);
			scaleHandler.apply( option);
		}
	}
	
	private ChartView view;
	private Pan scrollHandler;
	private Zoom scaleHandler;
	private Renderer zoomHelper;
	
	private RectF bounds = new RectF();
	
	/**
	 * The first pointer's last point; -1 after a pointer-up marks it as untracked.
	 */
	private float prevX_0;
	private float prevY_0;

	/**
	 * The second pointer's last point; 0 when it has not been seen since the last reset.
	 */
	private float prevX_1;
	private float prevY_1;
}
