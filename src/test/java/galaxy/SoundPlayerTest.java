/*
 * Tests SoundPlayer against the stub speaker, reading its private player field by reflection to
 * check state and volume.
 */
package galaxy;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import org.junit.Before;
import org.junit.Test;

public class SoundPlayerTest
{
  private static Player player(SoundPlayer sound) throws Exception
  {
    Field field = SoundPlayer.class.getDeclaredField("player");
    
    field.setAccessible(true);
    
    return (Player) field.get(sound);
  }
  
  private static int level(SoundPlayer sound) throws Exception
  {
    return ((VolumeControl) player(sound).getControl("VolumeControl")).getLevel();
  }
  
  @Before
  public void resetRepeatDelay()
  {
    // Clears what earlier plays left behind, so each test's first play can start; the third test
    // shows that without this call a replay stays prefetched.
    SoundPlayer.staticSuperCleaningRoutine();
  }
  
  @Test
  public void playStartsThePlayerAtItsVolume() throws Exception
  {
    SoundPlayer sound = new SoundPlayer("/shutter.mid", 30);
    SoundPlayer loud = new SoundPlayer("/shutter.mid", 150);
    
    sound.play();
    loud.play();
    assertEquals(Player.STARTED, player(sound).getState());
    assertEquals(30, level(sound));
    // A volume of 150 comes back as 100, since the player holds its level to 0..100.
    assertEquals(100, level(loud));
  }
  
  @Test
  public void aMissingResourceLeavesNothingToPlay() throws Exception
  {
    // The stub Manager refuses a missing or empty stream, so play is expected to end with no
    // player.
    SoundPlayer sound = new SoundPlayer("/missing.mid", 30);
    
    sound.play();
    assertNull(player(sound));
  }
  
  @Test
  public void noStartWithinTheRepeatDelayUntilItIsReset() throws Exception
  {
    SoundPlayer sound = new SoundPlayer("/shutter.mid", 30);
    
    SoundPlayer.setRepeatDelay(0);
    sound.play();
    player(sound).stop();
    sound.play();
    // Even with a delay of 0, a second play after stop leaves the player PREFETCHED, where stop
    // put it.
    assertEquals(Player.PREFETCHED, player(sound).getState());
    SoundPlayer.staticSuperCleaningRoutine();
    sound.play();
    assertEquals(Player.STARTED, player(sound).getState());
  }
  
  @Test
  public void stopWithReleaseClosesThePlayer() throws Exception
  {
    SoundPlayer sound = new SoundPlayer("/shutter.mid", 30);
    
    sound.play();
    
    Player player = player(sound);
    
    // stop(true) closes the player and clears the field.
    sound.stop(true);
    assertEquals(Player.CLOSED, player.getState());
    assertNull(player(sound));
  }
}
