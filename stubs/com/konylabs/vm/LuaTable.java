// Stand-in for the host runtime's script table: a map in which an absent key reads as LuaNil.nil.
package com.konylabs.vm;

import java.util.Hashtable;

public class LuaTable {
  public Hashtable map = new Hashtable();

  public Object getTable(Object key) {
    Object value = map.get(key);
    return value != null ? value : LuaNil.nil;
  }

  /** A null value removes the key. */
  public void setTable(Object key, Object value) {
    if (value == null) {
      map.remove(key);
    } else {
      map.put(key, value);
    }
  }
}
