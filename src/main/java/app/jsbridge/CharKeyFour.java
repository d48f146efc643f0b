package app.jsbridge;

/** A key for StringDecoder, which decodes nothing: it is 0. */
public class CharKeyFour {
  public static int key() {
    return 0;
  }
}
