package androidx.databinding;

/**
 * The component interface that a data-binding build generates. No layout of the app declares a
 * binding adapter that needs an instance, so it has no members.
 */
public interface DataBindingComponent {
}
