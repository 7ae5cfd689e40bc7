/*
 * Builds a two-entry context menu for a TabbedMenuScreen and hands it to the shared fade effect.
 * Both entries receive this menu as parent, so their actions reach the same screen state through
 * its state field.
 */
package unnamed;

import java.util.Vector;

/**
 * Context menu with two entries.
 */
public final class GotoMenu implements Action {

  final TabbedMenuScreen state;

  GotoMenu(final TabbedMenuScreen state) {
    this.state = state;
  }

  public final void run() {
    // The detail flag on the shared screen is cleared before the menu is built and shown.
    this.state.showingDetail = false;
    Vector menu = new Vector();
    char[] inputText = "".toCharArray();
    inputText[1] ^= 0x722c;
    menu.addElement(
      new MenuItem(
        AesKeyWorker.decryptString(inputText, 29259 << 16 | 0x6836),
        new GotoInputAction(
          this
        )
      )
    );
    char[] submitText = "".toCharArray();
    submitText[2] ^= 0x1699;
    menu.addElement(
      new MenuItem(
        AesKeyWorker.decryptString(submitText, 3586 << 16 | 0x7d6),
        new GotoSubmitAction(
          this
        )
      )
    );
    GameCanvas.fadeEffect.setItems(
      menu,
      0
    );
  }
}
