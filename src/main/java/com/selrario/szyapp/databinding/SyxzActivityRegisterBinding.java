/*
 * Binding for the registration screen: it finds its views once, and when handed the RegisterVm it
 * wires the two click targets straight to the VM instead of using generated expressions.
 */
package com.selrario.szyapp.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selrario.szyapp.R;
import com.selrario.szyapp.module.account.register.RegisterVm;

public class SyxzActivityRegisterBinding extends SyxzBinding {
  public final Toolbar toolbar;
  public final TextView tvMobileScope;
  public final EditText etMobile;
  public final Button btSendCode;
  public final TextView tvUserAgreentment;
  public final TextView tvGoLogin;

  public SyxzActivityRegisterBinding(DataBindingComponent component, View root) {
    super(component, root);
    toolbar = root.findViewById(R.id.toolbar);
    tvMobileScope = root.findViewById(R.id.tvMobileScope);
    etMobile = root.findViewById(R.id.etMobile);
    btSendCode = root.findViewById(R.id.btSendCode);
    tvUserAgreentment = root.findViewById(R.id.tvUserAgreentment);
    tvGoLogin = root.findViewById(R.id.tvGoLogin);
  }

  /** Variable 217 is the RegisterVm. */
  @Override
  public boolean setVariable(int variableId, Object value) {
    // Other ids are refused so the caller knows this binding took nothing.
    if (variableId != 217) {
      return false;
    }
    RegisterVm vm = (RegisterVm) value;
    // The typed number is copied into vm.mobile on every click, so sendMobileCode always reads
    // what the field shows at that moment.
    btSendCode.setOnClickListener(v -> {
      vm.mobile.set(etMobile.getText().toString());
      vm.sendMobileCode();
    });
    // Only raises the flag; whatever observes isGoLogin does the navigation.
    tvGoLogin.setOnClickListener(v -> vm.getIsGoLogin().set(true));
    return true;
  }
}
