package unnamed;

/** A named entry kept by id (Walker.nodes; Unit.messages shows title and detail). */
public final class NodeRef {
   public short id;
   public String name;
   public String title;
   public String detail;
}
