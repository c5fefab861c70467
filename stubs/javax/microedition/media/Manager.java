// Stand-in for the handset's media system, in place of MicroEmulator's Manager: its players are the
// handset's speaker and camera (HandsetPlayer), which make no sound.
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

public final class Manager
{
  public static Player createPlayer(String locator) throws IOException, MediaException
  {
    if (!locator.startsWith("capture://"))
    {
      throw new MediaException("No player for " + locator);
    }
    
    return new HandsetPlayer("video");
  }
  
  public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException
  {
    // A null stream gives MediaException here. MMAPI throws IllegalArgumentException.
    if (stream == null || stream.read() == -1)
    {
      throw new MediaException("No " + type + " in the stream");
    }
    
    return new HandsetPlayer(type);
  }
}
