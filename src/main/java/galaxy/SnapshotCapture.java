/*
 * Shows a live camera viewfinder on the main canvas and turns one frame into image bytes handed to
 * a display callback. The constructor opens a capture player, places its video two pixels in from
 * the canvas corner, sizes it to the callback's content height, and starts it. takeSnapshot then
 * grabs a frame and releases the player whether or not the grab worked. On success it passes tag,
 * label, key and the bytes to the callback; on failure it keeps the message for getLastError,
 * while setup errors are swallowed.
 */
package galaxy;

import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

import multime.MultiME;

import unnamed.DisplayCallback;
import unnamed.Palette;

public final class SnapshotCapture
{
  private Player player;
  private VideoControl videoControl;
  private String tag;
  private String label;
  private String key;
  private boolean pendingDraw = true;
  private DisplayCallback listener;
  private String lastError;
  
  static
  {
    MultiME.classLoaded("galaxy.l");
  }
  
  public SnapshotCapture(DisplayCallback displayCallback, String tag, String label, String key)
  {
    // When the platform does not report capture support, no fields are set and no player is
    // created.
    if (!isCaptureSupported()) return;
    
    this.key = key;
    this.label = label;
    this.tag = tag;
    
    listener = displayCallback;
    
    try
    {
      try 
      {
        // Try image capture first, fall back to video capture
        player = Manager.createPlayer("capture://image");
      }
      catch (Exception err)
      {
        player = Manager.createPlayer("capture://video");
      }
      
      // The player must be realized before getControl can return its VideoControl.
      player.realize();
      
      videoControl = (VideoControl) player.getControl("VideoControl");
      
      videoControl.initDisplayMode(VideoControl.USE_DIRECT_VIDEO, MainScreen.canvas);
      videoControl.setDisplayLocation(2, 2);
      // The width leaves a two-pixel margin on each side, matching the x offset of 2.
      videoControl.setDisplaySize(MainScreen.screenWidth - 4, listener.getContent().getHeight());
      videoControl.setVisible(true);
      
      player.start();
    }
    catch (Exception err)
    {
    }
  }
  
  public static boolean isCaptureSupported()
  {
    // Only the exact string true counts; a missing property gives null and so false.
    return "true".equals(System.getProperty("supports.video.capture"));
  }
  
  private void release()
  {
    if (player != null)
    {
      // The fields are cleared only after close succeeds; if any step throws, the references stay
      // set.
      try
      {
        videoControl.setVisible(false);
        player.deallocate();
        player.close();
        
        player = null;
        videoControl = null;        
      }
      catch (Exception err)
      {      
      }
    }
  }
  
  public final boolean takeSnapshot()
  {
    byte[] result;
    
    try
    {
      String encodings = System.getProperty("video.snapshot.encodings");
      
      if (encodings == null) encodings = "";
      
      String encoding;
      
      // When neither jpeg nor jpg is listed, a null encoding asks the control for its default
      // snapshot format.
      if (encodings.indexOf("jpeg") != -1)
      {
        encoding = "encoding=jpeg";
      }
      else if (encodings.indexOf("jpg") != -1)
      {
        encoding = "encoding=jpg";
      }
      else
      {
        encoding = null;
      }
      
      result = videoControl.getSnapshot(encoding);
    }
    catch (Exception err)
    {
      release();
      lastError = err.toString();
      
      return false;
    }
    
    // The viewfinder is torn down before the callback runs, so the listener gets the image after
    // the video overlay is gone.
    release();
    
    listener.onSnapshot(tag, label, key, result);

    return true;
  }
  
  public final String getLastError()
  {
    return lastError;
  }
  
  public final void paint(Graphics graphics)
  {
    // The viewfinder rectangle is filled with the background only on the first paint; later paints
    // leave that area to the direct video overlay.
    if (pendingDraw)
    {
      graphics.setColor(Palette.backgroundColor);
      graphics.fillRect(2, 2, MainScreen.screenWidth - 4, listener.getContent().getHeight());
      
      pendingDraw = false;
    }
  }
  
  public final void dispose()
  {
    release();
  }
  
  public static void staticClinitSuperClone()
  {
    MultiME.classLoaded("galaxy.l");
  }
  
  public static void staticSuperCleaningRoutine()
  {
  }
}
