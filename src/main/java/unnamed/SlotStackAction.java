/*
 * Moves one unit of a clicked inventory stack into the owner's equipped list, then merges it with
 * an equipped stack of the same item id. The take-from-inventory step runs only while fewer than
 * six stacks are equipped and countEquipped(false) is negative. The merge, the purge of empty
 * stacks and the new-stack fallback run whatever the size.
 */
package unnamed;

/**
 * 点击背包物品，装入卡槽。
 */
public final class SlotStackAction implements Action {
    private ItemMenuScreen owner;
    private final ItemStack entry;

    SlotStackAction(ItemMenuScreen owner, ItemStack entry) {
        this.owner = owner;
        this.entry = entry;
    }

    public final void run() {
        // 卡槽数量
        if (owner.equipped.size() < 6) {
            // 装备预检
            if (owner.countEquipped(false) >= 0) {
                char[] cs = ""
                        .toCharArray();
                cs[26] ^= 0x409f;
                GameCanvas.showText(AesKeyWorker.decryptString(cs, 28580 << 16 | 0x3f5e));
                return;
            }
            // 装备
            entry.count--;
            // The inventory stack is dropped from ownedItems once its count reaches zero.
            if (entry.count <= 0) {
                owner.ownedItems.removeElement(entry);
            }
            ItemStack copy = new ItemStack(entry.typeId);
            copy.itemId = entry.itemId;
            owner.equipped.addElement(copy);
        }

        // 同卡自动合堆
        boolean merged = false;
        // Only the first equipped stack with the same itemId gains one unit, then the loop stops.
        for (int index = 0, size = owner.equipped.size(); index < size; index++) {
            ItemStack target = (ItemStack) owner.equipped.elementAt(index);
            if (target.itemId == entry.itemId) {
                target.count++;
                merged = true;
                break;
            }
        }
        // 清理空槽位
        for (int index = owner.equipped.size() - 1; index >= 0; index--) {
            ItemStack slot = (ItemStack) owner.equipped.elementAt(index);
            if (slot.count == 0) owner.equipped.removeElement(slot);
        }
        // 未合堆装备
        if (!merged) {
            // With no match, a new stack copied from the entry is added with a count of 1.
            ItemStack newStack = new ItemStack(entry.itemId);
            ItemStack.copy(entry, newStack);
            newStack.count = 1;
            owner.equipped.addElement(newStack);
        }
    }
}
