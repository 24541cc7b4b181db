package com.dratelin.successpartner.activites;

/**
 * Has no code of its own here, so it adds nothing beyond the base activity.
 */
public class DetailsActivity extends NewBaseActivity {
}
