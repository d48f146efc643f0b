// Stand-in for the host runtime's flex layout: a FrameLayout that records whether it is a template
// and its parent height. Its nested class reads position values.
package com.konylabs.api.ui.flex;

import android.content.Context;
import android.widget.FrameLayout;
import com.konylabs.android.KonyMain;
import com.konylabs.vm.LuaNil;

public class KonyFlexLayout extends FrameLayout {
  public boolean isTemplate = false;
  public int parentHeight = 0;

  public KonyFlexLayout(Context context) {
    super(context);
  }

  public void setAsTemplate(boolean template) {
    isTemplate = template;
  }

  public void setParentHeight(int height) {
    parentHeight = height;
  }

  public static class u3d3u3d3u3d5u3d5u3d5u3d3u3d3 {
    static final String[] UNITS = {"px", "%", "dp"};

    /** Reads a number, or text such as "10%", "12dp" or "8px", as {amount, unit}. Nil gives 0. */
    public static float[] Р0420042004200420РРР(Object value) {
      if (value == null || value == LuaNil.nil) {
        return new float[] {0, 0};
      }
      String text = value.toString().trim();
      for (int unit = 0; unit < UNITS.length; unit++) {
        if (text.endsWith(UNITS[unit])) {
          return new float[] {Float.parseFloat(text.substring(0, text.length() - UNITS[unit].length())), unit};
        }
      }
      return new float[] {Float.parseFloat(text), 0};
    }

    /** Pixels: a percent of size, dp times the display density, px and plain numbers as they are. */
    public static float Р0420Р04200420РРР(float[] value, long flags, int size) {
      switch ((int) value[1]) {
        case 1:
          return value[0] * size / 100;
        case 2:
          return value[0] * KonyMain.getAppContext().getResources().getDisplayMetrics().density;
        default:
          return value[0];
      }
    }
  }
}
