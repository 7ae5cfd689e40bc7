package unnamed;

/**
 * An effect animation at a place: a marker over a unit or a portal (id, layer 0 behind / 1 in front, looping),
 * or a strip of a given frame count and size played once. SpinningEffect builds on it.
 */
public class Effect extends Actor {
   public byte layer;
   public boolean front;

   public Effect() {
   }

   public Effect(int x, int y, short id, byte layer, boolean loop) {
      super(x, y, id);
      this.layer = layer;
      this.loop = loop;
   }

   public Effect(int x, int y, int kind, int frameCount, int frameWidth, int frameHeight, boolean loop, boolean front) {
      super(x, y, kind);
      this.frameCount = frameCount;
      this.frameWidth = frameWidth;
      this.frameHeight = frameHeight;
      this.loop = loop;
      this.front = front;
   }
}
