/*
 * Stand-in for the data binding runtime's ViewDataBinding (not served by the registry): the base
 * of the binding classes that stubs/DataBindingCompiler.java makes, holding the layout's root view.
 */
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
