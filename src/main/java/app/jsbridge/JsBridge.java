package app.jsbridge;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Reads images for the widgets. One instance is kept. */
public class JsBridge {
  private static JsBridge instance;
  private final Context context;

  private JsBridge(Context inContext) {
    context = inContext;
  }

  /**
   * Synchronized so that concurrent first calls make one instance; the first caller's context is
   * kept and any later context is ignored.
   */
  public static synchronized JsBridge getInstance(Context inContext) {
    if (instance == null) {
      instance = new JsBridge(inContext);
    }
    return instance;
  }

  /** The bytes of the image file that args[0] names, relative to the files directory; null if unreadable. */
  public Object getRawImage(Object[] args) {
    // A null name becomes the file name "null", and an empty args array throws
    // ArrayIndexOutOfBoundsException.
    File file = new File(String.valueOf(args[0]));
    if (!file.isAbsolute()) {
      // A relative name such as "logo.png" resolves inside getFilesDir(); an absolute path is read
      // as it stands.
      file = new File(context.getFilesDir(), file.getPath());
    }
    try {
      return Files.readAllBytes(file.toPath());
    } catch (IOException e) {
      return null;
    }
  }
}
