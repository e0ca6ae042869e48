package com.welnefen.kuji.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_test3 (no variables, no views with ids), as the data-binding compiler
 * writes it.
 */
public abstract class ActivityTest3Binding extends ViewDataBinding {
    protected ActivityTest3Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
