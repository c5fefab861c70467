/*
 * Lays out styled text runs into a stack of fixed-width lines and tracks the total pixel height.
 * Each addText call carries on along the last line when enough room is left, then wraps the rest
 * onto new lines that newLine appends to the shared items vector. The height is recomputed after
 * every call from the line count and a line height fixed by the first call's font style.
 */
package galaxy;

import java.util.Vector;

import javax.microedition.lcdui.Font;

import multime.MultiME;

import unnamed.TextLine;
import unnamed.TextMetrics;
import unnamed.TextUtil;

public final class TextLayout
{
  private Vector items = new Vector();
  private int width;
  private int height;
  private int lineHeight;  
  
  static
  {
    MultiME.classLoaded("galaxy.k");
  }
  
  public TextLayout(int width)
  {
    this.width = width;
  }
  
  public final void addText(String text, int style)
  {
    String firstPart = null;
    
    int fontStyle = Font.STYLE_PLAIN;
    
    // Style 1 maps to italic, 2 to bold italic, and any other value to plain; the raw style value
    // is also stored with each segment.
    if (style == 1)
    {
      fontStyle = Font.STYLE_ITALIC;
    }
    else if (style == 2)
    {
      fontStyle = Font.STYLE_BOLD | Font.STYLE_ITALIC;
    }
    
    TextLine textLine = null;
    
    if (!items.isEmpty())
    {
      textLine = (TextLine)items.lastElement();
    }
    
    if (textLine == null)
    {
      textLine = newLine();
    }
    
    int remainWidth = textLine.getRemainingWidth();
    
    // A line with under 15 pixels left is abandoned so a new run does not start in a sliver, and
    // the full width becomes available.
    if (remainWidth < 15)
    {
      textLine = newLine();
      remainWidth = width;
    }
    
    // Fill the rest of the current line first, then wrap the remainder onto new lines
    if (remainWidth < width)
    {
      String[] arrText = TextUtil.splitLines(text, remainWidth, 1, fontStyle);
      
      if (arrText != null)
      {
        firstPart = arrText[0];
      }
      else 
      {
        firstPart = "";
      }
      
      int textWidth = TextUtil.getTextWidth(firstPart, fontStyle);
      
      textLine.addSegment(firstPart, fontStyle, textWidth, style);
      
      text = text.substring(firstPart.length() - TextMetrics.getSplitOffset());
      
      if (text.length() > 0)
      {
        textLine = newLine();
      }
    }
    
    if (text.length() > 0)
    {
      // The first wrapped piece lands on the current line, which has its full width free here;
      // each later piece gets a new line.
      String [] arrText = TextUtil.splitLines(text, this.width, -1, fontStyle);
      
      for (int i = 0; i < arrText.length; i++)
      {
        if (i > 0)
        {
          textLine = newLine();
        }
        
        int textWidth = TextUtil.getTextWidth(arrText[i], fontStyle);
        
        textLine.addSegment(arrText[i], fontStyle, textWidth, style);
      }
    }
    
    if (lineHeight == 0)
    {
      // The line height is taken once from the first call's style and never updated, so later
      // styles do not change the row spacing.
      lineHeight = TextUtil.getLineHeight(fontStyle);
    }
    
    // Example: 3 lines at a line height of 12 give a height of 3 * 12 + 2 = 38.
    height = items.size() * lineHeight + 2;
  }
  
  private TextLine newLine()
  {
    TextLine result = new TextLine(0, width, 0);
    
    items.addElement(result);
    
    return result;
  }
  
  public final int getHeight()
  {
    return this.height;
  }
  
  public static void staticClinitSuperClone()
  {
    MultiME.classLoaded("galaxy.k");
  }
  
  public static void staticSuperCleaningRoutine()
  {
  }
}
