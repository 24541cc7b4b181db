/*
 * Implements the binding adapters by loading remote images with Glide and by passing the other
 * attributes straight to view setters. The rounded-image adapter first checks that the url is
 * usable and otherwise shows a local category icon through the resource-id `srcCompat` setter.
 */
package com.dratelin.successpartner.binding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dratelin.successpartner.R
import com.dratelin.successpartner.views.Dimensions
import com.google.android.material.textfield.TextInputLayout

class BindingAdaptersImpl : BindingAdapters {

    override fun ImageView.setImageUrl(url: String?) {
        Glide
            .with(this)
            .load(url)
            .into(this)
    }

    override fun ImageView.setImageUrlWithBackground(url: String?, backgroundResId: Int?) {
        // The background is only changed when an id is given. Glide then draws the loaded image on
        // top of it.
        backgroundResId?.let {
            setBackgroundResource(it)
        }

        Glide
            .with(this)
            .load(url)
            .into(this)
    }

    override fun ImageView.setCircleImageUrl(url: String?) {
        // Turning off both the disk cache and the memory cache makes every bind fetch the image
        // again instead of reusing a cached copy.
        Glide
            .with(this)
            .load(url)
            .apply(
                RequestOptions
                    .circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
            )
            .into(this)
    }

    override fun ImageView.setRoundedImageUrl(
        url: String?,
        radius: Int,
        isAllCategoryIcon: Boolean
    ) {
        // `CenterCrop` runs before `RoundedCorners`, so the corners are cut on the already-cropped
        // bitmap. The radius in dp is turned into pixels and truncated to an `Int`.
        val options =
            RequestOptions().transform(
                CenterCrop(),
                RoundedCorners(Dimensions.dpToPx(radius, context).toInt())
            )

        // Missing, "null" or SVG urls fall back to a local category icon
        if (
            url != null &&
            url.isNotEmpty() &&
            !url.equals(null) &&
            !url.equals("null") &&
            !url.endsWith(".svg", true) &&
            !url.equals("") && url.isNotBlank()
        ) {
            // The suffix check ignores case, so a url ending in ".SVG" also falls back to a local
            // icon. Only other usable urls reach Glide.
            Glide
                .with(this)
                .load(url)
                .apply(options)
                .into(this)
        } else if (isAllCategoryIcon) {
            // With the flag set, a fallback shows the "all" icon instead of the default category
            // icon.
            setImageViewSrcCompat(R.drawable.ic_all)
        } else {
            setImageViewSrcCompat(R.drawable.ic_default_category)
        }
    }

    override fun ImageView.setImageViewTint(value: Int) {
        // `value` is a colour int, not a colour resource id. `setColorFilter` tints with it in
        // `SRC_ATOP` mode.
        setColorFilter(value)
    }

    override fun ImageView.setImageViewSrcCompat(value: Int) {
        setImageResource(value)
    }

    override fun ImageView.setImageViewSrcCompat(value: Drawable) {
        setImageDrawable(value)
    }

    override fun View.setBindingEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    override fun TextInputLayout.setBindingError(error: String?) {
        this.error = error
    }

    override fun TextView.setFontFamily(fontFamily: Int) {
        // `fontFamily` must be a font resource id. `ResourcesCompat.getFont` throws if the id
        // cannot be found.
        typeface = ResourcesCompat.getFont(context, fontFamily)
    }

    override fun TextView.setHtmlText(value: String?) {
        // A null value shows as empty text.
        text = HtmlCompat.fromHtml(value.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
}
