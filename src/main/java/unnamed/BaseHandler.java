package unnamed;

/** Receives every inbound message the connection reads. */
public abstract class BaseHandler {
   public abstract void handle(Command2 pkt);
}
