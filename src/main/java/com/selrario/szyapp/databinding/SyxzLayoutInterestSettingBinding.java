package com.selrario.szyapp.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selrario.szyapp.R;

public class SyxzLayoutInterestSettingBinding {
  public final View constraintInterestSetting;
  public final TextView tvInterestSettingJump;
  public final RecyclerView rv;
  public final Button btStartInterestSeeting;

  SyxzLayoutInterestSettingBinding(View root) {
    constraintInterestSetting = root;
    tvInterestSettingJump = root.findViewById(R.id.tvInterestSettingJump);
    rv = root.findViewById(R.id.rv);
    btStartInterestSeeting = root.findViewById(R.id.btStartInterestSeeting);
  }
}
