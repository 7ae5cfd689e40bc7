/*
 * Commits the slot selection held by an ItemMenuScreen. It runs two count checks through
 * countEquipped, builds an ordered list of slot items and a six-entry count array from the
 * equipped stacks, and sends both with Network.updateSlots. It then shows an alert and clears the
 * slots, the equipped list and the main menu renderer. A failing check shows a message and returns
 * before anything is sent or cleared.
 */
package unnamed;

import java.util.Vector;

/**
 * 提交卡槽：预检后同步已选物品与各槽数量，然后清空界面选择。
 */
public final class CommitAction implements Action {
    private ItemMenuScreen owner;

    CommitAction(ItemMenuScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        // 技能数量预检
        if (owner.countEquipped(true) < 5) {
            char[] cs = ""
                    .toCharArray();
            cs[21] ^= 0x4980;
            GameCanvas.showText(StringDecoderA.decode(cs, 19926 << 16 | 0x70da));
            return;
        }
        // 单技能预检
        if (owner.countEquipped(false) < 0) {
            char[] cs = ""
                    .toCharArray();
            cs[17] ^= 0x2672;
            StringBuffer buffer = new StringBuffer(StringDecoderA.decode(cs, 2192 << 16 | 0x4b40)).append(0);
            char[] cs1 = "".toCharArray();
            cs1[4] ^= 0x4bf4;
            GameCanvas.showText(buffer.append(StringDecoderA.decode(cs1, 14189 << 16 | 0x45fb)).toString());
            return;
        }
        // 同步装备清单（第 2 槽优先）
        Vector skillIds = new Vector();
        // Slot 2 goes first, then the other non-null slots in index order, so filled slots 0, 2
        // and 4 give the order 2, 0, 4.
        if (ItemMenuScreen.getSlotItems(owner)[2] != null) skillIds.addElement(ItemMenuScreen.getSlotItems(owner)[2]);
        for (int index = 0; index < ItemMenuScreen.getSlotItems(owner).length; index++) {
            if (index != 2 && ItemMenuScreen.getSlotItems(owner)[index] != null) skillIds.addElement(ItemMenuScreen.getSlotItems(owner)[index]);
        }
        // 各槽数量，槽号取自物品编码的末位数字
        byte[] counts = new byte[6];
        for (int index = 0, size = owner.equipped.size(); index < size; index++) {
            ItemStack equipStack = (ItemStack) owner.equipped.elementAt(index);
            BuildingItem equipDef = GameResources.findItem(equipStack.itemId);
            // The code's last character picks the index, so a code ending in "3" writes counts[2].
            // A later stack with the same final digit overwrites an earlier one, and each count is
            // narrowed to a byte.
            counts[Integer.parseInt(equipDef.code.substring(equipDef.code.length() - 1)) - 1] = (byte) equipStack.count;
        }
        Network.getInstance().updateSlots(skillIds, counts);
        // 装备完成
        char[] cs = "".toCharArray();
        cs[4] ^= 0x3be9;
        GameCanvas.showAlert(StringDecoderA.decode(cs, 11498 << 16 | 0xb87), false);

        // 重置卡槽
        for (int index = 0; index < ItemMenuScreen.getSlotItems(owner).length; index++) ItemMenuScreen.getSlotItems(owner)[index] = null;
        if (owner.equipped != null) {
            owner.equipped.removeAllElements();
        }
        GameCanvas.mainMenu.renderer.reset();
    }
}
