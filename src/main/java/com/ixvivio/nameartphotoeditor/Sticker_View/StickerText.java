/*
 * Abstract movable, resizable and rotatable sticker: a subclass supplies the content through
 * getMainView, and this frame adds an animated dashed border, a bottom-right handle and a delete
 * button around it. Dragging the body moves the frame by raw finger deltas and records it as
 * MainActivity's current text sticker; dragging the handle resizes and rotates it around its
 * center; the delete button detaches it from its parent. visiball and disableAll show or hide the
 * three controls together, and the border keeps repainting itself while continuesdraw is true.
 */
package com.ixvivio.nameartphotoeditor.Sticker_View;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvivio.nameartphotoeditor.MainActivity;
import com.ixvivio.nameartphotoeditor.R;

public abstract class StickerText extends FrameLayout {
    public Context context;
    private BorderView iv_border;
    private ImageView iv_scale, iv_delete, iv_flip;
    private Paint borderPaint;
    /**
     * Dash offset, advanced by one on every border draw so the dashes appear to travel around the
     * rectangle.
     */
    private float mPhase;
    ObjectAnimator anim, anim2;

    RelativeLayout rl;
    public Bitmap source;
    /**
     * Static, so it holds whatever the last visiball call on any instance set.
     */
    public static int visibility_id;
    public FrameLayout.LayoutParams iv_main_params;

    /**
     * While true, the border asks for another draw after each draw, keeping the dash animation
     * running; setborder(false) ends that loop.
     */
    private boolean continuesdraw = true;
    public StickerText(Context context) {
        super(context);
        this.init(context);
        createPaint();
    }

