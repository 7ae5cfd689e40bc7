/*
 * Looks up the row selected in the current tab of the shared tab lists and opens the shared
 * progress-screen dialog. The dialog's action is a GotoValidateAction holding that item, and the
 * progress screen is then made the active overlay.
 */
package unnamed;

import java.util.Vector;

/**
 * Opens the number input dialog for the selected item.
 */
public final class GotoSubmitAction implements Action {

  final GotoMenu parent;

  GotoSubmitAction(final GotoMenu parent) {
    this.parent = parent;
  }

  public final void run() {
    // A negative selection means no row is chosen, so no dialog opens and the overlay is left
    // unchanged.
    if (
      this.parent.state.selected < 0
    ) {
      return;
    }
    GameUnit item = (GameUnit) ((Vector) TabbedMenuScreen.tabs.elementAt(
      TabbedMenuScreen.getTab(this.parent.state)
    ))
      .elementAt(
      this.parent.state.selected
    );
    Dialog dialog;
    char[] chars = "".toCharArray();
    chars[5] ^= 0xe57;
    (dialog = GameCanvas.progressScreen).show(
      StringDecoder.decode(chars, 10159 << 16 | 0x4eb8),
      new GotoValidateAction(
        this,
        item
      ),
      3,
      10,
      true
    );
    GameCanvas.activeOverlay = GameCanvas.progressScreen;
  }
}
