/*
 * Drives a three-slot selection screen over an array of Walker entries, with soft-key buttons
 * whose set and labels follow the selected slot. setItems installs the entries and builds the
 * buttons. onHide runs each tick to read left/right keys and taps, move the selection and refresh
 * the buttons. paint draws the world behind, the slot boxes and the details of the selected entry.
 * Both read the shared selected index, which always stays between 0 and 2 even when fewer entries
 * exist.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ShopMenu extends GameScreen2 {
   /**
    * Lazily created singleton; clears drops it so the next getInstance builds a new one.
    */
   public static ShopMenu instance;
   public Walker[] items;
   Walker[] itemSlots;
   /**
    * Slot index 0-2, kept across setItems calls and able to point past the end of items.
    */
   public int selected = 0;
   private MenuItem primaryButton;
   private MenuItem fallbackButton;
   public MenuItem actionButton;
   private MenuItem closeButton;

   /**
    * Not synchronized; creation assumes calls from a single thread.
    */
   public static ShopMenu getInstance() {
      return instance == null ? (instance = new ShopMenu()) : instance;
   }

    /**
     * Does nothing at all when the config is offline, leaving earlier items and buttons in place.
     */
    public final void setItems(Walker[] walkers) {
        if (!Config.getInstance().online) {
            return;
        }
        GameCanvas.playScreen.saveCredentials();

        if (!GameCanvas.mainMenu.enabled) {
            GameCanvas.clearOverlay();
        }

        // items and itemSlots end up as the same array, because the second assignment replaces the
        // freshly allocated one.
        this.items = walkers;
        this.itemSlots = new Walker[walkers.length];
        this.itemSlots = walkers;

        char[] cs = "".toCharArray();
        cs[0] ^= 0x5110;
        this.primaryButton = new MenuItem(
                StringDecoder.decode(cs, 6647 << 16 | 0x4b1b),
                new MenuCloseAction(this));

        char[] cs1 = "".toCharArray();
        cs1[6] ^= 0xbf8;
        this.fallbackButton = new MenuItem(
                StringDecoder.decode(cs1, 16312 << 16 | 0x1f01),
                new FallbackButtonAction(this));

        char[] cs2 = "".toCharArray();
        cs2[1] ^= 0x21a;
        this.actionButton = new MenuItem(
                StringDecoder.decode(cs2, 17010 << 16 | 0x2e66),
                new LoginButtonTask(this));

        char[] cs3 = "".toCharArray();
        cs3[1] ^= 0x3a77;
        this.closeButton = new MenuItem(
                StringDecoder.decode(cs3, 20424 << 16 | 0x3cb1),
                new CloseButtonAction(this));

        // An occupied selected slot gets the primary and action buttons; an empty one gets the
        // fallback button and no third button.
        if (this.selected < this.itemSlots.length) {
            this.firstItem = this.primaryButton;
            this.thirdItem = this.actionButton;
        } else {
            this.firstItem = this.fallbackButton;
            this.thirdItem = null;
        }

        this.secondItem = this.closeButton;

        // With no entries the action button keeps the label it was built with.
        if (walkers.length <= 0) {
            return;
        }

        // An empty slot clears the action label so the button shows nothing.
        if (this.selected >= walkers.length) {
            this.actionButton.label = "";
            return;
        }

        // The action label depends on whether the selected entry's status is 1.
        if (this.items[this.selected].status == 1) {
            char[] cs4 = "".toCharArray();
            cs4[2] ^= 0x27ca;
            this.actionButton.label = StringDecoder.decode(cs4, 15651 << 16 | 0x16bf);
            return;
        }
        char[] cs4 = "".toCharArray();
        cs4[7] ^= 0x2855;
        this.actionButton.label = StringDecoder.decode(cs4, 32659 << 16 | 0x1bd8);
    }

   public final void paint(Graphics g) {
      // Called only for its side effect of creating the ShopScreen singleton before the static
      // world render.
      ShopScreen.getInstance();
      ShopScreen.renderWorld(g);
      GameCanvas.resetClip(g);
      char[] cs = "".toCharArray();
      cs[5] ^= 0x564f;
      Fonts.font.drawString(g, StringDecoder.decode(cs, 9663 << 16 | 0x6b22), GameCanvas.centerX, GameCanvas.centerY - 65, 2);
      int x = GameCanvas.centerX - 60;
      int y = GameCanvas.centerY - 30;

      // Three boxes 40 pixels apart, starting 60 left of centre; slot 1 therefore sits at centerX
      // - 20.
      for(int slot = 0; slot < 3; ++slot) {
         // The selected slot uses the brighter pair of colours; an occupied slot whose status is
         // not 1 switches to the second colour of its pair.
         if (slot == this.selected) {
            g.setColor(15769344);
            if (slot < this.items.length) {
               g.setColor(this.items.length <= 0 || this.items[slot].status == 1 ? 15769344 : 2205861);
            }
         } else {
            g.setColor(10644224);
            if (slot < this.items.length) {
               g.setColor(this.items.length <= 0 || this.items[slot].status == 1 ? 10644224 : 34949);
            }
         }

         g.fillRect(x + 3, y - 10, 34, 84);
         g.setColor(1379840);
         g.drawRect(x + 3, y - 10, 34, 84);
         // The entry's slot position is stored before drawing, at the box centre x + 20 and near
         // its bottom y + 64.
         if (slot < this.itemSlots.length) {
            this.itemSlots[slot].slotX = (short)(x + 20);
            this.itemSlots[slot].slotY = (short)(y + 64);
            this.itemSlots[slot].draw(g, this.itemSlots[slot].slotX, this.itemSlots[slot].slotY);
         }

         x += 40;
      }

      if (this.selected < this.itemSlots.length) {
          StringBuffer nameLine = new StringBuffer(String.valueOf(this.items[this.selected].name));
          char[] cs1 = "".toCharArray();
          cs1[3] ^= 0x7c21;
          // A level-like number follows the name, taken from anchorX and shown as 1 when anchorX
          // is zero or negative.
          Fonts.font.drawString(g, nameLine.append(StringDecoder.decode(cs1, 23990 << 16 | 0x5548)).append(this.items[this.selected].anchorX > 0 ? (int)this.items[this.selected].anchorX : 1).toString(),
                  GameCanvas.centerX, GameCanvas.centerY + 45, 2);

         // The extra mode line appears only for status 0.
         if (this.items[this.selected].status == 0) {
            char[] cs2 = "".toCharArray();
            cs2[4] ^= 0x16f8;
            StringBuffer modeLine = new StringBuffer(StringDecoder.decode(cs2, 20736 << 16 | 0x521a)).append(this.items[this.selected].mode);
            char[] cs3 = "".toCharArray();
            cs3[2] ^= 0x6700;
            Fonts.font.drawString(g, modeLine.append(StringDecoder.decode(cs3, 30719 << 16 | 0x2c49)).toString(), GameCanvas.centerX, GameCanvas.centerY + 58, 2);
         }

          // A badgeFrame of -1 means no badge; otherwise the badge is placed 15 pixels left of the
          // centred name line, so the same text is rebuilt to measure its width.
          if (this.items[this.selected].badgeFrame != -1) {
              StringBuffer widthLine = new StringBuffer(String.valueOf(this.items[this.selected].name));
              char[] cs2 = "".toCharArray();
              cs2[0] ^= 0x99b;
              int textWidth = Fonts.font.stringWidth(widthLine.append(StringDecoder.decode(cs2, 14920 << 16 | 0xc1)).append(this.items[this.selected].anchorX > 0 ? (int)this.items[this.selected].anchorX : 1).toString());
              // Badge frames are 11 by 11 cells stacked vertically in the dialog image; anchor 20
              // is top-left.
              g.drawRegion(GameResources.dialogImage, 0, this.items[this.selected].badgeFrame * 11, 11, 11, 0, GameCanvas.centerX - textWidth / 2 - 15, GameCanvas.centerY + 48, 20);
          }
      }

      super.paint(g);
   }

   /**
    * Despite its name this handles per-tick input: it advances the orbit and every slot entry
    * before reading keys.
    */
   public final void onHide() {
      GameCanvas.playScreen.updateOrbit();

      for(int n = 0; n < this.itemSlots.length; ++n) {
         this.itemSlots[n].update();
      }

      boolean changed = false;
      // Key 4 moves left and wraps from 0 to 2; key 6 below moves right and wraps from 2 to 0.
      if (GameCanvas.consumeKey(4)) {
         --this.selected;
         changed = true;
         if (this.selected < 0) {
            this.selected = 2;
         }

         // The action label is refreshed the same way as in setItems, blank for an empty slot.
         if (this.items.length > 0) {
            if (this.selected < this.items.length) {
                if (this.items[this.selected].status == 1) {
                    char[] cs = "".toCharArray();
                    cs[0] ^= 0x4c6d;
                    this.actionButton.label = AesKeyWorker.decryptString(cs, 310 << 16 | 0x2ad2);
                } else {
                    char[] cs = "".toCharArray();
                    cs[1] ^= 0x7fe8;
                    this.actionButton.label = AesKeyWorker.decryptString(cs, 1967 << 16 | 0x1641);
                }
            } else {
               this.actionButton.label = "";
            }
         }
      } else if (GameCanvas.consumeKey(6)) {
         ++this.selected;
         changed = true;
         if (this.selected > 2) {
            this.selected = 0;
         }

         if (this.items.length > 0) {
            if (this.selected < this.items.length) {
                if (this.items[this.selected].status == 1) {
                    char[] cs = "".toCharArray();
                    cs[2] ^= 0x2c1a;
                    this.actionButton.label = AesKeyWorker.decryptString(cs, 30898 << 16 | 0x394d);
                } else {
                    char[] cs = "".toCharArray();
                    cs[0] ^= 0x4db2;
                    this.actionButton.label = AesKeyWorker.decryptString(cs, 7201 << 16 | 0x761f);
                }
            } else {
               this.actionButton.label = "";
            }
         }
      }

      // A tap inside the 115 by 84 area maps to a column 38 pixels wide: an x offset of 80 gives
      // 80 / 38 = 2.
      int tapped = -1;
      if (GameCanvas.pointerJustReleased && GameCanvas.isPointerInRect(GameCanvas.centerX - 58, GameCanvas.centerY - 40, 115, 84)) {
         tapped = (GameCanvas.pointerX - (GameCanvas.centerX - 58)) / 38;
         changed = true;
      }

      if (changed) {
         int previous = this.selected;
         // Only columns 0-2 select; an offset of 114 gives column 3, which leaves the selection
         // unchanged.
         if (tapped < 3 && tapped >= 0) {
            this.selected = tapped;
         }

         // The button set is recomputed whenever a key or tap changed anything.
         if (this.selected < this.itemSlots.length) {
            this.firstItem = this.primaryButton;
            this.thirdItem = this.actionButton;
         } else {
            this.firstItem = this.fallbackButton;
            this.thirdItem = null;
         }

         // tapping the already selected slot triggers its action
         if (tapped == previous) {
            // A key press leaves tapped at -1, which never equals a slot index, so keys only move
            // the selection.
            this.firstItem.action.run();
         }
      }

      // Runs the base handling after the selection is settled.
      super.onHide();
   }

   public static void cinitclone() {
   }

   public static void clears() {
      instance = null;
   }

   static {
      // Registers this class under id 29 and then runs the empty static setup.
      Static.regClass(29);
      cinitclone();
   }
}
