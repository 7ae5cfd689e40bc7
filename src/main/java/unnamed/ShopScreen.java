/*
 * Shows a scrollable list of shop entries over a slowly orbiting view of the game world. Entry
 * names, descriptions, values and levels live in parallel static arrays: the static initializer
 * fills six defaults, the constructor replaces them with a stored record when one exists, and
 * load() rebuilds them from a text resource and writes that record back. tick() handles selection
 * keys and pointer drags and taps by setting scrollTarget, while onHide() eases scrollPos toward
 * it and keeps the camera orbiting; paint() draws the world, the panel, the highlight and the
 * names, offset by scrollPos. onShow() has to run after the arrays change, since it recomputes
 * maxScroll from names.length.
 */
package unnamed;

import game.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class ShopScreen extends GameScreen2 {
  public static ShopScreen instance = null;

  static {
    // Registers with id 98, then fills the six default entries.
    Static.regClass(98);
    cinitclone();
  }

  /**
   * All four arrays are filled with six entries each; they share one index, so they have to stay
   * the same length.
   */
  public static void cinitclone() {
    String[] defaultNames = new String[6];
    char[] cs = "".toCharArray();
    cs[5] ^= 0x35b8;
    defaultNames[0] = StringDecoder.decode(cs, 28054 << 16 | 0x3ec0);
    char[] cs1 = "".toCharArray();
    cs1[3] ^= 0x13d7;
    defaultNames[1] = StringDecoder.decode(cs1, 14156 << 16 | 0x625b);
    char[] cs2 = "".toCharArray();
    cs2[2] ^= 0xd26;
    defaultNames[2] = StringDecoder.decode(cs2, 30608 << 16 | 0x73ae);
    char[] cs3 = "".toCharArray();
    cs3[5] ^= 0xbfb;
    defaultNames[3] = StringDecoder.decode(cs3, 32250 << 16 | 0x5669);
    char[] cs4 = "".toCharArray();
    cs4[6] ^= 0x735e;
    defaultNames[4] = StringDecoder.decode(cs4, 16359 << 16 | 0x3275);
    char[] cs5 = "".toCharArray();
    cs5[2] ^= 0x283d;
    defaultNames[5] = StringDecoder.decode(cs5, 23605 << 16 | 0x550);
    names = defaultNames;

    String[] defaultDescriptions = new String[6];
    char[] cs6 = "".toCharArray();
    cs6[9] ^= 0x68f4;
    defaultDescriptions[0] = StringDecoder.decode(cs6, 27917 << 16 | 0x2a4c);
    char[] cs7 = "".toCharArray();
    cs7[3] ^= 0x7afe;
    defaultDescriptions[1] = StringDecoder.decode(cs7, 2019 << 16 | 0xa90);
    char[] cs8 = "".toCharArray();
    cs8[12] ^= 0x19c8;
    defaultDescriptions[2] = StringDecoder.decode(cs8, 3891 << 16 | 0x53f);
    char[] cs9 = "".toCharArray();
    cs9[3] ^= 0x5673;
    defaultDescriptions[3] = StringDecoder.decode(cs9, 22162 << 16 | 0x5112);
    char[] cs10 = "".toCharArray();
    cs10[6] ^= 0x7f15;
    defaultDescriptions[4] = StringDecoder.decode(cs10, 20877 << 16 | 0x254f);
    char[] cs11 = "".toCharArray();
    cs11[3] ^= 0x641e;
    defaultDescriptions[5] = StringDecoder.decode(cs11, 31551 << 16 | 0x3a84);
    descriptions = defaultDescriptions;

    values = new short[]{19129, 19129, 19129, 19129, 19129, 19129};
    levels = new byte[]{0, 0, 3, 4, 1, 2};
  }

  /**
   * Creates the single instance lazily; release() or clears() drop it, so the next call builds a
   * new one and rereads the stored record.
   */
  public static ShopScreen getInstance() {
    if (instance == null) {
      return instance = new ShopScreen();
    }
    return instance;
  }

  /**
   * advanceOrbit runs before onShow because onShow copies the camera position it sets into
   * cameraX3/cameraY3, which renderWorld uses.
   */
  public final void activate() {
    super.activate();

    GameCanvas.mainMenu.computeTileBounds();
    this.advanceOrbit();
    this.onShow();
  }

  static String[] names;
  private int angle;
  private int orbitX;
  private int orbitY;
  /**
   * radius is the camera's orbit radius around (380, 380); viewWidth and viewHeight size the clip
   * box for the list.
   */
  private int radius = 200;
  private int viewWidth = 135;
  private int viewHeight = 91;

  /**
   * scrollTarget is where the list should come to rest and scrollPos is where it is drawn;
   * scrollVel keeps the fractional part of each easing step in its low four bits, and maxScroll
   * bounds scrollTarget.
   */
  private static int scrollTarget;
  private static int scrollPos;
  private static int scrollVel;
  private static int scrollDelta;
  private static int maxScroll;

  public static int selected; // currently selected item, -1 for none

  public static String[] descriptions;
  public static short[] values;
  public static byte[] levels;
  /**
   * dragging is set by the first pointer-down inside the list and cleared on release; dragStartPos
   * is scrollPos at that moment.
   */
  private boolean dragging;
  private int dragStartPos;

  public ShopScreen() {
    char[] cs = "".toCharArray();
    cs[4] ^= 0x72bf;
    DataInputStream in;
    byte count;
    byte[] data;
    // A stored record, when present, overrides the static defaults; its layout is a one-byte
    // count, then per entry a UTF name, a UTF description, a short value and a byte level, the
    // same order load() writes.
    if((data = RecordStorage.readRecord(AesKeyWorker.decryptString(cs, 13590 << 16 | 0x6be0))) != null)
    { ByteArrayInputStream input = new ByteArrayInputStream(data);
      in = new DataInputStream(input);
      try
      { names = new String[count = in.readByte()];
        descriptions = new String[count];
        values = new short[count];
        levels = new byte[count];

        for(int i = 0; i < count; ++i)
        { names[i] = in.readUTF();
          descriptions[i] = in.readUTF();
          values[i] = in.readShort();
          levels[i] = in.readByte();
        }
        in.close();
      } catch(IOException e) {
        e.printStackTrace();
      }
    }

    char[] cs1 = "".toCharArray();
    cs1[4] ^= 0x6a76;
    // The first item runs ShopHandler, the third BuyHandler and the second IdleResumeAction, which
    // tick() also runs when an entry is tapped.
    this.firstItem = new MenuItem(AesKeyWorker.decryptString(cs1, 18555 << 16 | 0x42e3), new ShopHandler(this));
    char[] cs2 = "".toCharArray();
    cs2[2] ^= 0x2588;
    this.thirdItem = new MenuItem(AesKeyWorker.decryptString(cs2, 10096 << 16 | 0x15ad), new BuyHandler(this));
    char[] cs3 = "".toCharArray();
    cs3[2] ^= 0x5baf;
    this.secondItem = new MenuItem(AesKeyWorker.decryptString(cs3, 2545 << 16 | 0x300a), new IdleResumeAction(this));
  }

  public final void onShow() {
    // Copies the camera position set by advanceOrbit into the one renderWorld translates by.
    GameScreen.cameraX3 = GameScreen.cameraX2;
    GameScreen.cameraY3 = GameScreen.cameraY2;
    scrollTarget = 0;
    scrollPos = 0;
    selected = 0;

    final int rowPitch = 16;
    // maxScroll is the total list height minus the usable view height: six entries give 6*16 - 81
    // = 15, and five or fewer give 0, so the list does not scroll.
    maxScroll = names.length * rowPitch - (viewHeight - 10);
    if(maxScroll < 0) maxScroll = 0;
  }

  public final void load() {
    // A blank dialog is shown while the text is parsed; if the text resource cannot be loaded, a
    // message is shown and the current arrays are kept.
    GameCanvas.showEmptyDialog();
    char[] cs = "".toCharArray();
    cs[29] ^= 0x68da;
    String content;
    if((content = GameMidlet.loadText(AesKeyWorker.decryptString(cs, 24513 << 16 | 0x3606))) == null) {
      char[] cs1 = "".toCharArray();
      cs1[24] ^= 0x5384;
      GameCanvas.showText(AesKeyWorker.decryptString(cs1, 15120 << 16 | 0x519));
      return;
    }

    char[] cs1 = "".toCharArray();
    cs1[0] ^= 0x4f31;
    // Each line has to split into at least four fields (name, description, short value, byte
    // level), with whitespace trimmed from the numbers; a short line or an unparsable number
    // throws out of load() before anything is stored.
    String[] lines = TextUtil.split(content, AesKeyWorker.decryptString(cs1, 10439 << 16 | 0x7ecb));
    names = new String[lines.length];
    descriptions = new String[lines.length];
    values = new short[lines.length];
    levels = new byte[lines.length];

    for(int i = 0; i < lines.length; ++i) {
      String line = lines[i];
      char[] cs2 = "".toCharArray();
      cs2[0] ^= 0x280a;
      String[] fields = TextUtil.split(line, AesKeyWorker.decryptString(cs2, 24616 << 16 | 0x4de5));
      names[i] = fields[0];
      descriptions[i] = fields[1];
      values[i] = Short.parseShort(fields[2].trim());
      levels[i] = Byte.parseByte(fields[3].trim());
    }

    ByteArrayOutputStream output;
    DataOutputStream out = new DataOutputStream(output = new ByteArrayOutputStream());
    try {
      // Writes the same layout the constructor reads, so the next new instance starts from this
      // data.
      out.writeByte(names.length);

      for(int i = 0; i < names.length; ++i) {
        out.writeUTF(names[i]);
        out.writeUTF(descriptions[i]);
        out.writeShort(values[i]);
        out.writeByte(levels[i]);
      }

      char[] cs2 = "".toCharArray();
      cs2[3] ^= 0x7d1f;
      RecordStorage.writeRecord(AesKeyWorker.decryptString(cs2, 19802 << 16 | 0x3e86), output.toByteArray());
      out.close();
    } catch(Exception e) {
      e.printStackTrace();
    }

    // onShow resets scroll and selection and recomputes maxScroll for the new entry count.
    this.onShow();
    GameCanvas.clearOverlay();
  }

  /**
   * Each call moves scrollPos a quarter of the remaining distance and carries the remainder in
   * scrollVel's low four bits: going from 0 to a target of 32 adds (32<<2)>>4 = 8, then 6 of the
   * remaining 24, and so on.
   */
  public final void onHide()
  { if(scrollPos != scrollTarget)
    { scrollDelta = scrollTarget - scrollPos << 2;
      scrollVel += scrollDelta;
      scrollPos += scrollVel >> 4;
      scrollVel &= 15;
    }

    // The camera keeps orbiting on every call, even after the list has settled.
    this.advanceOrbit();
  }

  public final void tick()
  {
    boolean keyHit = false;
    // consumeKey(2) moves the selection back and consumeKey(8) moves it forward, wrapping at both
    // ends.
    if(GameCanvas.consumeKey(2))
    { if(--selected < 0) { selected = names.length - 1; }
      keyHit = true;
    }
    else if(GameCanvas.consumeKey(8))
    { if(++selected >= names.length) { selected = 0; }
      keyHit = true;
    }

    if(keyHit)
    { final int rowPitch = 16;

      // Centres the selected row in the 81-pixel usable height: row 5 gives 80 - 40 = 40, which
      // clamps to maxScroll (15 with six entries).
      scrollTarget = selected * rowPitch - (this.viewHeight - 10) / 2;
      if(scrollTarget < 0) { scrollTarget = 0; }
      if(scrollTarget > maxScroll) { scrollTarget = maxScroll; }
    }

    super.tick();

    final int rowPitch = 16;

    // Only presses inside the 120x100 list box are handled.
    if(GameCanvas.pointerDown)
    { if(GameCanvas.isPointerInRect(GameCanvas.centerX - 61, GameCanvas.centerY - 19, 120, 100))
      { if(!this.dragging)
        { this.dragStartPos = scrollPos;
          this.dragging = true;
        }

        // The row under the pointer is scrollTarget plus the pointer's offset below centerY - 20,
        // divided by the 16-pixel pitch; with an empty list the clamps leave -1.
        int newIndex = (scrollTarget + GameCanvas.pointerY - (GameCanvas.centerY - 20)) / rowPitch;
        if(newIndex < 0) { newIndex = 0; }
        if(newIndex > names.length - 1) { newIndex = names.length - 1; }
        selected = newIndex;

        // dragging scrolls the list and clears the selection
        if(Math.abs(GameCanvas.pressStartY - GameCanvas.pointerY) != 0)
        { scrollTarget = this.dragStartPos + (GameCanvas.pressStartY - GameCanvas.pointerY);
          if(scrollTarget < 0) { scrollTarget = 0; }
          if(scrollTarget > maxScroll) { scrollTarget = maxScroll; }
          selected = -1;
        }
      }
    }

    // Clearing the release flag here makes each release handled only once.
    if(GameCanvas.pointerJustReleased)
    { this.dragging = false;
      GameCanvas.pointerJustReleased = false;

      int left = GameCanvas.centerX - 61;
      int top = GameCanvas.centerY - 19;
      int height = 100;
      int width = 120;

      int right = left + width;
      int bottom = top + height;

      boolean inside = GameCanvas.pointerX >= left
              && GameCanvas.pointerX <= right
              && GameCanvas.pointerY >= top
              && GameCanvas.pointerY <= bottom;
      if(inside)
      { int row = (scrollTarget + GameCanvas.pointerY - (GameCanvas.centerY - 20)) / rowPitch;
        if(row < 0) { row = 0; }
        if(row > names.length - 1) { row = names.length - 1; }

        // A release within 10 pixels of the press point counts as a tap and selects the row under
        // it again, undoing the -1 that even a small drag sets.
        if(Math.abs(GameCanvas.pressStartY - GameCanvas.pointerY) < 10)
        { selected = row;
          // A tap runs the second menu item only once the list has stopped easing; a tap while it
          // is still moving only selects.
          if(scrollPos == scrollTarget && selected != -1) {
            if(this.secondItem != null) {
              this.secondItem.action.run();
            }
          }
        }
      }
    }
  }

  /**
   * angle steps by one per call and wraps to 0 after passing 360; each axis offset is the trig
   * value times radius shifted right 10 bits (divided by 1024), added to the centre 380.
   */
  private void advanceOrbit()
  { this.angle++;
    if(this.angle > 360)
    { this.angle = 0;
    }

    this.orbitX = MathUtil.cos(this.angle) * this.radius >> 10;
    this.orbitY = MathUtil.sin(this.angle) * this.radius >> 10;
    GameScreen.cameraX2 = 380 + this.orbitX;
    GameScreen.cameraY2 = 380 + this.orbitY;

    GameCanvas.mainMenu.scrollCamera();
  }

  /**
   * Resets the clip, then draws background and sprites translated by the camera copy made in
   * onShow.
   */
  public static void renderWorld(Graphics g) {
    GameCanvas.resetClip(g);
    g.translate(-GameScreen.cameraX3, -GameScreen.cameraY3);

    Collision.drawBackground(g);
    Collision.drawSprites(g);
  }

  public final void paint(Graphics g)
  { final int rowH = 16;

    renderWorld(g);
    GameCanvas.resetClip(g);
    g.drawImage(GameCanvas.loadSplash(), GameCanvas.centerX, GameCanvas.centerY - 70, 3);

    GameResources.drawTiledPanel(g, GameCanvas.centerX - 70, GameCanvas.centerY - 30, 140, 100);
    // The list is clipped to the view box and shifted up by scrollPos, so row j lands at centerY -
    // 19 + 16j - scrollPos on screen.
    g.setClip(GameCanvas.centerX - 69, GameCanvas.centerY - 28, this.viewWidth, this.viewHeight);
    g.translate(0, -scrollPos);

    // The highlight is a 122x18 outer rectangle with a 120x16 fill one pixel inside it, on the
    // selected row; nothing is highlighted while selected is -1 during a drag.
    if(selected != -1)
    { g.setColor(11908790);
      g.fillRect(GameCanvas.centerX - 61, GameCanvas.centerY - 21 + selected * rowH, 122, 18);
      g.setColor(34949);
      g.fillRect(GameCanvas.centerX - 60, GameCanvas.centerY - 20 + selected * rowH, 120, 16);
    }

    for(int j = 0; j < names.length; ++j)
    { Fonts.fonts[0].drawString(g, names[j], GameCanvas.centerX, GameCanvas.centerY - 19 + (j << 4), 2);
    }

    super.paint(g);
  }

  public static void release()
  { instance = null;
  }

  /**
   * Along with the instance, this wipes the shared arrays and scroll state; onShow and tick read
   * names.length, so they must not run again until the arrays are filled.
   */
  public static void clears()
  { instance = null;
    scrollTarget = 0;
    scrollPos = 0;
    scrollVel = 0;
    scrollDelta = 0;
    maxScroll = 0;
    selected = 0;
    names = null;
    descriptions = null;
    values = null;
    levels = null;
  }
}
