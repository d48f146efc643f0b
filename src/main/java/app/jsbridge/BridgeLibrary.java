/*
 * Exposes one native method to the Kony JavaScript layer, reporting its namespace and method list
 * and dispatching calls through execute to the widget passed as first argument.
 */
package app.jsbridge;

import com.konylabs.libintf.JSLibrary;

public class BridgeLibrary extends JSLibrary {
    private final static String lookupKey = StringDecoder.decodeWithThreeKeys("", (char) (CharKeyOne.key() ^ 0xcfc29db3), (char) (CharKeyTwo.key() ^ 0x3d043a98), (char) (CharKeyOne.key() ^ 0xcfc29de1));

    /**
     * Must hold the name that execute compares against, or calls do nothing.
     */
    public final static String[] methodNames = {
            StringDecoder.decodeWithTwoKeys("", (char) (CharKeyTwo.key() ^ 0x3d043ad7), (char) (CharKeyThree.key() ^ 0xed8cee0e)),
    };

    @Override
    public String[] getMethods() {
        return methodNames;
    }

    @Override
    public String getNameSpace() {
        return StringDecoder.decodeWithTwoKeys("", (char) (CharKeyThree.key() ^ 0xed8cee77), (char) (CharKeyFour.key() ^ 0x15966c66));
    }

    /**
     * Always returns null; args[0] must be a ToastWidget or the cast throws.
     */
    @Override
    public Object[] execute(String method, Object[] args) {

        // Interned identity comparison against the single exported method name
        if (method.intern() == StringDecoder.decodeWithThreeKeys("", (char) (CharKeyOne.key() ^ 0xcfc29d19), (char) (CharKeyOne.key() ^ 0xcfc29d3b), (char) (CharKeyFour.key() ^ 0x15966c66))) {
            ((ToastWidget) args[0]).showContent();
        }

        return null;
    }
}
