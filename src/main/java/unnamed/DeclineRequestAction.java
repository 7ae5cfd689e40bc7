/*
 * Refuses a server request by sending its id and type with a false answer, then closes the
 * overlay.
 */
package unnamed;

/** Declines a yes/no request of the server (packet -32). */
public final class DeclineRequestAction implements Action {
   private final PacketHandler handler;
   private final short requestId;
   private final byte requestType;
   private final String question;

   DeclineRequestAction(PacketHandler handler, short requestId, byte requestType, String question) {
      this.handler = handler;
      this.requestId = requestId;
      this.requestType = requestType;
      this.question = question;
   }

   public final void run() {
      // The id and type are sent back unchanged; the question text is not sent.
      Network.getInstance().answerRequest(this.requestId, this.requestType, false);
      GameCanvas.clearOverlay();
   }
}
