// Stand-in for Glide's RequestManager: starts a load of one URI.
package com.bumptech.glide;

import android.net.Uri;

public class RequestManager {
	
	public RequestBuilder load(Uri uri) {
		return new RequestBuilder(uri);
	}
}
