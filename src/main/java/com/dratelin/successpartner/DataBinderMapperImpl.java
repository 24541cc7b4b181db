/*
 * Builds the generated binding object for an inflated row view, covering eight row layouts. A
 * static table turns each app layout resource id into a small local code from 1 to 8, and
 * getDataBinder checks the root view's tag against the expected "layout/<name>_0" string before it
 * constructs the matching binding class. getLayoutId goes the other way, from such a tag back to
 * the resource id, and convertBrIdToString turns variable ids into the names that BR defines.
 * Layout ids or tags outside the table give null or 0 rather than an error.
 */
package com.dratelin.successpartner;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratelin.successpartner.databinding.RowCategoryFilterBindingImpl;
import com.dratelin.successpartner.databinding.RowOrderHistoryBindingImpl;
import com.dratelin.successpartner.databinding.RowOrderHistoryProductBindingImpl;
import com.dratelin.successpartner.databinding.RowOrderHistorySummaryBindingImpl;
import com.dratelin.successpartner.databinding.RowProductBindingImpl;
import com.dratelin.successpartner.databinding.RowProductCartBindingImpl;
import com.dratelin.successpartner.databinding.RowProductCartSummaryBindingImpl;
import com.dratelin.successpartner.databinding.RowSubCategoryFilterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is not in this table.
   */
  private static final int LAYOUT_ROWCATEGORYFILTER = 1;

  private static final int LAYOUT_ROWORDERHISTORY = 2;

  private static final int LAYOUT_ROWORDERHISTORYPRODUCT = 3;

  private static final int LAYOUT_ROWORDERHISTORYSUMMARY = 4;

  private static final int LAYOUT_ROWPRODUCT = 5;

  private static final int LAYOUT_ROWPRODUCTCART = 6;

  private static final int LAYOUT_ROWPRODUCTCARTSUMMARY = 7;

  private static final int LAYOUT_ROWSUBCATEGORYFILTER = 8;

  /**
   * The capacity of 8 is one slot per row layout registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_category_filter, LAYOUT_ROWCATEGORYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_order_history, LAYOUT_ROWORDERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_order_history_product, LAYOUT_ROWORDERHISTORYPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_order_history_summary, LAYOUT_ROWORDERHISTORYSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_product, LAYOUT_ROWPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_product_cart, LAYOUT_ROWPRODUCTCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_product_cart_summary, LAYOUT_ROWPRODUCTCARTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sub_category_filter, LAYOUT_ROWSUBCATEGORYFILTER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.row_product maps to 5 and selects the row_product case, while an id
    // that is not in the table gives 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout resource id that is in the table but a view with no tag cannot be checked against
      // the expected string, so this fails at once rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ROWCATEGORYFILTER: {
          // The tag has to match exactly, including the "_0" suffix; any other tag throws
          // IllegalArgumentException, and the message carries the tag that was received.
          if ("layout/row_category_filter_0".equals(tag)) {
            return new RowCategoryFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_category_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWORDERHISTORY: {
          if ("layout/row_order_history_0".equals(tag)) {
            return new RowOrderHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_order_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWORDERHISTORYPRODUCT: {
          if ("layout/row_order_history_product_0".equals(tag)) {
            return new RowOrderHistoryProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_order_history_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWORDERHISTORYSUMMARY: {
          if ("layout/row_order_history_summary_0".equals(tag)) {
            return new RowOrderHistorySummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_order_history_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPRODUCT: {
          if ("layout/row_product_0".equals(tag)) {
            return new RowProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPRODUCTCART: {
          if ("layout/row_product_cart_0".equals(tag)) {
            return new RowProductCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_product_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPRODUCTCARTSUMMARY: {
          if ("layout/row_product_cart_summary_0".equals(tag)) {
            return new RowProductCartSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_product_cart_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSUBCATEGORYFILTER: {
          if ("layout/row_sub_category_filter_0".equals(tag)) {
            return new RowSubCategoryFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_sub_category_filter is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of the eight in the table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any table lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked, and once a tag is present every path through this
      // method ends at the null return.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, because HashMap.get(null) would look up a
    // null key.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/row_product_0" gives R.layout.row_product, while a tag that is not a
    // key gives null from the map, which is reported as 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 9, so an unknown id comes back as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds exactly one entry, the data binding library's base adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialized only the first time their sKeys field is read, so these
   * tables are not built until a lookup needs them.
   */
  private static class InnerBrLookup {
    /**
     * The ids and names here must stay in step with the constants in BR, or convertBrIdToString
     * would return the wrong name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "currentPosition");
      sKeys.put(2, "handler");
      sKeys.put(3, "imgUrl");
      sKeys.put(4, "order");
      sKeys.put(5, "partnerProduct");
      sKeys.put(6, "position");
      sKeys.put(7, "prefs");
      sKeys.put(8, "selectedPosition");
      sKeys.put(9, "text");
    }
  }

  /**
   * Each key must be the same string that getDataBinder compares the view tag against, so that
   * getLayoutId and getDataBinder agree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/row_category_filter_0", R.layout.row_category_filter);
      sKeys.put("layout/row_order_history_0", R.layout.row_order_history);
      sKeys.put("layout/row_order_history_product_0", R.layout.row_order_history_product);
      sKeys.put("layout/row_order_history_summary_0", R.layout.row_order_history_summary);
      sKeys.put("layout/row_product_0", R.layout.row_product);
      sKeys.put("layout/row_product_cart_0", R.layout.row_product_cart);
      sKeys.put("layout/row_product_cart_summary_0", R.layout.row_product_cart_summary);
      sKeys.put("layout/row_sub_category_filter_0", R.layout.row_sub_category_filter);
    }
  }
}
