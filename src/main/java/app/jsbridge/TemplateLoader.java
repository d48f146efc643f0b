package app.jsbridge;

import java.util.Hashtable;

/** Finds the templates that have been created, by their id. */
public class TemplateLoader {
  /**
   * Keyed by id; a later template with the same id replaces the earlier one.
   */
  static final Hashtable<Object, TemplateWidget> templates = new Hashtable<>();

  /** The template created with this id; any other value comes back unchanged. */
  public static Object loadTemplate(Object name) {
    // Hashtable takes no null key, so a null name throws NullPointerException instead of coming
    // back.
    TemplateWidget template = templates.get(name);
    return template != null ? template : name;
  }
}
