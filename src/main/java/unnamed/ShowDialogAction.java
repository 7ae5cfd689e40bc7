/*
 * Shows a confirmation prompt with an OpenDialogCallback bound to this action; the constructor
 * ignores its owner.
 */
package unnamed;

/**
 * 弹出确认框。
 */
public final class ShowDialogAction implements Action {
    ShowDialogAction(ItemMenuScreen owner) { }

    public final void run() {
        char[] cs = ""
                .toCharArray();
        cs[6] ^= 0x6123;
        GameCanvas.showConfirm(AesKeyWorker.decryptString(cs, 19560 << 16 | 0x15fa), new OpenDialogCallback(this));
    }
}
