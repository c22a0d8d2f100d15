// Stand-in for the host app engine's activity, which no registry serves: a plain Activity.
package com.uzmap.pkg.uzcore;

import android.app.Activity;

public class UZAppActivity extends Activity {
}
