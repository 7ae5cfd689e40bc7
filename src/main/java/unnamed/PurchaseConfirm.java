/*
 * Completes a unit purchase once the player has confirmed it. It deducts the price from gold,
 * appends the unit to the owning grid's queued list, and shows a message.
 */
package unnamed;

public final class PurchaseConfirm implements Action
{

    PurchaseConfirm(PurchaseItem purchaseitem, UnitStats unitstats, GameUnit gameunit)
    {
        parent = purchaseitem;
        cost = unitstats;
        unit = gameunit;
    }

    public final void run()
    {
        // The price is the group's experience field, the same value PurchaseItem compared against
        // gold before building this action.
        GameCanvas.mainMenu.player.gold -= (long)cost.experience;
        (parent = parent).grid.queuedItems.addElement(unit);
        char ac[] = "".toCharArray();
        ac[24] ^= 0x2105;
        GameCanvas.showMessage(StringDecoder.decode(ac, 12524 << 16 | 0x5db7), false);
    }

    private PurchaseItem parent;
    private final UnitStats cost;
    private final GameUnit unit;
}
