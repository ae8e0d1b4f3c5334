package com.liulishuo.filedownloader;

import android.os.Handler;
import android.util.SparseArray;

import java.util.List;

class Ooooo0o implements ooOoo00O {
    private final SparseArray<Handler> oo0Oo0o0 = new SparseArray<>();

    private void o0O0O00(final Handler handler) {
        handler.sendEmptyMessage(2);
    }

    private void oooO0oo(final Handler handler) {
        handler.sendEmptyMessage(3);
    }

    @Override
    public boolean oO0OO0OO(int id) {
        return oo0Oo0o0.get(id) != null;
    }

    @Override
    public void oOOoO0oo(final List<Integer> ids) {
        for (Integer id : ids) {
            final Handler handler = oo0Oo0o0.get(id);
            oooO0oo(handler);
        }
    }

    @Override
    public int oo0Oo0o0() {
        return oo0Oo0o0.size();
    }

    @Override
    public void ooO0o0Oo() {
        for (int i = 0; i < oo0Oo0o0.size(); i++) {
            final int key = oo0Oo0o0.keyAt(i);
            o0O0O00(oo0Oo0o0.get(key));
        }
    }
}
