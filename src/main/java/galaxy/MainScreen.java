/*
 * A MIDlet whose canvas paints the background, then the last photo, or else the capture's own
 * view. startApp builds the canvas, a text layout and, only where capture is supported, a
 * SnapshotCapture given this MIDlet as callback. Any key asks it for a snapshot, and bytes handed
 * to onSnapshot become the photo, with a repaint and the shutter sound.
 */
package galaxy;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.DisplayCallback;
import unnamed.Palette;

public final class MainScreen extends MIDlet implements DisplayCallback
{
  public static Canvas canvas;
  public static int screenWidth;
  
  private TextLayout content;
  private SnapshotCapture capture;
  private SoundPlayer shutterSound = new SoundPlayer("/shutter.mid", 80);
  private Image photo;
  
  protected void startApp()
  {
    canvas = new Canvas()
    {
      protected void paint(Graphics graphics)
      {
        graphics.setColor(Palette.backgroundColor);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        
        // Once a photo is set, the capture is never painted again.
        if (photo != null)
        {
          graphics.drawImage(photo, 2, 2, Graphics.TOP | Graphics.LEFT);
        }
        else if (capture != null)
        {
          capture.paint(graphics);
        }
      }
      
      protected void keyPressed(int keyCode)
      {
        // Keys do nothing when capture is unsupported; a failed snapshot shows the capture's
        // error, and the Alert goes back to the canvas when dismissed.
        if (capture != null && !capture.takeSnapshot())
        {
          Display.getDisplay(MainScreen.this).setCurrent(new Alert("Snapshot", capture.getLastError(), null, AlertType.ERROR), canvas);
        }
      }
    };
    
    screenWidth = canvas.getWidth();
    
    content = new TextLayout(screenWidth - 4);
    content.addText("Press a key to take a photo", 0);
    
    if (SnapshotCapture.isCaptureSupported())
    {
      capture = new SnapshotCapture(this, "photo", "Photo", "snapshot");
    }
    
    Display.getDisplay(this).setCurrent(canvas);
  }
  
  protected void pauseApp()
  {
  }
  
  protected void destroyApp(boolean unconditional)
  {
    if (capture != null)
    {
      capture.dispose();
    }
    
    shutterSound.stop(true);
  }
  
  public TextLayout getContent()
  {
    return content;
  }
  
  public void onSnapshot(String tag, String label, String key, byte[] data)
  {
    // Bytes that cannot be decoded make createImage throw, before any repaint or sound.
    photo = Image.createImage(data, 0, data.length);
    canvas.repaint();
    shutterSound.play();
  }
}
