/*
 * Stand-in for AndroidX AppCompat's AppCompatActivity, which is served only as an AAR whose
 * themes and resources this Maven and aapt build cannot merge. The levels use nothing beyond
 * what a plain Activity has.
 */
package androidx.appcompat.app;

import android.app.Activity;

/**
 * A bare Activity, unlike AndroidX's, which extends FragmentActivity and adds getSupportActionBar.
 */
public class AppCompatActivity extends Activity {
}
