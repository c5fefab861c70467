/*
 * Lets the owner of a SnapshotCapture supply the text layout and take each snapshot's bytes.
 */
package unnamed;

import galaxy.TextLayout;

public interface DisplayCallback
{
  TextLayout getContent();
  
  void onSnapshot(String tag, String label, String key, byte[] data);
}
