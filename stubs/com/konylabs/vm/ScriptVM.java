// Stand-in for the host runtime's script VM: only the templates attached to widgets, kept in a map.
package com.konylabs.vm;

import java.util.Hashtable;

public class ScriptVM {
  public final Hashtable<Object, Object> templates = new Hashtable<>();

  /** Attaches a template to a widget. */
  public void н043D043D043D043D043D043Dн(Object widget, Object template) {
    templates.put(widget, template);
  }

  /** Detaches a template from a widget, if it is the one attached. */
  public void нн043Dн043Dнн043D(Object widget, Object template) {
    templates.remove(widget, template);
  }
}
