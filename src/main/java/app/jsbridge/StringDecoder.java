package app.jsbridge;

/**
 * Keeps BridgeLibrary's names hidden: decodes nothing, returns the text it is given unchanged and
 * leaves the keys unused.
 */
public class StringDecoder {
  public static String decodeWithTwoKeys(String text, char keyOne, char keyTwo) {
    return text;
  }

  public static String decodeWithThreeKeys(String text, char keyOne, char keyTwo, char keyThree) {
    return text;
  }
}
