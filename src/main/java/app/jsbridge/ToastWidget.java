/*
 * Turns a script-side property table into an Android toast. The constructor and setTable store
 * each property in the widget's own table and convert it into a typed field: text, duration,
 * gravity, template, data mapping or foreground flag. showContent later uses these to choose
 * between a plain text toast and one built from the applied template. Template toasts copy the
 * template, fill its child widgets from data through widgetDataMap, and wrap the resulting view.
 * Offsets are recomputed from the alignment table against the current screen just before each
 * show, and both show paths use the single ToastHelper made in the constructor.
 */
package app.jsbridge;

import android.view.View;
import android.widget.Toast;

import com.konylabs.android.KonyMain;
import com.konylabs.api.ui.LuaWidget;
import com.konylabs.api.ui.flex.KonyFlexLayout;
import com.konylabs.api.util.CommonUtil;
import com.konylabs.vm.JSNull;
import com.konylabs.vm.LuaNil;
import com.konylabs.vm.LuaTable;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedHashSet;

public class ToastWidget extends LuaWidget {
  /**
   * Created last in the constructor with the application context. Each show rebuilds its toast, so
   * no earlier toast is reused.
   */
  public ToastHelper toastHelper;

  public final String emptyValue = "";
  public final int unusedZero = 0;
  public final int defaultDuration = 0;
  /**
   * GRAVITY_CENTER is 17, outside the 1 to 9 indexes that ToastHelper.setGravity handles, so this
   * default reaches its default branch and centres the toast.
   */
  public final int DEFAULT_GRAVITY = ToastHelper.GRAVITY_CENTER;
  public final int defaultOffsetX = 0;
  public final int defaultOffsetY = 0;
  public final int numberType = 1;
  /**
   * Filled by updateScreenSize before each show. screenHeight excludes the status bar and is what
   * offsetY is measured against.
   */
  public int screenHeight = 0;
  public int screenWidth = 0;

  public static final String KEY_TEXT = "text";
  public static final String KEY_DURATION = "duration";
  public static final String KEY_GRAVITY = "gravity";
  public static final String KEY_X = "x";
  public static final String KEY_Y = "y";
  public static final String KEY_TEMPLATE = "template";
  public static final String KEY_ALIGN_CONFIG = "alignConfig";
  public static final String KEY_WIDGET_DATA_MAP = "widgetDataMap";
  public static final String KEY_DATA = "data";
  public static final String KEY_SHOW_ONLY_IN_FOREGROUND = "showOnlyInForeground";
  public static final String KEY_AUTOMATION_PROPERTY = "automationProperty";

  public String toastText = emptyValue;
  public int toastDuration = 0;
  public int gravity = DEFAULT_GRAVITY;
  public int offsetX = defaultOffsetX;
  public int offsetY = defaultOffsetY;
  public boolean showOnlyInForeground = false;
  public LuaTable widgetDataMap = null;
  public TemplateWidget templateWidget = null;
  public LuaTable data = null;
  /**
   * Keys of the applied template and its nested children, in insertion order. bindData walks this
   * set, so it is rebuilt whenever a different template is applied.
   */
  private LinkedHashSet<String> widgetKeys = null;
  /**
   * Scratch slot shared by the constructor and updateScreenSize for values read from the tables.
   */
  public Object tempValue = null;
  public String automationValue = null;

