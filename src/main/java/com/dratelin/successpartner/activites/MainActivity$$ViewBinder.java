/*
 * Fills and clears MainActivity's drawer and toolbar view fields for ButterKnife. bind looks up
 * each id in the source with a required lookup, which fails with the quoted field description when
 * the id is missing, then casts the view to the field's type and stores it on the target. unbind
 * nulls the same fields, so the activity stops holding the views.
 */
package com.dratelin.successpartner.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.dratelin.successpartner.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Generic over MainActivity and its subclasses, so one binder fills the fields MainActivity
 * declares for any of them.
 */
public class MainActivity$$ViewBinder<T extends com.dratelin.successpartner.activites.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field assigned here is package-private in MainActivity, which is why the binder sits in
   * the same package and can write them directly.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The description string is passed to both the lookup and the cast, so either failure names
    // the field involved.
    target.orderHistory = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.order_history, "field 'orderHistory'"), R.id.order_history, "field 'orderHistory'");
    target.facebookLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.facebook_layout, "field 'facebookLayout'"), R.id.facebook_layout, "field 'facebookLayout'");
    target.twitterLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.twitter_layout, "field 'twitterLayout'"), R.id.twitter_layout, "field 'twitterLayout'");
    target.igLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ig_layout, "field 'igLayout'"), R.id.ig_layout, "field 'igLayout'");
    target.yt_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.yt_layout, "field 'yt_layout'"), R.id.yt_layout, "field 'yt_layout'");
    target.yt_layout_2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.yt_layout_2, "field 'yt_layout_2'"), R.id.yt_layout_2, "field 'yt_layout_2'");
    target.logoutLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.logout_layout, "field 'logoutLayout'"), R.id.logout_layout, "field 'logoutLayout'");
    target.languageLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.language_layout, "field 'languageLayout'"), R.id.language_layout, "field 'languageLayout'");
    target.versionTextView = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.version_txtView, "field 'versionTextView'"), R.id.version_txtView, "field 'versionTextView'");
    target.userImageNavBar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.user_image_nav_bar, "field 'userImageNavBar'"), R.id.user_image_nav_bar, "field 'userImageNavBar'");
    target.userNameNavBar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_name_nav_bar, "field 'userNameNavBar'"), R.id.user_name_nav_bar, "field 'userNameNavBar'");
    target.countryName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.country_name, "field 'countryName'"), R.id.country_name, "field 'countryName'");
    // The points card and its text are bound for every user, although only the premium request
    // fills them.
    target.cvInspirePlusPoints = (MaterialCardView) finder.castView((View) finder.findRequiredView(source, R.id.cvInspirePlusPoints, "field 'cvInspirePlusPoints'"), R.id.cvInspirePlusPoints, "field 'cvInspirePlusPoints'");
    target.tvUserPoints = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvUserPoints, "field 'tvUserPoints'"), R.id.tvUserPoints, "field 'tvUserPoints'");
    target.countryFlag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.country_flag, "field 'countryFlag'"), R.id.country_flag, "field 'countryFlag'");
    target.textViewCustomNavLang = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_view_custom_nav_lang, "field 'textViewCustomNavLang'"), R.id.text_view_custom_nav_lang, "field 'textViewCustomNavLang'");
    target.imageViewCustomNavArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_view_custom_nav_arrow, "field 'imageViewCustomNavArrow'"), R.id.image_view_custom_nav_arrow, "field 'imageViewCustomNavArrow'");
    target.countryLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.country_layout, "field 'countryLayout'"), R.id.country_layout, "field 'countryLayout'");
    // flagLogo comes from the toolbar id rather than a drawer id, so showCountryOnNav's second
    // flag load lands in the toolbar.
    target.flagLogo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.flag_logo_toolbar, "field 'flagLogo'"), R.id.flag_logo_toolbar, "field 'flagLogo'");
    target.contactUsLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.contact_us_layout, "field 'contactUsLayout'"), R.id.contact_us_layout, "field 'contactUsLayout'");
  }

  /**
   * MainActivity's listeners and request callbacks dereference these fields, so none of them may
   * fire after this has run.
   */
  @Override public void unbind(T target) {
    target.orderHistory = null;
    target.facebookLayout = null;
    target.twitterLayout = null;
    target.igLayout = null;
    target.yt_layout = null;
    target.yt_layout_2 = null;
    target.logoutLayout = null;
    target.languageLayout = null;
    target.versionTextView = null;
    target.userImageNavBar = null;
    target.userNameNavBar = null;
    target.countryName = null;
    target.cvInspirePlusPoints = null;
    target.tvUserPoints = null;
    target.countryFlag = null;
    target.textViewCustomNavLang = null;
    target.imageViewCustomNavArrow = null;
    target.countryLayout = null;
    target.flagLogo = null;
    target.contactUsLayout = null;
  }
}
