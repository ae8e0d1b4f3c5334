/*
 * Inflates the benefits layout and makes its sign button open SignActivity, passing along which
 * fragment class made the request.
 */
package com.quavafen.stepaward.module.fuli.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obraren.step_obraren.R;
import com.quavafen.stepaward.module.sign.SignActivity;

/**
 * 福利 tab：每日签到入口
 */
public class FuLiFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fuli, container, false);
        // getClass().getSimpleName() gives the runtime class, so a subclass such as
        // DynamicFuLiFragment reports its own name as the from value. SignActivity then passes
        // that value on to presenter.sign.
        view.findViewById(R.id.fuli_sign).setOnClickListener(v -> startActivity(new Intent(v.getContext(), SignActivity.class)
                .putExtra(SignActivity.EXTRA_FROM, getClass().getSimpleName())));
        return view;
    }
}
