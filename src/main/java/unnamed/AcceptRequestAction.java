/*
 * Keeps the request id and type the server sent, along with the question text. When run, it sends
 * a yes for that id and type through Network's answerRequest, then clears the active overlay.
 */
package unnamed;

/** Accepts a yes/no request of the server (packet -32). */
public final class AcceptRequestAction implements Action {
   private final PacketHandler handler;
   private final short requestId;
   private final byte requestType;
   private final String question;

   AcceptRequestAction(PacketHandler handler, short requestId, byte requestType, String question) {
      this.handler = handler;
      this.requestId = requestId;
      this.requestType = requestType;
      this.question = question;
   }

   public final void run() {
      Network.getInstance().answerRequest(this.requestId, this.requestType, true);
      GameCanvas.clearOverlay();
   }
}
