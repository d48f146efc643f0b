/*
 * Wraps one Android Toast at a time. createToast builds a text toast, setCustomView builds one
 * around a given view, and setGravity and show then act on whichever was built last. Each build
 * replaces mToast, so settings never carry over from an earlier toast. Calling show or setGravity
 * before any build fails, because mToast starts null.
 */
package app.jsbridge;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

public class ToastHelper {
  /**
   * setGravity does not read these values; it takes an index from 1 to 9. Passing one of these,
   * such as GRAVITY_CENTER (17), reaches its default case.
   */
  public static final int GRAVITY_TOP_LEFT = 51;
  public static final int GRAVITY_TOP_CENTER = 49;
  public static final int GRAVITY_TOP_RIGHT = 53;
  public static final int GRAVITY_CENTER_VERTICAL_LEFT = 19;
  public static final int GRAVITY_CENTER = 17;
  public static final int GRAVITY_CENTER_VERTICAL_RIGHT = 21;
  public static final int GRAVITY_BOTTOM_LEFT = 83;
  public static final int GRAVITY_BOTTOM_CENTER = 81;
  public static final int GRAVITY_BOTTOM_RIGHT = 85;
  private Toast mToast;
  private Context mContext;

  public ToastHelper(Context inContext) {
    mContext = inContext;
  }

  public void createToast(String inText, int inDuration) {
    mToast = Toast.makeText(mContext, inText, inDuration);
  }

  public void show() {
    mToast.show();
  }

  /**
   * The view is wrapped in a wrap-content LinearLayout before it goes to a fresh Toast. The
   * duration is passed through unchanged, so callers supply Toast.LENGTH_SHORT or LENGTH_LONG.
   */
  public void setCustomView(View toastView, int duration) {
    mToast = new Toast(mContext);
    LinearLayout layout = new LinearLayout(mContext);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layout.setLayoutParams(params);
    layout.addView(toastView);
    mToast.setView(layout);
    mToast.setDuration(duration);
  }

  // Maps a position index (1-9, row by row from the top left) to an Android gravity.
  public void setGravity(int gravity, int xOffset, int yOffset) {
    // Index 5 has no case. It, and any value outside 1 to 9 such as 0 or 17, falls to the default
    // and centres the toast.
    int androidGravity;
    switch (gravity) {
      case 1:
        androidGravity = Gravity.TOP | Gravity.LEFT;
        break;
      case 2:
        androidGravity = Gravity.TOP | Gravity.CENTER;
        break;
      case 3:
        androidGravity = Gravity.TOP | Gravity.RIGHT;
        break;
      case 4:
        androidGravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        break;
      case 6:
        androidGravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        break;
      case 7:
        androidGravity = Gravity.BOTTOM | Gravity.LEFT;
        break;
      case 8:
        androidGravity = Gravity.BOTTOM | Gravity.CENTER;
        break;
      case 9:
        androidGravity = Gravity.BOTTOM | Gravity.RIGHT;
        break;
      // Default: Center
      default:
        androidGravity = Gravity.CENTER;
    }
    mToast.setGravity(androidGravity, xOffset, yOffset);
  }
}
