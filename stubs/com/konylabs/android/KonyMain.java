// Stand-in for the host runtime's main Activity: records the contexts, the target SDK, the status
// bar height and whether it is in the foreground, and holds the script VM.
package com.konylabs.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import com.konylabs.vm.ScriptVM;

public class KonyMain extends Activity {
  public static int targetSDKVersion = 0;
  public static int statusbarHeight = 0;
  /** 1 while resumed. */
  public static int activityState = 0;
  private static Context appContext;
  private static Context actContext;
  private static final ScriptVM vm = new ScriptVM();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    appContext = getApplicationContext();
    actContext = this;
    targetSDKVersion = getApplicationInfo().targetSdkVersion;
    int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
    statusbarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
  }

  @Override
  protected void onResume() {
    super.onResume();
    activityState = 1;
  }

  @Override
  protected void onPause() {
    super.onPause();
    activityState = 2;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    actContext = null;
  }

  public static Context getAppContext() {
    return appContext;
  }

  public static Context getActContext() {
    return actContext;
  }

  public static ScriptVM getVM() {
    return vm;
  }
}
