// Stand-in for Glide, which is served only as an AAR: the entry point of a small image loader.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
	
	public static RequestManager with(Context context) {
		return new RequestManager();
	}
}
