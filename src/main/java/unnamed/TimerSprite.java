/*
 * Draws a countdown sprite: a bar image, plus, when flipped and a marker is attached, a time label
 * and a bobbing icon. The constructor and reset split a total second count into minutes and
 * seconds and restart the clock. When a frame index of -1 or more is given, they also attach a
 * Marker registered in mainMenu.markers. update recomputes the remaining seconds each tick and
 * rebuilds the label before the base update runs. draw only renders the state update has prepared.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TimerSprite extends Sprite2
{

    public TimerSprite(int i, int j, int k, int l, String s, int i1, int j1, boolean flag, 
            byte byte0, byte byte1)
    {
        minutes = 0;
        startTime2 = 0L;
        rank = (short)i;
        posX = (short)k;
        posY = (short)l;
        tier = 10;
        caption = s;
        // The total is split into minutes and seconds. For example, 125 gives 2 minutes and 5
        // seconds.
        minutes = j1 / 60;
        seconds = j1 % 60;
        link = null;
        selected = flag;
        startTime2 = System.currentTimeMillis();
        color = byte1;
        if(j > -1)
        {
            // The marker sits 16 pixels right of the sprite and 16 plus the byte offset below it.
            // It is registered globally so the main menu tracks it.
            link = new Marker(j, k + 16, l + 16 + byte0, i1);
            GameCanvas.mainMenu.markers.addElement(link);
        }
    }

    public final void reset(int i, int j, int k, int l, String s, int i1, int j1, boolean flag, 
            byte byte0, byte byte1)
    {
        rank = (short)i;
        posX = (short)k;
        posY = (short)l;
        tier = 10;
        caption = s;
        minutes = j1 / 60;
        seconds = j1 % 60;
        selected = flag;
        startTime2 = System.currentTimeMillis();
        color = byte1;
        // The frame index decides the marker. For -1 or more, an existing marker is reused with
        // offset reset to 1 and new frame and style, or a new one is created. A negative index
        // unregisters and drops any marker.
        if(j > -1)
            if(link != null)
            {
                link.offset = 1;
                link.frame = (short)j;
                link.style = (byte)i1;
            } else
            {
                link = new Marker(j, k + 16, l + 16 + byte0, i1);
                GameCanvas.mainMenu.markers.addElement(link);
            }
        else
        if(link != null)
        {
            GameCanvas.mainMenu.markers.removeElement(link);
            link = null;
        }
    }

    public final void moveTo(short word0, short word1)
    {
    }

    public final void draw(Graphics g)
    {
        // With bar images loaded, index 0 is drawn when selected without a marker, 2 when selected
        // with one, and 1 when not selected.
        if(GameResources.barImages != null)
            if(selected)
            {
                if(link == null)
                    g.drawImage(GameResources.barImages[0], posX, posY, 0);
                else
                    g.drawImage(GameResources.barImages[2], posX, posY, 0);
            } else
            {
                g.drawImage(GameResources.barImages[1], posX, posY, 0);
            }
        if(flipped)
        {
            // A negative minutes value means the countdown has finished, so no label is drawn.
            if(minutes > -1 && link != null)
            {
                int i = Fonts.fonts[color].stringWidth(label);
                g.setColor(0x185238);
                // The box is the text width plus 5 wide and 14 high, centred on posX + 16 and
                // raised above posY by the marker offset plus 15.
                g.fillRect((posX + 16) - i / 2 - 3, posY - (link != null ? link.offset + 15 : 8), i + 5, 14);
                g.setColor(0xFFEE00);
                g.drawRect((posX + 16) - i / 2 - 3, posY - (link != null ? link.offset + 15 : 8), i + 5, 14);
                Fonts.fonts[color].drawString(g, label, posX + 16, posY - (link != null ? link.offset + 15 : 8), 2);
            }
            if(FloatingLabel.icon != null)
                FloatingLabel.icon.drawFrame(0, posX + 16, (posY - (link != null ? link.offset : 8)) + GameCanvas.frameCounter % 8, 0, 33, g);
        }
    }

    public final void update()
    {
        // Remaining seconds are the stored seconds minus the whole seconds elapsed since
        // startTime2. For example, seconds 5 after 5 elapsed seconds gives 0, which rolls over.
        secondsLeft = (byte)(int)((long)seconds - (System.currentTimeMillis() - startTime2) / 1000L);
        if(secondsLeft <= 0)
        {
            // On rollover, minutes drops by one and counting restarts from 59 with a fresh start
            // time. Minutes reaching -1 marks the end.
            minutes--;
            startTime2 = System.currentTimeMillis();
            seconds = 59;
        }
        // remaining time, minutes and seconds padded below ten
        if(flipped && minutes > -1 && link != null)
        {
            String s;
            if(minutes < 10)
            {
                char ac[] = "".toCharArray();
                ac[0] ^= 0x2dc3;
                s = (new StringBuffer(StringDecoder.decode(ac, 9564 << 16 | 0xd87))).append(minutes).toString();
            } else
            {
                s = String.valueOf(minutes);
            }
            StringBuffer stringbuffer = new StringBuffer(String.valueOf(s));
            char ac1[] = "".toCharArray();
            ac1[2] ^= 0x3c7;
            StringBuffer stringbuffer1 = stringbuffer.append(StringDecoder.decode(ac1, 20520 << 16 | 0x5243));
            String s1;
            if(secondsLeft < 10)
            {
                char ac2[] = "".toCharArray();
                ac2[0] ^= 0x5463;
                s1 = (new StringBuffer(StringDecoder.decode(ac2, 2957 << 16 | 0x26d5))).append(secondsLeft).toString();
            } else
            {
                s1 = String.valueOf(secondsLeft);
            }
            label = stringbuffer1.append(s1).toString();
        }
        // The base update runs after the label is rebuilt.
        super.update();
    }

    public Marker link;
    private int minutes;
    private int seconds;
    /**
     * Start of the current minute's countdown, reset at construction, reset and each rollover.
     */
    private long startTime2;
    private byte secondsLeft;
    private byte color;
    public boolean selected;
    /**
     * Starts empty so draw has a string to measure before update first builds one.
     */
    private String label = "";
}
