package unnamed;

import static org.junit.Assert.*;

import game.GameMidlet;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class DownloadTest {

   @Test
   public void downloadIsCopiedToItsTargetThenDoneRuns() throws Exception {
      Emulator.start();
      final ServerSocket source = new ServerSocket(0);
      ServerSocket target = new ServerSocket(0);
      new Thread() {
         public void run() {
            try {
               Socket client = source.accept();
               BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
               while (request.readLine().length() > 0) {
               }
               OutputStream out = client.getOutputStream();
               out.write("HTTP/1.0 200 OK\r\nContent-Length: 3\r\n\r\nabc".getBytes());
               out.close();
            } catch (Exception e) {
            }
         }
      }.start();
      final boolean[] outcome = new boolean[2];
      GameMidlet.startDownload("http://localhost:" + source.getLocalPort() + "/pack", "socket://localhost:" + target.getLocalPort(),
            new Action() {
               public void run() {
                  outcome[0] = true;
               }
            }, new Action() {
               public void run() {
                  outcome[1] = true;
               }
            });
      Socket saved = target.accept();
      saved.setSoTimeout(5000);
      byte[] data = new byte[3];
      new DataInputStream(saved.getInputStream()).readFully(data);
      assertEquals("abc", new String(data));
      for (int i = 0; i < 100 && !outcome[0]; i++) {
         Thread.sleep(20);
      }
      assertTrue(outcome[0]);
      assertFalse(outcome[1]);
   }

   @Test
   public void failedDownloadRunsItsFailAction() throws Exception {
      Emulator.start();
      ServerSocket closed = new ServerSocket(0);
      int port = closed.getLocalPort();
      closed.close();
      final boolean[] failed = new boolean[1];
      GameMidlet.startDownload("http://localhost:" + port + "/pack", "socket://localhost:" + port, null, new Action() {
         public void run() {
            failed[0] = true;
         }
      });
      for (int i = 0; i < 100 && !failed[0]; i++) {
         Thread.sleep(20);
      }
      assertTrue(failed[0]);
   }
}
