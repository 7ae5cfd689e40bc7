/*
 * Opens the shared progress-screen dialog with an AmountInputHandler, built from this action and
 * the item, as its action, then makes the progress screen the active overlay. PageMenu creates it
 * for items other than the current hero when the screen has a preview image.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

/**
 * Opens the input dialog for an item.
 */
public final class ShowConfirmAction implements Action {

  final PageMenu parent;
  private final GameUnit item;

  ShowConfirmAction(
    final PageMenu parent,
    final GameUnit item
  ) {
    this.parent = parent;
    this.item = item;
  }

  public final void run() {
    Dialog dialog;
    char[] chars = "".toCharArray();
    chars[2] ^= 0x5f62;
    (dialog = GameCanvas.progressScreen).show(
      CipherThread.decryptString(chars, 15671 << 16 | 0x70da),
      new AmountInputHandler(
        this,
        this.item
      ),
      3,
      10,
      true
    );
    GameCanvas.activeOverlay = GameCanvas.progressScreen;
  }
}
