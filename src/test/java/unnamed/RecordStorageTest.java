/*
 * Checks the record store wrapper on the emulator's device. A second write to a store replaces the
 * first record, a byte setting reads back while an absent store reads as -1, and clearing every
 * store makes a later read return null.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class RecordStorageTest {

   @Before
   public void setUp() {
      Emulator.start();
   }

   @Test
   public void recordIsWrittenOverAndReadBack() throws Exception {
      RecordStorage.writeRecord("settings", new byte[] {1, 2, 3});
      // The one-byte array replaces the three-byte record rather than adding to it.
      RecordStorage.writeRecord("settings", new byte[] {9});
      assertArrayEquals(new byte[] {9}, RecordStorage.readRecord("settings"));
   }

   @Test
   public void byteSettingIsKeptAndMissingStoreReadsAsMinusOne() {
      assertEquals(-1, RecordStorage.readFirstByte("first-run"));
      RecordStorage.writeByte("first-run", 1);
      assertEquals(1, RecordStorage.readFirstByte("first-run"));
   }

   @Test
   public void firstRunWipeDeletesEveryStore() throws Exception {
      RecordStorage.writeRecord("cache", new byte[] {5});
      RecordStorage.clearAllRecords();
      assertNull(RecordStorage.readRecord("cache"));
   }
}
