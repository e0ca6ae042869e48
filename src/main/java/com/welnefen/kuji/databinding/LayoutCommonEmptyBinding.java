package com.welnefen.kuji.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout layout_common_empty (no variables, no views with ids), as the data-binding compiler
 * writes it.
 */
public abstract class LayoutCommonEmptyBinding extends ViewDataBinding {
    protected LayoutCommonEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
