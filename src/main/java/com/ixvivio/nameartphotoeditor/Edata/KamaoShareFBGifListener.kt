/*
 * Glide GIF request listener that only observes: both callbacks return false, leaving Glide's
 * normal handling in place.
 */
package com.ixvivio.nameartphotoeditor.Edata

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class KamaoShareFBGifListener : RequestListener<GifDrawable?> {
    /**
     * False lets Glide still report the failure to the target.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<GifDrawable?>?,
        isFirstResource: Boolean
    )= false

    /**
     * False lets the target receive the GIF as usual.
     */
    override fun onResourceReady(
        resource: GifDrawable?,
        model: Any?,
        target: Target<GifDrawable?>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    )=false
}
