/*
 * Loads an image URL into an ImageView through Glide, with variants for a plain load, a circle
 * crop without caching, and a centred fit with rounded corners. The constructor writes context,
 * URL and view into static fields, so each static load method uses whichever ImageLoad was
 * constructed last. It also holds a Picasso transformation that crops a bitmap to a circle.
 */
package com.dratelin.successpartner.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Transformation;

public class ImageLoad {
    private static Context context;
    private static String url;
    private static ImageView image;

    public ImageLoad(Context c, String u, ImageView i) {
        this.context = c;
        this.url = u;
        this.image = i;
    }

    public static void loadImageByUrl(int w, int h) {
        Glide
                .with(context)
                .load(url)
                .into(image);
    }

    public static void loadImageByUrlC() {
       Glide.with(context).load(url).into(image);
    }

    public static void loadImageByUrlCircle() {
        // Circle crop without disk or memory caching
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(image);


    }

    public static void loadImageByUrlFull() {
        Glide
                .with(context)
                .load(url)
                .into(image);
    }

    public static void loadImageByUrlFullAds() {
        try {
            // CenterInside first fits the image inside the view without enlarging it, then
            // RoundedCorners rounds the result with a 20-pixel radius.
            Glide.with(context).load(url).transform(new CenterInside(), new RoundedCorners(20)).into(image);
        } catch (Exception ee) {


        }
    }

        public static  class CircleTransform implements Transformation {
            @Override
            public Bitmap transform(Bitmap source) {
                // Takes the centred square on the shorter side: a 300x200 source gives size 200, x
                // 50 and y 0.
                int size = Math.min(source.getWidth(), source.getHeight());

                int x = (source.getWidth() - size) / 2;
                int y = (source.getHeight() - size) / 2;

                Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
                // createBitmap can return the source itself when the square covers all of it, so
                // the source is recycled only when a new bitmap was made.
                if (squaredBitmap != source) {
                    source.recycle();
                }

                Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());

                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                BitmapShader shader = new BitmapShader(squaredBitmap,
                        Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                paint.setShader(shader);
                paint.setAntiAlias(true);

                float r = size / 2f;
                canvas.drawCircle(r, r, r, paint);

                // The circle is now drawn into bitmap, so the square copy can be released.
                squaredBitmap.recycle();
                return bitmap;
            }

            @Override
            public String key() {
                // Picasso uses this key to tell transformed results apart in its cache.
                return "circle";
            }
        }
    }
