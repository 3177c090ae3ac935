/* Stand-in for appcompat-v7's AppCompatActivity: the real one needs appcompat's resources and theme; the code uses only FragmentActivity's members. */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
