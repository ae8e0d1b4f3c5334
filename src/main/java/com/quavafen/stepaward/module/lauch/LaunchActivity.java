/*
 * Shows the launch layout and keeps a static handle to the live instance. access$4600 uses that
 * handle to start MainActivity and close this screen.
 */
package com.quavafen.stepaward.module.lauch;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.step_obraren.R;
import com.quavafen.stepaward.module.main.MainActivity;

/**
 * The launcher: shows the launch screen. LaunchFinishTask ends it with the main screen.
 */
public class LaunchActivity extends AppCompatActivity {
    /**
     * This holds the most recently created instance and is cleared in onDestroy, so the static
     * method can reach the screen without being given a reference.
     */
    private static LaunchActivity current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        current = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only if it still points to this instance, so destroying an older
        // copy cannot wipe a newer one's handle.
        if (current == this) {
            current = null;
        }
    }

    /** Ends the launch: the main screen follows. */
    static void access$4600() {
        // Once finish() runs, isFinishing() is true, so a second call does nothing and
        // MainActivity is not started twice.
        if (current != null && !current.isFinishing()) {
            current.startActivity(new Intent(current, MainActivity.class));
            current.finish();
        }
    }
}
