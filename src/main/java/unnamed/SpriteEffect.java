package unnamed;

/**
 * An effect shown on a Sprite2; a sprite keeps one effect of each type (Sprite2.addEffect).
 */
public final class SpriteEffect {
   public byte type;
}
