// Stand-in for the interface that Android's data-binding compiler generates into each app
// (androidx.databinding.DataBindingComponent); this build runs no data-binding compiler. An app
// that declares no instance binding adapters gets it empty, as here.
package androidx.databinding;

public interface DataBindingComponent {
}
