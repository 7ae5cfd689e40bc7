/*
 * Closes the menu, then finds the n-th secondary item definition that is visible and whose
 * category equals ItemMenuScreen.modeIndex, counting from the selected position, and confirms it
 * with a SkillSelectCallback. A blocked player gets a message instead.
 */
package unnamed;

/**
 * 按选中序号在符合条件的条目中查找，并弹出确认框。
 */
public final class SelectTargetAction implements Action {
    private ItemMenuScreen owner;

    SelectTargetAction(ItemMenuScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        // 关闭当前
        owner.closeMenu();

        // 选中序号越界
        if (owner.selected >= GameResources.secondaryItemDefs.size()) return;
        if (GameCanvas.mainMenu.player.isBlocked()) {
            char[] cs = ""
                    .toCharArray();
            cs[6] ^= 0x55e0;
            GameCanvas.showText(AesKeyWorker.decryptString(cs, 1636 << 16 | 0x7398));
            return;
        }

        // 只对属于当前模式且可用的条目计数
        int matched = 0;
        for (int index = 0, size = GameResources.secondaryItemDefs.size(); index < size; index++) {
            BuildingItem def = (BuildingItem) GameResources.secondaryItemDefs.elementAt(index);
            if (def.category == ItemMenuScreen.modeIndex && def.visible) {
                // matched counts only qualifying entries, so selected 1 over categories [A, B, A]
                // in mode A picks index 2.
                if (matched == owner.selected) {
                    BuildingItem selectedAttr = (BuildingItem) GameResources.secondaryItemDefs.elementAt(index);
                    char[] cs = ""
                            .toCharArray();
                    cs[30] ^= 0x4a73;
                    GameCanvas.showConfirm(AesKeyWorker.decryptString(cs, 23226 << 16 | 0x5226),
                            new SkillSelectCallback(this, selectedAttr));
                    return;
                }
                matched++;
            }
        }
    }
}
