/*
 * Shows an alert, adds one unit of the shop's selected item, copies that slot's settings into the
 * main menu state, activates the orbit trail, then drops the shop.
 */
package unnamed;

/**
 * Adds the selected item and closes the shop menu.
 */
public final class MenuCloseAction implements Action {
    private ShopMenu menu;

    MenuCloseAction(ShopMenu menu) {
        this.menu = menu;
    }

    public final void run() {
        char[] cs = "".toCharArray();
        cs[7] ^= 0x1745;
        GameCanvas.showAlert(AesKeyWorker.decryptString(cs, 27684 << 16 | 0x7fea), true);
        // Items and itemSlots are both read at the selected index.
        Network.getInstance().addItem(this.menu.items[this.menu.selected].accountId, 1);
        GameCanvas.mainMenu.state.activeTab = this.menu.itemSlots[this.menu.selected].activeTab;
        GameCanvas.mainMenu.state.confirmed = this.menu.itemSlots[this.menu.selected].confirmed;
        GameCanvas.mainMenu.state.ticker = this.menu.itemSlots[this.menu.selected].ticker;
        OrbitTrail.getInstance().activate();
        // Both references are cleared last because the lines above still read itemSlots.
        this.menu.itemSlots = null;
        ShopMenu.instance = null;
    }
}
