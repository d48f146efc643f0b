// Stand-in for the host runtime's script VM: only the templates attached to widgets, kept in a map
// from each template to its widget.
package com.konylabs.vm;

import java.util.Hashtable;

public class ScriptVM {
  public final Hashtable<Object, Object> templateOwners = new Hashtable<>();

  /** Attaches a template to a widget. */
  public void н043D043D043D043D043D043Dн(Object widget, Object template) {
    templateOwners.put(template, widget);
  }

  /** Detaches a template from a widget, if it is attached to that widget. */
  public void нн043Dн043Dнн043D(Object widget, Object template) {
    templateOwners.remove(template, widget);
  }
}
