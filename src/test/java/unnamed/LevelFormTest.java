package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Item;

import org.junit.Test;

import app.core.control.level.LevelSink;
import ixtatec.microedition.crypto.GaugeForm;

/**
 * The level form: its two linked gauges, fine 0-100 and coarse 0-10, send the level to LevelSink. The form's
 * gauge labels are hidden strings, so the popup row that shows it (LevelFormAction) stops there and the gauges are tested
 * on a form allocated without its constructor and given the items of a plain form.
 */
public class LevelFormTest {

   @Test
   public void eachGaugeMovesTheOtherAndSendsTheLevel() throws Exception {
      Emulator.start();
      Gauge fine = new Gauge(null, true, 100, 50);
      Gauge coarse = new Gauge(null, true, 10, 5);
      GaugeForm form = (GaugeForm) Emulator.withoutConstructor(GaugeForm.class);
      Form items = new Form(null, new Item[] {fine, coarse});
      for (Class type = Form.class; type != Object.class; type = type.getSuperclass()) {
         for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
               field.setAccessible(true);
               field.set(form, field.get(items));
            }
         }
      }

      coarse.setValue(7);
      form.itemStateChanged(coarse);
      assertEquals(70, fine.getValue());
      assertEquals(70, LevelSink.levels[0]);

      fine.setValue(35);
      form.itemStateChanged(fine);
      assertEquals(3, coarse.getValue());
      assertEquals(35, LevelSink.levels[0]);
   }
}
