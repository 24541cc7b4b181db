/*
 * Copies the four row views of a ScoreOffersAdapter holder out of an inflated row into the
 * holder's fields, and clears them again on unbind. The ButterKnife.bind(this, view) call in the
 * holder's constructor is what reaches bind here.
 */
package com.dratelin.successpartner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratelin.successpartner.R;

public class ScoreOffersAdapter$ViewHolder$$ViewBinder<T extends ScoreOffersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required: a missing id, or a view of another class than the cast, stops the
    // bind with an error naming the quoted field.
    target.classType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.class_type, "field 'classType'"), R.id.class_type, "field 'classType'");
    target.discount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.discount, "field 'discount'"), R.id.discount, "field 'discount'");
    target.comment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.comment, "field 'comment'"), R.id.comment, "field 'comment'");
    target.scoreColor = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.score_color, "field 'scoreColor'"), R.id.score_color, "field 'scoreColor'");
  }

  @Override
  public void unbind(T target) {
    target.classType = null;
    target.discount = null;
    target.comment = null;
    target.scoreColor = null;
  }
}
