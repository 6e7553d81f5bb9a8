/*
 * Builds a new ShareImageHelper with the no-argument constructor on every invocation, and nothing
 * is cached.
 */
package com.torravel.foreign.measure.view.activity

import com.scale.app.util.share.image.ShareImageHelper

internal object ShareImageHelperFactory : () -> ShareImageHelper {
    override fun invoke(): ShareImageHelper {
        return ShareImageHelper()
    }
}