  public ToastWidget(LuaTable inPTable) {
    super(0, (inPTable != null ? (inPTable.map.size()) : 0), 1.0f, true);

    tempValue = inPTable.getTable(KEY_TEXT);
    if (tempValue != LuaNil.nil) {
      super.setTable(KEY_TEXT, tempValue);
      // emptyValue is the default handed to the converter, and the result is then turned into a
      // String.
      toastText = CommonUtil.ЧЧ0427Ч0427ЧЧ0427(tempValue,2,emptyValue).toString();
    }

    tempValue = inPTable.getTable(KEY_DURATION);
    if (tempValue != LuaNil.nil) {
      super.setTable(KEY_DURATION, tempValue);
      tempValue = CommonUtil.ЧЧ0427Ч0427ЧЧ0427(tempValue,numberType,defaultDuration);
      // Only a number exactly equal to 1 selects LENGTH_LONG; 0, 2 or 1.5 all give LENGTH_SHORT.
      // The cast requires the converter to return a Double.
      toastDuration = ((Double) tempValue).doubleValue() == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }

    tempValue = inPTable.getTable(KEY_ALIGN_CONFIG);
    if (tempValue != LuaNil.nil) {
      super.setTable(KEY_ALIGN_CONFIG, tempValue);
      if (tempValue instanceof LuaTable) {
          // Only gravity is read here. The x and y entries depend on screen size, so
          // updateScreenSize turns them into offsets later.
          gravity = ((Double)CommonUtil.ЧЧ0427Ч0427ЧЧ0427(((LuaTable)tempValue).getTable(KEY_GRAVITY), numberType, (double) DEFAULT_GRAVITY)).intValue();
      } else {
        // A non-table value resets the position to the centred defaults.
        gravity = DEFAULT_GRAVITY;
        offsetX = defaultOffsetX;
        offsetY = defaultOffsetY;
      }
    }

    tempValue = inPTable.getTable(KEY_TEMPLATE);
    if (tempValue != LuaNil.nil) {
      if (tempValue instanceof String) {
        tempValue = TemplateLoader.loadTemplate(tempValue);
      }
      super.setTable(KEY_TEMPLATE, tempValue);
      // templateWidget is still null during construction, so applyTemplate has no previous
      // template to pass to the VM.
      applyTemplate(tempValue, templateWidget);
    }

    tempValue = inPTable.getTable(KEY_WIDGET_DATA_MAP);
    if (tempValue != LuaNil.nil) {
      super.setTable(KEY_WIDGET_DATA_MAP, tempValue);
      // The value must be a table; any other type makes this cast throw ClassCastException.
      widgetDataMap = (LuaTable)tempValue;
    }

    tempValue = inPTable.getTable(KEY_DATA);
    if (tempValue != LuaNil.nil) {
      super.setTable(KEY_DATA, tempValue);
      data = (LuaTable)tempValue;
    }

    tempValue = inPTable.getTable(KEY_SHOW_ONLY_IN_FOREGROUND);
    if (tempValue != LuaNil.nil) {
      super.setTable(KEY_SHOW_ONLY_IN_FOREGROUND, tempValue);
      // A null result from the conversion leaves showOnlyInForeground at false.
      tempValue = CommonUtil.ЧЧЧЧЧ0427Ч0427(tempValue);
      if (tempValue != null) {
          showOnlyInForeground = (Boolean) tempValue;
      }
    }
    toastHelper = new ToastHelper(KonyMain.getAppContext());
  }

  /**
   * Only TemplateWidget values change state here. Anything else is still stored in the table by
   * the caller. Reapplying the same instance returns early, so the keys are not recollected and
   * the VM calls are not repeated.
   */
  private void applyTemplate(Object inTemplate, TemplateWidget prevTemplate) {
    if (inTemplate instanceof TemplateWidget) {
      TemplateWidget newTemplate = (TemplateWidget)inTemplate;
      if (newTemplate == prevTemplate) {
        return;
      }
      if (prevTemplate != null) {
        // The VM receives the old template through this call, and the new one through a different
        // call after its keys are collected.
        KonyMain.getVM().нн043Dн043Dнн043D(this, prevTemplate);
      }
      templateWidget = newTemplate;
      // Clearing the set makes collectWidgetKeys start a new one, so keys of the old template drop
      // out of bindData's walk.
      widgetKeys = null;
      collectWidgetKeys(templateWidget);
      KonyMain.getVM().н043D043D043D043D043D043Dн(this, newTemplate);
    }
  }

  private int getUsableHeight(){
        android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
        // The activity context is cast to Activity. updateScreenSize, the only caller, checks that
        // it is non-null first.
        android.view.Display display = ((android.app.Activity)KonyMain.getActContext()).getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        // For a 1920-pixel display and a 72-pixel status bar, this returns 1848.
        return metrics.heightPixels - KonyMain.statusbarHeight;
  }

  private int getScreenWidth(){
        android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
        android.view.Display display = ((android.app.Activity)KonyMain.getActContext()).getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        return metrics.widthPixels;
  }

  private void showToast(boolean skipBlank, int durationForToast, String messageForToast) {
    // When skipBlank is true, a blank or whitespace-only message shows nothing. When it is
    // false, the toast is shown anyway.
    if (!skipBlank || !messageForToast.trim().isEmpty()) {

	    updateScreenSize();

      // Every operand after the String is concatenated as text. For example, message "Hi",
      // duration 0, gravity 17, offsets 0 and 0 and false give "Hi01700false".
      automationValue = messageForToast + durationForToast + gravity + offsetX + offsetY + showOnlyInForeground;
      // Stored before the toast appears, so the table describes the last toast requested.
      super.setTable(KEY_AUTOMATION_PROPERTY, automationValue);

	    toastHelper.createToast(messageForToast, durationForToast);
	    // Gravity is only applied up to API level 29 (Android 10, Q)
	    if(KonyMain.targetSDKVersion <= android.os.Build.VERSION_CODES.Q || android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.Q) {
        // This must follow createToast, which replaces the toast that gravity is set on.
        toastHelper.setGravity(gravity, offsetX, offsetY);
      }
      toastHelper.show();
    }
  }

