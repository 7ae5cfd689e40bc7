/*
 * Tracks one timed status effect and paints its current frame. Update marks the effect expired
 * once the clock reaches time, and steps the frame through its EffectData sequence. Draw and
 * drawOverlay each paint only effects on their own side of the overlay flag.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

/**
 * A status effect shown on a Sprite until `time` (System.currentTimeMillis()), drawn from its EffectData
 * behind the sprite or, as an overlay, in front of it. A blocking effect keeps the sprite from acting.
 */
public final class TimedEffect {
   /**
    * Maps the decimal string of an effect id to its EffectData, and every lookup here converts the
    * id that way.
    */
   public static Hashtable registry;
   public int id;
   public long time;
   public boolean expired;
   public boolean overlay;
   public boolean blocking;
   public boolean animated;
   public byte shaded;
   public byte yOffset;
   private int frame;

   static {
      Static.regClass(49);
      cinitclone();
   }

   public static void cinitclone() {
      registry = new Hashtable();
   }

   public TimedEffect(int id, long time) {
      // Defaults: an underlay, not blocking, animated, starting at frame 0, unshaded.
      this(id, time, false, false, true, 0, (byte)0);
   }

   public TimedEffect(int id, long time, boolean overlay, boolean blocking, boolean animated, int frame, byte shaded) {
      this.id = id;
      this.time = time;
      this.overlay = overlay;
      this.blocking = blocking;
      this.animated = animated;
      this.frame = frame;
      this.shaded = shaded;
   }

   public final void setOffset(byte offset) {
      this.yOffset = offset;
   }

   public final void update() {
      if (System.currentTimeMillis() >= this.time) {
         this.expired = true;
      }

      EffectData data;
      // Advances one frame per call and wraps, so with a sequence of 4, frame 3 goes to 0. Expired
      // effects still advance.
      if (this.animated && (data = (EffectData)registry.get(String.valueOf(this.id))) != null && data.frames.sequence.length > 0) {
         this.frame = (this.frame + 1) % data.frames.sequence.length;
      }
   }

   public final void draw(Graphics g, int x, int y) {
      if (!this.overlay) {
         this.paint(g, x, y);
      }
   }

   public final void drawOverlay(Graphics g, int x, int y) {
      if (this.overlay) {
         this.paint(g, x, y);
      }
   }

   private void paint(Graphics g, int x, int y) {
      EffectData data;
      SpriteInfo info;
      // Paints nothing when the id has no data, the frame lies past the sequence, or no image is
      // cached under the id plus 8700.
      if ((data = (EffectData)registry.get(String.valueOf(this.id))) != null && this.frame < data.frames.sequence.length
            && (info = SpriteCache.getEntry((short)(this.id + 8700))) != null && info.image != null) {
         data.frames.drawFrame(g, data.frames.sequence[this.frame], x, y, 0, info.image);
      }
   }

   public static void clears() {
      registry = null;
   }
}
