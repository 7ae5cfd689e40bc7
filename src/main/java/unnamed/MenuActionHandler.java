/*
 * Reacts to a menu action on its owning ScrollList. If nothing is pending it shows a text message.
 * Otherwise it asks for confirmation and passes a RemoveUnitAction built around this handler as
 * the confirm callback.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

public final class MenuActionHandler implements Action {

    final ScrollList owner;

    MenuActionHandler(ScrollList owner) {
        this.owner = owner;
    }

    public final void run() {
        // An empty pending list returns early, so the confirmation dialog and its RemoveUnitAction
        // are only created when at least one entry is pending.
        if (owner.pending.size() == 0) {
            char[] chars = "".toCharArray();
            chars[4] ^= 0x1efc;
            GameCanvas.showText(CipherThread.decryptString(chars, 19991 << 16 | 0x7ae6));
            return;
        }
        
        char[] chars = "".toCharArray();
        chars[19] ^= 0x2248;
        GameCanvas
                .showConfirm(
                        CipherThread.decryptString(chars, 6068 << 16 | 0x7dd0),
                        new RemoveUnitAction(this));
    }
}
