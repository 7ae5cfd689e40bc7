/*
 * Builds the context menu for the tabbed menu screen from its current state and hands it to the
 * shared fade effect. Item entries are added only when the screen is not closed, the current tab's
 * list is non-empty, a row is selected and that GameUnit is not the current hero. Further entries
 * depend on the screen mode, its kind, whether the tab has entries, and the per-tab costs and
 * maxLevels values. Each action receives this menu as parent so it can reach the same state.
 */
package unnamed;

import java.util.Vector;

/**
 * Context menu for an item in the tabbed menu.
 */
public final class PageMenu implements Action {

  final TabbedMenuScreen state;

  PageMenu(final TabbedMenuScreen state) {
    this.state = state;
  }

  public final void run() {
    this.state.showingDetail = false;

    Vector menu = new Vector();

    // All three conditions must hold. The size check runs before elementAt, so an empty tab never
    // reaches the lookup.
    if (
      !TabbedMenuScreen.isClosed(this.state) &&
      ((Vector) TabbedMenuScreen.tabs.elementAt(
        TabbedMenuScreen.getTab(this.state)
      )
      ).size() >
      0 &&
      this.state.selected > -1
    ) {
      if (
        this.state.selected < 0
      ) {
        return;
      }
      GameUnit item = (GameUnit) ((Vector) TabbedMenuScreen.tabs.elementAt(
        TabbedMenuScreen.getTab(this.state)
      ))
        .elementAt(
        this.state.selected
      );
      // Only items other than the current hero get the item entries; for the hero, only the
      // general entries below can appear.
      if (!item.isCurrentHero()) {
        char[] chars = "".toCharArray();
        chars[1] ^= 0x624b;
        menu.addElement(
          new MenuItem(
            StringDecoder.decode(chars, 21376 << 16 | 0x5794),
            new ConfirmDialogAction(
              this,
              item
            )
          )
        );
        // The second item entry also requires the screen to report a preview image.
        if (this.state.hasPreviewImage()) {
          char[] nestedChars = "".toCharArray();
          nestedChars[0] ^= 0x60e5;
          menu.addElement(
            new MenuItem(
              StringDecoder.decode(nestedChars, 4172 << 16 | 0x2d98),
              new ShowConfirmAction(
                this,
                item
              )
            )
          );
        }
      }
    }

    // This entry is added only in the first mode.
    if (TabbedMenuScreen.isFirstMode(this.state)) {
      char[] chars = "".toCharArray();
      chars[1] ^= 0x51d6;
      menu.addElement(
        new MenuItem(
          StringDecoder.decode(chars, 25293 << 16 | 0x6b5d),
          new ResetAction(
            this
          )
        )
      );
    }

    // A kind of 0 hides this entry and a kind of 1 hides the next one; any other kind shows both.
    if (TabbedMenuScreen.getKind(this.state) != 0) {
      char[] chars = "".toCharArray();
      chars[6] ^= 0x1526;
      menu.addElement(
        new MenuItem(
          StringDecoder.decode(chars, 21232 << 16 | 0x238a),
          new FirstPageAction(
            this
          )
        )
      );
    }
    if (TabbedMenuScreen.getKind(this.state) != 1) {
      char[] chars = "".toCharArray();
      chars[15] ^= 0x5255;
      menu.addElement(
        new MenuItem(
          StringDecoder.decode(chars, 7050 << 16 | 0x2a6a),
          new LastPageAction(
            this
          )
        )
      );
    }

    // This entry is offered whenever the current tab holds entries, regardless of selection or
    // closed state.
    if (
      ((Vector) TabbedMenuScreen.tabs.elementAt(
        TabbedMenuScreen.getTab(this.state)
      ))
        .size() >
      0
    ) {
      char[] chars = "".toCharArray();
      chars[5] ^= 0x4e41;
      menu.addElement(
        new MenuItem(
          StringDecoder.decode(chars, 4178 << 16 | 0x3792),
          new ClearAction(
            this
          )
        )
      );
    }

    // The two stepping entries are considered only when the tab's maxLevels value is positive.
    if (
        TabbedMenuScreen.maxLevels[
          TabbedMenuScreen.getTab(this.state)
        ] >
        0
    ) {
      // The forward entry appears while costs < maxLevels - 1. For example, with maxLevels 3,
      // costs 0 and 1 show it, but costs 2 does not.
      if (
        TabbedMenuScreen.costs[
          TabbedMenuScreen.getTab(this.state)
        ] <
        TabbedMenuScreen.maxLevels[
          TabbedMenuScreen.getTab(this.state)
        ] -
        1
      ) {
        char[] chars = "".toCharArray();
        chars[3] ^= 0x1179;
        menu.addElement(
          new MenuItem(
            StringDecoder.decode(chars, 16126 << 16 | 0x3cc9),
            new NextPageAction(
              this
            )
          )
        );
      }
      // The backward entry appears whenever costs is above 0, so at costs 0 only the forward entry
      // can be present.
      if (
        TabbedMenuScreen.costs[
          TabbedMenuScreen.getTab(this.state)
        ] >
        0
      ) {
        char[] chars = "".toCharArray();
        chars[7] ^= 0x1ea9;
        menu.addElement(
          new MenuItem(
            StringDecoder.decode(chars, 18118 << 16 | 0x4d64),
            new PrevPageAction(
              this
            )
          )
        );
      }
    }
    // The list is passed on even when no condition added an entry, in which case it is empty.
    GameCanvas.fadeEffect.setItems(
      menu,
      0
    );
  }
}
