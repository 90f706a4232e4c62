package androidx.databinding;

/** What the data-binding compiler would generate: no binding adapters need a component here. */
public interface DataBindingComponent {
}
