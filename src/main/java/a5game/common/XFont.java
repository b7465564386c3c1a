/*
 * Estimates string width for layout without measuring real glyphs.
 */
package a5game.common;

/**
 * The engine's font of one size: a full-width glyph (a Chinese character) is size pixels wide,
 * a half-width one (ASCII) half that.
 */
public class XFont
{
	private final int size;
	
	public XFont(int size)
	{
		this.size = size;
	}
	
	public int stringWidth(String str)
	{
		int width = 0;
		for(int i = 0; i < str.length(); i++)
		{
			// Odd sizes round down for ASCII: size 15 gives 7 pixels per ASCII character.
			width += str.charAt(i) < 0x80 ? size / 2 : size;
		}
		return width;
	}
}
