// Stand-in for the host runtime's library interface: the runtime asks a library for its namespace
// and methods, and calls execute when a script calls one of them.
package com.konylabs.libintf;

public abstract class JSLibrary {
  public abstract String[] getMethods();

  public abstract String getNameSpace();

  public abstract Object[] execute(String method, Object[] args);
}
