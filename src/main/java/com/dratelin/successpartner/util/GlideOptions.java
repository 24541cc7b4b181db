package com.dratelin.successpartner.util;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options, as Glide's processor emits them for MyAppGlideModule (it adds no
 * extensions, so the plain RequestOptions members serve).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
