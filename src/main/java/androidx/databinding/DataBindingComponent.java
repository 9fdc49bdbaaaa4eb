package androidx.databinding;

/**
 * The binding component the data-binding compiler normally generates in the app. The layouts bind
 * no adapters that need instances, so it declares no getters.
 */
public interface DataBindingComponent {
}
