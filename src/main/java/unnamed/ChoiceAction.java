/*
 * Keys 4 and 6 move index back and forth through SKIN_IDS, wrapping at both ends; skinId reads the
 * id at index. paint shows the label at the same index, so GameResources.labelsB needs at least
 * one entry per id.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The skin chooser inside ModalScreen (settings submenu, entry 1): left/right pick a skin, the title follows it.
 */
public final class ChoiceAction extends Panel {
   static final short[] SKIN_IDS = new short[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 110, 111, 112, 202, 104};
   private final MenuScreen2 owner;
   private final short[][] choices;
   public int index;

   ChoiceAction(MenuScreen2 owner, short[][] choices, int index) {
      this.owner = owner;
      this.choices = choices;
      this.index = index;
   }

   public final short skinId() {
      return SKIN_IDS[this.index];
   }

   public final void onHide() {
      if(GameCanvas.consumeKey(4)) {
         // Key 4 steps back; from index 0 it wraps to 16, the last of the 17 ids.
         if(--this.index < 0) {
            this.index = SKIN_IDS.length - 1;
         }
      } else if(GameCanvas.consumeKey(6)) {
         if(++this.index >= SKIN_IDS.length) {
            this.index = 0;
         }
      }
   }

   public final void handleKey(int key) {
   }

   public final void paint(Graphics g) {
      Fonts.fonts[0].drawString(g, GameResources.labelsB[this.index], 98, 80, 2);
   }
}
