package mobi.brilavo.smskute;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class StartActivity extends Activity {
	Handler mHandler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which fixes the window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_start);
		Animation fadein = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		TextView loadding = (TextView) findViewById(R.id.loadding);
		loadding.setAnimation(fadein);
		// The main screen opens 1500 ms after creation.
		// Splash screen: open the main screen after a short delay
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Resolved by action string, so the target activity needs a matching intent filter
				// in the manifest.
				startActivity(new Intent("mobi.brilavo.smskute.MainActivity"));
				// Finishing here keeps Back from returning to the splash screen.
				StartActivity.this.finish();
			}
		}, 1500);
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash before the delay ends cancels the pending main screen.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
}
