package unnamed;

/**
 * A message: a mail row of the mail list (packet -17, ScrollList mode 2: the sender over the text) or a line of
 * the world's message log.
 */
public final class Message {
   public int id;
   public String sender;
   public String text;

   public Message() {
   }

   public Message(String sender, String text) {
      this.sender = sender;
      this.text = text;
   }
}
