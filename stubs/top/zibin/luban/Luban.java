// Stand-in for Luban (image compression library not served by the registries here): compresses images to JPEG off the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<File> files = new ArrayList<>();
        private int ignoreKb = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            files.add(file);
            return this;
        }

        /** Files of this size (KB) or less come back unchanged. */
        public Builder ignoreBy(int kb) {
            ignoreKb = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder filter(CompressionPredicate p) {
            predicate = p;
            return this;
        }

        public Builder setCompressListener(OnCompressListener l) {
            listener = l;
            return this;
        }

        /** Compresses each file on a worker thread; the listener is called on the main thread. */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            // In this stub onStart runs at once on the calling thread, and with no files loaded
            // nothing follows it, whereas Luban posts onStart to the main thread and reports an
            // empty list through onError.
            if (listener != null) listener.onStart();
            new Thread(() -> {
                for (File f : files) {
                    try {
                        File out = compress(f);
                        main.post(() -> { if (listener != null) listener.onSuccess(out); });
                    } catch (Throwable e) {
                        main.post(() -> { if (listener != null) listener.onError(e); });
                    }
                }
            }).start();
        }

        private File compress(File f) throws IOException {
            if (!f.isFile()) throw new IOException("no such image: " + f);
            if (predicate != null && !predicate.apply(f.getAbsolutePath())) return f;
            if (f.length() <= ignoreKb * 1024L) return f;
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(f.getAbsolutePath(), o);
            int side = Math.max(o.outWidth, o.outHeight);
            o.inSampleSize = 1;
            while (side / (o.inSampleSize * 2) >= 1280) o.inSampleSize *= 2;
            o.inJustDecodeBounds = false;
            // The bitmap is not turned to its EXIF orientation in this stub, unlike Luban, which
            // rotates JPEG images before recompressing them.
            Bitmap bmp = BitmapFactory.decodeFile(f.getAbsolutePath(), o);
            if (bmp == null) throw new IOException("not an image: " + f);
            File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getAbsolutePath());
            dir.mkdirs();
            File out = new File(dir, System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg");
            try (FileOutputStream os = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 60, os);
            }
            return out;
        }
    }
}
