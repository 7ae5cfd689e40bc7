package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * The connection to the game server. send(url) opens it and starts the reader, which hands every
 * frame (type byte, int length, payload) to PacketHandler; send(packet) writes one frame the same way.
 */
public final class Config implements Runnable {
   private static Config instance;
   public boolean online;
   private StreamConnection socket;
   private DataInputStream in;
   private DataOutputStream out;

   public static Config getInstance() {
      if (instance == null) {
         instance = new Config();
      }
      return instance;
   }

   public final void send(String url) {
      Network.getInstance().connection = this;
      try {
         this.socket = (StreamConnection) Connector.open(url);
         this.in = this.socket.openDataInputStream();
         this.out = this.socket.openDataOutputStream();
         this.online = true;
         new Thread(this).start();
      } catch (Exception e) {
         this.close(e);
      }
   }

   public final synchronized void send(Packet packet) {
      if (!this.online) {
         return;
      }
      try {
         byte[] payload = packet.payload();
         this.out.writeByte(packet.type);
         this.out.writeInt(payload.length);
         this.out.write(payload);
         this.out.flush();
      } catch (IOException e) {
         this.close(e);
      }
   }

   public final void run() {
      DataInputStream input = this.in;
      try {
         while (this.online && input == this.in) {
            byte type = input.readByte();
            byte[] payload = new byte[input.readInt()];
            input.readFully(payload);
            PacketHandler.getInstance().handle(new Command2(type, payload));
         }
      } catch (Exception e) {
         // a connection closed here (clears) or replaced by a newer one is not a failure
         if (this.online && input == this.in) {
            this.close(e);
         }
      }
   }

   /** Drops the connection and sends the player back to the login screen with the reason. */
   private void close(Exception e) {
      this.online = false;
      this.disconnect();
      GameCanvas.playScreen.activate();
      GameCanvas.showText(e.toString());
   }

   public static void cinitclone() {
      instance = null;
   }

   /** Closes the socket and the streams (the socket first: a failed send(url) may leave the streams unopened). */
   private void disconnect() {
      try {
         this.socket.close();
         this.in.close();
         this.out.close();
      } catch (Exception ignored) {
      }
   }

   public static void clears() {
      if (instance != null && instance.online) {
         instance.online = false;
         instance.disconnect();
      }
      instance = null;
   }

   static {
      Static.regClass(15);
      cinitclone();
   }
}
