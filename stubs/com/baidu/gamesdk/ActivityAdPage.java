// Stand-in for the channel game SDK's ad page: it logs each call and shows no ad.
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

public class ActivityAdPage {

	public interface Listener {
		void onClose();
	}

	public ActivityAdPage(Activity activity, Listener listener) {
	}

	public void onResume() {
		Log.i("ActivityAdPage", "onResume");
	}

	public void onStop() {
		Log.i("ActivityAdPage", "onStop");
	}
}
