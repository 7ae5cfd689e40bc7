/*
 * Shows a scrollable grid of MenuItem cells drawn over whichever screen was current when it was
 * activated. setLayout must run before setItems, because setItems divides by the column count and
 * uses the cell size to compute maxScroll. tick moves the selection by key and recomputes a
 * clamped scroll target, onHide eases scrollY toward that target, and paint draws only the rows
 * near scrollY. Scroll state is static, so every instance shares it until clears() resets it along
 * with the singleton.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemGridScreen extends GameScreen2 {

  private static ItemGridScreen instance;
  /**
   * Scroll values are in pixels, while scrollVelocity carries sixteenths of a pixel between onHide
   * calls.
   */
  private static int scrollTarget;
  private static int scrollY;
  private static int scrollVelocity;
  private static int scrollForce;
  private static int maxScroll;
  private int originX;
  private int originY;
  private int offsetX;
  private int offsetY;
  private int gridWidth;
  private int gridHeight;
  private int columns;
  private int cellSize;
  public int selected;
  private GameScreen2 parentScreen;
  public Vector items;
  private String title;

  static {
    Static.regClass(93);
    cinitclone();
  }

  public static ItemGridScreen getInstance() {
    if (instance == null) {
      return instance = new ItemGridScreen();
    } else {
      return instance;
    }
  }

  public final void activate() {
    // The previous screen is kept only when coming from another screen. If this screen were
    // re-activated while current, parentScreen would become this screen and paint would call
    // itself without end.
    if (GameCanvas.currentScreen != this) {
      this.parentScreen = GameCanvas.currentScreen;
    }
    super.activate();
  }

  public ItemGridScreen() {
    char[] chars = "".toCharArray();
    chars[3] ^= 0xc6c;
    this.thirdItem =
        new MenuItem(CipherThread.decryptString(chars, 10206 << 16 | 0x3357), new ResetTask(this));
    chars = "".toCharArray();
    chars[0] ^= 0x7328;
    this.firstItem =
        new MenuItem(CipherThread.decryptString(chars, 1518 << 16 | 0x2013), new GridListenerAlt(this));
  }

  public final void setLayout(int posX, int posY, int sizeX, int sizeY,
      int gridSize) {
    // Cells are square: the width minus a 6-pixel border is split among the columns, and the
    // leftover pixels are halved as a margin. For example, sizeX 128 and 5 columns give cellSize
    // 24 and offsets of 1.
    this.originX = 20;
    this.originY = 20;
    this.gridWidth = sizeX;
    this.gridHeight = sizeY;
    this.columns = gridSize;
    this.cellSize =
        (this.gridWidth - 6)
            / gridSize;
    this.offsetX = this.offsetY =
        (this.gridWidth - 6
            - this.cellSize * gridSize)
            / 2;
  }

  public final void setItems(Vector items, String title) {
    this.title = title;
    this.items = items;
    this.selected = 0;
    int extraRow = 0;
    // A partly filled last row still counts as a row.
    if (items.size() % this.columns != 0) {
      extraRow = 1;
    }

    // maxScroll is the content height beyond the visible height (gridHeight minus 32). For
    // example, 10 items in 4 columns of 30 pixels make 3 rows, or 90 pixels, and with gridHeight
    // 100 this gives 90 - 68 = 22; shorter content clamps to 0.
    maxScroll =
        (items.size() / this.columns + extraRow)
            * this.cellSize
            - (this.gridHeight - 32);
    if (maxScroll < 0) {
      maxScroll = 0;
    }

  }

  public final void onHide() {
    // Eases scrollY toward scrollTarget: four times the gap is added to the velocity, a sixteenth
    // of the velocity moves scrollY, and only the low four bits are carried over. Going from 0
    // toward 64, this moves 16, then 12, then 9 pixels.
    if (scrollY != scrollTarget) {
      scrollForce = scrollTarget - scrollY << 2;
      scrollVelocity += scrollForce;
      scrollY += scrollVelocity >> 4;
      scrollVelocity &= 0xf;
    }
  }

  public final void tick() {
    boolean moved = false;
    if (GameCanvas.consumeKey(2)) {
      moved = true;
      // Moves up one row only when the selection is not already in the top row.
      if (this.selected / this.columns > 0) {
        this.selected -= this.columns;
      }
    } else if (GameCanvas.consumeKey(4)) {
      moved = true;
      // Sideways keys step through the list linearly, wrapping across rows, and stop at the first
      // and last item.
      --this.selected;
      if (this.selected < 0) {
        this.selected = 0;
      }
    } else if (GameCanvas.consumeKey(6)) {
      moved = true;
      ++this.selected;
      if (this.selected >= this.items.size()) {
        this.selected = this.items.size() - 1;
      }
    } else if (GameCanvas.consumeKey(8)) {
      moved = true;
      // Moves down only if a full row exists below the current one and the target index exists.
      // With 10 items in 4 columns, index 5 can move to 9, but index 6 cannot reach 10.
      if (this.selected / this.columns < this.items.size()
              / this.columns
          && this.selected + this.columns < this.items.size()) {
        this.selected += this.columns;
      }
    }

    if (moved) {
      // Centres the selected row in the visible height and clamps the result to 0..maxScroll. For
      // example, index 9 in 4 columns of 30 pixels with gridHeight 100 gives 60 - 34 = 26, which
      // is clamped to a maxScroll of 22.
      scrollTarget = this.selected / this.columns
              * this.cellSize
          - (this.gridHeight - 31) / 2;
      if (scrollTarget < 0) {
        scrollTarget = 0;
      }

      if (scrollTarget > maxScroll) {
        scrollTarget = maxScroll;
      }
    }

    super.tick();
  }

  public final void paint(Graphics graphics) {
    // The parent screen is drawn first so the grid panel appears on top of it.
    this.parentScreen.paint(graphics);
    GameCanvas.resetClip(graphics);
    GameResources.drawHeaderPanel(
        graphics, this.originX, this.originY, this.gridWidth, this.gridHeight);
    Fonts.titleFont.drawString(
        graphics,
        this.title,
        this.originX + this.gridWidth / 2,
        this.originY + 2,
        2);
    // Moves the origin to the first cell below the 26-pixel title area and clips to the grid area.
    // It then shifts up by scrollY so cells can be drawn at their unscrolled positions.
    graphics.translate(
        this.originX + 3 + this.offsetX,
        this.originY + 26 + this.offsetY);
    graphics.setClip(
        0,
        0,
        this.gridWidth - (this.offsetX << 1),
        this.gridHeight - 30 - this.offsetY);
    graphics.translate(0, -scrollY);
    // The selected cell is highlighted before the borders and items so that they draw over it.
    GameResources.fillPanel(
        graphics,
        this.selected % this.columns * this.cellSize,
        this.selected / this.columns * this.cellSize,
        this.cellSize, this.cellSize);
    int first;
    // Only rows from the one at scrollY through the visible row count plus two are drawn. The
    // extra rows cover partly shown rows at both edges, and last is capped at the item count.
    if ((first = scrollY / this.cellSize * this.columns) <= 0) {
      first = 0;
    }

    int last;
    if ((last =
                first
                    + ((this.gridHeight - 31) / this.cellSize + 2)
                        * this.columns)
            > this.items.size()) {
      last = this.items.size();
    }

    for (int index = first; index < last; ++index) {
      MenuItem item;
      // A null entry leaves an empty cell with no border.
      if ((item = (MenuItem) this.items.elementAt(index)) != null) {
        graphics.setColor(GameResources.borderColors[0]);
        graphics.drawRect(
            index % this.columns * this.cellSize,
            index / this.columns * this.cellSize,
            this.cellSize,
            this.cellSize);
        // Each item is drawn at the centre of its cell.
        item.draw(
            graphics,
            index % this.columns * this.cellSize + this.cellSize / 2,
            index / this.columns * this.cellSize + this.cellSize / 2);
      }
    }

    super.paint(graphics);
  }

  static GameScreen2 getParentScreen(ItemGridScreen instance) {
    return instance.parentScreen;
  }

  static void clearTitle(ItemGridScreen instance, String title) {
    instance.title = null;
  }

  static void clearParentScreen(
      ItemGridScreen instance, GameScreen2 screen) {
    instance.parentScreen = null;
  }

  public static void cinitclone() {}

  public static void clears() {
    // Dropping the singleton makes the next getInstance build a fresh screen, and the static
    // scroll state is zeroed with it.
    instance = null;
    scrollTarget = 0;
    scrollY = 0;
    scrollVelocity = 0;
    scrollForce = 0;
    maxScroll = 0;
  }
}
