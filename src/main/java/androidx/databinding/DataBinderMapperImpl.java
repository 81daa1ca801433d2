package androidx.databinding;

/**
 * The app's mapper that DataBindingUtil creates (the data binding compiler writes this class in a
 * Gradle build): the app module's mapper, which brings in the modules' mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Without this mapper, DataBindingUtil finds no bindings for that module's layouts.
        addMapper(new com.jalnedor.staff.DataBinderMapperImpl());
    }
}
