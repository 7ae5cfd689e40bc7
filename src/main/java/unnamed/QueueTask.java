/*
 * Adds a confirmed build order to the item screen's queue and charges the player. run scans the
 * queue for an entry with the same item id and merges into it, subject to a cap of 300. If no
 * entry matches, it appends a new one. It then deducts price times amount in gold or gems and
 * shows a completion message. A rejected merge returns before any charge.
 */
package unnamed;

public final class QueueTask implements Action
{

    QueueTask(BuildOrder buildorder, BuildingItem buildingitem, int i, int j, BuildingItem buildingitem1)
    {
        parent = buildorder;
        item = buildingitem;
        quantity = i;
        amount = j;
        building = buildingitem1;
    }

    public final void run()
    {
        boolean flag = false;
        // The index advances only on a mismatch. A match always ends the loop, either by return or
        // by break.
        for(int i = 0; i < (parent = parent).handler.frame.queuedItems.size();)
        {
            BuildingItem buildingitem;
            if((buildingitem = (BuildingItem)(parent = parent).handler.frame.queuedItems.elementAt(i)).itemId != item.itemId)
            {
                i++;
                continue;
            }
            // quantity here is the count passed on from BuildOrder. For example, with quantity
            // 100, 150 already queued and amount 60, the total is 310 and the order is refused.
            if(quantity + buildingitem.quantity + amount > 300)
            {
                char ac[] = "".toCharArray();
                ac[22] ^= 0x6401;
                GameCanvas.showText(StringDecoder.decode(ac, 20535 << 16 | 0x1db4));
                return;
            }
            // Only amount is added to the existing entry; quantity takes part in the cap test
            // alone.
            buildingitem.quantity += amount;
            flag = true;
            break;
        }

        if(!flag)
        {
            BuildingItem buildingitem1;
            (buildingitem1 = new BuildingItem()).itemId = item.itemId;
            // A new entry's quantity is narrowed to short.
            buildingitem1.quantity = (short)amount;
            (parent = parent).handler.frame.queuedItems.addElement(buildingitem1);
        }
        // The charge uses the building's price and currency. Currency 0 takes from gold and any
        // other value from gems.
        if(building.currency == 0)
            GameCanvas.mainMenu.player.gold -= (long)(building.price * amount);
        else
            GameCanvas.mainMenu.player.gems -= building.price * amount;
        char ac1[] = "".toCharArray();
        ac1[34] ^= 0x533d;
        GameCanvas.showText(StringDecoder.decode(ac1, 25079 << 16 | 0x79fe));
    }

    private BuildOrder parent;
    private final BuildingItem item;
    private final int quantity;
    private final int amount;
    private final BuildingItem building;
}
