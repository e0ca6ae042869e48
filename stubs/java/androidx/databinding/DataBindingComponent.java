// Stand-in for the data-binding compiler's generated DataBindingComponent: empty, as for an app without binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
