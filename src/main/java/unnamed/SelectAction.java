/*
 * Runs when a list entry is picked. If the owner's selectedIndex points at an existing item, it
 * asks for confirmation through a ButtonAction wrapping this action; otherwise it shows a text
 * message instead.
 */
package unnamed;

public final class SelectAction implements Action {
    final MenuState owner;

    SelectAction(MenuState owner) {
        this.owner = owner;
    }

    public final void run() {
        if (this.owner.selectedIndex >= 0 && this.owner.selectedIndex < this.owner.items.size()) {
            String s = "";
            char[] ca = s.toCharArray();
            ca[25] ^= 25504;
            String prompt = new StringBuffer(AesKeyWorker.decryptString(ca, 17710 << 16 | 0x51ba)).toString();
            GameCanvas.showConfirm(prompt, (new ButtonAction(this)));
        } else {
            String s = "";
            char[] ca = s.toCharArray();
            ca[8] ^= 20966;
            GameCanvas.showText(new StringBuffer(AesKeyWorker.decryptString(ca, 29944 << 16 | 0x5fd4)).toString());
        }
    }
}
