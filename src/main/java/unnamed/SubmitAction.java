/*
 * Asks for confirmation before submitting an item stack. The confirm prompt's callback is a
 * SubmitConfirm that receives this action together with the stored item, slot and quality. The
 * MenuScreen argument is accepted but not stored.
 */
package unnamed;

public final class SubmitAction implements Action {
   private final ItemStack item;
   private final int slot;
   private final byte quality;

   SubmitAction(MenuScreen screen, ItemStack item, int slot, byte quality) {
      this.item = item;
      this.slot = slot;
      this.quality = quality;
   }

   @Override
   public final void run() {
      char[] prompt = "".toCharArray();
      prompt[1] ^= 0x3307;
      GameCanvas.showConfirm(AesKeyWorker.decryptString(prompt, 3493 << 16 | 0x44c5), new SubmitConfirm(this, this.item, this.slot, this.quality));
   }
}
