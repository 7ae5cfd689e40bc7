package unnamed;

/**
 * A recruitable kind (GameResources.npcs, by type index): the level it needs, its cost and its rate.
 */
public final class Npc {
   public short level;
   public int cost;
   public int rate;
}
