package com.dratelin.successpartner.adapter

/**
 *
 * The Clickable adapter that will be used for the [BaseAdapter] normal behavior.
 */
interface ClickableAdapter
