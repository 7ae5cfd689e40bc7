/*
 * Confirms a purchase. If player.clampedY covers the price held in the owner's bgAlpha, that
 * amount is deducted and a purchase of 1 is sent, in its special form under screen code 21.
 * Otherwise a message is shown and nothing is deducted.
 */
package unnamed;

public final class PurchaseCommand implements Action {
    private PurchasePrompt prompt;

    PurchaseCommand(PurchasePrompt prompt) {
        this.prompt = prompt;
    }

    public final void run() {
        if(GameCanvas.mainMenu.player.clampedY < this.prompt.owner.bgAlpha) {
            char[] cs = "".toCharArray();
            cs[7] ^= 0xbf3;
            GameCanvas.showText(StringDecoder.decode(cs, 28952 << 16 | 0x57f4));
        } else {
            GameCanvas.mainMenu.player.clampedY -= (long)this.prompt.owner.bgAlpha;
            if(MenuScreen.codes[MenuScreen.stateIndex] == 21) {
                Network.getInstance().purchaseSpecial(1);
            } else {
                Network.getInstance().purchase(1);
            }

            GameCanvas.showEmptyDialog();
        }
    }
}
