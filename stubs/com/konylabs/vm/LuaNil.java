// Stand-in for the host runtime's script nil: one object.
package com.konylabs.vm;

public final class LuaNil {
  public static final LuaNil nil = new LuaNil();

  private LuaNil() {
  }
}
