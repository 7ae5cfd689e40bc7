/*
 * Presents a login form with a name field and a password field over a background world whose
 * camera circles a fixed point. The constructor builds the fields, restores saved credentials from
 * record storage when the stored flag is set, and installs the command menu items; saveCredentials
 * writes the same record in the same order. Key codes 2 and 8 cycle focus between the two fields
 * and a third row, which changes the field receiving keys and the command shown. submitLogin
 * starts a LoginWorker thread, registerAccount opens dialogs, and playOffline calls Network login
 * directly.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import game.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;

public final class LoginScreen extends GameScreen2 {

  public Cursor nameBox;
  public Cursor passwordBox;
  /**
   * 0 focuses the name field and 1 the password field. 2 selects the row drawn at centerY + 54,
   * where no field takes keys.
   */
  int selectedIndex;
  private int boxX;
  private int boxHeight;
  private boolean hasSavedLogin;
  private MenuItem cancelCommand;
  private MenuItem okCommand;
  /**
   * Shared status line drawn under the form. A string found in record storage replaces the default
   * whenever a screen is constructed.
   */
  public static String statusText;
  private int orbitX;
  private int orbitY;
  /**
   * Centre and radius of the circle that the background camera follows, in the same units as
   * GameScreen.cameraX2.
   */
  private int centerX = 160;
  private int centerY = 160;
  private int orbitRadius = 128;
  private int orbitAngle = 0;
  private int animTimer = 0;
  /**
   * Counts up to 20 once, then stays at 20.
   */
  private int idleTimer = 0;

  static {
    Static.regClass(92);
    cinitclone();
  }

  public static void cinitclone() {
    char[] chars = "".toCharArray();
    chars[1] ^= 0x741a;
    statusText = StringDecoder.decode(chars, 7313 << 16 | 0x794b);
  }

  public final void onShow() {
    // Both boxes are 110 wide and centred on the canvas, so centerX 120 puts them at x 65. The
    // name box sits 36 pixels above the password box.
    boxHeight = 110;
    boxX = GameCanvas.centerX - (boxHeight / 2);
    nameBox.width = boxHeight;
    nameBox.y = GameCanvas.centerY - 13;
    passwordBox.y = GameCanvas.centerY + 23;
    passwordBox.width = boxHeight;
    nameBox.x = boxX;
    passwordBox.x = boxX;
  }

  public LoginScreen() {
    this.nameBox = new Cursor();
    this.nameBox.height = GameScreen2.pad + 2;
    this.nameBox.active = true;
    this.nameBox.setMode(3);
    this.nameBox.setText("");
    this.passwordBox = new Cursor();
    this.passwordBox.height = GameScreen2.pad + 2;
    // Only the name box starts active, matching selectedIndex 0.
    this.passwordBox.active = false;
    this.passwordBox.setMode(2);
    this.passwordBox.setText("");
    char[] recordKeyChars = "".toCharArray();
    recordKeyChars[0] ^= 0x4622;
    byte[] data;
    // The record holds a boolean, followed by the name and password as UTF strings only when the
    // boolean is true. Any read error is printed, and the boxes keep whatever text was already
    // set.
    if ((data = RecordStorage.readRecord(StringDecoder.decode(recordKeyChars, 14581 << 16 | 0x563d))) != null) {
      DataInputStream input = new DataInputStream(new ByteArrayInputStream(data));

      try {
        this.hasSavedLogin = input.readBoolean();
        if (this.hasSavedLogin) {
          this.nameBox.setText(input.readUTF());
          this.nameBox.updateScroll();
          this.passwordBox.setText(input.readUTF());
          this.passwordBox.updateScroll();
        }

        input.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // Lays out the boxes now so they have a position before the first activate.
    this.onShow();
    MenuItem command;
    String label;
    // Screens wider than 200 pixels get a different label for this command. The same test picks
    // the label for the command wrapped in the menu item below.
    if (GameCanvas.screenWidth > 200) {
      char[] chars = "".toCharArray();
      chars[1] ^= 0x7d11;
      label = StringDecoder.decode(chars, 11499 << 16 | 0x35a9);
    } else {
      char[] chars = "".toCharArray();
      chars[3] ^= 0x10f2;
      label = StringDecoder.decode(chars, 9714 << 16 | 0x1922);
    }

    command = new MenuItem(label, new LoginActionA(this));
    // okCommand is kept so onHide can restore it as the first item after cancelCommand has
    // replaced it.
    this.firstItem = this.okCommand = command;
    char[] cancelChars = "".toCharArray();
    cancelChars[0] ^= 0x7e68;
    this.cancelCommand = new MenuItem(StringDecoder.decode(cancelChars, 5703 << 16 | 0x640d), new LoginActionB(this));
    if (GameCanvas.screenWidth > 200) {
      char[] chars = "".toCharArray();
      chars[6] ^= 0x654f;
      label = StringDecoder.decode(chars, 488 << 16 | 0x3606);
    } else {
      char[] chars = "".toCharArray();
      chars[3] ^= 0x4666;
      label = StringDecoder.decode(chars, 15915 << 16 | 0x7548);
    }

    command = new MenuItem(label, new LoginActionC(this));
    MenuItem menuCommand;
    // With command keys, the extra command is wrapped by SettingsMenuAction, and a stored first
    // byte of 1 sets GameCanvas.debugSuffixFlag. Otherwise the command is wrapped by
    // OptionsMenuAction.
    if (GameCanvas.usesCommandKeys) {
      char[] chars = "".toCharArray();
      chars[2] ^= 0x30cf;
      if (RecordStorage.readFirstByte(StringDecoder.decode(chars, 19549 << 16 | 0x2051)) == 1) {
        GameCanvas.debugSuffixFlag = true;
      }

      chars = "".toCharArray();
      chars[3] ^= 0x213f;
      menuCommand = new MenuItem(StringDecoder.decode(chars, 30894 << 16 | 0x4df2), new SettingsMenuAction(this, command));
    } else {
      char[] chars = "".toCharArray();
      chars[0] ^= 0x1b7a;
      menuCommand = new MenuItem(StringDecoder.decode(chars, 16420 << 16 | 0x4d43), new OptionsMenuAction(this, command));
    }

    this.secondItem = menuCommand;
    this.thirdItem = this.nameBox.item;
    char[] statusKeyChars = "".toCharArray();
    statusKeyChars[6] ^= 0x53bf;
    // A stored status string takes precedence; without one, the default set in cinitclone stays.
    if ((label = RecordStorage.readString(StringDecoder.decode(statusKeyChars, 20039 << 16 | 0x53a6))) == null) {
      label = statusText;
    }

    statusText = label;
  }

  protected final void submitLogin() {
    // The name is lower-cased and trimmed before any check, but the password is used exactly as
    // typed.
    String name = this.nameBox.getText().toLowerCase().trim();
    String password = this.passwordBox.getText();
    char[] chars = "".toCharArray();
    chars[1] ^= 0x5fb8;
    // A reserved name shows the application details instead of logging in
    if (name.equals(CipherThread.decryptString(chars, 16451 << 16 | 0x674e))) {
      chars = "".toCharArray();
      chars[0] ^= 0x7e50;
      StringBuffer info = new StringBuffer(CipherThread.decryptString(chars, 32336 << 16 | 0x1b79)).append(GameMidlet.versionName);
      chars = "".toCharArray();
      chars[5] ^= 0x75b7;
      info.append(CipherThread.decryptString(chars, 4918 << 16 | 0x5398)).append(GameMidlet.buildCode);
      chars = "".toCharArray();
      chars[2] ^= 0x2d5f;
      info.append(CipherThread.decryptString(chars, 7066 << 16 | 0x3c98)).append(GameMidlet.platformName);
      chars = "".toCharArray();
      chars[5] ^= 0x6c10;
      GameCanvas.showText(info.append(CipherThread.decryptString(chars, 17487 << 16 | 0x332b)).append(GameMidlet.channelName).toString());
      return;
    }

    // An empty name does nothing.
    if (name.equals("")) {
      return;
    }

    // With a name but no password, focus moves to the password field instead of logging in.
    if (password.equals("")) {
      this.selectedIndex = 1;
      this.nameBox.active = false;
      this.passwordBox.active = true;
      this.thirdItem = this.passwordBox.item;
      return;
    }

    // The login runs on its own thread, so this method returns at once, and the alert is shown
    // right after the thread starts.
    new Thread(new LoginWorker(this, name, password)).start();
    chars = "".toCharArray();
    chars[9] ^= 0x4755;
    GameCanvas.showAlert(CipherThread.decryptString(chars, 7485 << 16 | 0x3136), true);
  }

  protected final void registerAccount() {
    String name = this.nameBox.getText();
    String password = this.passwordBox.getText();
    char[] chars;
    // There are three outcomes. No name shows a text. No password opens a dialog with one item
    // bound to RegisterActionA. Otherwise, a dialog that cannot be closed asks about the entered
    // name, with RegisterActionB and RegisterActionC as its choices.
    if ((name = name.toLowerCase().trim()).equals("")) {
      chars = "".toCharArray();
      chars[27] ^= 0x57af;
      GameCanvas.showText(StringDecoder.decode(chars, 12168 << 16 | 0x144));
    } else if (password.equals("")) {
      chars = "".toCharArray();
      chars[21] ^= 0x51ba;
      String message = StringDecoder.decode(chars, 23018 << 16 | 0x496a);
      chars = "".toCharArray();
      chars[0] ^= 0xa65;
      GameCanvas.dialog.show(
          message, null, new MenuItem(StringDecoder.decode(chars, 8520 << 16 | 0x6cb3), new RegisterActionA(this)), null);
      GameCanvas.activeOverlay = GameCanvas.dialog;
    } else {
      GameCanvas.dialog.closable = false;
      chars = "".toCharArray();
      chars[25] ^= 0x6cdc;
      String prefix = StringDecoder.decode(chars, 19226 << 16 | 0x1e01);
      chars = "".toCharArray();
      chars[3] ^= 0x1587;
      String message = prefix + name + StringDecoder.decode(chars, 9793 << 16 | 0x6cab);
      chars = "".toCharArray();
      chars[1] ^= 0xa67;
      MenuItem confirmCommand = new MenuItem(StringDecoder.decode(chars, 6480 << 16 | 0x63e7), new RegisterActionB(this));
      chars = "".toCharArray();
      chars[0] ^= 0x69dc;
      GameCanvas.dialog.show(
          message, confirmCommand, null,
          new MenuItem(StringDecoder.decode(chars, 29182 << 16 | 0x43ac), new RegisterActionC(this)));
      GameCanvas.activeOverlay = GameCanvas.dialog;
    }
  }

  protected final void playOffline() {
    // The alert shown depends on Config's online flag, and only the offline case also calls
    // logMessage. In both cases the login request is sent.
    if (!Config.getInstance().online) {
      char[] chars = "".toCharArray();
      chars[1] ^= 0x274;
      GameCanvas.showAlert(CipherThread.decryptString(chars, 2591 << 16 | 0x3d92), true);
      GameCanvas.logMessage();
    } else {
      char[] chars = "".toCharArray();
      chars[3] ^= 0x58e8;
      GameCanvas.showAlert(CipherThread.decryptString(chars, 30668 << 16 | 0xf5f), true);
    }

    // Unlike submitLogin, the name here is lower-cased but not trimmed, and neither field is
    // checked for being empty.
    String name = this.nameBox.getText().toLowerCase();
    String password = this.passwordBox.getText();
    Network.getInstance().login(name, password);
  }

  public final boolean handleKey(int key) {
    // Only the active box sees the key first, and keys it does not consume fall through to the
    // base screen.
    if (this.nameBox.active) {
      if (this.nameBox.handleKey2(key)) {
        return true;
      }
    } else if (this.passwordBox.active
        && this.passwordBox.handleKey2(key)) {
      return true;
    }

    return super.handleKey(key);
  }

  public final void paint(Graphics graphics) {
    // Draw the world behind the login screen
    ShopScreen.getInstance().renderWorld(graphics);
    GameCanvas.resetClip(graphics);

    // Layers are drawn back to front: the splash image, the tiled panel, the field labels, both
    // boxes, the row at centerY + 54, and then the status line.
    graphics.drawImage(GameCanvas.splashImage,
        GameCanvas.centerX, GameCanvas.centerY - 70, 3);
    GameResources.drawTiledPanel(
        graphics, GameCanvas.centerX - 70, GameCanvas.centerY - 50 + 15, 140, 100);
    char[] chars = "".toCharArray();
    chars[6] ^= 0x4b2c;
    Fonts.fonts[0].drawString(
        graphics, StringDecoder.decode(chars, 31824 << 16 | 0x46cd), this.boxX + 5, GameCanvas.centerY - 26, 0);
    chars = "".toCharArray();
    chars[4] ^= 0x46d2;
    Fonts.fonts[0].drawString(
        graphics, StringDecoder.decode(chars, 11022 << 16 | 0x1778), this.boxX + 5, GameCanvas.centerY + 10, 0);
    this.nameBox.paint(graphics);
    // The clip is reset to the full screen after each box so that any clip a box leaves does not
    // cut off later drawing.
    graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    this.passwordBox.paint(graphics);
    graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    // Frame 1 marks the row while it is selected and frame 0 otherwise. Frame 2 is drawn over it
    // while hasSavedLogin is true.
    GameResources.buttonCursor.drawFrame(
        this.selectedIndex == 2 ? 1 : 0,
        this.boxX + 12,
        GameCanvas.centerY + 54,
        0, 3, graphics);
    if (this.hasSavedLogin) {
      GameResources.buttonCursor.drawFrame(
          2, this.boxX + 12, GameCanvas.centerY + 54, 0, 3, graphics);
    }

    chars = "".toCharArray();
    chars[3] ^= 0x1fa3;
    Fonts.fonts[0].drawString(
        graphics, StringDecoder.decode(chars, 27038 << 16 | 0x5d23), this.boxX + 23, GameCanvas.centerY + 47, 0);
    chars = "".toCharArray();
    chars[7] ^= 0x2d48;
    // The status line is a fixed prefix followed by the shared statusText.
    Fonts.font.drawString(graphics,
        StringDecoder.decode(chars, 31006 << 16 | 0x5b68) + statusText, this.boxX + 5, GameCanvas.centerY + 70, 0);
    super.paint(graphics);
  }

  public final void activate() {
    super.activate();
    this.onShow();
  }

  public final void onHide() {
    // Both boxes tick on every call, whether or not they are active.
    this.nameBox.tick();
    this.passwordBox.tick();
    if (this.idleTimer < 20) {
      ++this.idleTimer;
      // The title bar is moved only once, on the call where the counter reaches 20.
      if (this.idleTimer == 20) {
        GameCanvas.mainMenu.titleBar.x = 2;
        GameCanvas.mainMenu.titleBar.y = GameCanvas.screenHeight - 40;
      }
    }

    // animTimer advances only while key 2 is held and wraps from 52 back to 0, so it takes values
    // 0 to 51.
    if (GameCanvas.keyPressed[2]) {
      ++this.animTimer;
      if (this.animTimer >= 52) {
        this.animTimer = 0;
      }
    }

    boolean moved = false;
    // Focus cycles through 0, 1 and 2 and wraps both ways, so moving from 0 with key 2 goes to 2.
    if (GameCanvas.consumeKey(2)) {
      --this.selectedIndex;
      if (this.selectedIndex < 0) {
        this.selectedIndex = 2;
      }

      moved = true;
    } else if (GameCanvas.consumeKey(8)) {
      ++this.selectedIndex;
      if (this.selectedIndex > 2) {
        this.selectedIndex = 0;
      }

      moved = true;
    }

    if (moved) {
      if (this.selectedIndex == 1) {
        this.nameBox.active = false;
        this.passwordBox.active = true;
        this.firstItem = this.okCommand;
      } else if (this.selectedIndex == 0) {
        this.nameBox.active = true;
        this.passwordBox.active = false;
        this.firstItem = this.okCommand;
      } else {
        // On row 2 no field is active, the third item is cleared, and cancelCommand replaces
        // okCommand as the first item.
        this.nameBox.active = false;
        this.passwordBox.active = false;
        this.thirdItem = null;
        this.firstItem = this.cancelCommand;
      }
    }

    // This runs on every call, so the third item follows the active box even when focus was
    // changed elsewhere, such as in submitLogin.
    if (this.nameBox.active) {
      this.thirdItem = this.nameBox.item;
    } else if (this.passwordBox.active) {
      this.thirdItem = this.passwordBox.item;
    }

    // Rotate the camera around the center point
    this.updateOrbit();

    super.onHide();
  }

  public final void updateOrbit() {
    ++this.orbitAngle;
    // The angle advances one step per call and takes values 0 to 360.
    if (this.orbitAngle > 360) {
      this.orbitAngle = 0;
    }

    // Shifting the product right by 10 divides it by 1024, so a trig value of 1024 gives the full
    // radius of 128. The camera is placed at that offset from (160, 160) before the main menu
    // scrolls to it.
    this.orbitX = (MathUtil.cos(this.orbitAngle) * this.orbitRadius) >> 10;
    this.orbitY = (MathUtil.sin(this.orbitAngle) * this.orbitRadius) >> 10;
    GameScreen.cameraX2 = this.orbitX + this.centerX;
    GameScreen.cameraY2 = this.orbitY + this.centerY;
    GameCanvas.mainMenu.scrollCamera();
  }

  public final void saveCredentials() {
    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
    DataOutputStream output = new DataOutputStream(byteStream);

    try {
      // Writes the layout the constructor reads: the flag, then the name and password only when
      // the flag is set. A false flag stores a single boolean, so the saved credentials are
      // forgotten.
      output.writeBoolean(this.hasSavedLogin);
      if (this.hasSavedLogin) {
        output.writeUTF(this.nameBox.getText());
        output.writeUTF(this.passwordBox.getText());
      }

      char[] chars = "".toCharArray();
      chars[0] ^= 0x30c6;
      RecordStorage.writeRecord(CipherThread.decryptString(chars, 23093 << 16 | 0x440b), byteStream.toByteArray());
      output.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * These static accessors let other classes read and set the private flag.
   */
  static boolean isSavedLoginFlag(LoginScreen instance) {
    return instance.hasSavedLogin;
  }

  static void setSavedLoginFlag(LoginScreen instance, boolean flag) {
    instance.hasSavedLogin = flag;
  }

  public static void clears() {
    statusText = null;
  }
}
