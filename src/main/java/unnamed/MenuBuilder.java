/*
 * Builds the pause menu's entries and hands them to the shared fade effect's list, with index 0 as
 * the starting position.
 */
package unnamed;

import java.util.Vector;

public final class MenuBuilder implements Action {

    MenuBuilder(ListDialog pauseMenu) {
        menu = pauseMenu;
    }

    public final void run() {
        Vector vector = new Vector();
        // Entries are added only when the menu mode is 0; in any other mode an empty list is set.
        if (ListDialog.getMode(menu) == 0) {
            // Resume is listed only while the main menu player's state is 0, so settings then
            // becomes the second entry.
            if (GameCanvas.mainMenu.player.state == 0) {
                char[] resumeChars = "".toCharArray();
                resumeChars[5] ^= 0x4757;
                vector.addElement(new MenuItem(StringDecoderA.decode(resumeChars, 0x7f0e61c4), new ResumeAction(this)));
            }
            char[] settingsChars = "".toCharArray();
            settingsChars[18] ^= 0xe57;
            vector.addElement(new MenuItem(StringDecoderA.decode(settingsChars, 0x7c96593f), new SettingsAction(this)));
        }
        GameCanvas.fadeEffect.setItems(vector, 0);
    }

    final ListDialog menu;
}
