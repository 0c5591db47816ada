/*
 * Shows a start screen that reveals its panels in two timed steps, sends one network request, and
 * gates entry behind a typed passphrase that opens the next screen when it matches one of five
 * exact spellings. On create, initialize binds views and builds listeners, then initializeLogic
 * fires the request, loads the image, schedules both UI tasks on the shared timer and checks for
 * one installed package. If that package is present, a dialog that cannot be dismissed offers only
 * a button that ends the process. The passphrase handler runs the same kind of check for a second
 * package on every tap.
 */
package com.Talmevex.script.Part10;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {
	
	/**
	 * Shared by both startup tasks and cancelled in onDestroy, so no pending task touches views
	 * after the screen is gone.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear4;
	private LinearLayout linear11;
	private LinearLayout linear10;
	private TextView textview2;
	private ImageView imageview4;
	private TextView textview1;
	private LinearLayout linear12;
	private TextView textview4;
	private EditText edittext1;
	private TextView textview3;
	
	private Vibrator vibrator;
	private RequestNetwork req;
	private Vibrator vib;
	private TimerTask tm;
	
	private String path = "";
	private String filename = "";
	private String output = "";
	private String src = "";
	private boolean AppInstalled = false;
	private boolean lengthf = false;
	
	private double n1 = 0;
	private double ntype = 0;
	private double n2 = 0;
	private double n3 = 0;
	private boolean appInstalled = false;
	private boolean Appinstalled = false;
	
	private ArrayList<String> type = new ArrayList<>();
	private ArrayList<String> dir = new ArrayList<>();
	private ArrayList<String> temp = new ArrayList<>();
	private ArrayList<String> allfiles = new ArrayList<>();
	private ArrayList<String> dir2 = new ArrayList<>();
	
	/**
	 * Reused for every screen launch; setClass replaces the target each time, so only the latest
	 * target is kept.
	 */
	private Intent inten = new Intent();
	private RequestNetwork.RequestListener _req_request_listener;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		FirebaseApp.initializeApp(this);
		// initialize must run first, because initializeLogic uses req, the listener and the views
		// it sets.
		initialize(savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle savedInstanceState) {
		linear4 = findViewById(R.id.linear4);
		linear11 = findViewById(R.id.linear11);
		linear10 = findViewById(R.id.linear10);
		textview2 = findViewById(R.id.textview2);
		imageview4 = findViewById(R.id.imageview4);
		textview1 = findViewById(R.id.textview1);
		linear12 = findViewById(R.id.linear12);
		textview4 = findViewById(R.id.textview4);
		edittext1 = findViewById(R.id.edittext1);
		textview3 = findViewById(R.id.textview3);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		req = new RequestNetwork(this);
		vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		
		textview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Matching is exact and case-sensitive against the five listed spellings, so any
				// other case or a trailing space fails.
				if ("Di video".equals(edittext1.getText().toString()) || "divideo".equals(edittext1.getText().toString()) || "DI VIDEO".equals(edittext1.getText().toString()) || "di Video".equals(edittext1.getText().toString()) || "di video".equals(edittext1.getText().toString())) {
					SketchwareUtil.showMessage(getApplicationContext(), "Subscribe Sample Channel :)");
					inten.setClass(getApplicationContext(), Layar1Activity.class);
					startActivity(inten);
				}
				// This is the exact negation of the first test, so each tap takes exactly one of
				// the two branches.
				if (!"Di video".equals(edittext1.getText().toString()) && !"divideo".equals(edittext1.getText().toString()) && !"DI VIDEO".equals(edittext1.getText().toString()) && !"di Video".equals(edittext1.getText().toString()) && !"di video".equals(edittext1.getText().toString())) {
					vib.vibrate(200);
					SketchwareUtil.showMessage(getApplicationContext(), "!!! Wrong Password!!");
				}
				// Runs after either branch, whether or not the passphrase matched.
				if (appInstalledOrNot("com.gmail.heagoo.apkeditor.pro")) {
					android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(MainActivity.this);

					//Alert Title
					alert.setTitle("\u3164      !WARNING!");

					//Alert Message
					alert.setMessage("ERROR DETTECT \n\u3164\u3164\u3164\u00a0\u3164\u00a0\u3164 \nERROR404 \n\u3164\u3164\u3164\u00a0\u3164\u00a0\u3164 \n APP WILL CRASH");

					// The dialog cannot be cancelled, so back or outside taps do not dismiss it;
					// the button is the only way out.
					alert.setCancelable(false);

					alert.setNegativeButton("Close apps", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {


							// Ends the whole process with status 0 rather than finishing only this
							// screen.
							System.exit(0);

						}
					});
					alert.create().show();
				}

			}

			// Belongs to this listener and shadows the activity's method of the same name;
			// getPackageInfo throws NameNotFoundException when the package is absent, which maps
			// to false.
			private boolean appInstalledOrNot(String packageName) {
				try {
					getPackageManager().getPackageInfo(packageName,PackageManager.GET_ACTIVITIES);
					return true;
				}
				catch (PackageManager.NameNotFoundException e){
					return false;
				}
			}
		});
		
		_req_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2) {
				
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// Only an error from the startup request leaves this screen; a normal response is
				// ignored.
				inten.setClass(getApplicationContext(), NoconnectionActivity.class);
				startActivity(inten);
			}
		};
	}
	
	private void initializeLogic() {
		// The result is reported to _req_request_listener, which must already exist, as initialize
		// ensures.
		req.startRequestNetwork("GET", "https://google.com", "A", _req_request_listener);
		Glide.with(getApplicationContext()).load(Uri.parse("https://i.ibb.co/n0pCKkq/lolo.png")).into(imageview4);
		// At 500 ms: hides linear10 and textview2, shows the image, and styles both panels while
		// linear10 is still hidden.
		tm = new TimerTask() {
			@Override
			public void run() {
				// Timer threads may not touch views, so each change is posted to the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						linear10.setVisibility(View.GONE);
						imageview4.setVisibility(View.VISIBLE);
						textview2.setVisibility(View.GONE);
						_RoundAndBorder(linear10, "cyan", 10, "blue", 30);
						_RoundAndBorder(linear12, "black", 10, "blue", 1);
					}
				});
			}
		};
		// Scheduled before tm is reassigned; the timer keeps its own reference, so both tasks run.
		_timer.schedule(tm, 500);
		// At 2000 ms: shows linear10, by now styled, together with textview1.
		tm = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						linear10.setVisibility(View.VISIBLE);
						imageview4.setVisibility(View.VISIBLE);
						textview1.setVisibility(View.VISIBLE);
					}
				});
			}
		};
		_timer.schedule(tm, 2000);
		// Block use while an APK editor is installed
		if (appInstalledOrNot("com.gmail.heagoo.apkeditor")) {
			android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(MainActivity.this);

			//Alert Title
			alert.setTitle("\u3164      !WARNING!");

			//Alert Message
			alert.setMessage("ERROR DETTECT \n\u3164\u3164\u3164\u00a0\u3164\u00a0\u3164 \nERROR404 \n\u3164\u3164\u3164\u00a0\u3164\u00a0\u3164 \n APP WILL CRASH");

			alert.setCancelable(false);

			alert.setNegativeButton("Close apps", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					System.exit(0);

				}
			});
			alert.create().show();
		}
	}
	/**
	 * Checks presence by package name: true when package info can be read, false when the package
	 * is not found.
	 */
	private boolean appInstalledOrNot(String packageName) {
		try {
			getPackageManager().getPackageInfo(packageName,PackageManager.GET_ACTIVITIES);
			return true;
		}
		catch (PackageManager.NameNotFoundException e){
			return false;
		}
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any task not yet run; a cancelled Timer cannot schedule again.
		_timer.cancel();
	}
	
	
	
	/**
	 * Colours go through Color.parseColor, which accepts names such as cyan or #RRGGBB and throws
	 * IllegalArgumentException on anything else; border and radius are truncated to int, so 10.9
	 * becomes 10.
	 */
	private void _RoundAndBorder (final View _view, final String _color, final double _border, final String _border_color, final double _r) {
		android.graphics.drawable.GradientDrawable Round = new android.graphics.drawable.GradientDrawable();
		Round.setColor(Color.parseColor(_color));
		Round.setCornerRadius((int)_r);
		Round.setStroke((int) _border, Color.parseColor(_border_color));
		_view.setBackground(Round);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// Coordinates are relative to the window, not the screen.
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both bounds are inclusive: min 1 and max 3 give nextInt(3), which yields 0 to 2, plus 1,
		// so 1 to 3; a max below min makes the bound non-positive and nextInt throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// Only positions stored as checked are added, as doubles; the result is empty when none
		// are checked.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Scales by display density, so 10 at density 2.0 gives 20.0 pixels.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
