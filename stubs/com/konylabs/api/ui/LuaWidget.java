// Stand-in for the host runtime's widget base: a script table of properties with a view. The key
// constants are opaque, each its own name.
package com.konylabs.api.ui;

import android.view.View;
import com.konylabs.vm.LuaTable;

import java.util.Hashtable;

public abstract class LuaWidget extends LuaTable implements Cloneable {
  /** Visibility flag, a Boolean. */
  public static final String і04560456і0456іі = "і04560456і0456іі";
  /** Another name for the visibility flag. */
  public static final String ііі04560456іі = "ііі04560456іі";
  /** The widget's plain value. */
  public static final String ііі0456і0456і = "ііі0456і0456і";
  /** The image a widget shows, as a file name. */
  public static final String іі04560456і0456і = "іі04560456і0456і";
  /** The image's raw bytes. */
  public static final String і0456і0456і0456і = "і0456і0456і0456і";
  /** The widget's id. */
  public static final String іііі0456іі = "іііі0456іі";

  public LuaWidget(int type, int size, float weight, boolean visible) {
    // Writes the map directly: a subclass's setTable must not run before its fields are set.
    map.put(і04560456і0456іі, visible);
  }

  public abstract View getWidget();

  public abstract String getType();

  public void setVisibility(boolean visible) {
    map.put(і04560456і0456іі, visible);
  }

  /** The key plain data is set under. */
  public String Ѡ04600460Ѡ0460Ѡ0460Ѡ() {
    return ііі0456і0456і;
  }

  /** Whether an empty value keeps the widget visible. */
  public boolean ѠѠѠ04600460Ѡ0460Ѡ() {
    return false;
  }

  /** Readies the widget before its id is read. */
  public void Ҁ0480ҀҀ04800480ҀҀ() {
  }

  /** A copy with its own properties. */
  public LuaWidget createCopy(Object parent) {
    try {
      LuaWidget copy = (LuaWidget) clone();
      copy.map = new Hashtable(map);
      return copy;
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }
}
