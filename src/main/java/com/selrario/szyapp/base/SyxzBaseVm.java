package com.selrario.szyapp.base;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.JsonObject;
import com.selrario.szyapp.api.ApiDataTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the view models: observable properties by id, a loading flag and the calls to the server.
 */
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
    callbacks.notifyCallbacks(this, propertyId, null);
  }

  /** A server call whose answer's data arrives on the main thread. */
  protected io.reactivex.Observable<JsonObject> request(io.reactivex.Observable<JsonObject> call) {
    return call.compose(ApiDataTransformer.create(true))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  protected void onCleared() {
    compositeDisposable.dispose();
  }
}