  private void showTemplateToast(Object template, int duration, LuaTable data) {

	  // Refreshes screenHeight, which the flex layout receives as its parent height below.
	  updateScreenSize();

    // showContent checks the stored value with instanceof, so this cast holds. Binding works on
    // the object createCopy returns, not on the stored template.
    LuaWidget templateCopy = ((TemplateWidget)template)
            .createCopy(null);
    
    // Bind data
    if (data != null) {
      // Without data, no child widget is filled or hidden.
      bindData((TemplateWidget) templateCopy, data.map);
    }
    android.view.View v = templateCopy.getWidget();
    if (v instanceof KonyFlexLayout) {
      ((KonyFlexLayout)v).setAsTemplate(true);
      ((KonyFlexLayout)v).setParentHeight(screenHeight);
    }

    automationValue = template.toString() + duration + gravity + offsetX + offsetY + showOnlyInForeground;
    super.setTable(KEY_AUTOMATION_PROPERTY, automationValue);

    // Render widget
    toastHelper.setCustomView(v, duration);
    // Unlike showToast, gravity is applied on every API level here. It must come after
    // setCustomView, which builds the new toast.
    toastHelper.setGravity(gravity, offsetX, offsetY);
    toastHelper.show();
  }

  /**
   * Common method to show toast according to widget type.
   */
  public void showContent() {
    // A foreground-only toast is dropped whenever activityState is anything but 1; otherwise one
    // of the two show paths runs.
    boolean doNotCreateToast = showOnlyInForeground && KonyMain.activityState != 1;
    if (!doNotCreateToast) {
        // Without an activity context, no template is used and the text toast is shown.
        // updateScreenSize then resets both offsets to 0.
        if (KonyMain.getActContext() != null) {
          Object template = super.getTable(KEY_TEMPLATE);
          if (template instanceof TemplateWidget) {
              showTemplateToast(template, toastDuration, data);
          } else {
              showToast(true, toastDuration, toastText);
          }
        } else {
          showToast(true, toastDuration, toastText);
        }
    }
  }

  /**
   * These widget-tree accessors return null or 0, and the setters below ignore their arguments.
   */
  public LuaWidget getParent() {
    return null;
  }

  public ArrayList<LuaWidget> getChildWidgets() {
    return null;
  }

  public LuaWidget getChildWidget(String widgetId) {
    return null;
  }

  public Hashtable getProperties() {
    return null;
  }

  public Object getProperty(String propertyId) {
    return null;
  }

  public int getWidth() {
    return 0;
  }

  /**
   * The only view is the one showTemplateToast gets from the template copy at show time.
   */
  @Override
  public View getWidget() {
    return null;
  }

  public String getID() {
    return null;
  }

  public void setFocus() {

  }

  public void setWeight() {

  }

  public void ђђђђ04520452ђ0452(int elevation) {

  }
    
  public void ђђђ0452ђ0452ђ0452(int value) {

  }

  public void handleOrientationChange(int orientation) {

  }

  public void setEnabled(boolean isEnabled) {

  }

  public void setFontColor(Object[] fontColor) {

  }

  @Override
  public String getType() {
    return "Toast";
  }

  @Override
  public void setVisibility(boolean visible) {
  }

