/*
 * Declares the layout attributes that data binding can set on image views, generic views, text
 * input layouts and text views. Each `@BindingAdapter` maps one or more XML attribute names to an
 * extension function. Because these are instance members rather than static functions, binding
 * needs an implementing instance at runtime.
 */
package com.dratelin.successpartner.binding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.google.android.material.textfield.TextInputLayout

@Suppress("TooManyFunctions")
interface BindingAdapters {

    @BindingAdapter("imageUrl")
    fun ImageView.setImageUrl(url: String?)

    @BindingAdapter("imageUrl", "backgroundResId")
    fun ImageView.setImageUrlWithBackground(url: String?, backgroundResId: Int?)

    @BindingAdapter("circleImageUrl")
    fun ImageView.setCircleImageUrl(url: String?)

    /**
     * This adapter uses the default `requireAll`, so binding matches it only when all three
     * attributes are set. The Kotlin default for `isAllCategoryIcon` does not let a layout leave
     * that attribute out.
     */
    @BindingAdapter("roundedImageUrl", "radius", "isAllCategoryIcon")
    fun ImageView.setRoundedImageUrl(url: String?, radius: Int, isAllCategoryIcon: Boolean = false)

    @BindingAdapter("tint")
    fun ImageView.setImageViewTint(value: Int)

    @BindingAdapter("srcCompat")
    fun ImageView.setImageViewSrcCompat(value: Int)

    /**
     * Binding picks this overload or the `Int` one by the type of the bound expression: a
     * `Drawable` comes here, a resource id goes to the other.
     */
    @BindingAdapter("srcCompat")
    fun ImageView.setImageViewSrcCompat(value: Drawable)

    @BindingAdapter("enabled")
    fun View.setBindingEnabled(enabled: Boolean)

    @BindingAdapter("error")
    fun TextInputLayout.setBindingError(error: String?)

    @BindingAdapter("fontFamily")
    fun TextView.setFontFamily(fontFamily: Int)

    @BindingAdapter("htmlToText")
    fun TextView.setHtmlText(value: String?)
}
