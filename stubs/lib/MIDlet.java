// Stand-in for the runtime layer's MIDlet base class: the program's MIDlets extend it; it hands on to the MIDP MIDlet.
package lib;

public abstract class MIDlet extends javax.microedition.midlet.MIDlet {
}
