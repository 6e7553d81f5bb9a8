/*
 * Wraps an Html5Activity as a no-argument function, so that calling it reloads that activity.
 */
package com.torravel.foreign.h5.view.activity

import com.torravel.foreign.h5.view.activity.Html5Activity as BabyHtml5Activity

private class BabyHtml5ActivityReload(private val activity: BabyHtml5Activity) : () -> Unit {
    override fun invoke() {
        activity.reload()
    }
}
