/*
 * Immutable event that carries only the object that raised it; XButton passes itself.
 */
package a5game.common;

public class XActionEvent
{
	private final Object source;
	
	public XActionEvent(Object source)
	{
		this.source = source;
	}
	
	public Object getSource()
	{
		return source;
	}
}
