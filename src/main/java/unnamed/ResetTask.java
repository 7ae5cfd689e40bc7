/*
 * Leaves an item grid: reactivates its parent screen, then empties its items and clears its title
 * and parent link.
 */
package unnamed;

public final class ResetTask implements Action
{
    private ItemGridScreen owner;

    ResetTask(ItemGridScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        // The parent is fetched and activated before clearParentScreen drops the link.
        ItemGridScreen.getParentScreen(this.owner).activate();
        this.owner.items.removeAllElements();
        ItemGridScreen.clearTitle(this.owner, (String)null);
        ItemGridScreen.clearParentScreen(this.owner, (GameScreen2)null);
    }
}