  /**
   * Both show paths call this, so offsets follow the screen size at each show.
   */
  public void updateScreenSize() {
          if (KonyMain.getActContext() != null) {
                  screenWidth = getScreenWidth();
    	          screenHeight = getUsableHeight();
                  tempValue = super.getTable(KEY_ALIGN_CONFIG);
                  // Gravity is left alone here. Only x and y are converted, each through the two
                  // nested KonyFlexLayout helpers with the fixed 805306368L argument: x against
                  // screenWidth and y against screenHeight. 100 is used in place of a dimension of
                  // -1.
                  if (tempValue != LuaNil.nil && tempValue instanceof LuaTable) {
                      offsetX = (int)KonyFlexLayout.u3d3u3d3u3d5u3d5u3d5u3d3u3d3.Р0420Р04200420РРР(KonyFlexLayout.u3d3u3d3u3d5u3d5u3d5u3d3u3d3.Р0420042004200420РРР(((LuaTable)tempValue).getTable(KEY_X)), 805306368L, screenWidth != -1 ? screenWidth : 100);
                      offsetY = (int)KonyFlexLayout.u3d3u3d3u3d5u3d5u3d5u3d3u3d3.Р0420Р04200420РРР(KonyFlexLayout.u3d3u3d3u3d5u3d5u3d5u3d3u3d3.Р0420042004200420РРР(((LuaTable)tempValue).getTable(KEY_Y)), 805306368L, screenHeight != -1 ? screenHeight : 100);
                  }
          } else {
                  // With no activity there is nothing to measure, so both offsets fall back to 0.
                  offsetX = defaultOffsetX;
                  offsetY = defaultOffsetY;
          }

    }

    @Override
    public void setTable(Object key, Object value) {
      // The value is stored first for every key. Keys with no case below are only stored.
      super.setTable(key, value);
      switch ((String) key) {
        case KEY_TEXT:
          toastText = CommonUtil.ЧЧ0427Ч0427ЧЧ0427(value,2,emptyValue).toString();
          break;
        case KEY_DURATION:
          // Same rule as the constructor: exactly 1 gives LENGTH_LONG, and any other number gives
          // LENGTH_SHORT.
          toastDuration = ((Double) CommonUtil.ЧЧ0427Ч0427ЧЧ0427(value,numberType,defaultDuration))
                  .doubleValue() == 1
                  ? Toast.LENGTH_LONG
                  : Toast.LENGTH_SHORT;
          break;
        case KEY_ALIGN_CONFIG:
          // Resetting first means a nil or non-table value leaves the toast centred with zero
          // offsets. x and y are read later by updateScreenSize.
          gravity = DEFAULT_GRAVITY;
          offsetX = defaultOffsetX;
          offsetY = defaultOffsetY;
          if (value != LuaNil.nil &&  value instanceof LuaTable) {
            gravity = ((Double)CommonUtil.ЧЧ0427Ч0427ЧЧ0427(((LuaTable)value).getTable(KEY_GRAVITY), numberType,
                    (double) DEFAULT_GRAVITY)).intValue();
          }
          break;
        case KEY_TEMPLATE:
          // As in the constructor, a template given by name is loaded and the loaded object stored.
          if (value instanceof String) {
            value = TemplateLoader.loadTemplate(value);
            super.setTable(key, value);
          }
          // A value that is not a TemplateWidget stays in the table but leaves templateWidget and
          // the keys as they were.
          applyTemplate(value, templateWidget);
          break;
        case KEY_WIDGET_DATA_MAP:
          // Both null and nil clear the mapping, which makes bindData skip per-widget binding.
          if (value != null && value != LuaNil.nil) {
            widgetDataMap = (LuaTable)value;
          } else {
            widgetDataMap = null;
          }
          break;
        case KEY_DATA:
          // Nil clears data, so showTemplateToast then binds nothing.
          if (value != LuaNil.nil) {
            data = (LuaTable)value;
          } else {
            data = null;
          }
          break;
        case KEY_SHOW_ONLY_IN_FOREGROUND:
          Object foregroundFlag = CommonUtil.ЧЧЧЧЧ0427Ч0427(value);
          // A value the converter cannot turn into a Boolean leaves the current flag unchanged.
          if (foregroundFlag != null) {
              showOnlyInForeground = (Boolean) foregroundFlag;
          }
          break;
      }
    }

    private void collectWidgetKeys(TemplateWidget inTemplateWidget) {
    // The set is emptied once per template applied, so the keys of nested templates add to it.
    // Within one level, each child's id is added before the template's own id.
    if (widgetKeys == null) {
      widgetKeys = new LinkedHashSet<String>();
    }
    // The set exists, empty, even after a null template.
    if (inTemplateWidget == null) {
      return;
    }
    ArrayList<LuaWidget> childWidgets = inTemplateWidget.childWidgets;
    int childWidgetsCount = inTemplateWidget.childWidgets.size();
    for (int childIterator = 0; childIterator < childWidgetsCount; childIterator++) {
      LuaWidget childWidget = childWidgets.get(childIterator);
      if (childWidget instanceof TemplateWidget) {
        // The recursive call adds the nested template's children and its own key. Adding that key
        // again below leaves the set unchanged.
        collectWidgetKeys((TemplateWidget) childWidget);
      }
      childWidget.Ҁ0480ҀҀ04800480ҀҀ();
      widgetKeys.add(childWidget.getTable(TemplateWidget.іііі0456іі).toString());
    }
    widgetKeys.add(inTemplateWidget.getTable(TemplateWidget.іііі0456іі).toString());
  }

