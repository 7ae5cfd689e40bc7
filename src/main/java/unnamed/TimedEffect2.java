/*
 * Draws a label, optionally beside a sprite icon. Kind 1 shows a countdown formatted from the
 * remaining whole seconds. The constructor and startCountdown set the expiry as an absolute
 * millisecond time, update raises the expired flag once that moment passes, and draw recomputes
 * the remaining seconds on every call. Without an icon, kinds other than 1 draw the plain label;
 * with an icon, kinds other than 0 and 1 draw nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A label with an optional icon and countdown.
 */
public final class TimedEffect2 {

  /**
   * For kind 1 this is an absolute System.currentTimeMillis time; for kind 0 the constructor
   * stores the raw duration argument here instead.
   */
  private long expiresAt;
  public String label;
  public boolean expired;
  public short x;
  public short spriteId;
  /**
   * Selects the drawing layout and whether update can ever raise the expired flag.
   */
  private byte kind;

  public TimedEffect2(
    final short x,
    final short spriteId,
    final long duration,
    final String label,
    final byte kind
  ) {
    // Duration is in seconds, so 90 gives the current time plus 90000 ms.
    this.expiresAt = System.currentTimeMillis() + duration * 1000L;
    this.label = label;
    this.x = x;
    this.spriteId = spriteId;
    this.kind = kind;
    // Kind 0 overwrites the computed time with the raw duration; none of the kind 0 paths read
    // this field.
    if (this.kind == 0) {
      this.expiresAt = duration;
    }
  }

  public final void draw(Graphics g, int x, int y) {
    SpriteInfo sprite;
    int w;
    // A spriteId of -1 selects the text-only layout.
    if (this.spriteId == -1) {
      if (this.kind != 1) {
        Fonts.shadow.drawString(g, this.label, x + 1, y + 1, 1);
        Fonts.font.drawString(g, this.label, x, y, 1);
      } else {
        int remaining;
        // Integer division truncates, so 1500 ms left gives 1 and 999 ms gives 0; nothing is drawn
        // in the final partial second or after expiry.
        if (
          (remaining = (int) (
          (this.expiresAt - System.currentTimeMillis()) /
          1000L)) > 0
        ) {
          char[] shadowText = "".toCharArray();
          shadowText[2] ^= 0x465c;
          // The shadow is drawn one pixel right of and below the main text, at x - 5 and y + 1
          // versus x - 4 and y.
          Fonts.shadow.drawString(g, new StringBuffer(String.valueOf(this.label)).append(AesKeyWorker.decryptString(shadowText, 25395 << 16 | 0xa8a)).append(formatTime(remaining)).toString(), x - 5, y + 1, 1);
          char[] mainText = "".toCharArray();
          mainText[2] ^= 0x3f9c;
          Fonts.font.drawString(g, new StringBuffer(String.valueOf(this.label)).append(AesKeyWorker.decryptString(mainText, 4872 << 16 | 0x71ef)).append(formatTime(remaining)).toString(), x - 4, y, 1);
        }
      }
    } else if (
      (sprite = SpriteCache.getEntry(this.spriteId)) != null &&
      sprite.image != null
    ) {
      // This branch runs only when the cache returns an entry with a loaded image; otherwise
      // nothing is drawn.
      if (this.kind == 0) {
        char[] chars = "".toCharArray();
        chars[2] ^= 0x7d3b;
        // The icon goes at x - w - 2 * iconWidth, a quarter of the icon height down, and the label
        // starts one icon width to its right, at x - w - iconWidth.
        w = Fonts.shadow.stringWidth(new StringBuffer(String.valueOf(this.label)).append(AesKeyWorker.decryptString(chars, 20270 << 16 | 0x45ce)).toString());
        g.drawImage(sprite.image, x - w - (sprite.image.getWidth() << 1), y + sprite.image.getHeight() / 4, 0);
        Fonts.shadow.drawString(g, this.label, x - w - (sprite.image.getWidth() << 1) +
                    1 +
                    sprite.image.getWidth()  ,
                   y + 1 + sprite.image.getHeight()/4,
                   0);
            Fonts.font.drawString(g, this.label, x - w - (sprite.image.getWidth() << 1) +
                    sprite.image.getWidth()  ,
                   y +  sprite.image.getHeight()/4,
                   0);
      } else if (this.kind == 1) {
        // Here w holds the remaining whole seconds rather than a width; it is not checked for zero
        // or negative values before formatting.
        w = (int) ((this.expiresAt - System.currentTimeMillis()) / 1000L);
        char[] widthText = "".toCharArray();
        widthText[0] ^= 0x27f6;
        // The time text plus a suffix is measured so the icon and time are placed with the same
        // offsets as the kind 0 layout.
        int timeWidth = Fonts.shadow.stringWidth(
                new StringBuffer(String.valueOf(formatTime(w))).append(AesKeyWorker.decryptString(widthText, 28641 << 16 | 0x4d19)).toString()
        );
        g.drawImage(sprite.image, x - timeWidth - (sprite.image.getWidth() << 1), y + sprite.image.getHeight() / 4, 0);
        char[] shadowText = "".toCharArray();
        shadowText[0] ^= 0x76c7;
        Fonts.shadow.drawString(g, new StringBuffer(AesKeyWorker.decryptString(shadowText, 2754 << 16 | 0x1941)).append(formatTime(w)).toString(), x - timeWidth - (sprite.image.getWidth() << 1) +
                sprite.image.getWidth() + 1, y + sprite.image.getHeight() / 4 + 1, 0);
        char[] mainText = "".toCharArray();
        mainText[0] ^= 0x70c5;
        Fonts.font.drawString(g, new StringBuffer(AesKeyWorker.decryptString(mainText, 5323 << 16 | 0x31d)).append(formatTime(w)).toString(), x - timeWidth - (sprite.image.getWidth() << 1) +
                sprite.image.getWidth(), y + sprite.image.getHeight() / 4, 0);
      }
    }
  }

