package unnamed;

/** An impact effect turned to the direction a shot came from (ShotEffect kind 7): `transform` is that sector's. */
public final class DirectionalEffect extends Actor {

   public DirectionalEffect(int x, int y, int transform) {
      super(x, y, 7);
      this.transform = transform;
   }
}
