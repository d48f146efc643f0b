// Stand-in for the host runtime's JavaScript null: one object.
package com.konylabs.vm;

public final class JSNull {
  public static final JSNull jsNull = new JSNull();

  private JSNull() {
  }
}
