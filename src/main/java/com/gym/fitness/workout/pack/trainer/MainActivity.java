/*
 * Hosts every screen in content_frame, starting with HomeFragment, and sends Back through the
 * fragment back stack.
 */
package com.gym.fitness.workout.pack.trainer;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher: holds content_frame, where the home list and then each screen is shown.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the screens itself; adding here too would
        // stack a second home list.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.content_frame, new HomeFragment()).commit();
        }
    }

    /**
     * Back first returns to the previous screen of content_frame; the host's own Back only finishes.
     */
    @Override
    public void onBackPressed() {
        if (!getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }
}
