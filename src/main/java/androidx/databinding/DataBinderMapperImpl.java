package androidx.databinding;

/** What the data-binding compiler would generate: the mapper DataBindingUtil loads, holding the app's. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ixlaria.camera.DataBinderMapperImpl());
    }
}
