/*
 * A BoundedCache that maps object keys to Drawables, built with the argument 10.
 */
package thirdparty.shared.internal.common.util.executor;

import android.graphics.drawable.Drawable;

import vendored.cache.BoundedCache;

public final class DrawableCache extends BoundedCache<Object, Drawable> {

    public DrawableCache() {
        super(10);
    }
}
