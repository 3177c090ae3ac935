/* Stand-in for the data binding runtime (android.databinding), which no registry serves: the component type generated bindings pass around. */
package android.databinding;

public interface DataBindingComponent {
}
