package androidx.databinding;

/**
 * Gives the generated bindings the instance that holds the app's non-static binding adapters.
 * The app installs one with DataBindingUtil.setDefaultComponent before any row is inflated.
 */
public interface DataBindingComponent {
  com.dratelin.successpartner.binding.BindingAdapters getBindingAdapters();
}
