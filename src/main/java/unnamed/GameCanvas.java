/*
 * Runs the game's display surface: a single canvas instance owns a background loop of about 32 ms
 * per frame that updates touch controls, the fade list, the active overlay and the current screen,
 * then repaints. Key and pointer callbacks turn device codes into 14 shared boolean slots that
 * screens read each frame and that clearFrameInput resets after every update. Painting layers the
 * current screen, overlay, list, splash and touch controls in that order. Static helpers show one
 * shared alert box in several button layouts, format numbers and test pointer hits, and cinitclone
 * and clears set up and tear down all static state.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import ixtatec.microedition.crypto.AnimatedImage;

public final class GameCanvas extends AnimatedImage implements Runnable, CommandListener {
   public static GameCanvas instance;
   private static boolean running = false;
   public static boolean assetMissing = false;
   /**
    * Fourteen input slots: 0–9 for digit keys, 10 and 11 for star and pound, 12 and 13 for the two
    * soft keys, and 2, 4, 6, 8 and 5 reused for up, left, right, down and fire; keyPressed lasts
    * one frame, keyHeld until release.
    */
   public static boolean[] keyPressed;
   public static boolean[] keyReleased;
   public static boolean[] keyHeld;
   /**
    * pointerDown and pointerHeld are true between press and release; pointerJustReleased,
    * pointerReleasedLatch and pointerUpPending are set on release and cleared at the end of the
    * next frame.
    */
   public static boolean pointerDown;
   public static boolean pointerJustReleased;
   public static boolean pointerHeld;
   public static boolean pointerUpPending;
   public static int pointerX;
   public static int pointerY;
   /**
    * Counts frames from 1 up to 10000, then the run loop wraps it back to 0.
    */
   public static int frameCounter;
   public static int screenWidth;
   public static int screenHeight;
   public static int centerX;
   public static int centerY;
   /**
    * Set when the device reports -20 as the code for the fire action; press and release handlers
    * then remap its key codes through a fixed table.
    */
   private static boolean softKeysInverted;
   public static GameScreen2 currentScreen;
   public static boolean smallScreen;
   public static GameScreen mainMenu;
   public static Random random;
   public static ItemListMenu fadeEffect;
   public static LoginScreen playScreen;
   public static BaseScreen activeOverlay;
   public static AlertBox dialog;
   private static LabelGrid touchControls;
   public static Dialog progressScreen;
   public static boolean initializing;
   public static boolean usesCommandKeys;
   public static boolean debugSuffixFlag;
   public static Image splashImage;
   private static Command okCommand;
   /**
    * Monitor the run loop waits on in command-key mode and that PAINT notifies, so a frame does
    * not start until the previous repaint has run or one second has passed.
    */
   private static Object pauseLock;
   /**
    * Pointer position at the last press, compared with the current position by isTapAtStart.
    */
   public static int pressStartY;
   public static int pressStartX;
   public static boolean touchReady;
   public static boolean touchActive;
   public static boolean pointerReleasedLatch;
   public static OptionsScreen gameState;
   public static TabbedMenuScreen gameData;
   private static boolean threadStarted;
   public static boolean hasPointerEvents;
   /**
    * First byte read from record storage at construction; -1 makes the constructor wipe all
    * records.
    */
   private int cacheStatus;
   public static MenuItem messageBox;
   public static String[] assetPaths;
   /**
    * Second alert box that showTimedMessage fills in; the run loop makes it the overlay once
    * timedDialogDelay counts down to zero.
    */
   private static AlertBox timedDialog;
   private static int timedDialogDelay;

   public GameCanvas() {
      // Key handlers return early while this is true, and PAINT draws the splash over every other
      // layer.
      initializing = true;
      instance = this;
      char[] readChars = "".toCharArray();
      readChars[5] ^= 0x98f;
      this.cacheStatus = RecordStorage.readFirstByte(AesKeyWorker.decryptString(readChars, 0x3CA92C0C));
      // A result of -1 from the stored record clears all records and writes the value 1 under a
      // second key.
      if(this.cacheStatus == -1) {
         RecordStorage.clearAllRecords();
         char[] writeChars = "".toCharArray();
         writeChars[11] ^= 0xd3b;
         RecordStorage.writeByte(AesKeyWorker.decryptString(writeChars, 0x60FA2402), 1);
      }

      this.setFullScreenMode(true);
      System.gc();
      // getKeyCode(8) asks for the key code of the FIRE game action.
      softKeysInverted = this.getKeyCode(8) == -20;
      // Only width and height are set here; centerX and centerY stay 0 until sizeChanged runs.
      updateScreenSize();
      Static.setUpResources();
      (new Thread(GameResources.gridState)).start();
      loadSplash();
      char[] propertyChars = "".toCharArray();
      propertyChars[16] ^= 0x62f5;
      String property = System.getProperty(AesKeyWorker.decryptString(propertyChars, 0x2CBD22CE));
      char[] prefixChars = "".toCharArray();
      prefixChars[1] ^= 0x2fe1;
      // Command-key mode is chosen when the system property starts with the decoded prefix; it
      // adds a command whose activation is reported through commandAction.
      if(usesCommandKeys = property.indexOf(AesKeyWorker.decryptString(prefixChars, 0x10011D9B)) == 0) {
         this.setCommandListener(this);
         char[] commandChars = "".toCharArray();
         commandChars[2] ^= 0x2351;
         okCommand = new Command(AesKeyWorker.decryptString(commandChars, 0x12F45D89), 1, 1);
         this.addCommand(okCommand);
      }

      gameState = new OptionsScreen();
      // Pointer support is queried only when the pixel area is at least 70400: 240x320 gives 76800
      // and qualifies, 176x208 gives 36608 and leaves hasPointerEvents false.
      if(screenWidth * screenHeight >= 70400) {
         hasPointerEvents = this.hasPointerEvents();
      }

      if(screenWidth < 200) {
         smallScreen = true;
      }

      // A missing record for the first asset path sets assetMissing.
      byte[] record = RecordStorage.readRecord(assetPaths[0]);
      if(record == null) {
         assetMissing = true;
      }

   }

   /**
    * Loads the splash image on first use and caches it; if loading throws, the field stays null
    * and the next call tries again.
    */
   public static Image loadSplash() {
      if(splashImage == null) {
         try {
            char[] imageChars = "".toCharArray();
            imageChars[0] ^= 0x628b;
            splashImage = Image.createImage(AesKeyWorker.decryptString(imageChars, 0x4EB63674));
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      return splashImage;
   }

   /**
    * Builds a message from the description and value of the selected ShopScreen entry, prints it,
    * appends one of two suffixes in command-key mode depending on debugSuffixFlag, and passes the
    * result to the Config instance's send.
    */
   public static void logMessage() {
      char[] headChars = "".toCharArray();
      headChars[1] ^= 0x1f68;
      char[] midChars = "".toCharArray();
      midChars[0] ^= 0x4417;
      String message = (new StringBuffer(StringDecoder.decryptString(headChars, 0x789C391B))).append(ShopScreen.descriptions[ShopScreen.selected]).append(StringDecoder.decryptString(midChars, 0x43E93D61)).append(ShopScreen.values[ShopScreen.selected]).toString();
      char[] logChars = "".toCharArray();
      logChars[4] ^= 0x2589;
      System.out.println((new StringBuffer(StringDecoder.decryptString(logChars, 0x057E0165))).append(message).toString());
      if(usesCommandKeys) {
         if(debugSuffixFlag) {
            char[] suffixChars = "".toCharArray();
            suffixChars[10] ^= 0x4bb2;
            message = (new StringBuffer(String.valueOf(message))).append(StringDecoder.decryptString(suffixChars, 0x0BF27730)).toString();
         } else {
            char[] suffixChars = "".toCharArray();
            suffixChars[11] ^= 0x2e7a;
            message = (new StringBuffer(String.valueOf(message))).append(StringDecoder.decryptString(suffixChars, 0x4E4C537B)).toString();
         }
      }

      Config.getInstance().send(message);
   }

   /**
    * Creates the main menu, the play screen, the progress dialog, the tabbed data screen and the
    * shared message box, which is bound to this canvas through its action.
    */
   public final void initGameState() {
      mainMenu = new GameScreen();
      playScreen = new LoginScreen();
      progressScreen = new Dialog();
      gameData = new TabbedMenuScreen();
      messageBox = new MenuItem("", new MessageBoxAction(this));
   }

   private static void updateScreenSize() {
      screenWidth = instance.getWidth();
      screenHeight = instance.getHeight();
   }

   /**
    * Refreshes dimensions and centers, rebuilds touch controls on pointer devices, and makes each
    * affected screen redo its layout through onShow.
    */
   public final void sizeChanged(int width, int height) {
      updateScreenSize();
      if(this.hasPointerEvents()) {
         // The touch image package and the panel load once, since touchResource stays non-null
         // afterwards; the LabelGrid below is recreated on every size change and must be prepared
         // again, so touchReady goes false.
         if(DialogView.touchResource == null) {
            char[] loadChars = "".toCharArray();
            loadChars[3] ^= 0x1539;
            ImageLoader.openPackage(AesKeyWorker.decryptString(loadChars, 0x2A39076F));
            char[] resourceChars = "".toCharArray();
            resourceChars[1] ^= 0x4b43;
            DialogView.touchResource = ImageLoader.loadImage(AesKeyWorker.decryptString(resourceChars, 0x56BD1DB1));
            char[] panelChars = "".toCharArray();
            panelChars[2] ^= 0x7138;
            LabelGrid.panel = unnamed.AnimatedImage.create(AesKeyWorker.decryptString(panelChars, 0x239D3207), 4, 6);
         }

         touchControls = new LabelGrid();
         touchReady = false;
      }

      centerX = screenWidth / 2;
      centerY = screenHeight / 2;
      if(currentScreen != null) {
         if(currentScreen == playScreen) {
            playScreen.onShow();
         }

         // The main menu always re-lays out, the singleton screens only when current, and then the
         // current screen itself, so a current main menu gets onShow twice.
         mainMenu.onShow();
         if(currentScreen == MenuScreen.instance) {
            MenuScreen.getInstance().onShow();
         }

         if(currentScreen == ScrollList.instance) {
            ScrollList.getInstance().onShow();
         }

         if(currentScreen == MenuScreen2.instance) {
            MenuScreen2.getInstance().onShow();
         }

         if(currentScreen == ShopScreen.instance) {
            ShopScreen.getInstance().onShow();
         }

         if(currentScreen == StatsMenu.instance) {
            StatsMenu.getInstance().onShow();
         }

         currentScreen.onShow();
         // The grid buffer is rebuilt after all screens have their new layout, and an active
         // progress dialog re-lays itself out last.
         GameResources.buildGridBuffer();
         if(activeOverlay == progressScreen) {
            progressScreen.relayout();
         }
      }

   }

   /**
    * Starts the frame loop on the first call only; later calls just set the flag again.
    */
   public final void startThreadOnce() {
      if(!threadStarted) {
         (new Thread(this)).start();
      }

      threadStarted = true;
   }

   public final void run() {
      running = true;
      // Comparing instance with this lets a newly constructed canvas end this loop on its next
      // pass, as does clearing running.
      while(running && instance == this) {
         try {
            long startTime = System.currentTimeMillis();
            ++frameCounter;
            if(frameCounter > 10000) {
               frameCounter = 0;
            }

            if(touchActive) {
               touchControls.update();
            }

            // While the fade list is ready it takes input and resets its position, and the current
            // screen's tick is skipped below.
            if(fadeEffect.listReady) {
               fadeEffect.updateInput();
               fadeEffect.resetPosition();
            }

            if(activeOverlay != null) {
               activeOverlay.update();
            }

            if(currentScreen != null) {
               // onHide runs on every frame while a screen is current, but tick only when neither
               // the fade list nor an overlay is active, so an overlay freezes screen logic.
               currentScreen.onHide();
               if(!fadeEffect.listReady && activeOverlay == null) {
                  currentScreen.tick();
               }
            }

            // Counts frames for showTimedMessage: with a delay of 30 the timed dialog becomes the
            // overlay on the 30th frame, and only if no other overlay is active on that frame,
            // since the count is not retried after it hits zero.
            if(timedDialogDelay > 0) {
               --timedDialogDelay;
               if(timedDialogDelay == 0 && activeOverlay == null) {
                  activeOverlay = timedDialog;
               }
            }

            // Per-frame flags are cleared after every update step has read them and before
            // painting, so a press is seen by exactly one frame's logic.
            clearFrameInput();
            this.repaint();
            // In command-key mode the loop waits for PAINT's notify, up to 1000 ms; otherwise
            // serviceRepaints blocks until the repaint has run.
            if(usesCommandKeys) {
               synchronized(pauseLock) {
                  try {
                     pauseLock.wait(1000L);
                  } catch (InterruptedException e) {
                     e.printStackTrace();
                  }
               }
            } else {
               this.serviceRepaints();
            }

            long elapsed = System.currentTimeMillis() - startTime;

            try {
               // Sleeps the rest of a 32 ms frame: 20 ms of work gives a 12 ms sleep, and 40 ms of
               // work still sleeps 1 ms to give other threads a turn.
               if(elapsed < 32L) {
                  Thread.sleep(32L - elapsed);
               } else {
                  Thread.sleep(1L);
               }
            } catch (InterruptedException ignored) {
               ;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Converts a raw key code into slots: optional remapping, command-key shortcuts, then the
    * current screen gets first refusal, and the overlay receives the final code in any case.
    */
   public final void handleKeyPressed(int keyCode) {
      if(!initializing) {
         // Remapping is a single pass, so a raw -21 becomes -6 while a raw -6 becomes -2; the
         // remapped value then goes through the normal mapping below.
         if(softKeysInverted) {
            switch(keyCode) {
            case -23:
               keyCode = -8;
               break;
            case -22:
            case 22:
               keyCode = -7;
               break;
            case -21:
            case 21:
               keyCode = -6;
               break;
            case -20:
               keyCode = -5;
               break;
            case -6:
               keyCode = -2;
               break;
            case -5:
               keyCode = -4;
               break;
            case -2:
               keyCode = -3;
            }
         } else if(usesCommandKeys) {
            // In command-key mode these codes, and the letters e, f, s and x on the main menu, set
            // direction or fire slots and return at once, skipping the screen, the overlay and the
            // getGameAction lookup.
            switch(keyCode) {
            case -8:
               keyHeld[5] = keyPressed[5] = true;
               return;
            case 1:
               keyHeld[2] = keyPressed[2] = true;
               return;
            case 2:
               keyHeld[4] = keyPressed[4] = true;
               return;
            case 5:
               keyHeld[6] = keyPressed[6] = true;
               return;
            case 6:
               keyHeld[8] = keyPressed[8] = true;
               return;
            default:
               if(currentScreen == mainMenu) {
                  switch(keyCode) {
                  case 101:
                     keyHeld[2] = keyPressed[2] = true;
                     return;
                  case 102:
                     keyHeld[6] = keyPressed[6] = true;
                     return;
                  case 115:
                     keyHeld[4] = keyPressed[4] = true;
                     return;
                  case 120:
                     keyHeld[8] = keyPressed[8] = true;
                     return;
                  }
               }
            }
         }

         // Code 10 is treated as the fire code -5; currentScreen must be non-null here.
         if(keyCode == 10) {
            keyCode = -5;
         }

         if(!currentScreen.handleKey(keyCode)) {
            switch(keyCode) {
            case -22:
            case -7:
               keyHeld[13] = keyPressed[13] = true;
               break;
            case -21:
            case -6:
               keyHeld[12] = keyPressed[12] = true;
               break;
            case -5:
               keyHeld[5] = keyPressed[5] = true;
               break;
            case 35:
               keyHeld[11] = keyPressed[11] = true;
               break;
            case 42:
               keyHeld[10] = keyPressed[10] = true;
               break;
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
               // Digit slots are recorded only on the main menu with no overlay, outside
               // command-key mode, and not while touch controls and the label grid are both
               // active.
               if(activeOverlay == null && currentScreen == mainMenu && !usesCommandKeys && (!touchActive || !LabelGrid.active)) {
                  keyHeld[keyCode - 48] = keyPressed[keyCode - 48] = true;
               }
               break;
            default:
               // Codes 65 to 122 skip getGameAction, so letter keys outside the command-key
               // shortcuts set no slot.
               if(keyCode < 65 || keyCode > 122) {
                  switch(this.getGameAction(keyCode)) {
                  case 1:
                     keyHeld[2] = keyPressed[2] = true;
                     break;
                  case 2:
                     keyHeld[4] = keyPressed[4] = true;
                     break;
                  case 5:
                     keyHeld[6] = keyPressed[6] = true;
                     break;
                  case 6:
                     keyHeld[8] = keyPressed[8] = true;
                     break;
                  case 8:
                     keyHeld[5] = keyPressed[5] = true;
                  }
               }
            }
         }

         if(activeOverlay != null) {
            activeOverlay.onKey(keyCode);
         }

      }
   }

   /**
    * Mirrors handleKeyPressed for releases: it clears keyHeld and sets keyReleased for the same
    * slot, but does not consult the current screen or the overlay.
    */
   public final void handleKeyReleased(int keyCode) {
      if(!initializing) {
         if(softKeysInverted) {
            switch(keyCode) {
            case -23:
               keyCode = -8;
               break;
            case -22:
            case 22:
               keyCode = -7;
               break;
            case -21:
            case 21:
               keyCode = -6;
               break;
            case -20:
               keyCode = -5;
               break;
            case -6:
               keyCode = -2;
               break;
            case -5:
               keyCode = -4;
               break;
            case -2:
               keyCode = -3;
            }
         } else if(usesCommandKeys) {
            // Code 27 is handled as the right soft key in command-key mode; main-menu letter
            // releases also clear keyPressed and return.
            if(keyCode == 27) {
               keyCode = -7;
            }

            if(currentScreen == mainMenu) {
               switch(keyCode) {
               case 101:
                  keyHeld[2] = keyPressed[2] = false;
                  keyReleased[2] = true;
                  return;
               case 102:
                  keyHeld[6] = keyPressed[6] = false;
                  keyReleased[6] = true;
                  return;
               case 115:
                  keyHeld[4] = keyPressed[4] = false;
                  keyReleased[4] = true;
                  return;
               case 120:
                  keyHeld[8] = keyPressed[8] = false;
                  keyReleased[8] = true;
                  return;
               }
            }
         }

         switch(keyCode) {
         case -22:
         case -7:
            keyHeld[13] = false;
            keyReleased[13] = true;
            break;
         case -21:
         case -6:
            keyHeld[12] = false;
            keyReleased[12] = true;
            break;
         case -5:
         // Code 10 is matched directly here because, unlike the press handler, the release path
         // does not convert it to -5 first.
         case 10:
            keyHeld[5] = false;
            keyReleased[5] = true;
            break;
         case 35:
            keyHeld[11] = false;
            keyReleased[11] = true;
            break;
         case 42:
            keyHeld[10] = false;
            keyReleased[10] = true;
            break;
         case 48:
         case 49:
         case 50:
         case 51:
         case 52:
         case 53:
         case 54:
         case 55:
         case 56:
         case 57:
            keyHeld[keyCode - 48] = false;
            keyReleased[keyCode - 48] = true;
            break;
         default:
            // Unlike the press path, no letter range is excluded before asking for the game
            // action.
            switch(this.getGameAction(keyCode)) {
            case 1:
               keyHeld[2] = false;
               keyReleased[2] = true;
               break;
            case 2:
               keyHeld[4] = false;
               keyReleased[4] = true;
               break;
            case 5:
               keyHeld[6] = false;
               keyReleased[6] = true;
               break;
            case 6:
               keyHeld[8] = false;
               keyReleased[8] = true;
               break;
            case 8:
               keyHeld[5] = false;
               keyReleased[5] = true;
            }
         }

      }
   }

   protected final void pointerDragged(int x, int y) {
      pointerX = x;
      pointerY = y;
   }

   /**
    * Records the start point for isTapAtStart; dragging moves only pointerX and pointerY.
    */
   protected final void pointerPressed(int x, int y) {
      pointerDown = true;
      pointerHeld = true;
      pointerX = x;
      pointerY = y;
      pressStartX = x;
      pressStartY = y;
   }

   /**
    * Release flags stay set until clearFrameInput, so hit tests in the next frame still see the
    * final position.
    */
   protected final void pointerReleased(int x, int y) {
      pointerDown = false;
      pointerJustReleased = true;
      pointerReleasedLatch = true;
      pointerHeld = false;
      pointerUpPending = true;
      pointerX = x;
      pointerY = y;
   }

   /**
    * Releases every held slot without touching keyPressed or keyReleased.
    */
   public static void clearHeldKeys() {
      for(int i = 0; i < 14; ++i) {
         keyHeld[i] = false;
      }

   }

   /**
    * Resets one-frame pointer flags and keyPressed; keyHeld and keyReleased are left as they are.
    */
   public static void clearFrameInput() {
      pointerJustReleased = false;
      pointerReleasedLatch = false;
      pointerUpPending = false;

      for(int i = 0; i < 14; ++i) {
         keyPressed[i] = false;
      }

   }

   /**
    * Translating by the negated current offset returns the origin to the screen corner before the
    * clip is widened to the whole screen.
    */
   public static void resetClip(Graphics graphics) {
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      graphics.setClip(0, 0, screenWidth, screenHeight);
   }

   /**
    * Draws layers bottom to top; while initializing, a black fill with the splash centered (anchor
    * 3 is HCENTER|VCENTER) covers everything painted before it.
    */
   protected final void PAINT(Graphics graphics) {
      try {
         if(currentScreen != null) {
            currentScreen.paint(graphics);
         }

         if(activeOverlay != null) {
            activeOverlay.draw(graphics);
         }

         if(fadeEffect.listReady) {
            fadeEffect.paintItems(graphics);
         }

         if(initializing) {
            resetClip(graphics);
            graphics.setColor(0);
            graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
            graphics.drawImage(splashImage, this.getWidth() >> 1, this.getHeight() >> 1, 3);
         }

         if(touchActive) {
            touchControls.paint(graphics);
         }

         // Wakes the run loop waiting on pauseLock in command-key mode, so the next frame starts
         // only after this paint.
         if(usesCommandKeys) {
            synchronized(pauseLock) {
               pauseLock.notify();
            }
         }

         GameScreen.drawScene(graphics);
      } catch (Exception e) {
         ;
      }

      resetClip(graphics);
   }

   public static int abs(int value) {
      return value > 0?value:-value;
   }

   /**
    * Removes the overlay and makes the shared dialog closable again for its next use.
    */
   public static void clearOverlay() {
      activeOverlay = null;
      dialog.closable = true;
   }

   /**
    * The shared dialog takes three buttons in left, middle and right order; the unlabeled middle
    * button repeats the left action.
    */
   public static void showChoiceDialog(String message, String[] lines, Action leftAction, Action rightAction) {
      dialog.modal = false;
      char[] leftChars = "".toCharArray();
      leftChars[0] ^= 0x260a;
      char[] rightChars = "".toCharArray();
      rightChars[2] ^= 0x3701;
      dialog.show(message, lines, new MenuItem(StringDecoder.decryptString(leftChars, 0x1E6D1764), leftAction), new MenuItem("", leftAction), new MenuItem(StringDecoder.decryptString(rightChars, 0x178B3421), rightAction));
      activeOverlay = dialog;
   }

   public static void showMessage(String message, boolean modal) {
      dialog.modal = modal;
      char[] leftChars = "".toCharArray();
      leftChars[1] ^= 0x5de9;
      dialog.show(message, new MenuItem(StringDecoder.decryptString(leftChars, 0x54AD121C), new MessageAction()), (MenuItem)null, (MenuItem)null);
      activeOverlay = dialog;
   }

   /**
    * Each of these helpers fills the shared dialog and makes it the overlay, so a later call
    * replaces whatever dialog was showing.
    */
   public static void showMessageLines(String[] lines) {
      dialog.modal = false;
      char[] leftChars = "".toCharArray();
      leftChars[1] ^= 0x52a6;
      dialog.show(lines, new MenuItem(AesKeyWorker.decryptString(leftChars, 0x688521AE), new MessageLinesAction()), (MenuItem)null, (MenuItem)null);
      activeOverlay = dialog;
   }

   public static void showText(String message) {
      showMessage(message, false);
   }

   public static void showOptionsDialog(String message, Action leftAction, Action rightAction) {
      dialog.modal = false;
      AlertBox box = dialog;
      char[] leftChars = "".toCharArray();
      leftChars[1] ^= 0x1038;
      MenuItem leftItem = new MenuItem(CipherThread.decryptString(leftChars, 0x036C71CD), leftAction);
      MenuItem middleItem = new MenuItem("", leftAction);
      char[] rightChars = "".toCharArray();
      rightChars[2] ^= 0x65f9;
      MenuItem rightItem = new MenuItem(CipherThread.decryptString(rightChars, 0x4A477006), rightAction);
      box.show(message, leftItem, middleItem, rightItem);
      activeOverlay = dialog;
   }

   public static void showAlert(String message, boolean modal) {
      dialog.modal = modal;
      AlertBox box = dialog;
      char[] middleChars = "".toCharArray();
      middleChars[3] ^= 0x21f1;
      MenuItem middleItem = new MenuItem(StringDecoder.decryptString(middleChars, 0x42935FA9), new AlertAction());
      box.show(message, (MenuItem)null, middleItem, (MenuItem)null);
      activeOverlay = dialog;
   }

   public static void showEmptyDialog() {
      dialog.modal = false;
      AlertBox box = dialog;
      char[] messageChars = "".toCharArray();
      messageChars[10] ^= 0x5c94;
      box.show(StringDecoder.decryptString(messageChars, 0x58452D64), (MenuItem)null, new MenuItem("", new EmptyDialogAction()), (MenuItem)null);
      activeOverlay = dialog;
   }

   /**
    * Fills the separate timed dialog but leaves activeOverlay alone; the run loop shows it after
    * delay frames, and a delay of 0 never shows it.
    */
   public static void showTimedMessage(String message, boolean modal, int delay) {
      timedDialog.modal = modal;
      AlertBox box = timedDialog;
      char[] middleChars = "".toCharArray();
      middleChars[1] ^= 0x6f0b;
      MenuItem middleItem = new MenuItem(AesKeyWorker.decryptString(middleChars, 0x635B1C20), new TimedMessageAction());
      box.show(message, (MenuItem)null, middleItem, (MenuItem)null);
      timedDialogDelay = delay;
   }

   public static void showPrompt(String message, Action action) {
      dialog.modal = false;
      AlertBox box = dialog;
      char[] middleChars = "".toCharArray();
      middleChars[0] ^= 0x2608;
      MenuItem middleItem = new MenuItem(AesKeyWorker.decryptString(middleChars, 0x6EF72A99), action);
      box.show(message, (MenuItem)null, middleItem, (MenuItem)null);
      activeOverlay = dialog;
   }

   public static void showConfirm(String message, Action action) {
      dialog.modal = false;
      AlertBox box = dialog;
      char[] leftChars = "".toCharArray();
      leftChars[0] ^= 0x2817;
      MenuItem leftItem = new MenuItem(CipherThread.decryptString(leftChars, 0x438C403E), action);
      MenuItem middleItem = new MenuItem("", action);
      char[] rightChars = "".toCharArray();
      rightChars[1] ^= 0x670d;
      // The right button runs its own ConfirmOtherAction, not the given action.
      MenuItem rightItem = new MenuItem(CipherThread.decryptString(rightChars, 0x29D14ED1), new ConfirmOtherAction());
      box.show(message, leftItem, middleItem, rightItem);
      activeOverlay = dialog;
   }

   /**
    * Reads and clears a one-frame press, so only the first caller in a frame sees it; key must be
    * from 0 to 13.
    */
   public static boolean consumeKey(int key) {
      if(keyPressed[key]) {
         keyPressed[key] = false;
         return true;
      } else {
         return false;
      }
   }

   /**
    * Builds the string from the lowest three-digit group upward, choosing the prefix of each lower
    * group by whether it is zero, under 10, under 100 or wider.
    */
   public static String formatCount(long value) {
      String result = "";
      // value/1000+1 is at least the number of groups, and the loop breaks once value drops below
      // 1000: 1234567 takes groups 567 and 234, then prepends the remaining 1.
      long groups = value / 1000L + 1L;

      for(int i = 0; (long)i < groups; ++i) {
         // Zero or a negative value stops here on the first pass, so 0 gives "0" and a negative
         // value gives its plain decimal form.
         if(value < 1000L) {
            result = (new StringBuffer(String.valueOf(value))).append(result).toString();
            break;
         }

         long part = value % 1000L;
         if(part == 0L) {
            char[] chars = "".toCharArray();
            chars[1] ^= 0x2175;
            result = (new StringBuffer(StringDecoder.decryptString(chars, 0x0FA5298F))).append(result).toString();
         } else if(part < 10L) {
            char[] chars = "".toCharArray();
            chars[2] ^= 0x65c6;
            result = (new StringBuffer(StringDecoder.decryptString(chars, 0x61AE740E))).append(part).append(result).toString();
         } else if(part < 100L) {
            char[] chars = "".toCharArray();
            chars[1] ^= 0x10b0;
            result = (new StringBuffer(StringDecoder.decryptString(chars, 0x537E216E))).append(part).append(result).toString();
         } else {
            char[] chars = "".toCharArray();
            chars[0] ^= 0xa9f;
            result = (new StringBuffer(StringDecoder.decryptString(chars, 0x4B5E6575))).append(part).append(result).toString();
         }

         value /= 1000L;
      }

      return result;
   }

   /**
    * Tests three 50-pixel zones along the bottom, each 2*sizeCode tall, and returns 0 for left, 1
    * for center, 2 for right or -1; on a 240-wide screen the center zone spans x 95 to 145.
    */
   public static int hitSoftKey() {
      if(isPointerInRect(0, screenHeight - (GameScreen2.sizeCode << 1), 50, GameScreen2.sizeCode << 1)) {
         return 0;
      } else if(isPointerInRect(centerX - 25, screenHeight - (GameScreen2.sizeCode << 1), 50, GameScreen2.sizeCode << 1)) {
         return 1;
      } else {
         return isPointerInRect(screenWidth - 50, screenHeight - (GameScreen2.sizeCode << 1), 50, GameScreen2.sizeCode << 1)?2:-1;
      }
   }

   public static boolean isPointerInRect(int x, int y, int width, int height) {
      // Counts only while the pointer is down or on the frame it was released; both edges are
      // inclusive, so a width of 50 covers 51 pixel columns.
      return !pointerDown && !pointerJustReleased?false:pointerX >= x && pointerX <= x + width && pointerY >= y && pointerY <= y + height;
   }

   /**
    * Joins the major and minor parts, each formatted by formatCount with its own suffix and a
    * separator when both are positive; if both are zero it returns an empty string.
    */
   public static String formatTimeValue(long major, int minor) {
      String result = "";
      if(major > 0L) {
         char[] chars = "".toCharArray();
         chars[1] ^= 0x7086;
         result = (new StringBuffer(String.valueOf(result))).append(formatCount(major)).append(CipherThread.decryptString(chars, 0x45922C3E)).toString();
      }

      if(minor > 0) {
         if(major > 0L) {
            char[] chars = "".toCharArray();
            chars[1] ^= 0x58d0;
            result = (new StringBuffer(String.valueOf(result))).append(CipherThread.decryptString(chars, 0x4E9E2605)).toString();
         }

         char[] chars = "".toCharArray();
         chars[3] ^= 0x1d97;
         result = (new StringBuffer(String.valueOf(result))).append(formatCount((long)minor)).append(CipherThread.decryptString(chars, 0x4F5B6EC1)).toString();
      }

      return result;
   }

   public final void commandAction(Command command, Displayable displayable) {
      if(command == okCommand) {
         // The command is reported as a one-frame press in slot 12, the same slot the -6 soft key
         // uses.
         keyPressed[12] = true;
      }

   }

   public static boolean isPointerRectPressed(int x, int y, int width, int height) {
      // Same inclusive rectangle test as isPointerInRect, but gated on pointerHeld or
      // pointerUpPending.
      return !pointerHeld && !pointerUpPending?false:pointerX >= x && pointerX <= x + width && pointerY >= y && pointerY <= y + height;
   }

   public static int randomInRange(int min, int max) {
      // Returns from min up to max-1: randomInRange(3, 7) gives 3 to 6; max must exceed min or
      // Random.nextInt throws IllegalArgumentException.
      return min + random.nextInt(max - min);
   }

   public static boolean isTapAtStart() {
      // A press at (100,50) released at (106,58) counts as a tap; moving 10 or more pixels on
      // either axis does not.
      return Math.abs(pointerX - pressStartX) < 10 && Math.abs(pointerY - pressStartY) < 10;
   }

   static {
      Static.regClass(18);
      cinitclone();
   }

   /**
    * Allocates the 14-slot input arrays and the shared dialogs, seeds the random generator from
    * the clock and resets the flags; the class's static block calls it.
    */
   public static void cinitclone() {
      keyPressed = new boolean[14];
      keyReleased = new boolean[14];
      keyHeld = new boolean[14];
      random = new Random(System.currentTimeMillis());
      fadeEffect = new ItemListMenu();
      dialog = new AlertBox();
      initializing = false;
      debugSuffixFlag = false;
      pauseLock = new Object();
      touchActive = false;
      threadStarted = false;
      char[] firstChars = "".toCharArray();
      firstChars[5] ^= 0x3840;
      char[] secondChars = "".toCharArray();
      secondChars[1] ^= 0x1206;
      assetPaths = new String[]{CipherThread.decryptString(firstChars, 0x2A23014E), CipherThread.decryptString(secondChars, 0x65EC4826)};
      timedDialog = new AlertBox();
      timedDialogDelay = 0;
   }

   /**
    * Returns every static field to its default and nulls the arrays and dialogs; cinitclone must
    * run again before any input, frame or dialog code uses them.
    */
   public static void clears() {
      instance = null;
      running = false;
      assetMissing = false;
      keyPressed = null;
      keyReleased = null;
      keyHeld = null;
      pointerDown = false;
      pointerJustReleased = false;
      pointerHeld = false;
      pointerUpPending = false;
      pointerX = 0;
      pointerY = 0;
      frameCounter = 0;
      screenWidth = 0;
      screenHeight = 0;
      centerX = 0;
      centerY = 0;
      softKeysInverted = false;
      currentScreen = null;
      smallScreen = false;
      mainMenu = null;
      random = null;
      fadeEffect = null;
      playScreen = null;
      activeOverlay = null;
      dialog = null;
      touchControls = null;
      progressScreen = null;
      initializing = false;
      usesCommandKeys = false;
      debugSuffixFlag = false;
      splashImage = null;
      okCommand = null;
      pauseLock = null;
      pressStartY = 0;
      pressStartX = 0;
      touchReady = false;
      touchActive = false;
      pointerReleasedLatch = false;
      gameState = null;
      gameData = null;
      threadStarted = false;
      hasPointerEvents = false;
      messageBox = null;
      assetPaths = null;
      timedDialog = null;
      timedDialogDelay = 0;
   }
}
