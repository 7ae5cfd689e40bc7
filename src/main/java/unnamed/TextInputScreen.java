/*
 * Opens a MIDP TextBox filled with text from record storage and writes the edited text back when
 * its command is chosen, in one of two modes fixed by the constructor. run sets the mode's ticker,
 * fills the box and makes it current. commandAction saves the text, hands off to the next screen
 * and returns the display to the game canvas. The constructor builds the box and command and
 * registers this object as listener before run can be used.
 */
package unnamed;

import ixtatec.microedition.display.CanvasHolder;
import ixtatec.microedition.midlet.MiDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Ticker;

import javax.microedition.lcdui.TextBox;

public class TextInputScreen implements Action, CommandListener {
    TextBox textBox;
    Command command;
    int mode;
    /**
     * Mode 0 and mode 1 select the two paths; with any other mode, run passes null to setString.
     */
    int modeNew = 0;
    int modeEdit = 1;

    public void run() {
        String val = null;
        Ticker ticker;

        if (mode == modeNew) {
            byte[] data;
            char[] arr = "".toCharArray();
            arr[14] ^= 0x1fe0;
            ticker = new Ticker(StringDecoder.decode(arr, 31185 << 16 | 0x3249));
            textBox.setTicker(ticker);
            arr = "".toCharArray();
            arr[1] ^= 0x7b2c;
            // A missing first record leaves the box empty. Otherwise the text comes from a second
            // read under its own key and is decoded with the platform default charset.
            data = RecordStorage.readRecord(StringDecoder.decode(arr, 31494 << 16 | 0x3f58));
            if (data == null) {
                val = "";
            } else {
                arr = "".toCharArray();
                arr[0] ^= 0x37af;
                data = RecordStorage.readRecord(StringDecoder.decode(arr, 29855 << 16 | 0x160b));
                String text = new String(data);
                val = text;
            }
        } else if (mode == modeEdit) {
            char[] arr = "".toCharArray();
            arr[9] ^= 0x35ab;
            ticker = new Ticker(StringDecoder.decode(arr, 12188 << 16 | 0x4bc8));
            textBox.setTicker(ticker);

            byte[] data;
            arr = "".toCharArray();
            arr[1] ^= 0x1633;
            data = RecordStorage.readRecord(StringDecoder.decode(arr, 27051 << 16 | 0x4ae1));
            if (data == null) {
                val = "";
            } else {
                arr = "".toCharArray();
                arr[5] ^= 0x7d53;
                data = RecordStorage.readRecord(StringDecoder.decode(arr, 30280 << 16 | 0x50bd));
                String text = new String(data);
                val = text;
            }
        }
        
        textBox.setString(val);
        MiDlet.instance.display.setCurrent(textBox);
    }

    public void commandAction(Command c, Displayable displayable) {
        // Only this screen's own command is handled; any other command is ignored.
        if (c != command) 
            return;
        
        if (mode == modeNew) {
            char[] arr = "".toCharArray();
            arr[3] ^= 0xf2d;
            try {
                // A failed write is printed, and the flow still goes on to the next screen and
                // back to the canvas.
                RecordStorage.writeRecord(StringDecoder.decode(arr, 173 << 16 | 0x1916), textBox.getString().getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            new MessageTicker().buildMenu();
        } else if (mode == modeEdit) {
            char[] arr = "".toCharArray();
            arr[2] ^= 0x70bc;
            try {
                RecordStorage.writeRecord(StringDecoder.decode(arr, 32734 << 16 | 0x6a3b), textBox.getString().getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            new autopm().show();
        }
        
        MiDlet.instance.display.setCurrent(CanvasHolder.canvas);
    }

    public TextInputScreen(int newMode) {
        char[] title = "".toCharArray();
        title[2] ^= 0x71b8;
        // Holds up to 5000 characters; constraint 0 is TextField.ANY, so any input is allowed.
        textBox = new TextBox(StringDecoder.decode(title, 21370 << 16 | 0x65ea), null, 5000, 0);
        mode = newMode;
        
        char[] cmdText = "".toCharArray();
        cmdText[0] ^= 0xd2c;
        command = new Command(StringDecoder.decode(cmdText, 838 << 16 | 0x49bc), Command.OK, 0);
        textBox.addCommand(command);
        textBox.setCommandListener(this);
    }
}
