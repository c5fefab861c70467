/*
 * Drives SnapshotCapture inside the emulated handset started by Handset, whose stub camera yields
 * blank black frames, and checks the viewfinder paint and the snapshot encodings.
 */
package galaxy;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.DisplayAccess;

import unnamed.DisplayCallback;
import unnamed.Palette;

public class SnapshotCaptureTest
{
  private static int viewfinderPixel(DisplayAccess display)
  {
    Image screen = Image.createImage(display.getCurrent().getWidth(), 100);
    int[] pixel = new int[1];
    
    display.paint(screen.getGraphics());
    // Pixel (4,4) lies inside a photo drawn at (2,2); the mask drops alpha so the value compares
    // with the 0xRRGGBB palette colour.
    screen.getRGB(pixel, 0, 1, 4, 4, 1, 1);
    
    return pixel[0] & 0xFFFFFF;
  }
  
  @Test
  public void aKeyPressPutsThePhotoInTheViewfinder() throws Exception
  {
    DisplayAccess display = Handset.start();
    
    assertEquals(Palette.backgroundColor, viewfinderPixel(display));
    display.keyPressed('5');
    
    // Polls up to 50 times at 100 ms each, about 5 s, for the black photo to appear.
    for (int wait = 0; wait < 50 && viewfinderPixel(display) != 0; wait++)
    {
      Thread.sleep(100);
    }
    
    assertEquals(0, viewfinderPixel(display));
  }
  
  @Test
  public void snapshotsAreEncodedAsTheHandsetNamesAndTakenOnce() throws Exception
  {
    Handset.start();
    
    final TextLayout content = new TextLayout(36);
    final Vector photos = new Vector();
    DisplayCallback callback = new DisplayCallback()
    {
      public TextLayout getContent()
      {
        return content;
      }
      
      public void onSnapshot(String tag, String label, String key, byte[] data)
      {
        photos.addElement(data);
      }
    };
    
    content.addText("Photo", 0);
    // The layout width of 36 is screenWidth less 4, as MainScreen sets them.
    MainScreen.screenWidth = 40;
    assertTrue(new SnapshotCapture(callback, "photo", "Photo", "snapshot").takeSnapshot());
    // With no encoding named, the next capture's photo is expected as PNG.
    System.setProperty("video.snapshot.encodings", "");
    
    SnapshotCapture capture = new SnapshotCapture(callback, "photo", "Photo", "snapshot");
    
    assertTrue(capture.takeSnapshot());
    // A second snapshot from the same capture fails and leaves an error.
    assertFalse(capture.takeSnapshot());
    assertNotNull(capture.getLastError());
    System.setProperty("video.snapshot.encodings", "encoding=jpeg");
    assertEquals(2, photos.size());
    // A JPEG opens with 0xFF 0xD8, and bytes 1 to 3 of a PNG read "PNG".
    assertEquals((byte) 0xD8, ((byte[]) photos.elementAt(0))[1]);
    assertEquals("PNG", new String((byte[]) photos.elementAt(1), 1, 3));
  }
}
