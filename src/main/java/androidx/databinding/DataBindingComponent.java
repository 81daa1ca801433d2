package androidx.databinding;

/**
 * The binding component of the app (the data binding compiler writes this interface in a Gradle
 * build; with no instance binding adapters in the app it has no methods).
 */
public interface DataBindingComponent {
}
