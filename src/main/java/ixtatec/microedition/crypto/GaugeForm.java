/*
 * Two gauges, one with a 0–100 range and one with a 0–10 range, are kept in step. Moving either
 * gauge sets the shared static level, updates the other gauge and sends the level through
 * LevelSink.send.
 */
package ixtatec.microedition.crypto;

import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

import app.core.control.level.LevelSink;

import javax.microedition.lcdui.Form;

import unnamed.Static;

public class GaugeForm extends Form implements ItemStateListener {

	public static int level;
	
	public void itemStateChanged(Item item) {
		try {
			Gauge g;
			g = (Gauge)item;
		    // A maximum above 10 marks the 0–100 gauge. A value of 47 there sets the other gauge
		    // to 4, and 7 on the 0–10 gauge sets level to 70.
		    if (g.getMaxValue() > 10) {
			    level = g.getValue();
			    ((Gauge)this.get(1)).setValue((level / 10));
		    } else {
			    level = g.getValue() * 10;
			    ((Gauge)this.get(0)).setValue(level);
		    }
		    LevelSink.send(0, level);
		    
		} catch (Exception e) {			
		}
		return;
	}

	static {
		Static.regClass(1);
		cinitclone();
	}

	public static void cinitclone() {
		level = 50;
	}
	
	public GaugeForm(String title) {
		super(title);
		
		char[] Package = "".toCharArray();
		Package[0] ^= 0xc42;
	    Gauge gg = new Gauge(CipherThread.decryptString(Package, (30493 << 16) | 0x6c), true, 100, level);
	    gg.setLayout(Gauge.LAYOUT_CENTER);
	    append(gg);
	    
	    Package = "".toCharArray();
		Package[2] ^= 0x470a;
	    Gauge g = new Gauge(CipherThread.decryptString(Package, (18139 << 16) | 0x75fc), true, 10, level / 10);
	    g.setLayout(Gauge.LAYOUT_CENTER);
	    append(g);
		
		setItemStateListener(this);
	}

	public static void clears() {
		level = 0;
	}
}
