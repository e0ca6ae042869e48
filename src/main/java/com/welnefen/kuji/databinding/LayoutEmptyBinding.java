package com.welnefen.kuji.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout layout_empty (no variables, no views with ids), as the data-binding compiler
 * writes it.
 */
public abstract class LayoutEmptyBinding extends ViewDataBinding {
    protected LayoutEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
