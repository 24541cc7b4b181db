package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil instantiates. It registers the app module's mapper, which
 * in turn brings in the base adapters mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dratelin.successpartner.DataBinderMapperImpl());
  }
}
