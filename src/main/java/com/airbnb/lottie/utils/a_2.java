/*
 * Describes a drop shadow and applies it to a Paint or attaches it to an offscreen layer. A shadow
 * counts only while its color alpha is above zero. A parent alpha can be folded in for a Paint, on
 * a copy for a layer, or in place, and k rescales the offsets and radius through a Matrix.
 */
package com.airbnb.lottie.utils;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import graphicsutils.AlphaUtils;
import graphicsutils.NumberUtils;

public class a_2 {

    /** Shadow blur radius */
    public float a = 0;
    /** Horizontal shadow offset */
    public float b = 0;
    /** Vertical shadow offset */
    public float c = 0;
    /** Shadow color */
    public int d = 0;

    /** Reused vector holder for transformations to avoid allocations */
    public float[] e = null;

    public a_2(float radius, float dx, float dy, int color) {
        this.a = radius;
        this.b = dx;
        this.c = dy;
        this.d = color;
        e = null;
    }
    
    public a_2(a_2 original) {
        a = original.a;
        b = original.b;
        c = original.c;
        d = original.d;
        e = null;
    }

    public void a(Paint paint) {
        if (Color.alpha(d) > 0) {
            // The radius is raised to at least Float.MIN_VALUE because setShadowLayer removes the
            // shadow when the radius is 0.
            paint.setShadowLayer(Math.max(a, Float.MIN_VALUE), b, c, d);
        } else {
            paint.clearShadowLayer();
        }
    }

    public void b(OffscreenLayer.a_2 layer) {
        if (Color.alpha(d) > 0) {
            layer.d = this;
        } else {
            layer.d = null;
        }
    }

    public void c(int parentAlpha, Paint paint) {
        int shadowAlpha = AlphaUtils.multiplyAlphas(Color.alpha(d), NumberUtils.clamp(parentAlpha, 0, 255));
        if (shadowAlpha > 0) {
            int alphaBasedColor = Color.argb(shadowAlpha, Color.red(d),
                    Color.green(d), Color.blue(d));
            paint.setShadowLayer(Math.max(a, Float.MIN_VALUE), b, c, alphaBasedColor);
        } else {
            paint.clearShadowLayer();
        }
    }

    /** Copies this object to the given target object along with the provided multiplied alpha */
    public void d(int parentAlpha, OffscreenLayer.a_2 target) {
        // The copy keeps this shadow's own alpha. The layer receives the copy even when its alpha
        // is 0, unlike b, which sets null in that case.
        a_2 scaledCopy = new a_2(this);
        scaledCopy.i(parentAlpha);
        target.d = scaledCopy;
    }

    public int e() {
        return d;
    }

    public float f() {
        return b;
    }

    public float g() {
        return c;
    }

    public float h() {
        return a;
    }

    /** Multiply alpha in place */
    public void i(int parentAlpha) {
        // Example: alpha 200 with parentAlpha 128 gives round(200 * 128 / 255) = round(100.39) =
        // 100.
        d = Color.argb(
                Math.round(Color.alpha(d) * NumberUtils.clamp(parentAlpha, 0, 255) / 255f),
                Color.red(d), Color.green(d), Color.blue(d));
    }


    public boolean j(a_2 other) {
        return a == other.a && b == other.b && c == other.c && d == other.d;
    }

    /** Transforms the offsets and radius of this object in place by the given matrix */
    public void k(Matrix matrix) {
        // The scratch array is created on first use and reused afterwards. Copies start with it
        // null.
        if (e == null) {
            e = new float[2];
        }
        e[0] = b;
        e[1] = c;
        // mapVectors ignores translation, so only scale, rotation and skew move the offsets.
        // mapRadius scales the radius by the matrix's mean scale.
        matrix.mapVectors(e);
        b = e[0];
        c = e[1];
        a = matrix.mapRadius(a);
    }
}
