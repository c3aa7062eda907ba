// Stand-in for the layered image view library: a View drawing a background, the cut-out person
// layers (roles) in order, then a foreground, and composing the same layers into a bitmap.
package com.sdks.layeredimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class LayeredImageViewContainer extends View {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final List<Bitmap> roles = new ArrayList<>();
    private final List<Boolean> roleFits = new ArrayList<>();
    private Bitmap background;
    private Bitmap foreground;

    public LayeredImageViewContainer(Context context) {
        super(context);
    }

    public LayeredImageViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        background = bitmap;
        invalidate();
    }

    public void setForegroundBitmap(Bitmap bitmap) {
        foreground = bitmap;
        invalidate();
    }

    /** Appends a role; fit scales it to fit inside the view keeping its aspect ratio, else it keeps its size. Centred either way. */
    public void addRole(Bitmap role, boolean fit) {
        roles.add(role);
        roleFits.add(fit);
        invalidate();
    }

    public Bitmap[] getRoles() {
        return roles.toArray(new Bitmap[0]);
    }

    /** The layers as drawn on screen, in a new bitmap of the view's size times scale. */
    public Bitmap getResultBitmap(float scale) {
        Bitmap result = Bitmap.createBitmap((int) (getWidth() * scale), (int) (getHeight() * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.scale(scale, scale);
        drawLayers(canvas);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLayers(canvas);
    }

    // Shared by onDraw and getResultBitmap (a private draw(Canvas) would clash with View.draw).
    private void drawLayers(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        RectF whole = new RectF(0, 0, w, h);
        if (background != null) {
            canvas.drawBitmap(background, null, whole, paint);
        }
        for (int i = 0; i < roles.size(); i++) {
            Bitmap role = roles.get(i);
            float s = roleFits.get(i) ? Math.min((float) w / role.getWidth(), (float) h / role.getHeight()) : 1f;
            float rw = role.getWidth() * s, rh = role.getHeight() * s;
            canvas.drawBitmap(role, null, new RectF((w - rw) / 2, (h - rh) / 2, (w + rw) / 2, (h + rh) / 2), paint);
        }
        if (foreground != null) {
            canvas.drawBitmap(foreground, null, whole, paint);
        }
    }
}
