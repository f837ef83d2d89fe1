package android.databinding;

/**
 * The binding component interface that the data binding compiler generates per app (no artifact holds it).
 * The app declares no instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
