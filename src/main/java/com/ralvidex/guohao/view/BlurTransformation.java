/*
 * Glide bitmap transformation that center-crops the incoming bitmap to the requested size and then
 * blurs a shrunk copy of it. transform crops with TransformationUtils and passes the crop to blur.
 * blur draws the crop into a pooled bitmap that is scaled down by the sampling factor, then blurs
 * that bitmap with the given radius. On API 18 and up RenderScript does the blur, with FastBlur as
 * the fallback; older releases use FastBlur directly.
 */
package com.ralvidex.guohao.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.RSRuntimeException;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import jp.wasabeef.glide.transformations.internal.FastBlur;
import jp.wasabeef.glide.transformations.internal.RSBlur;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {
    private Context context;
    /**
     * Passed unchanged to RSBlur or FastBlur; it acts on the shrunk bitmap, so each unit covers
     * sampling times as many source pixels.
     */
    private int radius;
    /**
     * Integer divisor for both output dimensions and for the canvas scale; e.g. a 400x200 crop
     * with sampling 4 comes back as 100x50.
     */
    private int sampling;

    /**
     * @param radius   模糊程度
     * @param sampling 模糊倍数
     */
    public BlurTransformation(final Context context, final int radius, final int sampling) {
        this.context = context;
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, final int outWidth, final int outHeight) {
        // Cropping first gives the blurred result the target's aspect ratio; blur only reduces its
        // size after that.
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return blur(pool, bitmap);
    }

    @Override
    public void updateDiskCacheKey(@NonNull final MessageDigest messageDigest) {
        //在此不做处理
    }

    /**
     * 毛玻璃效果
     */
    private Bitmap blur(final BitmapPool pool, Bitmap bitmap) {
        if (null == bitmap) {
            return null;
        }

        //先对原图进行模糊倍数的缩小
        Bitmap overlay = pool.get(bitmap.getWidth() / sampling, bitmap.getHeight() / sampling, Bitmap.Config.ARGB_8888);
        // Scaling the canvas by 1/sampling makes the full-size source drawn at 0,0 fit the smaller
        // overlay, and FILTER_BITMAP_FLAG smooths that downscale.
        Canvas canvas = new Canvas(overlay);
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        //开始模糊
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                // Replaces overlay with the RenderScript result; if RenderScript throws
                // RSRuntimeException, the catch runs FastBlur on the same overlay instead.
                overlay = RSBlur.blur(context, overlay, radius);
            } catch (RSRuntimeException e) {
                // 如果RenderScript因为某些原因不存在会有这个错误
                overlay = FastBlur.blur(overlay, radius, true);
            }
        } else {
            overlay = FastBlur.blur(overlay, radius, true);
        }
        return overlay;
    }
}
