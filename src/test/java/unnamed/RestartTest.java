package unnamed;

import static org.junit.Assert.*;

import ixtatec.microedition.crypto.GaugeForm;

import org.junit.Test;

public class RestartTest {

   @Test
   public void resetClearsThenRerunsEachRegisteredClassSetUp() {
      GaugeForm.level = 7;
      new Static().reset();
      assertEquals(50, GaugeForm.level);
   }
}
