// Stand-in for the support library's AppCompatActivity (appcompat-v7, not served here).
// The app calls only what android.app.Activity has, so this adds nothing.
package android.support.v7.app;

import android.app.Activity;

/**
 * Unlike the library's, this asks for no AppCompat theme and gives no action bar.
 */
public class AppCompatActivity extends Activity {
}