  /**
   * Uses the same seconds-to-milliseconds conversion as the constructor, but neither checks kind
   * nor clears the expired flag.
   */
  public final void startCountdown(final long seconds) {
    this.expiresAt = System.currentTimeMillis() + seconds * 1000L;
  }

  /**
   * Only kind 1 can expire, and nothing in this class resets the flag once it is set.
   */
  public final void update() {
    if (this.kind == 1 &&
      System.currentTimeMillis() - this.expiresAt >= 0L) {
      this.expired = true;
    }
  }

  /**
   * Splits seconds into hours, minutes and seconds. For 3725, r is 5, totalMinutes is 62, minutes
   * is 2 and hours is 1, so the hours branch returns 1, a separator and 2, dropping the seconds.
   * For 125, it returns 2, a separator and 5. Values under 60 return the seconds alone.
   */
  private static String formatTime(final int seconds) {
    int r = seconds % 60;
    int totalMinutes = seconds / 60;
    int minutes = totalMinutes % 60;
    int hours = totalMinutes / 60;
    if (hours > 0) {
      char[] chars = "".toCharArray();
      chars[0] ^= 0x7aaa;
      // Minutes are not zero-padded, so 3660 yields 1, the separator and 1.
      return new StringBuffer(String.valueOf(hours)).append(AesKeyWorker.decryptString(chars, 12817 << 16 | 0x2ad3)).append(minutes).toString();
    }
    if (minutes > 0) {
      char[] chars = "".toCharArray();
      chars[0] ^= 0x2c4b;
      return new StringBuffer(String.valueOf(minutes)).append(AesKeyWorker.decryptString(chars, 12635 << 16 | 0x7d9)).append(r).toString();
    }
    // Java's % keeps the dividend's sign, so negative input leaves minutes and hours non-positive
    // and falls through to here. For example, -90 gives r = -30, while -60 gives r = 0 and reaches
    // the final return.
    if (r < 0) {
      char[] chars = "".toCharArray();
      chars[1] ^= 0x48;
      return new StringBuffer(
        AesKeyWorker.decryptString(chars, 28765 << 16 | 0x5360)
      ).append(r).toString();
    }
    return new StringBuffer(String.valueOf(r)).toString();
  }
}
