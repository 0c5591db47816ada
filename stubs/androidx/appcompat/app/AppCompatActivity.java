// Stand-in for AndroidX AppCompat's AppCompatActivity, which is served only as an AAR:
// a plain Activity, since the screens call nothing beyond Activity's own members.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
