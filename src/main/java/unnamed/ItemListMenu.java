/*
 * Shows a scrollable pop-up list of MenuItem entries in a box with at most four rows visible.
 * setItems sizes and places the box and resets selection and scrolling. updateInput handles keys 2
 * and 8 plus pointer drags and taps. paintItems eases scrollPos toward scrollTarget every frame
 * and draws the rows. A tap on a row runs secondItem's action, which the constructor sets to
 * firstItem's action.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemListMenu extends DialogView {
  public Vector items;
  public int selected;
  public boolean listReady;
  public int state;
  private int originY;
  private int originX;
  /**
   * Current y of the list body. It starts near the bottom of the screen and slides up to originY
   * through resetPosition.
   */
  private int top;
  private int width;
  private int height;
  /**
   * Pixel offset of the drawn rows; scrollTarget is where easing heads, and scrollMax is (items -
   * 4) * pad clamped at 0.
   */
  private int scrollPos;
  private int scrollMax;
  private int scrollTarget;
  /**
   * Keeps only the fractional remainder of the easing step, in its low four bits, between frames.
   */
  private int scrollVelocity;
  private int scrollDelta;
  private boolean dragging;
  /**
   * scrollPos at the moment a drag began, used as the base for drag offsets.
   */
  private int scrollStart;

  public ItemListMenu() {
    scrollStart = 0;
    scrollPos = 0;
    scrollMax = 0;
   
    char[] cs = "".toCharArray();
    cs[2] ^= 0x3b9e;
    this.firstItem  = new MenuItem(CipherThread.decryptString(cs, 25599 << 16 | 0x1cc1), new ItemListActionA(this));
    this.secondItem = new MenuItem("", this.firstItem.action);
    char[] cs1 = "".toCharArray();
    cs1[2] ^= 0x5b09;
    this.thirdItem  = new MenuItem(CipherThread.decryptString(cs1, 4482 << 16 | 0x227d), new ItemListActionB(this));
  }

  /**
   * Moves top half the remaining distance toward originY, at least one pixel per call. Example: a
   * gap of 40 closes by 20, then 10, 5, 2, 1, 1.
   */
  public final void resetPosition() {
    if (top > originY) {
      int i;
      if ((i = top - originY >> 1) < 1) {
        i = 1;
      }
      top -= i;
    } else {
      top = originY;
    }
  }
  
  /**
   * Picks a random row and scrolls so it sits two rows below the top of the view, clamped to
   * 0..scrollMax.
   */
  public final void randomizeSelection() {
    if (items != null) {
      selected = GameScreen.random.nextInt(items.size());
      scrollTarget = (selected * GameScreen2.pad - (GameScreen2.pad << 1));
      if (scrollTarget < 0) {
        scrollTarget = 0;
      }
      if (scrollTarget > scrollMax) {
        scrollTarget = scrollMax;
      }
    } 
  }

  
  public final void setItems(Vector newItems, int placement) {
    // An empty vector is ignored and the previous list stays.
    if (newItems.size() <= 0) {
      return;
    }
    this.items = newItems;
    this.width = 0;
    this.height = 0;
    
    // Width is the widest label in fonts[0]; height adds one pad per item before it is capped at
    // four rows.
    for (int i = 0; i < newItems.size(); i++) {
      MenuItem item = (MenuItem)newItems.elementAt(i);
      
      int j;
      if ((j = Fonts.fonts[0].stringWidth(item.label)) > this.width) {
        this.width = j;
      }
      this.height += GameScreen2.pad;
    }
    
    this.width += 10;
    if (this.width < 100) {
      this.width = 100;
    }
    // Example with pad 20 and 6 items: height becomes 80 + 4 = 84 and scrollMax becomes 40.
    if (this.height > GameScreen2.pad << 2) {
      this.height = (GameScreen2.pad << 2);
    }
    this.height += 4;
    this.originY = (GameCanvas.screenHeight - 27 - this.height);
    
    // Placement 0 is the left edge, 1 the right edge, 2 centred both ways, and anything else is
    // centred horizontally above the bottom margin.
    if (placement == 0) {
      this.originX = 2;
    } else if (placement == 1) {
      this.originX = (GameCanvas.screenWidth - this.width - 2);
    } else if (placement == 2) {
      this.originX = ((GameCanvas.screenWidth >> 1) - (this.width >> 1));
      this.originY = (GameCanvas.screenHeight - this.height >> 1);
    }
    else {
      this.originX = ((GameCanvas.screenWidth >> 1) - (this.width >> 1));
    }
    
    if (GameCanvas.screenHeight < 200) {
      this.originY += 10;
    }
    
    // Starting below originY makes resetPosition slide the list up into place.
    this.top = (GameCanvas.screenHeight - GameScreen2.pad);
    this.listReady = true;
    this.selected = 0;
    this.scrollMax = ((this.items.size() - 4) * GameScreen2.pad);
    if (this.scrollMax < 0) {
      this.scrollMax = 0;
    }
    this.selected = 0;
    this.scrollPos = 0;
    this.scrollTarget = 0;
    if (GameCanvas.usesCommandKeys) {
      GameCanvas.clearFrameInput();
    }
  }
  
  /**
   * Wraps at both ends, then keeps the selected row two rows from the top. Example: pad 20, row 5
   * gives 100 - 40 = 60, clamped to scrollMax.
   */
  private void moveSelection(int step)
  {
    this.selected += step;
    if (this.selected < 0) {
      this.selected = (this.items.size() - 1);
    }
    if (this.selected > this.items.size() - 1) {
      this.selected = 0;
    }
    this.scrollTarget = (this.selected * GameScreen2.pad - (GameScreen2.pad << 1));
    if (this.scrollTarget < 0) {
      this.scrollTarget = 0;
    }
    if (this.scrollTarget > this.scrollMax) {
      this.scrollTarget = this.scrollMax;
    }
  }
  

  public final void updateInput() {
    if (GameCanvas.consumeKey(2)) {
      moveSelection(-1);
    } else if (GameCanvas.consumeKey(8)) {
      moveSelection(1);
    }
    
    if ((GameCanvas.pointerDown) && (GameCanvas.isPointerInRect(this.originX, this.originY, this.width, this.height))) {
      // On the first frame of a press, scrollStart is recorded and scrollPos snaps to
      // scrollTarget, so drag offsets start from a settled position.
      if (!this.dragging) {
        this.scrollStart = this.scrollPos;
        this.dragging = true;
        this.scrollPos = this.scrollTarget;
      }
      int base = this.top + 2;
      int row;
      // Row under the pointer. Example: pad 20, scrollTarget 40, pointer 25 px below base gives 65
      // / 20 = row 3, clamped to the list.
      if ((row = (this.scrollTarget + GameCanvas.pointerY - base) / GameScreen2.pad) < 0) {
        row = 0;
      }
      if (row > this.items.size() - 1) {
        row = this.items.size() - 1;
      }
      this.selected = row;
      // Any vertical movement turns the press into a drag scroll and clears the selection to -1,
      // so no row is highlighted.
      if (Math.abs(GameCanvas.pressStartY - GameCanvas.pointerY) != 0) {
        this.scrollTarget = (this.scrollStart + (GameCanvas.pressStartY - GameCanvas.pointerY));
        if (this.scrollTarget < 0) {
          this.scrollTarget = 0;
        }
        if (this.scrollTarget > this.scrollMax) {
          this.scrollTarget = this.scrollMax;
        }
        this.selected = -1;
      }
    }
    
    if (GameCanvas.pointerJustReleased) {
      this.dragging = false;
      if (GameCanvas.isPointerInRect(this.originX, this.originY, this.width, this.height))
      {
        GameCanvas.pointerJustReleased = false;
        int base = this.top + 2;
        int row;
        if ((row = (this.scrollTarget + GameCanvas.pointerY - base) / GameScreen2.pad) < 0) {
          row = 0;
        }
        if (row > this.items.size() - 1) {
          row = this.items.size() - 1;
        }
        
        // A release counts as a tap only if it moved at most 10 px and scrolling has settled.
        if ((Math.abs(GameCanvas.pressStartY - GameCanvas.pointerY) <= 10) && (this.scrollPos == this.scrollTarget)) {
          this.selected = row;
          if ((this.selected != -1) && (this.secondItem != null)) {
            this.secondItem.action.run();
          }
        }
      }
    }
    
    tick();
  }
  

  public final void paintItems(Graphics graphics)
  {
    GameCanvas.resetClip(graphics);
    // Adds four times the gap to the velocity, moves by velocity / 16, and keeps the low four
    // bits, so each frame covers about a quarter of the gap. Example: gap 40 gives 160 and a move
    // of 10.
    if (this.scrollPos != this.scrollTarget) {
      this.scrollDelta = (this.scrollTarget - this.scrollPos << 2);
      this.scrollVelocity += this.scrollDelta;
      this.scrollPos += (this.scrollVelocity >> 4);
      this.scrollVelocity &= 0xF;
      if (this.scrollPos < 0) {
        this.scrollPos = 0;
      }
    }
    
    graphics.setColor(11908533);
    graphics.fillRect(this.originX - 2, this.originY - 2, this.width + 4, this.height + 5);
    graphics.setColor(2181450);
    graphics.fillRect(this.originX, this.top, this.width, this.height);
    // The clip keeps rows inside the box, and the translate puts row 0 at top + 2.
    graphics.setClip(this.originX - 2, this.originY, this.width + 5, this.height + 3);
    graphics.translate(this.originX + 5, this.top + 2);
    

    for (int i = 0; i < this.items.size(); i++) {
      Fonts font = Fonts.font;
      // The selected row gets a highlight bar and is drawn with fonts[0].
      if ((this.selected != -1) && (i == this.selected)) {
        graphics.setColor(11495168);
        graphics.fillRect(-3, i * GameScreen2.pad - this.scrollPos, this.width - 4, GameScreen2.pad);
        font = Fonts.fonts[0];
      }
      
      // With command keys, every label is drawn with Fonts.font at centerX with anchor 2, so the
      // selection font is not used.
      if (GameCanvas.usesCommandKeys) {
        Fonts.font.drawString(graphics, ((MenuItem)this.items.elementAt(i)).label, GameCanvas.centerX, 3 + i * GameScreen2.pad - this.scrollPos, 2);
      }
      else {
        font.drawString(graphics, ((MenuItem)this.items.elementAt(i)).label, 0, 3 + i * GameScreen2.pad - this.scrollPos, 0);
      }
    }
    
    super.paint(graphics);
  }
  
  static
  {
    Static.regClass(40);
    cinitclone();
  }
  public static void cinitclone() {}
  public static void clears() {}
}
