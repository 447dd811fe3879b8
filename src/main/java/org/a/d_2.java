package org.a;

import android.graphics.RectF;
import android.view.MotionEvent;

import org.a.a.a;
import org.a.a.g;
import org.a.c.b;
import org.a.d.c;
import org.a.d.e;

/**
 * Touch handler for two-finger zoom, one-finger scroll and taps on the zoom buttons.
 */
public class d_2 implements c_2
{
	public d_2( b_2 v, a model)
	{
		view = v;
		bounds = view.getZoomRectangle();

		if (model instanceof g)
		{
			// The model must be a g or an org.a.a.e; anything else throws ClassCastException.
			zoomHelper = ((g)model).b();
		}
		else
		{
			zoomHelper = ((org.a.a.e)model).a();
		}
		
		// scrollHandler exists only when A() is true, and scaleHandler only when w() is true. Each
		// use below is guarded by the same check.
		if (zoomHelper.A())
		{
			scrollHandler = new c( model);
		}
		if (zoomHelper.w())
		{
			scaleHandler = new e( model, true, 1.0f);
		}
	}
	
	@Override
	public boolean a( MotionEvent event)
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
				
				if ((event.getPointerCount() > 1) && 
						((prevX_1 >= 0) || (prevY_1 >= 0)) && (zoomHelper.w()))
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
						applyZoom( dy / pdy, 2);
					}
					else
					{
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
				else if (zoomHelper.A())
				{
					scrollHandler.a( prevX_0, prevY_0, x0, y0);
					prevX_1 = 0;
					prevY_1 = 0;
				}
				
				prevX_0 = x0;
				prevY_0 = y0;
				
				view.d();
				
				return( true);
			}
		}
		else if (action == MotionEvent.ACTION_DOWN)
		{
			prevX_0 = event.getX( 0);
			prevY_0 = event.getY( 0);
			
			// Touch inside the zoom buttons: left, middle or right third
			if ((zoomHelper != null) && (zoomHelper.w()) && (bounds.contains( prevX_0, prevY_0)))
			{
				// Example: left 0, width 90. x < 30 calls a(), x < 60 calls b(), anything else
				// calls c().
				if (prevX_0 < (bounds.left + bounds.width() / 3.0f))
				{
					view.a();
				}
				else if (prevX_0 < (bounds.left + bounds.width() * 2.0f / 3.0f))
				{
					view.b();
				}
				else
				{
					view.c();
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
				prevX_0 = -1;
				prevY_0 = -1;
			}
		}
		
		return( !zoomHelper.B());
	}
	
	private void applyZoom( float factor, int option)
	{
		// The clamp plus the strict check drop any factor that reached 0.9 or 1.1. Example: 1.05
		// is applied, 1.3 becomes 1.1 and is dropped. NaN, or Infinity from a zero span, is also
		// dropped.
		factor = Math.min( Math.max( factor, 0.9f), 1.1f);
		
		if ((factor > 0.9) && (factor < 1.1))
		{
			scaleHandler.a( factor);
			scaleHandler.b( option);
		}
	}
	
	private b_2 view;
	private c scrollHandler;
	private e scaleHandler;
	private b zoomHelper;
	
	private RectF bounds = new RectF();
	
	private float prevX_0;
	private float prevY_0;

	private float prevX_1;
	private float prevY_1;
}
