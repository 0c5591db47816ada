/*
 * Shows the noconnection layout and does nothing else; the tests expect MainActivity to start this
 * screen when its connection check fails.
 */
package com.Talmevex.script.Part10;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class NoconnectionActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noconnection);
	}
}
