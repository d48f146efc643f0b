/*
 * Checks ToastHelper on its own against ShadowToast: one test feeds position indexes to setGravity
 * and compares the gravity shown, the other checks how a custom view and its duration are shown.
 */
package app.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastHelperTest {
  private final ToastHelper helper = new ToastHelper(RuntimeEnvironment.getApplication());

  @Test
  public void setGravityMapsPositionIndexes() {
    // Indexes 0 to 10 and a raw gravity: 5 and anything outside 1-9 give center.
    int[] indexes = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 51};
    int[] gravities = {ToastHelper.GRAVITY_CENTER, ToastHelper.GRAVITY_TOP_LEFT, ToastHelper.GRAVITY_TOP_CENTER,
        ToastHelper.GRAVITY_TOP_RIGHT, ToastHelper.GRAVITY_CENTER_VERTICAL_LEFT, ToastHelper.GRAVITY_CENTER,
        ToastHelper.GRAVITY_CENTER_VERTICAL_RIGHT, ToastHelper.GRAVITY_BOTTOM_LEFT, ToastHelper.GRAVITY_BOTTOM_CENTER,
        ToastHelper.GRAVITY_BOTTOM_RIGHT, ToastHelper.GRAVITY_CENTER, ToastHelper.GRAVITY_CENTER};
    helper.createToast("Hi", Toast.LENGTH_SHORT);
    for (int i = 0; i < indexes.length; i++) {
      // createToast runs once, and each setGravity and show reuses that toast; the offsets passed
      // each time are checked only once, after the loop.
      helper.setGravity(indexes[i], 4, 5);
      helper.show();
      assertEquals("index " + indexes[i], gravities[i], ShadowToast.getLatestToast().getGravity());
    }
    assertEquals(4, ShadowToast.getLatestToast().getXOffset());
    assertEquals(5, ShadowToast.getLatestToast().getYOffset());
  }

  @Test
  public void setCustomViewWrapsTheView() {
    View view = new View(RuntimeEnvironment.getApplication());
    helper.setCustomView(view, Toast.LENGTH_LONG);
    helper.show();
    Toast toast = ShadowToast.getLatestToast();
    // The toast's view is not the given view itself but a ViewGroup that holds it as child 0.
    assertSame(view, ((ViewGroup) toast.getView()).getChildAt(0));
    assertEquals(Toast.LENGTH_LONG, toast.getDuration());
  }
}
