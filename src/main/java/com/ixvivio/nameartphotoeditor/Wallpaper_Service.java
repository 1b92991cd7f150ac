/*
 * Runs an Android live wallpaper that repaints a background and one chosen kind of animated
 * particle (snow, hearts, bubbles or rain) as fast as a Handler loop allows. onSurfaceCreated
 * measures the canvas and posts the first draw message. Each drawPaper call spawns particles,
 * draws one frame and posts the next message, so drawing continues for as long as a canvas can be
 * locked. Shared preferences are read in onCreate and then followed through the change listener,
 * and they control which particle list is drawn and whether particles spawn. Taps go through a
 * GestureDetector: onDown marks nearby particles as touched, and a double tap can open
 * Start_Activity.
 */
package com.ixvivio.nameartphotoeditor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.ixvivio.nameartphotoeditor.wallpaper.Bubble_to_up;
import com.ixvivio.nameartphotoeditor.wallpaper.Heart_ToUp;
import com.ixvivio.nameartphotoeditor.wallpaper.PhotoRain;
import com.ixvivio.nameartphotoeditor.wallpaper.Snow_Particles;

import java.util.ArrayList;
import java.util.Random;

@SuppressLint("HandlerLeak")
public class Wallpaper_Service extends WallpaperService {

	/**
	 * Static, so its value is shared by every engine of this service. onCreate decodes the default
	 * drawable only when the field is still null, so a bitmap assigned to it earlier is kept.
	 */
	public static Bitmap bgBitmap;
	private WallpaperEngine myEngine;

	public void onCreate() {
		super.onCreate();
	}

	@Override
	public Engine onCreateEngine() {
		// Each call builds a new engine and overwrites this reference, so the field only ever
		// holds the most recently created engine.
		myEngine = new WallpaperEngine(this);
		return myEngine;

	}