    public StickerText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
        createPaint();
    }

    public StickerText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
        createPaint();
    }

    /**
     * Multiplies dp by densityDpi / 160 and truncates: 30 dp at 480 dpi gives 90 px, and at 420
     * dpi 78.75 becomes 78.
     */
    private static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    private void init(Context context) {
        anim = (ObjectAnimator)
                AnimatorInflater.loadAnimator(context, R.animator.flipping);
        anim2 = (ObjectAnimator)
                AnimatorInflater.loadAnimator(context, R.animator.flipping2);
        iv_border = new BorderView(this, context);
        iv_scale = new ImageView(context);
        iv_delete = new ImageView(context);
        rl=new RelativeLayout(context);

        iv_scale.setImageResource(R.drawable.drag_sticker);
        iv_delete.setImageResource(R.drawable.icon_delete);

        this.setTag("DraggableViewGroup");
        iv_border.setTag("iv_border");
        iv_scale.setTag("iv_scale");
        iv_delete.setTag("iv_delete");

        // At densityDpi 320, dpiSize is 60 px and borderSize 30 px, so each content margin below
        // is 15 + 15 + 30 = 60 px, one handle width, leaving room for the controls around the
        // content.
        int dpiSize = convertDpToPixel(30, getContext());
        int borderSize = dpiSize / 2;
        convertDpToPixel(100, getContext());

        iv_main_params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        iv_main_params.setMargins((borderSize/2)+(borderSize/2)+borderSize, (borderSize/2)+(borderSize/2)+borderSize,  (borderSize/2)+(borderSize/2)+borderSize, (borderSize/2)+(borderSize/2)+borderSize);
        iv_main_params.gravity = Gravity.CENTER;


        FrameLayout.LayoutParams iv_border_params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams iv_scale_params = new FrameLayout.LayoutParams(
                convertDpToPixel(30, getContext()), convertDpToPixel(30, getContext()));
        // The scale/rotate handle sits at the bottom-right corner, the delete button top-left.
        iv_scale_params.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        FrameLayout.LayoutParams iv_delete_params = new FrameLayout.LayoutParams(
                convertDpToPixel(30, getContext()), convertDpToPixel(30, getContext()));
        // The order of addView sets stacking: content at the bottom, then the border, then the two
        // controls on top so they get touches over the content.
        addView(getMainView(), iv_main_params);
        addView(iv_border, iv_border_params);

        addView(iv_scale, iv_scale_params);

        addView(iv_delete, iv_delete_params);


        // A new sticker starts with its controls showing.
        this.visiball();

        this.setOnTouchListener(moveTouchListener);
        this.iv_scale.setOnTouchListener(scaleTouchListener);
        this.iv_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A sticker already detached ignores the tap; otherwise MainActivity's colour seek
                // bar is hidden along with the removal.
                if (StickerText.this.getParent() != null) {
                    ViewGroup owner = (ViewGroup) StickerText.this.getParent();
                    owner.removeView(StickerText.this);
                    int number = owner.getChildCount();
                    int curid=owner.getId();
                    MainActivity.color_seekbar_layout.setVisibility(GONE);
                }
            }
        });
    }

    protected void onScaleChanged(boolean increase) {


    }

    protected void onRotated() {

    }

    protected abstract View getMainView();
    /**
     * Gesture state recorded on ACTION_DOWN and refreshed on each ACTION_MOVE; -1 until the first
     * touch.
     */
    private double scale_orgWidth = -1d, scale_orgHeight = -1d;
    private float scale_orgX = -1f, scale_orgY = -1f;
    private float rotate_newX = -1f, rotate_newY = -1f;
    private float rotate_orgX = -1f, rotate_orgY = -1f;
    private float move_orgX = -1f, move_orgY = -1f;
    private float this_orgX = -1f, this_orgY = -1f;
    /**
     * Center of this sticker in raw screen coordinates, fixed on the handle's ACTION_DOWN so one
     * drag measures scale and rotation around the same point.
     */
    private double centerX, centerY;
    private View.OnTouchListener moveTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float newX, newY;
            // Any touch on the body brings back all controls and a white, moving border.
            StickerText.this.visiball();
            if (iv_border != null) {
                iv_border.setborder(true);
            } else {
                iv_border.setborder(false);
            }

                if (v.getTag().equals("DraggableViewGroup")) {
                    v.bringToFront();
                    // Calls disableall on StickerTextView.main1, then records this view as
                    // MainActivity.stickerTextView; that cast requires the sticker to be a
                    // StickerTextView.
                    StickerTextView.main1.disableall();
                    MainActivity.stickerTextView=(StickerTextView) v;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            move_orgX = event.getRawX();
                            move_orgY = event.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            newY = event.getRawY();
                            newX = event.getRawX();

                            // Adds only the finger movement since the previous event: raw X going
                            // from 200 to 212 with getX 50 puts the view at 62. The origin is then
                            // reset so the next event adds only its own step.
                            float x = newX - move_orgX + getX();
                            float y = newY - move_orgY + getY();

                            setX(x);
                            setY(y);

                            move_orgX = event.getRawX();
                            move_orgY = event.getRawY();
                            break;

                    }
                }
            // Consuming every event is what keeps ACTION_MOVE events arriving after ACTION_DOWN.
            return true;
        }
    };
    private View.OnTouchListener scaleTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            double rotation;
            if (v.getTag().equals("iv_scale")) {
                v.setVisibility(View.VISIBLE);

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:


                        scale_orgX = event.getRawX();
                        scale_orgY = event.getRawY();

                        scale_orgWidth = getLayoutParams().width;
                        scale_orgHeight = getLayoutParams().height;

                        rotate_orgX = event.getRawX();
                        rotate_orgY = event.getRawY();

                        this_orgX = getX();
                        this_orgY = getY();

                        // getRawX and getRawY are screen coordinates, so the center adds the
                        // parent's offset and half the size, and vertically also the status bar
                        // height.
                        centerX = this_orgX + ((View) getParent()).getX() + getWidth() / 2f;

                        int statusBarHeight = 0;
                        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                        if (resourceId > 0) {
                            statusBarHeight = getResources().getDimensionPixelSize(resourceId);

                        }
                        centerY = statusBarHeight + (double) (((View) getParent()).getY() + this_orgY) + getHeight() / 2f;

                        break;

                    case MotionEvent.ACTION_MOVE:
                        MainActivity.stickerscaled=true;
                        rotate_newX = event.getRawX();
                        rotate_newY = event.getRawY();
                        // Angle in degrees between this finger step and the line from the center
                        // to the previous touch point; near 0 or 180 means the finger moved along
                        // that line, outward or inward, rather than around it.
                        double angle_diff = Math.abs(
                                Math.atan2(event.getRawY() - scale_orgY, event.getRawX() - scale_orgX)
                                        -
                                        Math.atan2(scale_orgY -centerY, scale_orgX-centerX))
                                *
                                180
                                /
                                Math.PI;
                        // A difference past 180 degrees is the same angle the short way round.
                        angle_diff = Math.min(angle_diff, 360 - angle_diff);


                        // Distances from the center to the previous and current touch points: a
                        // growing distance enlarges, a shrinking one reduces.
                        double length1 = getLength(centerX, centerY, scale_orgX, scale_orgY);
                        double length2 = getLength(centerX, centerY, event.getRawX(), event.getRawY());

                        // Shrinking stops once either side is at or below half of this, 50 dp.
                        final int MIN_SIZE = convertDpToPixel(100, getContext());

                        // Width and height grow by the same amount, the larger of the two axis
                        // steps: a step of dx 6 and dy 9 adds 9 px to each.
                        if (length2 > length1 && (angle_diff < 25 || Math.abs(angle_diff - 180) < 25)) {
                            double dx = Math.abs(event.getRawX() - scale_orgX);
                            double dy = Math.abs(event.getRawY() - scale_orgY);
                            double diff = Math.max(dx, dy);

                            diff = Math.round(diff);

                            ViewGroup.LayoutParams params = getLayoutParams();
                            params.width = (int) (params.width + diff);

                            params = getLayoutParams();
                            params.height = (int) (params.height + diff);

                            onScaleChanged(true);
                        } else if (length2 < length1 && (angle_diff < 25 || Math.abs(angle_diff - 180) < 25)) {
                            if (getLayoutParams().width > MIN_SIZE / 2 && getLayoutParams().height > MIN_SIZE / 2) {
                                double dx = Math.abs(event.getRawX() - scale_orgX);
                                double dy = Math.abs(event.getRawY() - scale_orgY);
                                double diff = Math.max(dx, dy);

                                diff = Math.round(diff);

                                ViewGroup.LayoutParams params = getLayoutParams();
                                params.width = (int) (params.width - diff);


                                params = getLayoutParams();
                                params.height = (int) (params.height - diff);
                                onScaleChanged(false);
                            }
                        }

                        // Angle of the finger around the center. With y growing downward the
                        // bottom-right handle rests at 45 degrees, so subtracting 45 gives no
                        // rotation there; a finger straight below the center gives 90, turning the
                        // sticker 45 degrees clockwise.
                        rotation = Math.atan2(event.getRawY() - centerY, event.getRawX() - centerX)
                                *
                                180
                                /
                                Math.PI;


                        setRotation((float) rotation - 45);

                            onRotated();

                        rotate_orgX = rotate_newX;
                        rotate_orgY = rotate_newY;
                        // Resetting the origin makes the next ACTION_MOVE measure only its own
                        // step, so size changes build up step by step.
                        scale_orgX = event.getRawX();
                        scale_orgY = event.getRawY();

                        postInvalidate();
                        // New width and height in the layout params take effect only after a
                        // layout pass.
                        requestLayout();
                        break;

                }
            }
            return true;
        }
    };

    /**
     * Straight-line distance between the two points.
     */
    private double getLength(double x1, double y1, double x2, double y2) {
        return Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
    }

    private class BorderView extends View {
        final StickerText owner;

        public BorderView(StickerText owner, Context context) {
            super(context);
            this.owner = owner;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.getLayoutParams();
            Path p = new Path();
            // Outer rectangle
            p.addRect(this.getLeft() - params.leftMargin,
                    this.getTop() - params.topMargin,
                    this.getRight() - params.rightMargin,
                    this.getBottom() - params.bottomMargin,
                    Path.Direction.CW);

            // Dash pattern of 10 on, 5 off, 5 on, 5 off px, shifted by the owner's current phase.
            this.owner.borderPaint.setPathEffect(new DashPathEffect(new float[]{10, 5, 5, 5}, this.owner.mPhase));
            this.owner.mPhase = this.owner.mPhase + 1;
            canvas.drawPath(p, this.owner.borderPaint);

            // Requesting another draw from inside onDraw repaints every frame while continuesdraw
            // is set.
            if ( this.owner.continuesdraw) {
                invalidate();
            }
        }

        /**
         * true gives a white, animating border; false paints it transparent and stops the redraw
         * loop.
         */
        public void setborder(boolean border) {
            if (border) {
                this.owner.borderPaint.setColor(Color.WHITE);
                this.owner.continuesdraw = true;
            } else {
                // The border disappears while the view stays in place.
                this.owner.borderPaint.setColor(Color.TRANSPARENT);
                this.owner.continuesdraw = false;
            }
            this.invalidate();
        }
    }

    /**
     * Stroke only, 5 px wide, anti-aliased; setborder replaces this colour on the first body
     * touch.
     */
    private void createPaint() {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(5f);
        borderPaint.setColor(Color.BLACK);
    }

    /**
     * Hides the border and both controls but leaves the content view; visiball shows them again.
     */
    public void disableAll() {
        iv_border.setVisibility(GONE);

        iv_scale.setVisibility(GONE);
        iv_delete.setVisibility(GONE);
    }





    @Override
    protected void onDraw(Canvas c) {

        super.onDraw(c);
    }

    public void visiball() {
        iv_border.setVisibility(VISIBLE);
        iv_scale.setVisibility(VISIBLE);
        iv_delete.setVisibility(VISIBLE);
        visibility_id = 2;


    }

}
