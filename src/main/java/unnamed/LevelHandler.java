package unnamed;

/** Slot 3 of a class's row in LookupTables (as ProjectileEffect): a strike whose damage is split over the level's hits (AnimationBase.drawEffects). */
public final class LevelHandler extends IndexedHandler {

   public LevelHandler(int level) {
      super(level);
   }
}
