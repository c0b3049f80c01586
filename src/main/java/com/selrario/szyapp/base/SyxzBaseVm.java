/*
 * Base ViewModel that is also a data-binding Observable: subclasses call notifyPropertyChanged
 * with a property id to refresh bound views, put their Rx subscriptions in compositeDisposable,
 * and drive the shared loading flag that the base activity shows as a spinner.
 */
package com.selrario.szyapp.base;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import io.reactivex.disposables.CompositeDisposable;

public class SyxzBaseVm extends ViewModel implements Observable {
  private final PropertyChangeRegistry callbacks = new PropertyChangeRegistry();
  protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
  public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

  @Override
  public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    callbacks.add(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    callbacks.remove(callback);
  }

  public void notifyPropertyChanged(int propertyId) {
    // The sender is this VM and no extra argument is passed; listeners registered through
    // addOnPropertyChangedCallback receive the id.
    callbacks.notifyCallbacks(this, propertyId, null);
  }

  @Override
  protected void onCleared() {
    // Disposing on clear stops any request still running when the owner is finished for good, so
    // no result arrives afterwards.
    compositeDisposable.dispose();
  }
}
