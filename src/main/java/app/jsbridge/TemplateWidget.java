package app.jsbridge;

import android.view.View;

import com.konylabs.android.KonyMain;
import com.konylabs.api.ui.LuaWidget;
import com.konylabs.api.ui.flex.KonyFlexLayout;
import com.konylabs.vm.LuaTable;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * A template: a property table and its child widgets, each child also stored under its id. It is
 * recorded by its id with TemplateLoader.
 */
public class TemplateWidget extends LuaWidget {
  public ArrayList<LuaWidget> childWidgets = new ArrayList<LuaWidget>();

  public TemplateWidget(LuaTable inPTable, LuaWidget... children) {
    this(inPTable.map, children);
    // Only this public constructor records the template, so copies made by createCopy never
    // replace the one found by id.
    TemplateLoader.templates.put(getTable(іііі0456іі), this);
  }

  private TemplateWidget(Hashtable properties, LuaWidget[] children) {
    super(0, properties.size(), 1.0f, true);
    // Properties go in before the children, so a child whose id equals a property key replaces
    // that property, and a copy's map points at the new children, not the originals.
    map.putAll(properties);
    for (LuaWidget child : children) {
      childWidgets.add(child);
      map.put(child.getTable(іііі0456іі), child);
    }
  }

  /** A new template with copies of the properties and children; this one is left as it was. */
  @Override
  public LuaWidget createCopy(Object parent) {
    LuaWidget[] children = new LuaWidget[childWidgets.size()];
    for (int i = 0; i < children.length; i++) {
      children[i] = childWidgets.get(i).createCopy(this);
    }
    return new TemplateWidget(map, children);
  }

  /** A flex layout holding the children's views, each shown or hidden by its visibility flag. */
  @Override
  public View getWidget() {
    KonyFlexLayout layout = new KonyFlexLayout(KonyMain.getActContext());
    for (LuaWidget child : childWidgets) {
      View view = child.getWidget();
      // Only Boolean.TRUE shows a child; a missing flag or the text "true" hides it.
      view.setVisibility(Boolean.TRUE.equals(child.getTable(і04560456і0456іі)) ? View.VISIBLE : View.GONE);
      layout.addView(view);
    }
    return layout;
  }

  @Override
  public String getType() {
    return "Template";
  }
}
