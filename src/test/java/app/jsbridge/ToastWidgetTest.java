/*
 * Drives toasts through BridgeLibrary.execute on a 400 by 600 dp mdpi screen, where a dp is one
 * pixel, so percent offsets have known values. Each test starts KonyMain targeting API 29 unless
 * told otherwise, shows ToastWidget property tables and reads the result from ShadowToast,
 * reaching template toasts through the flex layout wrapped in the toast view.
 */
package app.jsbridge;

import static app.jsbridge.ToastExample.table;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.jsbridge.ToastExample.Image;
import app.jsbridge.ToastExample.Label;
import com.konylabs.android.KonyMain;
import com.konylabs.api.ui.LuaWidget;
import com.konylabs.api.ui.flex.KonyFlexLayout;
import com.konylabs.vm.LuaNil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h600dp-mdpi")
public class ToastWidgetTest {
  private final BridgeLibrary library = new BridgeLibrary();
  private ActivityController<KonyMain> main;

  @Before
  public void startMain() {
    startMain(29);
  }

  private void startMain(int targetSdk) {
    // Must come before setup, because onCreate copies targetSdkVersion into KonyMain.
    RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = targetSdk;
    main = Robolectric.buildActivity(KonyMain.class).setup();
  }

  private void show(ToastWidget toast) {
    library.execute(library.getMethods()[0], new Object[] {toast});
  }

