/*
 * Android entry point that starts an STGame through the libGDX Android backend when the activity
 * is created.
 */
package com.melsatix.skippingtime.android;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.melsatix.skippingtime.STGame;

public class AndroidLauncher extends AndroidApplication {
    @Override
    protected void onCreate (final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // The default configuration is passed unchanged.
        initialize(new STGame(), config);
    }
}