	/**
	 * Engine state is read and written by the draw loop, the touch callbacks and the preference
	 * listener, all through the same fields. The four particle lists grow frame by frame up to
	 * Wallpaper_Settings_Activity.bubblecount1.
	 */
	private class WallpaperEngine extends Engine implements
			SharedPreferences.OnSharedPreferenceChangeListener,
			GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {
		private GestureDetector detector;
		private Handler mHandler;
		private Bitmap[] mImage;
		private float touchX;
		private float touchY;
		/**
		 * Set from the real surface canvas in onSurfaceCreated and used for spawning particles.
		 * mDisplayWidth and mDisplayHeight come from display metrics instead and are used for the
		 * background.
		 */
		private int widthOfCanvas;
		private int count;
		private int heightOfCanvas;
		private ArrayList<Heart_ToUp> heartList;
		private Bitmap heartBitmap;
		private ArrayList<Bubble_to_up> bubbleList;
		private ArrayList<Snow_Particles> snowList;
		private ArrayList<PhotoRain> rainList;
		Bubble_to_up lastBubble = null;
		boolean sparkleEnabled;
		private Paint paint;
		private String particleKindValue;
		private Bitmap bubbleBitmap;
		private int bubble_size;
		private int particleKind;
		private String colorFlag;
		private final int mDisplayWidth;
		private final int mDisplayHeight;
		boolean doubleTapEnabled;
		boolean symbolHeartEnabled;

		WallpaperEngine(Wallpaper_Service service) {
			// The handler is the only thing that drives repainting, and it serves both the first
			// frame and every later one.
			mHandler = new DrawHandler(this);
			mImage = new Bitmap[4];
			rand = new Random();

			DisplayMetrics localDisplayMetrics = service.getResources()
					.getDisplayMetrics();
			mDisplayWidth = localDisplayMetrics.widthPixels;
			mDisplayHeight = localDisplayMetrics.heightPixels;
		}

		final Wallpaper_Service service = Wallpaper_Service.this;

		@SuppressLint("HandlerLeak")
		class DrawHandler extends Handler {
			final WallpaperEngine engine;

			DrawHandler(WallpaperEngine wallpaperEngine) {
				this.engine = wallpaperEngine;
			}

			@SuppressLint("HandlerLeak")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					try {
						engine.drawPaper();
					} catch (NullPointerException ex) {
					} catch (Throwable t) {
						t.printStackTrace();
					}
					break;
				}
			}
		}

		/**
		 * Runs when the "bubblenumber" preference changes and calls setCount on every existing
		 * particle in all four lists. The bubble list is walked twice.
		 */
		private void bubbleCount() {
			for (Heart_ToUp sequence : heartList) {
				sequence.setCount();
			}

			for (Bubble_to_up sequence : bubbleList) {
				sequence.setCount();
			}

			for (PhotoRain sequence : rainList) {
				sequence.setCount();
			}

			for (Snow_Particles sequence : snowList) {
				sequence.setCount();
			}

			for (Bubble_to_up sequence : bubbleList) {
				sequence.setCount();
			}

		}

		private Random rand;

		private void drawBackground(Canvas canvas) {

			int overlayWidth = Resource_Class.setwallpaper
					.getWidth();
			int overlayHeight = Resource_Class.setwallpaper
					.getHeight();
			// For two exact display sizes the background is stretched taller than the screen and
			// drawn from the top, so the extra height runs off the bottom. For example, 1184 ×
			// 1.09 truncates to 1290 px. Every other size is scaled exactly to the display.
			if (mDisplayWidth == 720 && mDisplayHeight == 1184) {
				canvas.drawBitmap(
						Bitmap.createScaledBitmap(bgBitmap, mDisplayWidth,
								(int) (mDisplayHeight * 1.09), true), 0, 0,
						paint);
			} else if (mDisplayWidth == 540 && mDisplayHeight == 888) {
				canvas.drawBitmap(
						Bitmap.createScaledBitmap(bgBitmap, mDisplayWidth,
								(int) (mDisplayHeight * 1.08), true), 0, 0,
						paint);
			} else {

				canvas.drawBitmap(
						Bitmap.createScaledBitmap(bgBitmap, mDisplayWidth,
								mDisplayHeight, true), 0, 0, paint);
			}

			// Centres the overlay image. For example, a 1080 px display and an 800 px image give
			// an offset of (1080 − 800) / 2 = 140. An image larger than the display gets a
			// negative offset and overhangs both edges evenly.
			canvas.drawBitmap(
					Resource_Class.setwallpaper,
					(mDisplayWidth - overlayWidth) / 2,
					(mDisplayHeight - overlayHeight) / 2, null);

		}

		private void drawPaper() {
			// count starts at -1, so the first frame uses 0, which is divisible by 5 and spawns
			// particles at once. Resetting at 10000 keeps the value bounded, and the wrap lands on
			// 0, a multiple of 5.
			count++;
			if (count >= 10000) {
				count = 0;
			}

			// Every fifth frame, each of the four lists gains at most one particle until it
			// reaches bubblecount1. All four lists fill no matter which one particleKind selects for
			// drawing.
			if (symbolHeartEnabled) {
				if (count % 5 == 0) {
					if (bubbleList.size() < Wallpaper_Settings_Activity.bubblecount1) {
						lastBubble = new Bubble_to_up(bubbleBitmap,
								heightOfCanvas, widthOfCanvas);
						bubbleList.add(lastBubble);
					}
				}

				// -- heart

				if (count % 5 == 0) {
					if (heartList.size() < Wallpaper_Settings_Activity.bubblecount1) {
						Heart_ToUp leaf = new Heart_ToUp(heartBitmap,
								heightOfCanvas, widthOfCanvas, bubble_size);
						heartList.add(leaf);
					}
				}

				// -- snowflikes
				if (count % 5 == 0) {
					if (snowList.size() < Wallpaper_Settings_Activity.bubblecount1) {
						// The snowflake and rain drawables are decoded again each time a particle
						// is created, unlike bubbleBitmap and heartBitmap, which are decoded once in
						// onCreate.
						Snow_Particles snowflake = new Snow_Particles(
								BitmapFactory.decodeResource(
										service.getResources(),
										R.drawable.snowflake0), heightOfCanvas,
								widthOfCanvas);
						snowList.add(snowflake);
					}
				}

				// -- rain

				if (count % 5 == 0) {
					if (rainList.size() < Wallpaper_Settings_Activity.bubblecount1) {
						// PhotoRain receives width then height, the reverse of the order used for
						// the other three particle types.
						PhotoRain leaf = new PhotoRain(
								BitmapFactory.decodeResource(
										service.getResources(),
										R.drawable.rainbig), widthOfCanvas,
								heightOfCanvas);
						rainList.add(leaf);
					}
				}

			}
			SurfaceHolder holder = null;
			Canvas canvas = null;
			try {
				holder = getSurfaceHolder();
				// If lockCanvas returns null, the next line throws, the empty catch swallows it,
				// and the finally block skips rescheduling because canvas is null. The draw loop
				// then stops until something posts message 0 again.
				canvas = holder.lockCanvas();
				canvas.drawRGB(0, 0, 0);
				drawBackground(canvas);
				// particleKind picks one list per frame: 0 snow, 1 hearts, 2 bubbles, 3 rain. Any
				// other value draws only the background.
				if (symbolHeartEnabled)
					switch (particleKind) {

					case 0:
						// Taking the minimum with bubblecount1 limits drawing to the current
						// setting even when a list grew longer under a larger earlier value.
						m_size = Math.min(Wallpaper_Settings_Activity.bubblecount1, snowList.size());
						for (int k = 0; k < m_size; k++) {
							m_snow_particle = snowList.get(k);
							// A particle marked in onDown moves according to the last touch point
							// instead of its normal motion, for as long as its touched flag stays
							// set.
							if (!m_snow_particle.isTouched()) {
								m_snow_particle.handleFalling(true);
							} else {
								m_snow_particle.handleTouched(touchX, touchY);

							}

							m_snow_particle.drawLeaf(canvas, paint);
						}
						break;
					case 1:
						m_size = Math.min(Wallpaper_Settings_Activity.bubblecount1, heartList.size());
						for (int k = 0; k < m_size; k++) {
							m_heaart_up = heartList.get(k);
							if (!m_heaart_up.isTouched()) {
								m_heaart_up.handleFalling(true);
							} else {
								m_heaart_up.handleTouched(touchX, touchY);

							}

							m_heaart_up.drawLeaf(canvas, paint);
						}
						break;
					case 2:
						m_size = Math.min(Wallpaper_Settings_Activity.bubblecount1, bubbleList.size());
						for (int k = 0; k < m_size; k++) {
							m_botton_top2 = bubbleList.get(k);
							if (!m_botton_top2.isTouched()) {
								// Bubbles are the only particles that call handleFalling with
								// false.
								m_botton_top2.handleFalling(false);
							} else {
								m_botton_top2.handleTouched(touchX, touchY);

							}

							m_botton_top2.drawLeaf(canvas, paint);
						}
						break;

					case 3:
						m_size = Math.min(Wallpaper_Settings_Activity.bubblecount1, rainList.size());
						for (int k = 0; k < m_size; k++) {
							m_photo_rain = rainList.get(k);
							if (!m_photo_rain.isTouched()) {
								m_photo_rain.handleFalling(true);
							} else {
								m_photo_rain.handleTouched(touchX, touchY);
							}

							m_photo_rain.drawLeaf(canvas, paint);
						}
						break;
					}
			} catch (Exception ex) {
			} finally {
				if (canvas != null) {
					try {
						holder.unlockCanvasAndPost(canvas);
						// The next frame is queued 1 ms after posting this one, which gives a
						// continuous loop. It is queued only when a canvas was actually locked and
						// posted.
						mHandler.sendEmptyMessageDelayed(0, 1);
					} catch (IllegalArgumentException ex) {
						ex.printStackTrace();
					}
				}
			}
		}

		@Override
		@SuppressLint("NewApi")
		public void onCreate(SurfaceHolder holder) {
			super.onCreate(holder);
			bubbleList = new ArrayList<Bubble_to_up>();
			snowList = new ArrayList<Snow_Particles>();
			rainList = new ArrayList<PhotoRain>();
			heartList = new ArrayList<Heart_ToUp>();

			heartBitmap = BitmapFactory.decodeResource(service.getResources(),
					R.drawable.loveup);

			if (bgBitmap == null)
				bgBitmap = BitmapFactory.decodeResource(service.getResources(),
						R.drawable.main_bg2);
			paint = new Paint();
			paint.setAntiAlias(true);
			// Starting at -1 makes the first drawPaper increment land on 0.
			count = -1;
			
			// GestureDetector is given this engine as both its gesture and double-tap listener,
			// and onTouchEvent passes every surface touch to it.
			detector = new GestureDetector(this);
			touchX = -1f;
			touchY = -1f;
			bubbleBitmap = BitmapFactory.decodeResource(service.getResources(), R.drawable.waterbubble_2);
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(service.getApplicationContext());
			sharedPreferences.registerOnSharedPreferenceChangeListener(this);
			sparkleEnabled = sharedPreferences.getBoolean("sparkle", true);
			doubleTapEnabled = sharedPreferences.getBoolean("double_tap", true);
			String wq = sharedPreferences.getString("wq", "0");
			particleKindValue = sharedPreferences.getString("Heart_direction", "0");
			// The direction preference is stored as a string and parsed. A value that is not an
			// integer throws NumberFormatException here.
			particleKind = Integer.parseInt(particleKindValue);
			symbolHeartEnabled = sharedPreferences.getBoolean("symbolheart",
					true);
			colorFlag = sharedPreferences.getString(
					"static_drop_selection", "0");
			// Without this the engine would not receive onTouchEvent, so neither tap handling nor
			// double tap would work.
			setTouchEventsEnabled(true);

		}

		@Override
		public void onDestroy() {
			// Removing pending code-0 messages keeps the handler from drawing on this engine after
			// it is destroyed.
			mHandler.removeMessages(0);
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(service.getApplicationContext());
			sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
			super.onDestroy();

		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			if (doubleTapEnabled) {
				Intent localIntent = new Intent(service.getApplicationContext(), Start_Activity.class);
				// Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
				localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				service.startActivity(localIntent);
			}
			return false;
		}

		/**
		 * These fields are scratch variables reused by drawPaper's loops on every frame and carry
		 * no state between frames.
		 */
		private int m_size;
		private PhotoRain m_photo_rain;
		private Heart_ToUp m_heaart_up;
		private Bubble_to_up m_botton_top2;
		private Snow_Particles m_snow_particle;

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDown(MotionEvent event) {
			// The touch point is saved so that drawPaper can pass it to touched particles on later
			// frames.
			touchX = event.getX();
			touchY = event.getY();
			int max = Math.min(Wallpaper_Settings_Activity.bubblecount1, heartList.size());
			for (int k = 0; k < max; k++) {

				Heart_ToUp liveFall = heartList.get(k);
				// The hit test measures from the particle's centre, found as its position plus
				// half its bitmap size. For example, a heart at x = 200 with a 60 px bitmap has
				// centre 230, so a touch at 300 is 70 px away and within the 100 px box. Exact
				// horizontal alignment with the centre is excluded.
				float x = liveFall.getX() + liveFall.getBitmap().getWidth() / 2.0F;
				float y = liveFall.getY() + liveFall.getBitmap().getHeight() / 2.0F;
				if (!liveFall.isTouched()) {
					if (Math.abs(x - touchX) <= 100
							&& (Math.abs(y - touchY) <= 100) && (x != touchX)) {
						liveFall.setTouched(true);
					}
				}
			}
			// Bubbles and snow use a smaller 80 px box than hearts. Rain particles are never
			// hit-tested here.
			max = Math.min(Wallpaper_Settings_Activity.bubblecount1, bubbleList.size());
			for (int k = 0; k < max; k++) {

				Bubble_to_up bottomtop = bubbleList.get(k);
				float x = bottomtop.getX() + bottomtop.getBitmap().getWidth()
						/ 2.0F;
				int y = (int) (bottomtop.getY() + bottomtop.getBitmap()
						.getHeight() / 2.0F);
				if (!bottomtop.isTouched()) {
					if (Math.abs(x - touchX) <= 80
							&& (Math.abs(y - touchY) <= 80) && (x != touchX)) {
						bottomtop.setTouched(true);
					}
				}
			}
			max = Math.min(Wallpaper_Settings_Activity.bubblecount1, snowList.size());
			for (int k = 0; k < max; k++) {

				Snow_Particles snow = snowList.get(k);
				float x = snow.getX() + snow.getBitmap().getWidth() / 2.0F;
				float y = snow.getY() + snow.getBitmap().getHeight() / 2.0F;
				if (!snow.isTouched()) {
					if (Math.abs(x - touchX) <= 80
							&& (Math.abs(y - touchY) <= 80) && (x != touchX)) {
						snow.setTouched(true);
					}
				}
			}
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,
				float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
		}

		@Override
		@SuppressLint("NewApi")
		public void onSharedPreferenceChanged(
				SharedPreferences prefs, String key) {
			// Each key updates only its own field. Listening starts in onCreate and stops in
			// onDestroy.
			if (key.equals("double_tap")) {
				doubleTapEnabled = prefs.getBoolean(key, true);
			} else if (key.equals("symbolheart")) {
				symbolHeartEnabled = prefs.getBoolean(key, true);
				if (!symbolHeartEnabled) {
					// Turning particles off empties the bubble, rain and snow lists, so they
					// refill from zero when turned on again. heartList is kept.
					bubbleList.removeAll(bubbleList);
					rainList.removeAll(rainList);
					snowList.removeAll(snowList);
				}
			} else if (key.equals("static_drop_selection")) {
				colorFlag = prefs.getString(key, "0");
			} else if (key.equals("sparkle")) {
				sparkleEnabled = prefs.getBoolean(key, true);
			} else if (key.equals("Heart_direction")) {
				particleKindValue = prefs.getString(key, "0");
				particleKind = Integer.parseInt(particleKindValue);
			} else if (key.equals("bubblenumber")) {
				bubbleCount();
			} else if (key.equals("wq")) {
				String wq = prefs.getString(key, "0");

			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			SurfaceHolder surfaceHolder = null;
			Canvas c = null;
			try {
				surfaceHolder = holder;
				c = surfaceHolder.lockCanvas();
				// The canvas size is read once, here, and used for all later particle spawning.
				heightOfCanvas = c.getHeight();
				widthOfCanvas = c.getWidth();
				surfaceHolder.unlockCanvasAndPost(c);
				// Sends the first draw message, which starts the self-rescheduling loop in
				// drawPaper. If locking the canvas fails, the loop is never started from here.
				mHandler.sendEmptyMessage(0);
			} catch (Exception ex) {
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
			detector.onTouchEvent(event);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {

			return false;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {

			return false;
		}		

	}
}
