/*
 * Checks the name typed into a StatsMenu. If its length is 4 to 15 characters, it sends the name
 * to Network.saveSlot with the menu's row, the column, the selected option and the id of the
 * matching stats entry, then shows an alert.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

public final class SaveNameAction implements Action {
    private StatsMenu menu;

    SaveNameAction(StatsMenu sm) {
        this.menu = sm;
    }

    // Save name and validate length
    public final void run() {
        // Both bounds are inclusive: a 3-character name is rejected, 4 and 15 characters are
        // accepted, and 16 is rejected with a message.
        if (this.menu.cursor.getText().length() < 4 || 
            this.menu.cursor.getText().length() > 15) {
            // Invalid name length
            char[] msg = "".toCharArray();
            msg[16] ^= 0x7959;
            GameCanvas.showText(CipherThread.decryptString(msg, 17552 << 16 | 0x628));
        } else {
            // Valid name - submit it
            Network network = Network.getInstance();
            network.saveSlot(this.menu.cursor.getText(), this.menu.row,
                StatsMenu.stats[this.menu.row][StatsMenu.column].id,
                StatsMenu.column, StatsMenu.selectedOption);
            
            char[] msg = "".toCharArray();
            msg[1] ^= 0x504e;
            GameCanvas.showAlert(CipherThread.decryptString(msg, 19077 << 16 | 0xd64), true);
        }
    }
}
