package org.a;

import android.graphics.RectF;
import android.view.MotionEvent;

import org.a.a.a;
import org.a.a.e;
import org.a.a.g;
import org.a.c.b;
import org.a.d.c;

/**
 * One-finger scroll and zoom-button taps, without pinch zoom.
 */
public class e_2 implements c_2
{
	public e_2( b_2 v, a model)
	{
		view = v;
		bounds = view.getZoomRectangle();

		if (model instanceof g)
		{
			zoomHelper = ((g)model).b();
		}
		else
		{
			// The model must be a g or an e; anything else throws ClassCastException.
			zoomHelper = ((e)model).a();
		}
		
		if (zoomHelper.A())
		{
			// Created only when A() is true. Its only use checks A() again.
			scrollHandler = new c( model);
		}
	}
	
	@Override
	public boolean a( MotionEvent event)
	{
		int action = event.getAction();
		
		if ((zoomHelper !=null) && (action == MotionEvent.ACTION_MOVE))
		{
			// Moves are tracked only after a touch-down set the start point.
			if ((prevX >= 0) || (prevY >= 0))
			{
				float x = event.getX();
				float y = event.getY();
				
				if (zoomHelper.A())
				{
					scrollHandler.a( prevX, prevY, x, y);
				}
				
				prevX = x;
				prevY = y;
				
				view.d();
				
				return( true);
			}
		}
		else if (action == MotionEvent.ACTION_DOWN)
		{
			prevX = event.getX();
			prevY = event.getY();
			
			// Touch inside the zoom buttons: left, middle or right third
			if ((zoomHelper != null) && (zoomHelper.w()) && (bounds.contains( prevX, prevY)))
			{
				if (prevX < (bounds.left + bounds.width() / 3.0f))
				{
					view.a();
				}
				else if (prevX < (bounds.left + bounds.width() * 2.0f / 3.0f))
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
		else if (action == MotionEvent.ACTION_UP)
		{
			// Reset to 0, which is not negative, so the next move still counts as tracked.
			prevX = 0;
			prevY = 0;
		}
		
		return( !zoomHelper.B());
	}
	
	private b_2 view;
	private c scrollHandler;
	private b zoomHelper;
	
	private RectF bounds = new RectF();
	
	private float prevX;
	private float prevY;
}