  private void bindData(TemplateWidget inTemplateWidget, Hashtable inDataMap) {
    // Without widgetDataMap, child widgets keep their copied state, and only the template-level
    // row at the end is applied.
    if (widgetDataMap != null) {
      Hashtable widgetDataMapping = widgetDataMap.map;
      // Example: with widgetDataMap {lblTitle: "title"} and data {title: "Hi"}, the Label lblTitle
      // receives "Hi" under the property key it reports.
      for (String widgetId : widgetKeys) {
        Object entry = inTemplateWidget.getTable(widgetId);
        if (entry == null || entry == LuaNil.nil) {
          continue;
        }
        if (!(entry instanceof LuaWidget)) {
          continue;
        }
        LuaWidget widget = (LuaWidget) entry;
        // Only these widget types are filled or hidden; the others keep their copied state.
        switch (widget.getType()) {
          case "Label":
          case "RichText":
          case "Button":
          case "Image":
          case "Image2":
            break;
          default:
            continue;
        }
        // A widget with no entry in widgetDataMap is left untouched. One mapped to null or nil
        // data is hidden unless it is a template.
        Object dataId = widgetDataMapping.get(widgetId);
        if (dataId != null) {
          Object widgetData = inDataMap.get(dataId);
          if (widgetData != null && widgetData != LuaNil.nil) {
            // A table value sets several properties at once through copyTable; any other value
            // goes to the single property key the widget itself reports.
            if (widgetData instanceof LuaTable) {
              copyTable(widget, (LuaTable)widgetData);
            } else {
              widget.setTable(widget.Ѡ04600460Ѡ0460Ѡ0460Ѡ(), widgetData);
            }
            // When the widget's flag under this key is true, an empty-string value hides it unless
            // the widget's own check returns true. Any other value makes it visible.
            if ((Boolean)widget.getTable(LuaWidget.і04560456і0456іі)) {
              if (widgetData.equals(emptyValue) && !(widget.ѠѠѠ04600460Ѡ0460Ѡ())) {
                widget.setVisibility(false);
              } else {
                widget.setVisibility(true);
              }
            }

          } else {
            if (!(widget instanceof TemplateWidget)) {
              // Set visibility false.
              widget.setVisibility(false);
            }
          }
        }
      }
    }
    // The template's own key can also select a table from the data map. Its entries are copied
    // onto the template copy, even when widgetDataMap is null.
    Object key = (String) inTemplateWidget.getTable(TemplateWidget.іііі0456іі);
    Object row = inDataMap.get(key);
    if (row instanceof LuaTable) {
      copyTable(inTemplateWidget, (LuaTable) row);
    }
  }

  /**
   * Copies every entry of source into target. JSNull becomes null, and the image key is turned
   * into raw image data through JsBridge.
   */
  private void copyTable(LuaTable target, LuaTable source) {
      Enumeration sourceKeys = source.map.keys();
      Object imageArguments = null;
      while (sourceKeys.hasMoreElements())
      {
        // The comparisons below use ==, which matches only the identical String object, so each
        // key is interned first.
        String key = ((String)sourceKeys.nextElement()).intern();
        // Both of these source keys are written under the same target key.
        if ((key == LuaWidget.і04560456і0456іі) || (key == LuaWidget.ііі04560456іі))
        {
          target.setTable(LuaWidget.і04560456і0456іі, source.getTable(key));
        }
        else if (key == LuaWidget.ііі0456і0456і)
        {
          target.setTable(LuaWidget.ііі0456і0456і, source.getTable(key));
        }
        else if (key == LuaWidget.іі04560456і0456і)
        {
          imageArguments = source.getTable(key);
          // The value goes to getRawImage as the single element of an argument array. The result
          // is stored under a different key from the one read.
          Object imgRawData = JsBridge.getInstance(KonyMain.getAppContext())
                                      .getRawImage(new Object[] { imageArguments });
          target.setTable(LuaWidget.і0456і0456і0456і, imgRawData);
        }
        else
        {
          Object value = source.getTable(key);
          if (value == JSNull.jsNull) {
            target.setTable(key, null);
          } else {
            target.setTable(key, value);
          }
        }
      }
  }
}
