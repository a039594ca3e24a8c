package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil loads: the userinterface module's mapper and, through
 * its dependencies, those of the libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galvemex.mobileapps.userinterface.DataBinderMapperImpl());
  }
}
