/*
 * Lets the user place small dot bitmaps over the editor by touch and repaints them on every
 * redraw. Each touch event moves the stored touch point. While MainActivity.dropsEnable is set,
 * every interval-th event appends a Stars_effect to a static list, and onDraw paints a ring at the
 * touch point and then each stored dot. drawStars picks a random image index at each redraw from a
 * range set by MainActivity.type, so dots added after a redraw get the index that redraw picked.
 * When dropsEnable is cleared, the list is emptied on the next touch or redraw.
 */
package com.ixvivio.nameartphotoeditor;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

public class DropView extends View{
		/**
		 * linePaint outlines the touch ring in green with a 3 px stroke; dotPaint only turns on
		 * antialiasing for the dot bitmaps, which are drawn with their own colours.
		 */
		Paint linePaint, dotPaint;
		/**
		 * Last touch position in view pixels; until the first touch it is the centre passed to the
		 * constructor.
		 */
		private float touchX, touchY;
		Context context;
	    /**
	     * Image index given to newly added stars; drawStars sets it on each redraw and leaves it
	     * unchanged when MainActivity.type is not 0 to 15, so it stays 0 until a matching type is
	     * seen.
	     */
	    int starType;
		
   /**
    * Static flag that decides whether onDraw paints the ring; ACTION_UP clears it here.
    */
   static boolean isTouching = false;
		/**
		 * Static, so every DropView shares one list and the dots outlive any single view; clearing
		 * it from one view clears it for all.
		 */
		static ArrayList<Stars_effect> stars = new ArrayList<Stars_effect>();
		public DropView(Context context,int width,int height) {
			super(context);
			this.context=context;
			
			// width/2 is integer division before the float store, so a width of 1081 gives 540.0.
			touchX = width/2;
			touchY = height/2;
			linePaint = new Paint();
			linePaint.setColor(Color.GREEN);
			linePaint.setAntiAlias(true);
			linePaint.setStyle(Style.STROKE);
			linePaint.setStrokeWidth(3f);
		
	dotPaint = new Paint();	
	dotPaint.setAntiAlias(true);
		}
		
	   /**
	    * One placed dot: its centre in whole pixels, truncated from the float touch coordinates,
	    * and its index into Resource_Class.dots.
	    */
	   class Stars_effect
	   {
		   int x;
		   int y;
		   int type;
		   /**
		    * The type picks which dots bitmap is drawn.
		    */
		   Stars_effect(int positionX, int positionY,int type)
		   {
			   this.setPosition(positionX, positionY);
			   this.type =type;
		   }
		   void setPosition(int x, int y)
		   {
			   this.x = x;
			   this.y = y;
		   }
	   }
		
	   /**
	    * Empties the shared list for all views but only asks this view to redraw.
	    */
	   public void clearCanvas() {
			stars.clear();
			invalidate();
		}
		
