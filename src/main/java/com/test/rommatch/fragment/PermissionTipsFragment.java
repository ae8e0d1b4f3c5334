/*
 * A static help page whose view is only the inflated tips layout; newInstance builds a bare
 * fragment.
 */
package com.test.rommatch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.test.rommatch.R;

/**
 * 修复说明页。
 */
public class PermissionTipsFragment extends Fragment {

    public static PermissionTipsFragment newInstance(String param1, String param2) {
        return new PermissionTipsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false because the fragment manager attaches the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_permission_tips, container, false);
    }
}
