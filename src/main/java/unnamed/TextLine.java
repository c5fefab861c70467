/*
 * Collects the segment texts of one line and sums their given widths; getRemainingWidth returns
 * width minus that sum, e.g. 60 − (25 + 20) = 15.
 */
package unnamed;

import java.util.Vector;

public final class TextLine
{
  private Vector segments = new Vector();
  private int width;
  private int usedWidth;
  
  public TextLine(int x, int width, int y)
  {
    this.width = width;
  }
  
  public final void addSegment(String text, int fontStyle, int textWidth, int style)
  {
    segments.addElement(text);
    usedWidth += textWidth;
  }
  
  public final int getRemainingWidth()
  {
    return width - usedWidth;
  }
}
