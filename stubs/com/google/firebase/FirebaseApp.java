// Stand-in for the Firebase service's FirebaseApp, which is served only as an AAR. The app ships
// no Firebase options, and with none initializeApp gives back null, as here.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
	
	public static FirebaseApp initializeApp(Context context) {
		return null;
	}
}
