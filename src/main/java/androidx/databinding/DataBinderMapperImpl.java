/*
 * Registers the app's generated binding mapper with the merged mapper that DataBindingUtil loads,
 * so the app's layouts resolve to their bindings.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name; it merges the app's mapper, which in turn adds
 * the library adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new co.torvotro.cinema.DataBinderMapperImpl());
    }
}
