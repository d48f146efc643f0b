/*
 * Runs the library the way the host runtime would, as a test with no assertions: it starts
 * KonyMain, builds property tables with table() and passes each to execute under the first method
 * name. One text toast and one template toast are shown, and ShadowToast reads back what appeared
 * so it can be printed.
 */
package app.jsbridge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.konylabs.android.KonyMain;
import com.konylabs.api.ui.LuaWidget;
import com.konylabs.vm.LuaTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Does the runtime's part: starts KonyMain, builds the property tables and calls the library, once
 * for a text toast and once for a template toast; prints what was shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ToastExample {
  /** The runtime's label: shows its plain value. */
  static class Label extends LuaWidget {
    Label(String id, String text) {
      super(0, 1, 1.0f, true);
      setTable(ііі0456і0456і, text);
      setTable(іііі0456іі, id);
    }

    @Override
    public View getWidget() {
      TextView view = new TextView(KonyMain.getActContext());
      // An unset key reads as LuaNil.nil, not null, so toString() does not throw on a label with
      // no text.
      view.setText(getTable(ііі0456і0456і).toString());
      return view;
    }

    @Override
    public String getType() {
      return "Label";
    }
  }

  /** The runtime's image: keeps the image's raw bytes as its view's tag. */
  static class Image extends LuaWidget {
    Image(String id) {
      super(0, 1, 1.0f, true);
      setTable(іііі0456іі, id);
    }

    @Override
    public View getWidget() {
      ImageView view = new ImageView(KonyMain.getActContext());
      // Unset, this tag is LuaNil.nil, yet showToasts casts it to byte[], so it relies on the
      // bound data having put the image's bytes under і0456і0456і0456і.
      view.setTag(getTable(і0456і0456і0456і));
      return view;
    }

    @Override
    public String getType() {
      return "Image";
    }
  }

  static LuaTable table(Object... keysAndValues) {
    LuaTable table = new LuaTable();
    // Arguments are read as key, value pairs, so table("x", "10%", "y", "12px") holds two entries;
    // an odd count throws ArrayIndexOutOfBoundsException on the last key.
    for (int i = 0; i < keysAndValues.length; i += 2) {
      table.setTable(keysAndValues[i], keysAndValues[i + 1]);
    }
    return table;
  }

  @Test
  public void showToasts() throws Exception {
    // An app that targets API level 29, so the text toast takes its gravity too.
    RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 29;
    // Set up only after changing the target SDK, since onCreate copies it into
    // KonyMain.targetSDKVersion.
    Robolectric.buildActivity(KonyMain.class).setup();
    BridgeLibrary library = new BridgeLibrary();

    ToastWidget textToast = new ToastWidget(table("text", "Hello", "duration", 1.0,
        "alignConfig", table("gravity", 2.0, "x", "10%", "y", "12px")));
    library.execute(library.getMethods()[0], new Object[] {textToast});
    Toast toast = ShadowToast.getLatestToast();
    System.out.println("text toast: \"" + ShadowToast.getTextOfLatestToast() + "\", duration "
        + toast.getDuration() + ", gravity " + toast.getGravity() + ", x " + toast.getXOffset()
        + ", y " + toast.getYOffset());

    // The printed byte count should match these six bytes if the file written here reached the
    // image.
    Files.write(new File(KonyMain.getAppContext().getFilesDir(), "logo.png").toPath(),
        new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n'});
    // The constructor records the template in TemplateLoader under "card", which is how the toast
    // below names it.
    new TemplateWidget(table(LuaWidget.іііі0456іі, "card"), new Label("title", "Title"), new Image("logo"));
    ToastWidget templateToast = new ToastWidget(table("template", "card",
        "widgetDataMap", table("title", "name", "logo", "picture"),
        "data", table("name", "Welcome", "picture", table(LuaWidget.іі04560456і0456і, "logo.png"))));
    library.execute(library.getMethods()[0], new Object[] {templateToast});
    // The toast's view wraps the template's flex layout as child 0; its children follow template
    // order, the title label first and the logo image second.
    ViewGroup layout = (ViewGroup) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0);
    System.out.println("template toast: label \"" + ((TextView) layout.getChildAt(0)).getText()
        + "\", image " + ((byte[]) layout.getChildAt(1).getTag()).length + " bytes");
  }
}