  private static KonyFlexLayout shownTemplate() {
    return (KonyFlexLayout) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0);
  }

  private static String shownText(int child) {
    return ((TextView) shownTemplate().getChildAt(child)).getText().toString();
  }

  @Test
  public void runtimeCallsTheLibrary() {
    ToastWidget toast = new ToastWidget(table("text", "Hi"));
    // A method name other than getMethods()[0] shows no toast.
    library.execute("other", new Object[] {toast});
    assertEquals(0, ShadowToast.shownToastCount());
    show(toast);
    assertEquals("Hi", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void textToastShowsTextDurationGravityAndOffsets() {
    show(new ToastWidget(table("text", "Hi", "duration", 1.0,
        "alignConfig", table("gravity", 3.0, "x", "10%", "y", "10%"))));
    Toast toast = ShadowToast.getLatestToast();
    assertEquals("Hi", ShadowToast.getTextOfLatestToast());
    assertEquals(Toast.LENGTH_LONG, toast.getDuration());
    assertEquals(Gravity.TOP | Gravity.RIGHT, toast.getGravity());
    // x "10%" of the 400 px width: 400 * 10 / 100 = 40.
    assertEquals(40, toast.getXOffset());
    // y is 10% of the height below the status bar, (600 - statusbarHeight) / 10 in integer
    // division; gravity index 3 gave TOP | RIGHT above.
    assertEquals((600 - KonyMain.statusbarHeight) / 10, toast.getYOffset());
  }

  @Test
  public void textToastRules() {
    // An app that targets API level 35, on a device of 35: the text toast keeps its own gravity.
    startMain(35);
    show(new ToastWidget(table("text", "Hi", "duration", 2.0, "alignConfig", table("gravity", 3.0))));
    Toast toast = ShadowToast.getLatestToast();
    // A duration of 2.0 gives LENGTH_SHORT, where 1.0 gave LENGTH_LONG.
    assertEquals(Toast.LENGTH_SHORT, toast.getDuration());
    assertNotEquals(Gravity.TOP | Gravity.RIGHT, toast.getGravity());
    show(new ToastWidget(table("text", " \t")));
    // Text of only a space and a tab shows nothing, so the count stays at the one toast above.
    assertEquals(1, ShadowToast.shownToastCount());
  }

  @Test
  public void templateToastShowsABoundCopy() throws Exception {
    Files.write(new File(KonyMain.getAppContext().getFilesDir(), "logo.png").toPath(), new byte[] {1, 2, 3});
    new TemplateWidget(table(LuaWidget.іііі0456іі, "card"), new Label("title", "Title"), new Image("logo"));
    // "name" and "picture" map to tables that set ііі0456і0456і and іі04560456і0456і on the bound
    // label and image; gravity index 7 gives BOTTOM | LEFT.
    show(new ToastWidget(table("template", "card", "alignConfig", table("gravity", 7.0),
        "widgetDataMap", table("title", "name", "logo", "picture"),
        "data", table("name", table(LuaWidget.ііі0456і0456і, "Welcome"), "picture", table(LuaWidget.іі04560456і0456і, "logo.png")))));
    assertEquals("Welcome", shownText(0));
    // The image's tag matches the bytes of logo.png written above.
    assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) shownTemplate().getChildAt(1).getTag());
    assertTrue(shownTemplate().isTemplate);
    // The layout's parent height is the screen height below the status bar.
    assertEquals(600 - KonyMain.statusbarHeight, shownTemplate().parentHeight);
    assertEquals(Gravity.BOTTOM | Gravity.LEFT, ShadowToast.getLatestToast().getGravity());
    // The stored template is left as it was.
    show(new ToastWidget(table("template", "card")));
    assertEquals("Title", shownText(0));
  }

  @Test
  public void templateBindingRules() {
    TemplateWidget nested = new TemplateWidget(table(LuaWidget.іііі0456іі, "inner"), new Label("innerTitle", ""));
    TemplateWidget card = new TemplateWidget(table(LuaWidget.іііі0456іі, "rules"), new Label("title", "Title"), nested,
        new Label("empty", "Empty"), new Label("missing", "Missing"), new Label("hidden", "Hidden"));
    // The template is passed as an object, not an id; "none" is absent from data, "blank" is empty
    // and "flag" sets ііі04560456іі to false.
    show(new ToastWidget(table("template", card,
        "widgetDataMap", table("title", "name", "inner", "row", "empty", "blank", "missing", "none", "hidden", "flag"),
        "data", table("name", "Welcome", "row", "Row", "blank", "", "flag", table(LuaWidget.ііі04560456іі, false)))));
    // A label before a nested template keeps its data.
    assertEquals("Welcome", shownText(0));
    // Children 2 to 4, the empty, missing and false-flagged labels, are hidden, while the nested
    // template at index 1 stays visible.
    assertEquals(View.GONE, shownTemplate().getChildAt(2).getVisibility());
    assertEquals(View.GONE, shownTemplate().getChildAt(3).getVisibility());
    assertEquals(View.GONE, shownTemplate().getChildAt(4).getVisibility());
    assertEquals(View.VISIBLE, shownTemplate().getChildAt(1).getVisibility());
  }

  @Test
  public void showOnlyInForegroundWaitsForResume() {
    ToastWidget toast = new ToastWidget(table("text", "Hi", "showOnlyInForeground", true));
    // While paused, a toast with showOnlyInForeground is not shown; after resume the same widget
    // is.
    main.pause();
    show(toast);
    assertEquals(0, ShadowToast.shownToastCount());
    main.resume();
    show(toast);
    assertEquals(1, ShadowToast.shownToastCount());
  }

  @Test
  public void setTableChangesTheTextToast() {
    ToastWidget toast = new ToastWidget(table("text", "A", "alignConfig", table("gravity", 1.0, "x", "10%")));
    show(toast);
    toast.setTable("text", "B");
    toast.setTable("duration", 1.0);
    // A non-table alignConfig clears the position: gravity falls back to CENTER and the x offset
    // to 0.
    toast.setTable("alignConfig", "none");
    show(toast);
    Toast shown = ShadowToast.getLatestToast();
    assertEquals("B", ShadowToast.getTextOfLatestToast());
    assertEquals(Toast.LENGTH_LONG, shown.getDuration());
    assertEquals(Gravity.CENTER, shown.getGravity());
    assertEquals(0, shown.getXOffset());
    // The string "true" also counts, so the paused show below is held back and the count stays 2.
    toast.setTable("showOnlyInForeground", "true");
    main.pause();
    show(toast);
    assertEquals(2, ShadowToast.shownToastCount());
  }

  @Test
  public void setTableChangesTheTemplate() {
    TemplateWidget first = new TemplateWidget(table(LuaWidget.іііі0456іі, "first"), new Label("title", "First"));
    TemplateWidget second = new TemplateWidget(table(LuaWidget.іііі0456іі, "second"), new Label("title", "Second"));
    ToastWidget toast = new ToastWidget(table("text", "plain", "template", first,
        "widgetDataMap", table("title", "name"), "data", table("name", "Welcome")));
    // Changing the template by id detaches the first from this toast in the VM's templateOwners
    // and attaches the second.
    toast.setTable("template", "second");
    assertFalse(KonyMain.getVM().templateOwners.containsKey(first));
    assertSame(toast, KonyMain.getVM().templateOwners.get(second));
    show(toast);
    // The template is shown rather than the text "plain" while the activity is alive.
    assertEquals("Welcome", shownText(0));
    // Without data, and below without widgetDataMap, the template is shown unbound with its own
    // "Second" title.
    toast.setTable("data", LuaNil.nil);
    show(toast);
    assertEquals("Second", shownText(0));
    toast.setTable("data", table("name", "Welcome"));
    toast.setTable("widgetDataMap", LuaNil.nil);
    show(toast);
    assertEquals("Second", shownText(0));
  }

  @Test
  public void withoutActivityTheTextIsShownWithZeroOffsets() {
    new TemplateWidget(table(LuaWidget.іііі0456іі, "away"), new Label("title", "Title"));
    ToastWidget toast = new ToastWidget(table("text", "Hi", "template", "away",
        "alignConfig", table("gravity", 1.0, "x", "10%", "y", "10%")));
    show(toast);
    assertEquals(1, shownTemplate().getChildCount());
    main.pause().stop().destroy();
    // Once destroyed, the activity context is null: the text is shown instead, gravity index 1
    // gives TOP | LEFT, and both percent offsets come out 0.
    show(toast);
    Toast shown = ShadowToast.getLatestToast();
    assertEquals("Hi", ShadowToast.getTextOfLatestToast());
    assertEquals(Gravity.TOP | Gravity.LEFT, shown.getGravity());
    assertEquals(0, shown.getXOffset());
    assertEquals(0, shown.getYOffset());
  }
}
