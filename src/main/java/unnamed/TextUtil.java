/*
 * Measures text and wraps it to a pixel width in the small system font of a style. Each line
 * breaks at its last space that fits, or else inside a word.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

public final class TextUtil
{
  private static Font getFont(int fontStyle)
  {
    return Font.getFont(Font.FACE_SYSTEM, fontStyle, Font.SIZE_SMALL);
  }
  
  public static int getTextWidth(String text, int fontStyle)
  {
    return getFont(fontStyle).stringWidth(text);
  }
  
  public static int getLineHeight(int fontStyle)
  {
    return getFont(fontStyle).getHeight();
  }
  
  public static String[] splitLines(String text, int width, int maxLines, int fontStyle)
  {
    // The offset is reset first, so null or empty input reports no dropped space.
    TextMetrics.splitOffset = 0;
    
    if (text == null || text.length() == 0) return null;
    
    Font font = getFont(fontStyle);
    Vector lines = new Vector();
    
    // A maxLines of -1 never matches the count, so all the text is wrapped.
    while (text.length() > 0 && lines.size() != maxLines)
    {
      // The longest start that fits, at least one character
      int end = 1;
      
      // Starting at one character keeps the loop moving even when a single character is wider than
      // the line.
      while (end < text.length() && font.substringWidth(text, 0, end + 1) <= width)
      {
        end++;
      }
      
      // A space at index 0 is not used, so no empty line is made.
      int space = end < text.length() ? text.lastIndexOf(' ', end) : -1;
      
      TextMetrics.splitOffset = space > 0 ? -1 : 0;
      
      if (space > 0)
      {
        end = space;
      }
      
      lines.addElement(text.substring(0, end));
      // end - (-1) skips the space: a break at index 11 ends the line at 11, and the rest starts
      // at 12.
      text = text.substring(end - TextMetrics.splitOffset);
    }
    
    String[] result = new String[lines.size()];
    
    lines.copyInto(result);
    
    return result;
  }
}
