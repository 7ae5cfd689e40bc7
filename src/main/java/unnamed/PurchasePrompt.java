/*
 * Opens the purchase confirmation for the owner screen, and only while the player has a loaded
 * unit in loadingA. When Unit.canPurchase allows it, the prompt text is built around the price
 * from bgAlpha and offers PurchaseCommand or PurchaseCancelCommand. Otherwise a refusal message is
 * shown.
 */
package unnamed;

public final class PurchasePrompt implements Action {
    final MenuScreen owner;

    PurchasePrompt(MenuScreen mscreen) {
        this.owner = mscreen;
    }

    public final void run() {
        String message;
        if(GameCanvas.mainMenu.player.loadingA != null) {
            if(Unit.canPurchase()) {
                char[] cs = "".toCharArray();
                cs[2] ^= 0x61f3;
                // The price is placed between the first text part and the three that follow.
                StringBuffer buffer = new StringBuffer(AesKeyWorker.decryptString(cs, 8664 << 16 | 0x22a9)).append(this.owner.bgAlpha);
                char[] cs1 = "".toCharArray();
                cs1[0] ^= 0x5830;
                buffer.append(AesKeyWorker.decryptString(cs1, 16723 << 16 | 0x6dd3));
                char[] cs2 = "".toCharArray();
                cs2[1] ^= 0x5167;
                buffer.append(AesKeyWorker.decryptString(cs2, 29680 << 16 | 0x4a41));
                char[] cs3 = "".toCharArray();
                cs3[8] ^= 0x4eac;
                buffer.append(AesKeyWorker.decryptString(cs3, 21652 << 16 | 0x43d));
                GameCanvas.showOptionsDialog(buffer.toString(), new PurchaseCommand(this), new PurchaseCancelCommand(this));
            } else {
                // The refusal text differs under screen code 21.
                if(MenuScreen.codes[MenuScreen.stateIndex] != 21) {
                    char[] cs = "".toCharArray();
                    cs[2] ^= 0x7540;
                    message = AesKeyWorker.decryptString(cs, 28709 << 16 | 0x1e92);
                } else {
                    char[] cs = "".toCharArray();
                    cs[19] ^= 0x2a53;
                    message = AesKeyWorker.decryptString(cs, 25469 << 16 | 0x69c6);
                }

                GameCanvas.showText(message);
            }
        }

    }
}
