package unnamed;

/** A player or pet skill as the server lists it (GameResources.skills / petSkills). */
public final class Skill {
   public short id;
   public short level;
   public int cost;
   public String name;
   public String description;
   public byte type;
   public byte tier;
   public boolean passive;
   public byte target;
   public byte icon;
   public byte range;
   public short cooldown;
}