	   /**
	    * Runs on every onDraw, so starType is re-rolled every frame. When drops are enabled it
	    * paints each stored dot; otherwise it empties the list.
	    */
	   private void drawStars(Canvas c)
	   {
		 
			int dotsType=MainActivity.type;
			
	    	// The sticker view is locked on every redraw of this view while it exists.
	    	if(MainActivity.stickerView!=null)
			{
				MainActivity.stickerView.setLocked(true);
			}
	    	Random r=new Random();
	       // Each branch maps the dots type to a block of image indices: nextInt(n) + base yields
	       // base to base + n - 1, so type 0 or 1 gives 0 to 3 and type 2 gives 7 to 10.
	       if(dotsType==1 ||  dotsType==0 )
	       {
	    	   starType=r.nextInt(4) + 0;
	       }
	       else if (dotsType==2)
	       {
	       	
	       	starType=r.nextInt(4) + 7;
	       }
	       else if (dotsType==3)
	       {
	       	
	       	starType=r.nextInt(4) + 11;
	       }
	       else if (dotsType==4)
	       {
	       	// nextInt(6) + 18 gives 18 to 23; note type 5 below takes 15 to 17, between the blocks
	       	// for types 3 and 4.
	       	starType=r.nextInt(6) + 18;
	       }
	       else if (dotsType==5)
	       {
	       	
	       	starType=r.nextInt(3) + 15;
	       }
	       else if (dotsType==6)
	       {
	       	starType=r.nextInt(6) + 24;
	       }
	       else if (dotsType==7)
	       {
	       	starType=r.nextInt(5) + 30;
	       }
	       else if (dotsType==8)
	       {	      
	       	starType=r.nextInt(6) + 35;
	       }
	        else if (dotsType==9)
	       {	
	        	starType=r.nextInt(7) + 41;
	       }
	        else if (dotsType==10)
	       {
	        	starType=r.nextInt(3) + 48;
	       }
	        else if (dotsType==11)
	       {
	        	starType=r.nextInt(3) + 51;
	       }
	        else if (dotsType==12)
	       {
	        	starType=r.nextInt(2) + 54;
	       }
	        else if (dotsType==13)
	       {
	        	starType=r.nextInt(6) + 56;
	       }
	        else if (dotsType==14)
	       {
	        	// Types 14 and 15 each map to a single fixed image, so no random pick is made.
	        	starType=62;
	       }
	        else if (dotsType==15)
	       {
	        	starType=63;
	       }
	       
	       // With drops enabled, stored dots are drawn; otherwise the list is emptied.
	       if(MainActivity.dropsEnable)
	  	   {
	       // Stars keep the index they were created with, so changing MainActivity.type only
	       // affects dots added later.
	       for(int i=0; i<stars.size(); i++)
	   	   {
	   		Stars_effect k = stars.get(i);
		   	 
	   		
	   		// Index 0 is drawn outside the try block, so a failure for it is not caught here and
	   		// leaves onDraw.
	   		if(k.type==0)
	   		{
	   			// Each star decodes its bitmap from resources anew on every redraw. The top-left
	   			// corner is placed 10 px left of and above the stored point.
	   			c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[0]), 
	   					k.x-10, k.y-10, dotPaint);
	   		}
	   		else {
	   			try {
	   			// Indices 1 to 65 select the matching entry of Resource_Class.dots; any other
	   			// index falls through to dots[0].
	   			if(k.type==1)
		   		{
		   			c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[1]), 
		   					k.x-10, k.y-10, dotPaint);
		   		
		   		}
		   		else if(k.type==2)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[2]), 
		   				k.x-10, k.y-10, dotPaint);
		   	
		   		}
		   		else if(k.type==3)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[3]), 
		   				k.x-10, k.y-10, dotPaint);
		   		   		
		   		}
		   		else if(k.type==4)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[4]), 
		   				k.x-10, k.y-10, dotPaint);
		   	
		   		}
		   		else if(k.type==5)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[5]), 
		   				k.x-10, k.y-10, dotPaint);
		   	
					}
		   		else if(k.type==6)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[6]), 
		   				k.x-10, k.y-10, dotPaint);
		   	
		   		}
		   		else if(k.type==7)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[7]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
		   		else if(k.type==8)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[8]), 
		   				k.x-10, k.y-10, dotPaint);
		   			   		
		   		}
		   		else if(k.type==9)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[9]), 
		   				k.x-10, k.y-10, dotPaint);
		   
		   		}
		   		else if(k.type==10)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[10]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
					}
		   		else if(k.type==11)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[11]), 
		   				k.x-10, k.y-10, dotPaint);
		   
		   		}
		   		else if(k.type==12)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[12]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
		   		else if(k.type==13)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[13]), 
		   				k.x-10, k.y-10, dotPaint);
		   			
					}
		   		else if(k.type==14)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[14]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
		   		else if(k.type==15)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[15]), 
		   				k.x-10, k.y-10, dotPaint);
		   	
		   		}
		
		   		else if(k.type==16)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[16]), 
		   				k.x-10, k.y-10, dotPaint);
		   	
		   		}
		   		else if(k.type==17)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[17]), 
		   				k.x-10, k.y-10, dotPaint);
		   	
		   		}
		   		else if(k.type==18)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[18]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
		   		else if(k.type==19)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[19]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
		   		else if(k.type==20)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[20]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
			   		else if(k.type==21)
			   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[21]), 
			   				k.x-10, k.y-10, dotPaint);
			   		
			   		}
		   		else if(k.type==22)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[22]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
		   		else if(k.type==23)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[23]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
		   		else if(k.type==24)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[24]), 
		   				k.x-10, k.y-10, dotPaint);
		   	
		   		}
		   		else if(k.type==25)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[25]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
		   		else if(k.type==26)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[26]), 
		   				k.x-10, k.y-10, dotPaint);
		   	
		   		}
		   		else if(k.type==27)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[27]), 
		   				k.x-10, k.y-10, dotPaint);
		   	
		   		}
		   		else if(k.type==28)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[28]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
		   		else if(k.type==29)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[29]), 
		   				k.x-10, k.y-10, dotPaint);
		   	
		   		}
		   		else if(k.type==30)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[30]), 
		   				k.x-10, k.y-10, dotPaint);
		   	
		   		}
		   		else if(k.type==31)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[31]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
		   		else if(k.type==32)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[32]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
		   		else if(k.type==33)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[33]), 
		   				k.x-10, k.y-10, dotPaint);
		   	
		   		}
		   		else if(k.type==34)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[34]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
		   		else if(k.type==35)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[35]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
		   		else if(k.type==36)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[36]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
			   		else if(k.type==37)
			   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[37]), 
			   				k.x-10, k.y-10, dotPaint);
			   		
			   		}
		   		else if(k.type==38)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[38]), 
		   				k.x-10, k.y-10, dotPaint);
		   	
		   		}
		   		else if(k.type==39)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[39]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
		   		else if(k.type==40)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[40]), 
		   				k.x-10, k.y-10, dotPaint);
		   	
		   		}
		   		else if(k.type==41)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[41]), 
		   				k.x-10, k.y-10, dotPaint);
		   	
		   		}
		   		else if(k.type==42)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[42]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
		   		else if(k.type==43)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[43]), 
		   				k.x-10, k.y-10, dotPaint);
		   	
		   		}
		   		else if(k.type==44)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[44]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
		   		else if(k.type==45)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[45]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
		   		else if(k.type==46)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[46]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
			   		else if(k.type==47)
			   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[47]), 
			   				k.x-10, k.y-10, dotPaint);
			   		
			   		}
		   		else if(k.type==48)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[48]), 
		   				k.x-10, k.y-10, dotPaint);
		   	
		   		}
		   		else if(k.type==49)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[49]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
		   		else if(k.type==50)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[50]), 
		   				k.x-10, k.y-10, dotPaint);
		   	
		   		}
		   		else if(k.type==51)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[51]), 
		   				k.x-10, k.y-10, dotPaint);
		   	
		   		}
		   		else if(k.type==52)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[52]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
		   		else if(k.type==53)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[53]), 
		   				k.x-10, k.y-10, dotPaint);
		   	
		   		}
		   		else if(k.type==54)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[54]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
		   		else if(k.type==55)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[55]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
		   		else if(k.type==56)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[56]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
			   		else if(k.type==57)
			   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[57]), 
			   				k.x-10, k.y-10, dotPaint);
			   		}
		   		else if(k.type==58)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[58]), 
		   				k.x-10, k.y-10, dotPaint);
		   	
		   		}
		   		else if(k.type==59)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[59]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
		   		else if(k.type==60)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[60]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
		   		else if(k.type==61)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[61]), 
		   				k.x-10, k.y-10, dotPaint);
		   	
		   		}
		   		else if(k.type==62)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[62]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
		   		else if(k.type==63)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[63]), 
		   				k.x-10, k.y-10, dotPaint);
		   		
		   		}
		   		else if(k.type==64)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[64]), 
		   				k.x-10, k.y-10, dotPaint);
		   	
		   		}
		   		else if(k.type==65)
		   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[65]), 
		   				k.x-10, k.y-10, dotPaint);
		   	
		   		}
		   		else
			   		{c.drawBitmap(BitmapFactory.decodeResource(getResources(), Resource_Class.dots[0]), 
			   				k.x-10, k.y-10, dotPaint);
			   		}
		   			
					} catch (Exception e) {
						// A failed decode or an index past the end of dots lands here.
						e.printStackTrace();
						// The break stops drawing the remaining stars for this frame only; they
						// stay in the list and are tried again on the next redraw.
						break;
					}
	   		}
	       }
	       }
	       else {
				// Reached when drops are disabled: the list is emptied on redraw and a garbage
				// collection is requested once it held something.
				if (stars.size() > 0) {
					stars.removeAll(stars);
					System.gc();
				}
			}
	   }
		
		@Override
		protected void onDraw(Canvas canvas) {
			// The ring is drawn before the stars, so the dots are painted over it.
			super.onDraw(canvas);
			if(isTouching)
			{
				// Ring of radius 20 centred on the last touch point, drawn only while isTouching
				// is set.
				canvas.drawCircle(touchX, touchY, 20, linePaint);
			}
			drawStars(canvas);
		}
		
		
		/**
		 * Touch events seen while drops are enabled. It is never reset, so dot spacing carries
		 * over from one gesture to the next and a new gesture may add its first dot early.
		 */
		private int count = 0;
	
		@Override
		public boolean onTouchEvent(MotionEvent event) {
		
			// The base class result is ignored; the method always returns true below.
			super.onTouchEvent(event);
			
			// Stored for the ring; the star below reads the event again and truncates to int.
			touchX = event.getX();
			touchY = event.getY();
			
		// Higher slider progress gives denser dots: progress 0 gives 20, 4 gives 16, and 15 gives
		// 5, which the clamp raises to 10. The interval therefore stays between 10 and 20, and
		// never reaches zero for the modulo below.
		int interval=20-MainActivity.dots_intencity.getProgress();
		
		if(interval<10)
			interval=10;
			
	        
		// While drops are enabled, the counter decides when a star is added; otherwise the list is
		// emptied on each event.
		if(MainActivity.dropsEnable)
   	    {
			       count++;
			       // A star is added only on every interval-th touch event, counting DOWN, MOVE
			       // and UP alike.
			       if(count%interval==0)
			       {
		        		// The new star takes starType as rolled by the most recent redraw, not one
		        		// picked for this event.
		        		Stars_effect k = new Stars_effect((int) event.getX(), (int) event.getY(),starType);
		            	stars.add(k);
			       }
	     }	   
	     else
	     {
	    	     try
	    	     {

	    	    	     // Emptying on every touch while drops are off keeps stale dots from
	    	    	     // reappearing if they are turned back on.
	    	    	     if(stars.size()>0)
	    	    	     {
	    	    	    	 stars.removeAll(stars);
	    	    	     }
	    	    	
	    	     }catch(Exception e)
	    	     {
	    	    	 e.printStackTrace();
	    	     }
	    	     
	    	   
	     }
	
			// Only DOWN and UP need extra handling; MOVE and other actions fall through to the
			// redraw.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The dots layout is made visible as soon as a gesture starts.
				MainActivity.dots_layout.setVisibility(View.VISIBLE);
				
				break;
			case MotionEvent.ACTION_UP:
				// Clearing the flag hides the ring at the next redraw, which the invalidate below
				// requests.
				isTouching = false;
				// MainActivity.RemoveDotsView2 runs first, then the dots layout is shown again.
				MainActivity.RemoveDotsView2();
				MainActivity.dots_layout.setVisibility(View.VISIBLE);
				
				break;
			}

			// Every event redraws, so a newly added star and the moved ring appear at once.
			invalidate();
			// Returning true claims the gesture, so this view keeps receiving the MOVE and UP
			// events that add stars and clear the ring.
			return true;
		}

}
