// Stand-in for the handset's speaker and camera: a player that keeps its state, media time and volume
// as MMAPI defines them, and, as a camera, takes blank frames of its display size. No sound is made.
package javax.microedition.media;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.microedition.media.control.VideoControl;
import javax.microedition.media.control.VolumeControl;

final class HandsetPlayer implements Player, VolumeControl, VideoControl
{
  private String type;
  private int state = UNREALIZED;
  private long mediaTime;
  private int level = 100;
  private boolean muted;
  private int width;
  private int height;
  
  // type is "video" for the camera
  HandsetPlayer(String type)
  {
    this.type = type;
  }
  
  private void checkOpen()
  {
    if (state == CLOSED)
    {
      throw new IllegalStateException("Player is closed");
    }
  }
  
  public void realize()
  {
    checkOpen();
    state = Math.max(state, REALIZED);
  }
  
  public void prefetch()
  {
    checkOpen();
    state = Math.max(state, PREFETCHED);
  }
  
  public void start()
  {
    checkOpen();
    state = STARTED;
  }
  
  public void stop()
  {
    checkOpen();
    state = Math.min(state, PREFETCHED);
  }
  
  public void deallocate()
  {
    checkOpen();
    state = Math.min(state, REALIZED);
  }
  
  public void close()
  {
    state = CLOSED;
  }
  
  /**
   * Unlike MMAPI, which throws IllegalStateException for an UNREALIZED player, this stub sets the
   * time in any open state.
   */
  public long setMediaTime(long time)
  {
    checkOpen();
    mediaTime = Math.max(time, 0);
    
    return mediaTime;
  }
  
  public long getMediaTime()
  {
    return mediaTime;
  }
  
  public int getState()
  {
    return state;
  }
  
  public long getDuration()
  {
    return TIME_UNKNOWN;
  }
  
  public String getContentType()
  {
    return type;
  }
  
  /**
   * The loop count is ignored here; MMAPI plays the media that many times.
   */
  public void setLoopCount(int count)
  {
  }
  
  /**
   * Listeners are never called here, unlike MMAPI, which sends them events such as started and
   * stopped.
   */
  public void addPlayerListener(PlayerListener listener)
  {
  }
  
  public void removePlayerListener(PlayerListener listener)
  {
  }
  
  public Control[] getControls()
  {
    return new Control[] {this};
  }
  
  public Control getControl(String type)
  {
    return type.endsWith("VolumeControl") || this.type.equals("video") && type.endsWith("VideoControl") ? this : null;
  }
  
  public void setMute(boolean mute)
  {
    muted = mute;
  }
  
  public boolean isMuted()
  {
    return muted;
  }
  
  public int setLevel(int level)
  {
    this.level = Math.max(0, Math.min(level, 100));
    
    return this.level;
  }
  
  public int getLevel()
  {
    return level;
  }
  
  public Object initDisplayMode(int mode, Object arg)
  {
    return null;
  }
  
  public void setDisplayLocation(int x, int y)
  {
  }
  
  public void setDisplaySize(int width, int height)
  {
    this.width = width;
    this.height = height;
  }
  
  public void setVisible(boolean visible)
  {
  }
  
  public byte[] getSnapshot(String imageType) throws MediaException
  {
    String format = imageType == null ? "png" : imageType.substring(imageType.indexOf('=') + 1);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    
    try
    {
      if (ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), format, out))
      {
        return out.toByteArray();
      }
    }
    catch (IOException err)
    {
    }
    
    throw new MediaException("No snapshot as " + imageType);
  }
}
