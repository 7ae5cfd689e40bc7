/*
 * Applies a menu pick in the lobby by reading the owner state through the MenuSetupTask and
 * storing the chosen unit or item in static LobbyState fields. When owner.gold is 1, the entry at
 * height2 becomes the selected unit. When gold is 0 and army items exist, the item at the cursor
 * fills a slot chosen by joinMode and by the item's type or id. No other gold value changes
 * anything except the pointer state.
 */
package unnamed;

public final class SelectionAction implements Action
{
    final MenuSetupTask context;

    SelectionAction(MenuSetupTask context)
    {
        this.context = context;
    }

    public final void run()
    {
        // On pointer devices, stateIndex is set to 5 before the pick is applied.
        if (GameCanvas.hasPointerEvents)
        {
            MenuSetupTask task;
            (task = this.context).owner.stateIndex = 5;
        }
        MenuSetupTask task;
        if ((task = this.context).owner.gold == 1)
        {
            MenuSetupTask task1;
            MenuSetupTask task2;
            // height2 must be a valid index, from 0 up to size - 1; otherwise no unit is selected.
            if ((task1 = this.context).owner.height2 != -1 && (task2 = this.context).owner.height2 <= LobbyState.unitList.size() - 1)
            {
                MenuSetupTask task3;
                // Mode 1 without edit rights shows a prompt instead of selecting.
                if ((task3 = this.context).owner.joinMode == 1 && !LobbyState.canEdit)
                {
                    char[] encoded = ("").toCharArray();
                    encoded[49] ^= 0x6cbe;
                    GameCanvas.showPrompt(StringDecoder.decode(encoded, 6322 << 16 | 32679), new SelectionConfirmHandler(this));
                    return;
                }
                MenuSetupTask task4;
                LobbyState.selectedUnit = (GameUnit)LobbyState.unitList.elementAt((task4 = this.context).owner.height2);
            }
        } else
        {
            MenuSetupTask task1;
            if ((task1 = this.context).owner.gold == 0 && LobbyState.armyItems.size() > 0)
            {
                MenuSetupTask task2;
                MenuSetupTask task3;
                MenuSetupTask task4;
                // Modes 0, 2 and 3 put the cursor item straight into slotA; see the else branch
                // below.
                if ((task2 = this.context).owner.joinMode != 0 && (task3 = this.context).owner.joinMode != 2 && (task4 = this.context).owner.joinMode != 3)
                {
                    MenuSetupTask task5;
                    if ((task5 = this.context).owner.joinMode == 4)
                    {
                        MenuSetupTask task6;
                        ItemStack item;
                        BuildingItem info;
                        // Mode 4 looks up the item's type. A type that fits the primary slot wins
                        // over secondary, and an item fitting neither leaves both slots unchanged.
                        if (LobbyState.fitsPrimary((info = GameResources.findItem((item = (ItemStack)LobbyState.armyItems.elementAt((task6 = this.context).owner.cursor)).itemId)).type))
                        {
                            LobbyState.slotA = item;
                        } else
                        if (LobbyState.fitsSecondary(info.type))
                        {
                            LobbyState.slotB = item;
                        }
                    } else
                    if (!LobbyState.canEdit)
                    {
                        char[] encoded = ("").toCharArray();
                        encoded[45] ^= 0x687f;
                        GameCanvas.showPrompt(StringDecoder.decode(encoded, 23422 << 16 | 13416), new SelectionPromptHandler(this));
                    } else
                    {
                        MenuSetupTask task6;
                        ItemStack item;
                        // Tests slot C first, then B, then A, and the first match takes the item.
                        if (LobbyState.matchesSlotC((item = (ItemStack)LobbyState.armyItems.elementAt((task6 = this.context).owner.cursor)).itemId))
                        {
                            LobbyState.slotC = item;
                        } else
                        if (LobbyState.matchesSlotB(item.itemId))
                        {
                            LobbyState.slotB = item;
                        } else
                        if (LobbyState.matchesSlotA(item.itemId))
                        {
                            LobbyState.slotA = item;
                        }
                    }
                } else
                {
                    MenuSetupTask task5;
                    LobbyState.slotA = (ItemStack)LobbyState.armyItems.elementAt((task5 = this.context).owner.cursor);
                }
            }
        }
    }
}
