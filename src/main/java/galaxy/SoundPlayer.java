/*
 * Plays one bundled audio resource at a set volume, building its player on the first play and
 * reusing it afterwards. A resource whose name ends in mp3 is played as MPEG audio, and any other
 * as MIDI. A start time shared by all instances throttles playback: a play is skipped unless
 * minInterval milliseconds have passed since any instance last started. That interval is zero
 * until setRepeatDelay is called. stop either halts the player or releases it, so the next play
 * rebuilds it.
 */
package galaxy;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Control;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

import multime.MultiME;

public final class SoundPlayer implements PlayerListener
{
  private Player player;
  private String resourceName;
  private int volume = 50;
  
  /**
   * Shared across instances, so one sound starting also delays the next start of every other
   * sound.
   */
  private static long lastStartTime;
  private static long minInterval;
  
  static
  {
    MultiME.classLoaded("galaxy.j");
    lastStartTime = 0;
    minInterval = 0;
  }
  
  public SoundPlayer(String resource, int volume)
  {
    this.resourceName = resource;
    this.volume = volume;
  }
  
  private Player createPlayer(String res)
  {
    Player p = null;

    try 
    {
      String type = "audio/midi";
      
      if (res.endsWith("mp3"))
      {
        type = "audio/mpeg";
      }
      
      // A missing resource gives a null stream and so a null player; media or I/O errors also
      // leave the result null.
      InputStream stream = MultiME.getResourceAsStream(getClass(), res, "galaxy.j");
      
      if (stream != null)
      {
        p = Manager.createPlayer(stream, type);
        // Prefetching readies the media up front so later starts have less delay.
        p.prefetch();
      }
    } 
    catch (MediaException e) 
    {
    } 
    catch (IOException e) 
    {
    }
    
    return p;
  }
  
  public void play()
  {
    if (player == null)
    {
      player = createPlayer(resourceName);
    }
    
    // Example with a 4000 ms interval: a start at 10000 ms blocks plays until 14000 ms, so a play
    // at 12000 ms is dropped, not queued.
    if (player != null && (System.currentTimeMillis() - lastStartTime) >= minInterval)
    {
      try 
      {
        // Stopping and rewinding to zero restart the sound from the beginning even while it is
        // still playing.
        stop(false);
        setVolume(volume);
        player.setMediaTime(0);
        player.start();
        lastStartTime = System.currentTimeMillis();
      } 
      catch (IllegalStateException e) 
      {
      } 
      catch (MediaException e) 
      {
      }
    }
  }
  
  private void setVolume(int volume)
  {
    if (player != null)
    {
      this.volume = volume;
      
      // Clamped to 0..100, the range VolumeControl.setLevel takes; for example 130 becomes 100 and
      // is stored for later plays.
      if (this.volume < 0)
      {
        this.volume = 0;
      }
      
      if (this.volume > 100)
      {
        this.volume = 100;
      }
      
      try
      {
        VolumeControl volumeControl = null;
        
        Control[] controls = player.getControls();
        
        // Only the first VolumeControl found is set; if there is none, the volume is stored but
        // not applied.
        for (int index = 0; index < controls.length; index++) 
        {
          if (controls[index] instanceof VolumeControl) 
          {
            volumeControl = (VolumeControl) controls[index];

            volumeControl.setLevel(this.volume);
            
            break;
          }
        }
      }
      catch (IllegalArgumentException ex)
      {
      }
      catch (IllegalStateException ex)
      {
      }
    }
  }
  
  public void stop(boolean release)
  {
    if (player != null)
    {
      try 
      {
        player.stop();
        if (release)
        {
          player.deallocate();
          player.close();
          player = null;
        }
      } 
      catch (MediaException e) 
      {
      }
    }
  }
  
  public void playerUpdate(Player source, String event, Object eventData)
  {
    if (source != player) return;
  }
  
  // The delay is always four seconds, whatever is passed in
  public static void setRepeatDelay(int delay)
  {
    minInterval = 4000;
  }
  
  public static void staticClinitSuperClone()
  {
    MultiME.classLoaded("galaxy.j");
    lastStartTime = 0;
    minInterval = 0;
  }
  
  public static void staticSuperCleaningRoutine()
  {
    // Resetting both values means the next play is not held back, and the interval stays zero
    // until setRepeatDelay runs again.
    lastStartTime = 0;
    minInterval = 0;
  }
}
