package com.alteria.dasara;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher: shows Bcpager above History, each taking half the screen.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}
}
