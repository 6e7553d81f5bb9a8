/*
 * Recolors bitmap pixels and loads images into ImageViews from a local path or a URL. replace
 * builds a new bitmap in which every non-transparent pixel takes one color at its own alpha.
 * display shows a placeholder, then either decodes a local file at once or, on a new thread, reads
 * or downloads a file in image_cache under the temp directory. That bitmap is posted back only if
 * the view still wants the URL. downloadImage writes to a temp file and renames it, so the cache
 * name is created only from a finished download.
 */
package com.torravel.foreign.other.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具：图标换色、加载网络/本地图片
 */
public class ImageUtils {

    /**
     * 把图片中所有不透明的像素换成指定颜色，透明度不变
     */
    public static Bitmap replaceColorPix(int color, Bitmap src) {
        return replace(src, color, false);
    }

    public static Bitmap replaceColorPix(Context context, int resId, int color) {
        return replaceColorPix(color, BitmapFactory.decodeResource(context.getResources(), resId));
    }

    /**
     * 同replaceColorPix，但白色像素保持不变
     */
    public static Bitmap replaceColorPixExceptWhite(Bitmap src, int color) {
        return replace(src, color, true);
    }

    private static Bitmap replace(Bitmap src, int color, boolean keepWhite) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        // The requested color's own alpha is dropped; each pixel keeps its alpha.
        int rgb = color & 0x00FFFFFF;
        for (int i = 0; i < pixels.length; i++) {
            int alpha = Color.alpha(pixels[i]);
            // Fully transparent pixels stay as they were; with keepWhite, pixels whose RGB is pure
            // white also stay, whatever their alpha.
            if (alpha == 0 || (keepWhite && (pixels[i] & 0x00FFFFFF) == 0x00FFFFFF)) {
                continue;
            }
            // Example: pixel 0x80FF0000 with color 0xFF00FF00 gives 0x8000FF00.
            pixels[i] = (alpha << 24) | rgb;
        }
        // The result is a new ARGB_8888 bitmap; src itself is not changed.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * 先显示默认图，再加载图片；下载过的网络图片从缓存读取
     */
    public static void displayImage(String url, ImageView imageView, int defaultResId) {
        display(url, imageView, defaultResId, true);
    }

    public static void displayImageNoCache(String url, ImageView imageView, int defaultResId) {
        display(url, imageView, defaultResId, false);
    }

    public static void loadLocalImage(String path, ImageView imageView) {
        // decodeFile returns null for a missing or undecodable file, and the view then keeps its
        // current image.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 下载到缓存目录，返回缓存文件；失败返回null。需在子线程调用
     */
    public static File downloadImage(String url) {
        File file = cacheFile(url);
        if (file == null) {
            return null;
        }
        File tmp = null;
        try {
            // The temp file sits in the cache directory, so the final renameTo stays within that
            // one directory.
            tmp = File.createTempFile("img", ".tmp", file.getParentFile());
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Try-with-resources closes both streams, and the connection is disconnected whether
            // or not copying succeeds.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            // A failed rename discards the download and returns null.
            if (!tmp.renameTo(file)) {
                tmp.delete();
                return null;
            }
            return file;
        } catch (Exception e) {
            // Any network or I/O failure removes the partial temp file.
            if (tmp != null) {
                tmp.delete();
            }
            return null;
        }
    }

    private static void display(final String url, final ImageView imageView, int defaultResId, final boolean useCache) {
        // The placeholder shows first and remains when url is empty or the load fails.
        imageView.setImageResource(defaultResId);
        // 标记当前要显示的地址，列表复用时旧的结果不会覆盖新的
        imageView.setTag(url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A url naming an existing file is decoded on the calling thread instead of downloaded.
        if (new File(url).exists()) {
            loadLocalImage(url, imageView);
            return;
        }
        new Thread(() -> {
            File file = cacheFile(url);
            // With useCache false, or with no cached file, the image is downloaded again.
            if (!useCache || file == null || !file.exists()) {
                file = downloadImage(url);
            }
            final Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getPath());
            if (bitmap != null) {
                // post sets the bitmap on the view's thread.
                imageView.post(() -> {
                    // Skips a result for a URL the view no longer shows.
                    if (url.equals(imageView.getTag())) {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }

    private static File cacheFile(String url) {
        // Null when the directory cannot be created, which makes downloads return null and leaves
        // display on the placeholder.
        File dir = new File(System.getProperty("java.io.tmpdir"), "image_cache");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The file name is the URL's hashCode in hex; a hashCode of -1 gives "ffffffff".
        return new File(dir, Integer.toHexString(url.hashCode()));
    }
}
