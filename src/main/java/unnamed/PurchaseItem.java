/*
 * Starts buying the unit selected in an item grid. It closes the menu and stops if the grid's item
 * limit is reached. It then resolves the selected cell to a unit from mainMenu.effects2, filtered
 * by category when one is set. Next it checks the player's stored-unit capacity and gold, opening
 * a popup at the cell when either fails. Otherwise it shows a confirm dialog whose accepted action
 * is a PurchaseConfirm that performs the charge and queueing.
 */
package unnamed;

public final class PurchaseItem implements Action
{

    PurchaseItem(ItemMenuScreen itemmenuscreen, int i)
    {
        grid = itemmenuscreen;
        category = i;
    }

    public final void run()
    {
        // The menu is closed before any check, so it stays closed even when a popup or early
        // return follows.
        grid.closeMenu();
        if(ItemMenuScreen.isItemLimitReached(grid))
            return;
        GameUnit gameunit = null;
        int found = 0;
        if(category != -1)
        {
            // the selected slot counts only the units of this category
            int j = GameCanvas.mainMenu.effects2.size();
            // Walks units in list order. Only those whose group attack equals the category advance
            // found, so the selection is a position within the filtered list. For example, with
            // attack values 1, 2, 1, 1, category 1 and selected 2, the unit at list index 3 is
            // chosen.
            for(int i = 0; i < j; i++)
            {
                GameUnit gameunit2;
                UnitStats unitstats;
                if((unitstats = GameResources.findItemGroup((int)(gameunit2 = (GameUnit)GameCanvas.mainMenu.effects2.elementAt(i)).typeId)).attack == category)
                {
                    if(found == grid.selected)
                    {
                        gameunit = gameunit2;
                        break;
                    }
                    found++;
                }
            }

        } else
        {
            // Category -1 means no filter, so the selected cell indexes effects2 directly.
            gameunit = (GameUnit)GameCanvas.mainMenu.effects2.elementAt(grid.selected);
        }
        final GameUnit selectedUnit = gameunit;
        // The limit is 42 per capacity unit. With capacity 2, a used count of 84 or more opens the
        // popup and stops.
        if(GameCanvas.mainMenu.player.getUsedCount() >= 42 * GameCanvas.mainMenu.player.capacity)
        {
            ItemMenuScreen screen = grid;
            char ac1[] = "".toCharArray();
            ac1[0] ^= 0x20bd;
            ItemMenuScreen.openPopup(screen, AesKeyWorker.decryptString(ac1, 22903 << 16 | 0x675e), grid.selected % grid.columns * 18, grid.selected / grid.columns * 18);
            return;
        }
        UnitStats selectedGroup;
        // The group's experience value acts as the price. Equal gold is enough, and only strictly
        // greater experience blocks the purchase.
        if((selectedGroup = GameResources.findItemGroup((int)gameunit.typeId)).experience > GameCanvas.mainMenu.player.gold)
        {
            ItemMenuScreen screen2 = grid;
            char ac6[] = "".toCharArray();
            ac6[7] ^= 0xde7;
            ItemMenuScreen.openPopup(screen2, AesKeyWorker.decryptString(ac6, 20488 << 16 | 0x4d95), grid.selected % grid.columns * 18, grid.selected / grid.columns * 18);
            return;
        }
        String s;
        // A bonus of zero selects the first message template and any non-zero bonus the second.
        // Both embed the group name and price.
        if(selectedGroup.bonus == 0)
        {
            char ac4[] = "".toCharArray();
            ac4[5] ^= 0x6f8a;
            StringBuffer stringbuffer = (new StringBuffer(AesKeyWorker.decryptString(ac4, 22151 << 16 | 0x1350))).append(selectedGroup.name);
            char ac5[] = "".toCharArray();
            ac5[6] ^= 0x610a;
            StringBuffer stringbuffer1 = stringbuffer.append(AesKeyWorker.decryptString(ac5, 14008 << 16 | 0x4d3e)).append(selectedGroup.experience);
            char ac[] = "".toCharArray();
            ac[3] ^= 0x43b6;
            s = stringbuffer1.append(AesKeyWorker.decryptString(ac, 8342 << 16 | 0x55e9)).toString();
        } else
        {
            char ac2[] = "".toCharArray();
            ac2[14] ^= 0x71a3;
            StringBuffer stringbuffer2 = (new StringBuffer(AesKeyWorker.decryptString(ac2, 24898 << 16 | 0xa90))).append(selectedGroup.name);
            char ac7[] = "".toCharArray();
            ac7[1] ^= 0x428;
            StringBuffer stringbuffer3 = stringbuffer2.append(AesKeyWorker.decryptString(ac7, 21819 << 16 | 0x2a92)).append(selectedGroup.experience);
            char ac3[] = "".toCharArray();
            ac3[5] ^= 0x4193;
            s = stringbuffer3.append(AesKeyWorker.decryptString(ac3, 10829 << 16 | 0xd7)).toString();
        }
        GameCanvas.showConfirm(s, new PurchaseConfirm(this, selectedGroup, selectedUnit));
    }

    /**
     * Package-visible so PurchaseConfirm can reach the grid's queued items through this action.
     */
    final ItemMenuScreen grid;
    private final int category;
}
