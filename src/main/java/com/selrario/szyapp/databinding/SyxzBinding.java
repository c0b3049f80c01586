/*
 * Common base for these hand-written bindings: it registers itself as the root view's binding with
 * no observed fields and makes every generated-binding hook a no-op.
 */
package com.selrario.szyapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class SyxzBinding extends ViewDataBinding {
  protected SyxzBinding(DataBindingComponent component, View root) {
    super(component, root, 0);
    // Tagging the root lets DataBindingUtil.getBinding find this object again from the view, as
    // BaseMultiDataBindingAdapter does.
    setRootTag(root);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
