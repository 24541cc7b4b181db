package com.dratelin.successpartner.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Generated-style entry point: the same as Glide.with, typed as the app's GlideRequests (the
 * generated request manager factory makes every RequestManager one).
 */
public final class GlideApp {
  private GlideApp() {
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }
}
