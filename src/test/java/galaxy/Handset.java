package galaxy;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts galaxy.MainScreen once in MicroEmulator's Headless mode, as the start command does
final class Handset
{
  static synchronized DisplayAccess start()
  {
    // This runs only once: later calls reuse the running MIDlet, so these properties hold for
    // every test class.
    if (MIDletBridge.getCurrentMIDlet() == null)
    {
      // These must be set before the MIDlet starts, because startApp checks capture support.
      System.setProperty("supports.video.capture", "true");
      System.setProperty("video.snapshot.encodings", "encoding=jpeg");
      Headless.main(new String[] {"galaxy.MainScreen"});
    }
    
    return MIDletBridge.getMIDletAccess().getDisplayAccess();
  }
}
